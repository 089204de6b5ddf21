package com.melritec.libcomment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.melritec.common.webview.LBWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsIndustryStocksBridgeTest {

    @Test
    public void pageQueryGetsTheIndustryIdsWithoutDuplicatesThroughItsCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LBWebView webView = new LBWebView(activity);
        webView.addJavascriptObject(new JsIndustryStocksBridge(webView, activity,
                new String[]{"BK1001", "BK2002", "BK1001"}), "industry");

        // What the page's script sends: namespace.method and {"data":..., "_dscbstub": callback}.
        String answer = webView.call("industry.lbQueryIndustryStocks", "{\"data\":{},\"_dscbstub\":\"dscb7\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new JSONObject(answer).getInt("code"));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("try{dscb7(JSON.parse(\""));
        String quoted = script.substring("try{dscb7(JSON.parse(".length(), script.indexOf(").data);"));
        JSONObject callback = new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
        JSONObject result = new JSONObject(callback.getString("data"));
        assertTrue(result.getBoolean("status"));
        assertEquals("[\"BK1001\",\"BK2002\"]", result.getJSONObject("data").getJSONArray("stocks").toString());
    }
}
