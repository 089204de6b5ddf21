// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): the floating-window library.
// init keeps the application; no floating windows are shown in this build.
package com.lzf.easyfloat;

import android.app.Application;

public class EasyFloat {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
