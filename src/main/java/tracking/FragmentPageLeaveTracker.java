/*
 * Times how long each fragment is on screen and reports start and leave to a PageLeaveListener;
 * the analytics SDK passes each fragment as a plain Object. Resume, unhide and a true visible hint
 * all lead to start, which records the time in shownAt. Pause, stop, hide and a false hint all
 * lead to leave, which removes that time and reports the elapsed milliseconds. Because start skips
 * fragments already in shownAt and leave skips those not in it, overlapping callbacks give one
 * start and one leave for each visible stretch.
 */
package tracking;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.core.autotrack.SAFragmentLifecycleCallbacks;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The fragment counterpart of ActivityPageLeaveTracker, fed by the analytics SDK's fragment
 * callbacks: a fragment starts when resumed and visible, and is left when paused, hidden or made
 * invisible to the user.
 */
public class FragmentPageLeaveTracker implements SAFragmentLifecycleCallbacks {
    public static final int TYPE_FRAGMENT = 2;

    private final List<Class<?>> ignored;
    private final PageLeaveListener listener;
    private final Map<Object, Long> shownAt = new WeakHashMap<>();

    public FragmentPageLeaveTracker(@Nullable List<Class<?>> ignored, PageLeaveListener listener) {
        this.ignored = ignored;
        this.listener = listener;
    }

    private void start(Object fragment) {
        if (ignored != null && ignored.contains(fragment.getClass())) return;
        // Without this, a visible-hint change arriving after onResume would reset the start time
        // and report a second start.
        if (shownAt.containsKey(fragment)) return;
        shownAt.put(fragment, SystemClock.elapsedRealtime());
        listener.onPageStart(TYPE_FRAGMENT, fragment.getClass().getName(), fragment);
    }

    private static boolean isVisible(Object fragment) {
        try {
            Object hidden = fragment.getClass().getMethod("isHidden").invoke(fragment);
            Object hint = fragment.getClass().getMethod("getUserVisibleHint").invoke(fragment);
            // A null or non-Boolean result counts as visible, and so does any reflection failure,
            // such as an object without these public methods.
            return !Boolean.TRUE.equals(hidden) && !Boolean.FALSE.equals(hint);
        } catch (Exception e) {
            return true;
        }
    }

    private void leave(Object fragment) {
        Long start = shownAt.remove(fragment);
        // A pause followed by a stop reports only once, because stop finds the entry already
        // removed.
        if (start == null) return;
        listener.onPageLeave(TYPE_FRAGMENT, fragment.getClass().getName(), fragment, SystemClock.elapsedRealtime() - start);
    }

    @Override
    public void onCreate(Object fragment) {
    }

    @Override
    public void onViewCreated(Object fragment, View view, Bundle bundle) {
    }

    @Override
    public void onStart(Object fragment) {
    }

    @Override
    public void onResume(Object fragment) {
        if (isVisible(fragment)) start(fragment);
    }

    @Override
    public void onPause(Object fragment) {
        leave(fragment);
    }

    @Override
    public void onStop(Object fragment) {
        leave(fragment);
    }

    @Override
    public void onHiddenChanged(Object fragment, boolean hidden) {
        if (hidden) leave(fragment); else start(fragment);
    }

    @Override
    public void setUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) start(fragment); else leave(fragment);
    }
}
