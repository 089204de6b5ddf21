// Stand-in for ANet (Alibaba's network library, not served): the config switch the app sets.
package anetwork.channel.config;

public class NetworkConfigCenter {
    private static volatile boolean cookieEnable = true;

    public static void setCookieEnable(boolean enable) {
        cookieEnable = enable;
    }

    public static boolean isCookieEnable() {
        return cookieEnable;
    }
}
