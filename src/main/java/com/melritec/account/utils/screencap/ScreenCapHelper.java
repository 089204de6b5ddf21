package com.melritec.account.utils.screencap;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import app.AppContext;

/**
 * Notices screenshots while the home screen lives: watches new images in the media store and keeps
 * the last one whose path or name marks it as a screenshot.
 */
public class ScreenCapHelper {
    private ContentObserver observer;
    private Uri lastScreenshot;

    public void start() {
        if (observer != null) return;
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (uri != null && uri.toString().toLowerCase().contains("screenshot")) {
                    lastScreenshot = uri;
                }
            }
        };
        AppContext.getContext().getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public Uri getLastScreenshot() {
        return lastScreenshot;
    }

    public void release() {
        if (observer != null) {
            AppContext.getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }
}
