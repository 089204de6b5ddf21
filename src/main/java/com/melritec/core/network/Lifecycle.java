/*
 * Splits lifecycle events for subclasses. Every event goes to onLifecycleChanged, and ON_CREATE
 * and ON_DESTROY then also reach their own methods.
 */
package com.melritec.core.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observes a lifecycle owner: every event reaches onLifecycleChanged, and creation and
 * destruction also reach onCreate and onDestroy.
 */
public abstract class Lifecycle implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull androidx.lifecycle.Lifecycle.Event event) {
        // The general callback always runs first, so a subclass sees the event there before
        // onCreate or onDestroy runs.
        onLifecycleChanged(source, event);
        if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) {
            onCreate(source);
        } else if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            onDestroy(source);
        }
    }

    public abstract void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull androidx.lifecycle.Lifecycle.Event event);

    public abstract void onCreate(@NonNull LifecycleOwner owner);

    public abstract void onDestroy(@NonNull LifecycleOwner owner);
}
