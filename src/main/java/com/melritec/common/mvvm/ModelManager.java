package com.melritec.common.mvvm;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/** The view models of a screen: of(activity) gives the provider whose models live as long as the screen. */
public final class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();

    private ModelManager() {
    }

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    /** The screen's provider; the activity must be a ComponentActivity (every screen of the app is). */
    public ViewModelProvider of(Activity activity) {
        if (!(activity instanceof ComponentActivity)) {
            throw new IllegalArgumentException("not a ComponentActivity: " + activity);
        }
        return new ViewModelProvider((ComponentActivity) activity);
    }
}
