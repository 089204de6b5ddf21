package listener;

import android.os.SystemClock;
import android.view.View;

/** A click listener that takes one click: a second click within 500 ms of the last is dropped. */
public abstract class SingleClickListener extends ViewClickListener {
    private static final long INTERVAL_MS = 500L;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        super.onClick(v);
    }
}
