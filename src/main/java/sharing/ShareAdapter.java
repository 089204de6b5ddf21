/*
 * Turns a ShareObj into an ACTION_SEND intent and starts the system chooser with it; share goes
 * through toIntent, so both give the same content.
 */
package sharing;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.melritec.libsocial.core.model.ShareObj;

import java.io.File;

import app.AppContext;

/**
 * How the app hands a share to the system when no platform SDK takes it: text and link as plain
 * text, an image as a file stream.
 */
public class ShareAdapter {
    public Intent toIntent(ShareObj shareObj) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An image type without a path falls through to the text branch.
        if (shareObj.getType() == ShareObj.TYPE_IMAGE && shareObj.getImagePath() != null) {
            // The file becomes a content URI under the package name plus ".fileprovider", and the
            // read grant lets the picked app open it.
            intent.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    AppContext.getContext(), AppContext.getContext().getPackageName() + ".fileprovider", new File(shareObj.getImagePath())));
        } else {
            String text = shareObj.getText();
            if (shareObj.isAppendSummary() && shareObj.getSummary() != null && !shareObj.getSummary().isEmpty()) {
                text = text + "\n" + shareObj.getSummary();
            }
            // The link is added only when the text lacks it, so "Hi" with link "u" becomes
            // "Hi\nu".
            if (shareObj.getLink() != null && !shareObj.getLink().isEmpty() && !text.contains(shareObj.getLink())) {
                text = text + "\n" + shareObj.getLink();
            }
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.trim());
        }
        return intent;
    }

    public void share(Context context, ShareObj shareObj) {
        // NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(toIntent(shareObj), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
