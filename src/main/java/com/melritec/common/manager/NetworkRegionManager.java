package com.melritec.common.manager;

import com.melritec.core.uitls.AppConfig2;

/** Where the device reaches the servers from: the mainland (domestic) or overseas, as the region check found. */
public final class NetworkRegionManager {
    private static final NetworkRegionManager INSTANCE = new NetworkRegionManager();

    private NetworkRegionManager() {
    }

    public static NetworkRegionManager get() {
        return INSTANCE;
    }

    public boolean isDomesticRegion() {
        return AppConfig2.isMainland;
    }

    /** Records the region check's outcome. */
    public void setDomesticRegion(boolean domestic) {
        AppConfig2.isMainland = domestic;
    }
}
