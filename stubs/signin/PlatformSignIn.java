// Stands in for the third-party sign-in platforms (Google Sign-In, Facebook Login, WeChat OpenSDK,
// Twitter Kit, Alipay auth: SDKs not served, their servers not reachable): the platform account
// signed in on this device, per platform (the first sign-in makes one), and the tokens a login
// hands the app for it. userOf stands for the platform's server, which the app's server asks whose
// token it is. Platform ids as the app numbers them (1 Alipay, 3 WeChat, 6 Twitter, 7 Facebook, 8 Google).
package signin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformSignIn {
    /** The account signed in to each platform on this device. */
    private static final Map<Integer, String> SIGNED_IN = new ConcurrentHashMap<>();
    /** Tokens handed out ("platform:token") and the platform account each stands for. */
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();

    private PlatformSignIn() {
    }

    /** Signs the device in to the platform as user (the platform's account id). */
    public static void signIn(int platform, String user) {
        SIGNED_IN.put(platform, user);
    }

    /** The account signed in to the platform on this device; the first sign-in makes a new one. */
    public static String account(int platform) {
        return SIGNED_IN.computeIfAbsent(platform, p -> "p" + p + "-" + UUID.randomUUID().toString().substring(0, 8));
    }

    /** A login on the platform: a fresh token for the account signed in there. */
    public static String login(int platform) {
        String token = UUID.randomUUID().toString();
        ISSUED.put(platform + ":" + token, account(platform));
        return token;
    }

    /** The platform's server: the account a token of this platform was issued for (unknown: null). */
    public static String userOf(int platform, String token) {
        return token == null ? null : ISSUED.get(platform + ":" + token);
    }
}
