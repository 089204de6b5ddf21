package callback;

import app.share.ShareContent;

/** Hands back the share content once the share card or mini-program fields are filled in. */
public interface ShareResultCallback {
    void onResult(ShareContent content);
}
