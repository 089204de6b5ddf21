package com.melritec.libcomment.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melritec.core.uitls.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share helpers of the comment module.
 */
public class ShareHelper {

    /** Width a share card is laid out at when it is not on screen (a phone screen's width). */
    static final int SHARE_CARD_WIDTH_PX = 1080;

    /**
     * Renders a share card into a PNG in the app's cache folder and returns its path, or "" when the
     * view has no size or the file cannot be written. A view that was never laid out is measured at
     * SHARE_CARD_WIDTH_PX wide and its own height.
     */
    public static String viewToBitmapPath(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(SHARE_CARD_WIDTH_PX, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(view.getContext().getCacheDir(), "share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.warn("ShareHelper", "share image not written: " + e.getMessage());
            return "";
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    /** Fills the share content from a news item (title, summary, link, cover) and hands it back. */
    public static void shareNews(com.melritec.common.base.FBaseActivity activity, com.melritec.android.mdcomment.export.entity.NewsShareEntity news,
                                 app.share.ShareContent content, String source, callback.ShareResultCallback callback) {
        if (news != null) {
            content.title = news.title;
            content.text = news.description;
            content.webPageUrl = news.url;
            content.wxMiniImageUrl = news.image;
            content.extraId = news.id;
        }
        content.firstSource = source;
        callback.onResult(content);
    }

    /**
     * Hands the share content back for a share to the feed; the picture kept under imagePath (a
     * file path) goes with it when the file exists.
     */
    public static void shareToFeed(com.melritec.common.base.FBaseActivity activity, String source, app.share.ShareContent content,
                                   String imagePath, boolean isShare2Feed, callback.ShareResultCallback callback) {
        if (imagePath != null && !imagePath.isEmpty() && new File(imagePath).exists()) {
            content.file = new File(imagePath);
        }
        content.firstSource = source;
        content.shareArea = isShare2Feed ? "feed" : content.shareArea;
        callback.onResult(content);
    }

    /** Fills the share content from a page's hashtag (#name, its page, its cover) and hands it back. */
    public static void shareHashTag(com.melritec.common.base.FBaseActivity activity, com.melritec.common.global.entity.js.JsBridgeShowShareHashTag hashTag,
                                    String imagePath, app.share.ShareContent content, callback.ShareResultCallback callback) {
        if (hashTag != null) {
            content.title = "#" + hashTag.name;
            content.webPageUrl = hashTag.url;
            content.wxMiniImageUrl = hashTag.image;
            content.extraId = hashTag.id;
        }
        if (imagePath != null && !imagePath.isEmpty() && new File(imagePath).exists()) {
            content.file = new File(imagePath);
        }
        callback.onResult(content);
    }

    /** Sets the share's title and text and hands it back. */
    public static void shareWithTitle(com.melritec.common.base.FBaseActivity activity, String title, String text,
                                      app.share.ShareContent content, callback.ShareResultCallback callback) {
        content.title = title;
        content.text = text;
        callback.onResult(content);
    }

    /** Told how a share of an article went, with the activity it was shared from. */
    public interface OnShareResult {
        void onResult(android.app.Activity activity, com.melritec.libsocial.core.model.ShareResult result);
    }

    /**
     * Opens the share sheet of a post (its card: title and the start of its text). The share
     * content gets the post's title and text where it has none; a share that went out is passed to
     * the listener and reported as a ShareResult with code 0. The sheet here has no settings rows,
     * so isShowSetting changes nothing; inFeeds marks the content's first source ("feeds" or
     * "detail").
     */
    public static void showShare(com.melritec.common.base.FBaseActivity activity, com.melritec.android.mdcomment.export.entity.Article article,
                                 boolean inFeeds, boolean isShowSetting, app.share.ShareContent content,
                                 com.melritec.common.uiLib.listener.ShareListener listener, OnShareResult onResult) {
        if (activity == null || article == null || content == null) {
            return;
        }
        if (content.text == null) {
            content.text = com.melritec.libcomment.util.LBTopicMakerEngine.stripHtml(article.getDescription_html());
        }
        content.firstSource = inFeeds ? "feeds" : "detail";
        com.melritec.libcomment.ui.postershare.dialog.ShareCardThirdDialog dialog =
                com.melritec.libcomment.ui.postershare.dialog.ShareCardThirdDialog.newInstance(content, article);
        dialog.setShareListener(new com.melritec.common.uiLib.listener.ShareListener() {
            @Override
            public void share(String platform) {
                if (listener != null) {
                    listener.share(platform);
                }
                if (onResult != null) {
                    onResult.onResult(activity, new com.melritec.libsocial.core.model.ShareResult(
                            com.melritec.libsocial.core.model.ShareResult.CODE_SUCCESS, platform, null));
                }
            }

            @Override
            public void dismiss() {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager());
    }
}
