package com.melritec.account.utils.screencap;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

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
                if (uri != null && isScreenshot(uri)) {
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

    private static boolean isScreenshot(Uri uri) {
        if (uri.toString().toLowerCase().contains("screenshot")) return true;
        // Only one image's address is looked up, not the whole collection's.
        String id = uri.getLastPathSegment();
        if (id == null || !TextUtils.isDigitsOnly(id)) return false;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        try (Cursor c = AppContext.getContext().getContentResolver().query(uri, projection, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String v = c.getString(i);
                    if (v != null && v.toLowerCase().contains("screenshot")) return true;
                }
            }
        } catch (SecurityException e) {
            return false;
        }
        return false;
    }

    public void release() {
        if (observer != null) {
            AppContext.getContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }
}
