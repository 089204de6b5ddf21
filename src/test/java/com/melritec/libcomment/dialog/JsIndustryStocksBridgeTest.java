/*
 * Checks the JavaScript bridge method lbQueryIndustryStocks on the web dialog that
 * openIndustryTopics opens. It logs a member in by writing a session into shared preferences, sets
 * portai_url in remote config and resets the tap throttle. It then opens the page with "BK1001"
 * listed twice and calls the bridge as the page script would. Last, it unpacks the JavaScript
 * callback evaluated on the WebView and checks that the ids came back once each, in order.
 */
package com.melritec.libcomment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.melritec.account.AccountManager;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.router.RouteTable;
import com.melritec.common.webview.LBWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The industry topics page (GlobalCommentService.openIndustryTopics) asks for its industry ids with lbQueryIndustryStocks and gets them once each. */
@RunWith(RobolectricTestRunner.class)
public class JsIndustryStocksBridgeTest {

    @After
    public void tearDown() {
        // Both singletons keep state across tests, so the login and the remote config set here are
        // undone after each run.
        AccountManager.getInstance().clearLogin();
        RemoteConfigManager.getInstance().update(new JSONObject());
    }

    @Test
    public void industryTopicsPageGetsItsIndustryIdsWithoutDuplicates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commit() writes synchronously, so the reload below reads the token and member id just
        // stored.
        activity.getSharedPreferences("account_session", Context.MODE_PRIVATE).edit()
                .putString("token", "local-session").putString("member_id", "1").commit();
        AccountManager.getInstance().reload();
        JSONObject config = new JSONObject();
        config.put("portai_url", "https://portai.example/chat");
        RemoteConfigManager.getInstance().update(config);

        // the tap throttle's last tap belongs to the previous test's clock, which starts over
        java.lang.reflect.Field last = com.melritec.common.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so null stands for the instance; setting it to 0 puts the last
        // tap far in the past, and the open call below is not taken as a repeat tap.
        last.setLong(null, 0L);
        RouteTable.globalCommentService().provider().get()
                .openIndustryTopics(activity, "from=industry", Arrays.asList("BK1001", "BK2002", "BK1001"));
        shadowOf(Looper.getMainLooper()).idle();
        LBWebView webView = ((ChatGptWebDialog) activity.getSupportFragmentManager().findFragmentByTag("ChatGptWebDialog")).getWebView();

        // What the page's script sends: method and {"data":..., "_dscbstub": callback}.
        String answer = webView.call("lbQueryIndustryStocks", "{\"data\":{},\"_dscbstub\":\"dscb7\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new org.json.JSONObject(answer).getInt("code"));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("try{dscb7(JSON.parse(\""));
        // The script has the form try{dscb7(JSON.parse("...").data);...}, so the text between
        // "JSON.parse(" and ").data);" is one quoted string literal.
        String quoted = script.substring("try{dscb7(JSON.parse(".length(), script.indexOf(").data);"));
        // The literal is valid as a JSON string, so it is set as the value "v" of a small object
        // to let the JSON parser unescape it; the unescaped text is itself a JSON object.
        org.json.JSONObject callback = new org.json.JSONObject(new org.json.JSONObject("{\"v\":" + quoted + "}").getString("v"));
        // Its "data" field is again a JSON string, parsed a third time to reach status and data.
        org.json.JSONObject result = new org.json.JSONObject(callback.getString("data"));
        assertTrue(result.getBoolean("status"));
        // Input BK1001, BK2002, BK1001 becomes ["BK1001","BK2002"]: the repeat is dropped and
        // first-seen order kept.
        assertEquals("[\"BK1001\",\"BK2002\"]", result.getJSONObject("data").getJSONArray("stocks").toString());
    }
}
