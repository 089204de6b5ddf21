/*
 * Robolectric tests of the "trade" JavaScript bridge inside an H5 page that is opened by route in
 * WebViewActivity. Each test builds the screen from the recorded intent and finds the LBWebView by
 * searching the view tree. It then calls bridge methods directly with a JSON argument whose
 * `_dscbstub` names the page callback. The answer is read back either from the last JavaScript the
 * web view evaluated or from the share dialog fragments the call opened.
 */
package com.melritec.mdtrade.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.melritec.common.dialog.ThirdShareDialog;
import com.melritec.common.router.RouteTable;
import com.melritec.common.utils.TempFileUtil;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.webview.WebUrlConfig;
import com.melritec.common.webview.WebViewActivity;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The order-reward share in an H5 page opened by its route: the page's "trade" namespace (the trade service's bridge). */
@RunWith(RobolectricTestRunner.class)
public class RewardJsApiTest {

    /**
     * Depth-first search of the view tree, returning the first LBWebView found in child order, or
     * null if there is none.
     */
    private static LBWebView findWebView(View view) {
        if (view instanceof LBWebView) return (LBWebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LBWebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void capturedRewardOpensTheShareSheetAndAShareWithoutItsPagesIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route only records the start intent; the next line builds the web screen from it.
        RouteTable.webviewSimple(WebUrlConfig.getBaseUrl() + "/h5/order_reward").navigation(app);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Lets the page's setup work posted to the main looper finish before the web view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        LBWebView web = findWebView(activity.getWindow().getDecorView());

        // A share request made before any capture is refused.
        web.call("trade.lbOrderRewardShare", "{\"data\":{\"share_url\":\"\"},\"_dscbstub\":\"cb1\"}");
        // The bridge answers by evaluating JavaScript on the web view. The shadow keeps the last
        // script.
        String refused = shadowOf(web).getLastEvaluatedJavascript();
        // The answer must name callback cb1 and carry -1.
        assertTrue(refused, refused.contains("cb1") && refused.contains("-1"));

        // Reports a finished capture with its size, share title, share URL and callback cb2.
        web.call("trade.lbOrderRewardCaptureFinish", new JSONObject().put("data", new JSONObject()
                .put("width", 300).put("height", 400).put("share_title", "My order reward")
                .put("share_url", "https://example.org/reward/1")).put("_dscbstub", "cb2").toString());
        // Moves the main looper clock 600 ms ahead so delayed work due in that window runs. Only
        // after this is the share sheet looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ThirdShareDialog sheet = (ThirdShareDialog) activity.getSupportFragmentManager().findFragmentByTag("ThirdShareDialog");
        // The sheet's title comes from `share_title` in the capture call.
        assertEquals("My order reward", sheet.getShareContent().title);
    }

    /** "Share as picture", then "Share to…": the captured reward goes to the other app as the FileProvider's content:// URI. */
    @Test
    public void rewardPictureIsSharedAsAContentUri() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.webviewSimple(WebUrlConfig.getBaseUrl() + "/h5/order_reward").navigation(app);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The same capture with no share title. Only the picture path is followed here.
        findWebView(activity.getWindow().getDecorView()).call("trade.lbOrderRewardCaptureFinish", new JSONObject().put("data", new JSONObject()
                .put("width", 300).put("height", 400).put("share_url", "https://example.org/reward/1")).put("_dscbstub", "cb1").toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // The first sheet's row opens the image-share dialog.
        clickRow(activity.getSupportFragmentManager().findFragmentByTag("ThirdShareDialog").getView(), "Share as picture");
        // The image dialog's transaction must commit before it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(activity.getSupportFragmentManager().findFragmentByTag("ImageShareDialog").getView(), "Share to…");
        // The started intent carries the actual send intent in EXTRA_INTENT, as an
        // Intent.createChooser wrapper does.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected URI is built with the same provider authority and temp-file path. A content
        // URI must come back, not a file path.
        assertEquals(FileProvider.getUriForFile(activity, "global.longbridge.android.fileprovider", new File(TempFileUtil.getTempFile())),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Walks the whole tree and clicks every TextView whose text equals `text`. It keeps searching
     * after a match, so more than one matching row would all be clicked.
     */
    private static void clickRow(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickRow(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The page asks to unlock trading while its screen is stopped: the prompt cannot open, and the page hears so. */
    @Test
    public void unlockAskedWhileTheScreenIsStoppedIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        // Locks trading so that the page's unlock request needs the prompt.
        RouteTable.tradeService().route().get().resetTrade();
        RouteTable.webviewSimple(WebUrlConfig.getBaseUrl() + "/h5/order_reward").navigation(app);
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LBWebView web = findWebView(screen.get().getWindow().getDecorView());
        // The screen is paused and stopped before the page asks, so the prompt has no started
        // screen to open on.
        screen.pause().stop();

        // The unlock call carries only callback cb3.
        web.call("trade.unlockTrade", "{\"_dscbstub\":\"cb3\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The last evaluated script is the bridge's reply to the page.
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The page is told false through cb3, rather than getting no reply.
        assertTrue(answer, answer != null && answer.contains("cb3") && answer.contains("false"));
    }
}
