package com.melritec.common.mvp;

/** The data side of a presenter (API calls and caches); released with the presenter. */
public interface MvpModel {
    default void onDestroy() {
    }
}
