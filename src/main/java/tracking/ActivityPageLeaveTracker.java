/*
 * Times how long each activity stays in the foreground and reports it to a PageLeaveListener, as
 * an Application lifecycle callback. onActivityResumed stores the resume time in resumedAt and
 * reports a start, onActivityPaused takes that time out and reports the leave with the elapsed
 * milliseconds, and onActivityDestroyed drops any entry left. A leave is reported only for a pause
 * that follows a recorded resume, so ignored activities get neither report.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.common.tracker.TrackedPage;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells the listener when an activity comes to the front (onPageStart) and when it leaves it
 * (onPageLeave with the time it was resumed). Activities of the ignored classes are not reported.
 */
public class ActivityPageLeaveTracker implements Application.ActivityLifecycleCallbacks {
    public static final int TYPE_ACTIVITY = 1;

    private final List<Class<?>> ignored;
    private final PageLeaveListener listener;
    /**
     * Weak keys let a finished activity be collected even if it is still in the map, and
     * elapsedRealtime values are unaffected by wall-clock changes.
     */
    private final Map<Activity, Long> resumedAt = new WeakHashMap<>();

    public ActivityPageLeaveTracker(@Nullable List<Class<?>> ignored, PageLeaveListener listener) {
        this.ignored = ignored;
        this.listener = listener;
    }

    private boolean isIgnored(Activity activity) {
        // Matches the exact class only, so a subclass of an ignored class is still reported.
        return ignored != null && ignored.contains(activity.getClass());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (isIgnored(activity)) return;
        resumedAt.put(activity, SystemClock.elapsedRealtime());
        Runnable report = () -> listener.onPageStart(TYPE_ACTIVITY, activity.getClass().getName(), activity);
        // A TrackedPage that returns true from awaitTrackInfo takes the report and runs it later;
        // otherwise the start is reported at once.
        if (!(activity instanceof TrackedPage) || !((TrackedPage) activity).awaitTrackInfo(report)) {
            report.run();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Long start = resumedAt.remove(activity);
        if (start == null) return;
        listener.onPageLeave(TYPE_ACTIVITY, activity.getClass().getName(), activity, SystemClock.elapsedRealtime() - start);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        resumedAt.remove(activity);
    }
}
