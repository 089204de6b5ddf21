/*
 * Serves as a JavaScript bridge that turns a web-rendered order reward card into a shareable
 * image. lbOrderRewardShare checks the share data, shows loading, and loads capture_url with
 * cookie headers into a fresh LBWebView, then reports success to the page at once.
 * lbOrderRewardCaptureFinish sizes the bridge's own mWebView to the given dp width and height and,
 * after 500 ms, captures it as a bitmap and shows a share dialog. The dialog's community and
 * image-share options hand the JS handler to waitForComment, which completes it once the comment
 * service reports a non-null added item.
 */
package com.melritec.mdtrade.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.melritec.android.mdcomment.export.api.ServiceLocator;
import com.melritec.android.mdcomment.export.entity.CommunityShare;
import com.melritec.android.mdcomment.export.service.CommentService;
import com.melritec.common.dialog.ImageShareDialog;
import com.melritec.common.dialog.ThirdShareDialog;
import com.melritec.common.utils.ShareUtils;
import com.melritec.common.utils.TempFileUtil;
import com.melritec.common.webview.ArticleWebViewClient;
import com.melritec.common.webview.JsBridgeBase;
import com.melritec.common.webview.LBJsApi;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.webview.WebUrlConfig;
import com.melritec.common.webview.WebViewCookieManager;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.uitls.BitmapUtils;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.mdtrade.data.entity.OrderRewardShare;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.HashMap;

import callback.ArticleAddListener;
import app.share.ShareContent;

import wendu.dsbridge.CompletionHandler;

public class RewardJsApi extends JsBridgeBase {
    public static final String TAG = "TradeJsApi";

    public RewardJsApi(LBWebView webView, Activity activity, Lifecycle lifecycle) {
        super(webView, activity, lifecycle);
    }

