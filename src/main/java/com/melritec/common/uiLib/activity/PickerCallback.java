package com.melritec.common.uiLib.activity;

import androidx.annotation.Nullable;

import java.util.List;

/** What PhotoPickerActivity hands back: the picked files' paths, or an error. */
public interface PickerCallback {
    /** The picked pictures' local paths; null or empty when nothing was picked. */
    void onResult(@Nullable List<String> items);

    /** An error text; return true when handled, so onResult is skipped. */
    default boolean onError(String error) {
        return false;
    }
}
