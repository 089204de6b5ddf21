package com.melritec.common.router;

/** The app's router under the name the service callers use (ServiceRouter.INSTANCE.xService()): RouteTable. */
public final class ServiceRouter {
    public static final RouteTable INSTANCE = RouteTable.INSTANCE;

    private ServiceRouter() {
    }
}
