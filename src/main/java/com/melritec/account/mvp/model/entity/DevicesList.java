package com.melritec.account.mvp.model.entity;

/** The member's logged-in devices (AccountApi devices). */
public class DevicesList {
}
