package com.melritec.account.mvp.model.entity;

import java.util.List;

/** One page of the member's logged-in devices (AccountApi.getDevices). */
public class DevicesList {
    public List<DevicesInfo> devices;
}
