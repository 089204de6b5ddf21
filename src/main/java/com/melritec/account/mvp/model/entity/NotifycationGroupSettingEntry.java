package com.melritec.account.mvp.model.entity;

/** Push settings per message group and channel (AccountApi). */
public class NotifycationGroupSettingEntry {
}
