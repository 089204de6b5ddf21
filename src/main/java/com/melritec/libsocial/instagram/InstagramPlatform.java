/*
 * Shares text or images to the Instagram app by building ACTION_SEND intents restricted to its
 * package and wrapping them in a chooser. shareContent() picks the sender from the ShareObj type.
 * isAvailable() checks that the Instagram package is installed. The factory creates a platform
 * only when the SDK config holds an app id. handleActivityResult passes one request code to a
 * FacebookHelper when one is set, then always calls the base handling.
 */
package com.melritec.libsocial.instagram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melritec.libsocial.core.PlatformConfig;
import com.melritec.libsocial.core.SocialSdk;
import com.melritec.libsocial.core.model.ShareObj;
import com.melritec.libsocial.core.model.ShareParams;
import com.melritec.libsocial.core.platform.BasePlatform;
import com.melritec.libsocial.core.platform.PlatformFactory;
import com.melritec.libsocial.core.platform.SocialPlatform;
import com.melritec.libsocial.core.uikit.BaseActionActivity;
import com.melritec.libsocial.core.util.ShareUtils2;
import com.melritec.libsocial.facebook.FacebookActionActivity;
import com.melritec.libsocial.facebook.FacebookHelper;

import java.io.File;

import callback.AuthCallback;

public class InstagramPlatform extends BasePlatform {
    private FacebookHelper facebookHelper;

    public InstagramPlatform(Context context, String appId, String appSecret, int platformSubId) {
        super(context, appId, appSecret, platformSubId);
        SocialSdk.getInstance().getPlatformConfig();
    }

    /**
     * 分享图片至Instagram
     *
     * @param activity {@link Activity}
     * @param shareObj {@link ShareObj}
     */
    private void shareImage(Activity activity, ShareObj shareObj) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareObj.getText());
        // The existence check comes after the text extra is set, but a missing file returns
        // silently, so nothing is launched and the caller gets no error.
        File mediaFile = new File(shareObj.getImagePath());
        if (!mediaFile.exists()) {
            return;
        }
        // The image path is converted by ShareUtils2.getFileProviderUri using the app's package
        // name, and FLAG_GRANT_READ_URI_PERMISSION below lets the receiving app read that URI.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(ShareUtils2.getFileProviderUri(shareObj.getImagePath(), activity.getPackageName())));
        shareIntent.setPackage("com.instagram.android");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser still shows a picker even though setPackage limits the targets to the
        // Instagram package.
        activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * 分享文字至Instagram
     *
     * @param activity {@link Activity}
     * @param shareObj {@link ShareObj}
     */
    private void shareText(Activity activity, ShareObj shareObj) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        // Text and link are joined with no separator, e.g. "Hi" and "/p" give "Hi/p"; a null part
        // appears as the word "null".
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareObj.getText() + shareObj.getLink());
        shareIntent.setPackage("com.instagram.android");
        activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    @Override
    public Class getActivityClass() {
        return FacebookActionActivity.class;
    }

    @Override
    public void handleActivityResult(BaseActionActivity activity, int requestCode, int resultCode, Intent data) {
        ShareUtils2.log("FacebookActionActivity", "requestCode=" + requestCode + "resultCode=" + resultCode);
        // Forwarded only when a helper exists and the code is 64206; the base class still sees
        // every result.
        if (facebookHelper != null && requestCode == 64206) {
            facebookHelper.onActivityResult(activity, requestCode, resultCode, data);
        }
        super.handleActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public boolean isAvailable(Context context) {
        // Availability depends only on the package being installed, not on the app id or secret.
        boolean isInstall = ShareUtils2.isAppInstalled(context, "com.instagram.android");
        return isInstall;
    }

    @Override
    public void share(Activity activity, int platform, ShareParams shareParams, AuthCallback callback) {

    }

    @Override
    protected void shareContent(Activity activity, int platform, ShareObj shareObj) {
        // Types 65 and 68 both send text and 66 sends an image; any other type falls through the
        // switch and nothing is shared.
        switch (shareObj.getType()) {
            case 65:
                shareText(activity, shareObj);
                break;
            case 66:
                shareImage(activity, shareObj);
                break;
            case 68:
                shareText(activity, shareObj);
                break;
        }
    }

    @Override
    public void recycle() {
        if (facebookHelper != null) {
            facebookHelper.release();
        }
    }

    public static class InstagramFactory implements PlatformFactory {
        @Override
        public int getId() {
            return 112;
        }

        @Override
        public boolean matchesShareRequest(int type) {
            return type == 316;
        }

        @Override
        public boolean matchesAuthRequest(int type) {
            return type == 207;
        }

        @Override
        public SocialPlatform createPlatform(Context context, int platform) {
            // App id and secret come from the shared SocialSdk config at creation time; an empty
            // app id yields null, so no platform is built.
            PlatformConfig platformConfig = SocialSdk.getInstance().getPlatformConfig();
            if (ShareUtils2.isEmpty(platformConfig.getAppId())) {
                return null;
            }
            return new InstagramPlatform(context, platformConfig.getAppId(), platformConfig.getAppSecret(), platform);
        }
    }
}
