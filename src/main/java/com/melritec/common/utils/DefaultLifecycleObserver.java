package com.melritec.common.utils;

/** The app's lifecycle observer type: a plain androidx DefaultLifecycleObserver. */
public interface DefaultLifecycleObserver extends androidx.lifecycle.DefaultLifecycleObserver {
}
