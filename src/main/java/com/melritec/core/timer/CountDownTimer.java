package com.melritec.core.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * A seconds countdown on the main thread: onStart, then onTick with the seconds left each second,
 * then onFinish. It can be paused (ticks stop, time does not run), cancelled and released.
 */
public class CountDownTimer {
    public interface Callback {
        void onStart();

        void onTick(long seconds);

        void onFinish();
    }

    private final long duration;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long left;
    private boolean running;
    private boolean paused;
    private boolean released;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || released) return;
            if (paused) {
                handler.postDelayed(this, 1000L);
                return;
            }
            left--;
            if (left <= 0) {
                running = false;
                callback.onFinish();
            } else {
                callback.onTick(left);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private CountDownTimer(Builder builder) {
        this.duration = builder.duration;
        this.callback = builder.callback;
    }

    public void start() {
        if (released) return;
        handler.removeCallbacks(tick);
        left = duration;
        running = true;
        callback.onStart();
        callback.onTick(left);
        handler.postDelayed(tick, 1000L);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops for good (the owner is gone): no callback runs after this. */
    public void release() {
        cancel();
        released = true;
    }

    public static class Builder {
        private long duration = 60L;
        private Callback callback;

        public Builder duration(long seconds) {
            this.duration = seconds;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public CountDownTimer build() {
            return new CountDownTimer(this);
        }
    }
}
