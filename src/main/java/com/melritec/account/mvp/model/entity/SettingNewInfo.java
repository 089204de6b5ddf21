package com.melritec.account.mvp.model.entity;

/** Settings screen entries (AccountApi). */
public class SettingNewInfo {
}
