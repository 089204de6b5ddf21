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

    /** Environment types as numbers (EnvUtils.getEnvType()). */
    public static final int PROD = 0;
    public static final int PRE = 1;
    public static final int CANARY = 2;
    public static final int SIT = 3;
    public static final int SIT_2 = 4;

    /**
     * The mini-program type a share opens in the current environment (ShareContent.create's first
     * argument): 0 the released one in production, 2 the preview in pre-release, 1 the test one elsewhere.
     */
    public static int getAppName() {
        if (isProdEnv()) return 0;
        return isPreEnv() ? 2 : 1;
    }
}
