package safemode;

/** Sees every uncaught exception first. */
public interface UncaughtExceptionInterceptor {
    /**
     * @return true to pass the exception on to the handler that was installed before (on a device
     * that ends the process); false to keep the app running.
     */
    boolean onUncaughtException(Throwable throwable);
}
