package com.melritec.account.mvp.model.entity;

/** One group of the message centre inbox (AccountApi). */
public class NotificationGroup {
}
