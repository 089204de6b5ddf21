package com.melritec.common.mvp;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/** What every presenter may ask of its screen. */
public interface BaseView {
    void showProgress();

    void dismissProgress();

    Context getContext();

    FragmentManager getIFragmentManager();
}
