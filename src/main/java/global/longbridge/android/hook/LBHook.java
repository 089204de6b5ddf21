package global.longbridge.android.hook;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's system-call hooks for one vendor's Android 12 (Huawei, API 31): the audio client and
 * thread-suspend-timeout fixes. The native hook library is not part of this build, so the hooks
 * are recorded as asked for, not installed.
 */
public final class LBHook {
    public static final String AUDIO_CLIENT = "audio_client";
    public static final String THREAD_SUSPEND_TIMEOUT = "thread_suspend_timeout";

    private static volatile boolean enabled;
    private static volatile boolean debug;
    private static final Set<String> applied = Collections.synchronizedSet(new LinkedHashSet<>());

    private LBHook() {
    }

    /** Turns the hook engine on (debug: verbose logs). */
    public static void enable(boolean debugLog) {
        enabled = true;
        debug = debugLog;
    }

    public static void hookAudioClient() {
        if (enabled) applied.add(AUDIO_CLIENT);
    }

    public static void hookThreadSuspendTimeout() {
        if (enabled) applied.add(THREAD_SUSPEND_TIMEOUT);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Set<String> getApplied() {
        return new LinkedHashSet<>(applied);
    }
}
