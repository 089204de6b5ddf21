package tracking;

import androidx.annotation.Nullable;

/** Told when a page (activity or fragment) starts and when it is left, with how long it was on screen. */
public interface PageLeaveListener {
    void onPageLeave(int type, @Nullable String pageClass, @Nullable Object object, long uiStayDuration);

    void onPageStart(int type, @Nullable String pageClass, @Nullable Object object);
}
