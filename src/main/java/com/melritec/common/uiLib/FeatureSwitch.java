package com.melritec.common.uiLib;

import com.melritec.common.manager.RemoteConfigManager;

import java.util.List;

/**
 * One feature switch as the server lists it (key and whether it is on), and, through
 * getInstance(), the reader of the current switches and their values (the remote configuration).
 */
public class FeatureSwitch {
    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public String key;
    public boolean enable;

    public FeatureSwitch() {
    }

    public FeatureSwitch(String key, boolean enable) {
        this.key = key;
        this.enable = enable;
    }

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isOn(String key) {
        return RemoteConfigManager.getInstance().isSwitchOn(key);
    }

    public List<String> getStringList(String key) {
        return RemoteConfigManager.getInstance().getStringList(key);
    }
}
