package com.melritec.qiyu;

import android.content.Context;

/** Handles a link tapped inside the customer-service chat page; true when it was handled. */
public interface QiyuUrlHandler {
    boolean onURLClicked(Context context, String url);
}
