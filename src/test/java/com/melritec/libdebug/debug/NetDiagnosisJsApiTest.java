/*
 * Opens the diagnosis page through the app's web view route, finds the LBWebView in the started
 * activity, and calls the "debug.httpNativeTest" bridge method the way the page would, with a
 * "_dscbstub" callback id. The bridge answers by evaluating JavaScript in the page, and
 * callbackValue reads the last evaluated script back and unwraps the callback's data. One test
 * probes a started LocalBackend and also checks the listener order of MultiEventListener; the
 * other sends no address at all.
 */
package com.melritec.libdebug.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melritec.common.router.RouteTable;
import com.melritec.common.webview.LBWebView;
import com.melritec.common.webview.WebUrlConfig;
import com.melritec.common.webview.WebViewActivity;
import com.melritec.core.concurrent.AppExecutors;
import com.melritec.core.network.NetworkManager;
import com.melritec.libdebug.debug.http.HttpEngineTester;
import com.melritec.libdebug.debug.http.MultiEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import backend.h5.OfflinePackageEndpoints;

import okhttp3.Call;
import okhttp3.EventListener;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisJsApiTest {
    /**
     * JUnit creates a new test instance for each method, so each test gets a fresh backend. The
     * second test never starts its backend, and tearDown shuts it down either way.
     */
    private final LocalBackend backend = new LocalBackend();

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /** The value the page's callback received, from the script the bridge ran in the page. */
    private static JSONObject callbackValue(LBWebView webView) throws Exception {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Takes the text between "JSON.parse(" and ").data);", which is a quoted JavaScript string
        // literal.
        String quoted = script.substring(script.indexOf("JSON.parse(") + "JSON.parse(".length(), script.indexOf(").data);"));
        // Wrapping the literal as the value of "v" lets org.json undo its quoting and escapes. The
        // unquoted text is an object whose "data" member is itself JSON text, so it is parsed a
        // second time.
        JSONObject ret = new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
        return new JSONObject(ret.getString("data"));
    }

    /** The H5 container as the app opens it, through its route; LBJsApi registers the debug namespace. */
    private LBWebView pageWithDiagnosis() {
        Application app = RuntimeEnvironment.getApplication();
        // navigation starts the route's activity from the application, and the shadow's next
        // started intent is used to build the real WebViewActivity.
        RouteTable.webviewSimple(WebUrlConfig.getBaseUrl() + "/h5/diagnosis").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return findWebView(activity.getWindow().getDecorView());
    }

    private static LBWebView findWebView(View view) {
        if (view instanceof LBWebView) {
            return (LBWebView) view;
        }
        // The instanceof test in the loop condition skips the loop for views that are not groups,
        // so a leaf that is not an LBWebView returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LBWebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EventListener recorder(String name, List<String> events) {
        return new EventListener() {
            // Records only call start and end, prefixed with the listener's name, which is enough
            // to show the order in which listeners fire.
            @Override public void callStart(Call call) { events.add(name + ":start"); }
            @Override public void callEnd(Call call) { events.add(name + ":end"); }
        };
    }

    /** The native probe's client fans each call event out to the listeners added, in order (MultiEventListener). */
    @Test
    public void httpProbeFromThePageReachesTheServerAndReportsItsStatus() throws Exception {
        backend.add(new OfflinePackageEndpoints()).start();
        // Removes one trailing slash from the base URL before the list path is appended.
        String url = NetworkManager.getInstance().getBaseUrl().replaceAll("/$", "") + OfflinePackageEndpoints.LIST_PATH;
        LBWebView webView = pageWithDiagnosis();
        List<String> events = new ArrayList<>();
        MultiEventListener multi = HttpEngineTester.getInstance().getEvents();
        EventListener removed = recorder("gone", events);
        multi.addListener(recorder("a", events));
        multi.addListener(removed);
        multi.addListener(recorder("b", events));
        // Removing the middle listener before the call means only "a" and "b" should receive
        // events.
        multi.removeListener(removed);

        webView.call("debug.httpNativeTest", new JSONObject()
                .put("data", new JSONObject().put("url", url).put("method", "GET"))
                .put("_dscbstub", "cb1").toString());
        // Waits up to ten seconds on an empty task submitted after the probe, giving the network
        // executor time to run the probe's work before the main looper is drained.
        AppExecutors.netExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject result = callbackValue(webView);
        assertEquals(200, result.getInt("status"));
        assertEquals("native", result.getString("engine"));
        // The probe must reach the local server with exactly one request.
        assertEquals(1, backend.getRequests().size());
        multi.clearListeners();
        // Each event goes to every remaining listener in the order they were added, so both starts
        // come before both ends.
        assertEquals(Arrays.asList("a:start", "b:start", "a:end", "b:end"), events);
    }

    @Test
    public void httpProbeWithoutAnAddressAnswersMinusOneAtOnce() throws Exception {
        LBWebView webView = pageWithDiagnosis();

        // With no url in data, the bridge answers with status -1 and no network work. Only the
        // main looper is drained here, which is what shows the answer comes at once.
        webView.call("debug.httpNativeTest", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-1, callbackValue(webView).getInt("status"));
    }
}
