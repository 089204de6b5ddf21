package com.melritec.libsocial.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Receives the Facebook app's answers (request code 64206) for the flow it belongs to; release()
 * drops a pending answer.
 */
public class FacebookHelper {
    private Intent lastResult;
    private int lastResultCode;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lastResultCode = resultCode;
        lastResult = data;
    }

    public boolean succeeded() {
        return lastResultCode == Activity.RESULT_OK && lastResult != null;
    }

    public void release() {
        lastResult = null;
        lastResultCode = 0;
    }
}
