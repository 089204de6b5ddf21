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
}
