package com.melritec.libdebug.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.LBDebugService;
import com.melritec.common.webview.LBWebView;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;

import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import backend.h5.OfflinePackageEndpoints;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisJsApiTest {
    private final LocalBackend backend = new LocalBackend();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /** The value the page's callback received, from the script the bridge ran in the page. */
    private static JSONObject callbackValue(LBWebView webView) throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String quoted = script.substring(script.indexOf("JSON.parse(") + "JSON.parse(".length(), script.indexOf(").data);"));
        JSONObject ret = new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
        return new JSONObject(ret.getString("data"));
    }

    /** A page with the debug service's JS API, as the app resolves it through the router. */
    private static LBWebView pageWithDiagnosis() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LBWebView webView = new LBWebView(activity);
        LBDebugService debugService = (LBDebugService) RouteTable.debugService().build().get();
        webView.addJavascriptObject(debugService.createDebugJsApi(webView, activity), "netDiagnosis");
        return webView;
    }

    @Test
    public void httpProbeFromThePageReachesTheServerAndReportsItsStatus() throws Exception {
        backend.add(new OfflinePackageEndpoints()).start();
        String url = NetworkManager.getInstance().getBaseUrl().replaceAll("/$", "") + OfflinePackageEndpoints.LIST_PATH;
        LBWebView webView = pageWithDiagnosis();

        webView.call("netDiagnosis.httpNativeTest", new JSONObject()
                .put("data", new JSONObject().put("url", url).put("method", "GET"))
                .put("_dscbstub", "cb1").toString());
        AppExecutors.netExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject result = callbackValue(webView);
        assertEquals(200, result.getInt("status"));
        assertEquals("native", result.getString("engine"));
        assertEquals(1, backend.getRequests().size());
    }

    @Test
    public void httpProbeWithoutAnAddressAnswersMinusOneAtOnce() throws Exception {
        LBWebView webView = pageWithDiagnosis();

        webView.call("netDiagnosis.httpNativeTest", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, callbackValue(webView).getInt("status"));
    }
}
