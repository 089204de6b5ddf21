package com.melritec.common.global.constant;

import com.melritec.common.env.EnvManager;

/** The server environment as constants code checks against (see EnvManager). */
public final class EnvConstants {
    private EnvConstants() {
    }

    public static boolean isTestEnv() {
        return EnvManager.INSTANCE.isTest();
    }

    public static boolean isPreEnv() {
        return EnvManager.INSTANCE.isPre();
    }

    public static boolean isProdEnv() {
        return EnvManager.INSTANCE.isProd();
    }
}
