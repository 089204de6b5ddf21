package com.melritec.account.utils;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Ties the one-click auth page to the welcome page underneath it: once attached, the welcome page
 * is the page that owns the auth flow until it is destroyed.
 */
public final class AuthPageHelper {
    private static WeakReference<Activity> owner;

    private AuthPageHelper() {
    }

    public static void attach(Activity welcome) {
        owner = new WeakReference<>(welcome);
        if (welcome instanceof LifecycleOwner) {
            ((LifecycleOwner) welcome).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner source) {
                    if (getOwner() == welcome) owner = null;
                }
            });
        }
    }

    /** The welcome page that owns the auth page now (none: null). */
    public static Activity getOwner() {
        return owner == null ? null : owner.get();
    }
}
