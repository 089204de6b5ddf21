package com.melritec.common.utils;

import android.app.Activity;

import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.UrlRouter;

/**
 * Customer service (the Qiyu SDK is not served): the service page's link comes from remote config
 * ("customer_service_url"); openService opens it through the router.
 */
public final class CustomerServiceHelper {
    private static volatile boolean sdkReady;
    private static volatile String serviceUrl;

    private CustomerServiceHelper() {
    }

    public static void initSdk(boolean mainProcess) {
        if (mainProcess) sdkReady = true;
    }

    public static void initConfig() {
        serviceUrl = RemoteConfigManager.getInstance().getString("customer_service_url");
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    /** Opens the service page; false when no page is configured. */
    public static boolean openService(Activity activity) {
        if (serviceUrl == null || serviceUrl.isEmpty()) initConfig();
        return UrlRouter.open(activity, serviceUrl);
    }
}