    /**
     * Does nothing unless the activity is a FragmentActivity, since the comment listener is tied
     * to that activity's lifecycle; the JS handler is completed only from onAdded with a non-null
     * item.
     */
    private void waitForComment(CompletionHandler handler) {
        if (!(mActivity instanceof FragmentActivity)) {
            return;
        }
        CommentService service = (CommentService) ServiceLocator.Companion.getInstance().getCommentProvider().get();
        service.observeLifecycle(((FragmentActivity) mActivity).getLifecycle(), new ArticleAddListener() {

            @Override
            public void onAdded(Object e) {
                if (e != null) {
                    handlerSuccess(handler, null);
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * 分享到社区
     */
    @SensorsDataInstrumented
    private void shareToCommunity(OrderRewardShare data, CompletionHandler jsCallId, View pView) {
        // Builds a community share from the reward data and opens it through the comment service
        // only for a logged-in user, then waits for a comment to complete jsCallId; the click is
        // tracked in both branches.
        CommentService service = (CommentService) ServiceLocator.Companion.getInstance().getCommentProvider().get();
        if (null != service && service.isLoggedIn()) {
            CommunityShare communityShare = new CommunityShare();
            communityShare.setTitle(data.share_title);
            communityShare.setDescr(data.share_text);
            communityShare.setUrl(data.share_url);
            communityShare.setThumbImageUrl(data.share_image_url);
            service.openProfile(mActivity, communityShare);
            waitForComment(jsCallId);
            SensorsDataAutoTrackHelper.trackViewOnClick(pView);
        } else {
            SensorsDataAutoTrackHelper.trackViewOnClick(pView);
        }
    }

    @SensorsDataInstrumented
    private void onCommunityShareClick(CompletionHandler jsCallId, View pView) {
        waitForComment(jsCallId);
        SensorsDataAutoTrackHelper.trackViewOnClick(pView);
    }

    /**
     * 打开更多图片分享弹框
     */
    @SensorsDataInstrumented
    private void showImageShareDialog(Bitmap bitmap, CompletionHandler jsCallId, View pView) {
        // Without a FragmentActivity there is no fragment manager for the dialog, so only the
        // click is tracked.
        if (!(mActivity instanceof FragmentActivity)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(pView);
            return;
        }
        ImageShareDialog dialog = new ImageShareDialog(
                bitmap, null, null,
                false, 999, null, null);
        // Choosing an item in the image dialog routes to onCommunityShareClick, which waits for a
        // comment before answering the page.
        dialog.setOnItemClick((v) -> {
            onCommunityShareClick(jsCallId, v);
        });
        dialog.show(((FragmentActivity) mActivity).getSupportFragmentManager());
        SensorsDataAutoTrackHelper.trackViewOnClick(pView);

    }

    /**
     * 显示分享到弹框
     */
    private void showRewardShareDialog(OrderRewardShare data, CompletionHandler jsCallId) {
        // Stops if the activity is going away, because the capture and dialog below need a live
        // window.
        if (mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        hideLoading();
        // Captures mWebView at exactly the pixel size measureAndLayout gave it, so the bitmap
        // matches the card's dp width and height.
        Bitmap bitmap = BitmapUtils.captureView(mWebView,
                ScreenUtils.dp2px(data.width), ScreenUtils.dp2px(data.height),
                View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY, Bitmap.Config.ARGB_8888, false);

        if (bitmap != null) {
            // Writes the bitmap to the temp file, which the share dialog's channels can then use,
            // before the dialog opens.
            BitmapUtils.saveToFile(bitmap, TempFileUtil.getTempFile());

            ShareContent mShareContent = ShareUtils.newShareContent();
            mShareContent.title = data.share_title;
            mShareContent.text = data.share_text;
            mShareContent.drawableResUrl = data.share_image_url;
            mShareContent.setTargetUrl(data.share_url);
            mShareContent.customQrCode = true;
            ThirdShareDialog dialog = ThirdShareDialog.newInstance(
                    mShareContent, false, false, data.support_dynamic_forwarding, true);
            // The forward-to-community action is wired only when the data allows dynamic
            // forwarding, matching the flag passed to newInstance above.
            if (data.support_dynamic_forwarding) {
                dialog.setOnDynamicForwardClick((View v) -> {
                    shareToCommunity(data, jsCallId, v);
                });
            }
            dialog.setOnShareImageClick((v) -> {
                showImageShareDialog(bitmap, jsCallId, v);
            });
            // Runs once the dialog reports its view ready, so getContentLayout is used only after
            // it exists; it adds a bottom-aligned preview of the captured bitmap with 24 dp
            // margins on every side.
            dialog.setOnViewReady(() -> {
                View captureIvView = LayoutInflater.from(dialog.getContentLayout().getContext()).inflate(
                        com.melritec.trade.R.layout.trade_layout_reward_capture_iv, null);
                captureIvView.setOnClickListener((v) -> {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                dialog.getContentLayout().setGravity(Gravity.BOTTOM);
                dialog.getContentLayout().addView(captureIvView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialog.getContentLayout().getLayoutParams();
                layoutParams.setMarginStart(ScreenUtils.dp2px(24f));
                layoutParams.setMarginEnd(ScreenUtils.dp2px(24f));
                layoutParams.bottomMargin = ScreenUtils.dp2px(24f);
                layoutParams.topMargin = ScreenUtils.dp2px(24f);
                dialog.getContentLayout().setLayoutParams(layoutParams);
                ImageView imageView = captureIvView.findViewById(com.melritec.trade.R.id.iv_capture);
                imageView.setImageBitmap(bitmap);
            });
            dialog.show(mActivity);
        }
    }

    /**
     * Forces a measure and a layout at the origin with the given size and modes, so a view can be
     * drawn to a bitmap at that size even when it is not laid out on screen.
     */
    private void measureAndLayout(View webView, int width, int height, int widthMode, int heightMode) {

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, widthMode);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);
        webView.measure(widthMeasureSpec, heightMeasureSpec);

        int webViewMeasuredWidth = webView.getMeasuredWidth();
        int webViewMeasuredHeight = webView.getMeasuredHeight();

        webView.layout(0, 0, webViewMeasuredWidth, webViewMeasuredHeight);

    }


    @JavascriptInterface
    public void lbOrderRewardCaptureFinish(Object data, CompletionHandler jsCallId) {
        // A payload that does not parse into OrderRewardShare fails the call at once, and nothing
        // is measured or shown.
        OrderRewardShare rewardShare = jsObjectToObject(data, OrderRewardShare.class);

        if (null == rewardShare) {
            handlerFail(jsCallId, "解析 json 失败");
            return;
        }
        // The layout is posted first and the dialog 500 ms later, so the view has its new size,
        // and time to redraw, before it is captured.
        AppExecutors.post(() -> {
            measureAndLayout(mWebView,
                    ScreenUtils.dp2px(rewardShare.width), ScreenUtils.dp2px(rewardShare.height),
                    View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        });
        AppExecutors.postDelayed(() -> {
            // jsCallId is not completed here on success; it is passed on and completed only
            // through waitForComment.
            showRewardShareDialog(rewardShare, jsCallId);
        }, 500L);
        data.toString();
    }


    @JavascriptInterface
    public void lbOrderRewardShare(Object data, CompletionHandler jsCallId) {
        OrderRewardShare rewardShare = jsObjectToObject(data, OrderRewardShare.class);
        if (null == rewardShare) {
            handlerFail(jsCallId, "解析 json 失败", -1);
            return;
        }
        // Both the target share_url and the page to capture are required; if either is empty the
        // page gets an error with code -1.
        if (TextUtils.isEmpty(rewardShare.share_url) || TextUtils.isEmpty(rewardShare.capture_url)) {
            handlerFail(jsCallId, "数据为空", -1);
            return;
        }
        AppExecutors.post(new Runnable() {
            @Override
            public void run() {
                showLoading();
                // This local LBWebView hides the mWebView field, so the page loads in a new view
                // while the capture step later works on the bridge's own view.
                LBWebView mWebView = new LBWebView(mActivity);

                WebUrlConfig.applyDefaultSettings(mWebView);

                mWebView.setWebViewClient(new ArticleWebViewClient() {

                    @Override
                    public void onPageFinished(WebView webView, String url) {

                        super.onPageFinished(webView, url);
                    }

                    @Override
                    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(webView, errorCode, description, failingUrl);
                        // Loading is hidden on a load error; on success it stays until
                        // showRewardShareDialog hides it.
                        hideLoading();
                    }
                });

                WebUrlConfig.registerJsApi(mActivity, mWebView, LBJsApi.class);
                String url = rewardShare.capture_url;
                // The header key joins the device id with the current time, so each load asks for
                // headers under a new key.
                HashMap<String, String> header = WebViewCookieManager.instance.getHeader(DeviceUtils.getDeviceId() + System.currentTimeMillis());
                JSHookAop.loadUrl(mWebView, url, header);
                mWebView.loadUrl(url, header);
            }
        });
        data.toString();
        // Success is sent as soon as the load is scheduled, before the capture page has loaded or
        // any share has happened.
        handlerSuccess(jsCallId, null);
    }
}
