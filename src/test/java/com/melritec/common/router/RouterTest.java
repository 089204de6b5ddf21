/*
 * Exercises the ARouter setup through RouteTable and UrlRouter. A typed route and a link string
 * each start OutLinkWebViewActivity with a url extra, read back from the application's queue of
 * started activities. Service, fragment and unknown routes resolve to a provider instance, a
 * fragment or null.
 */
package com.melritec.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melritec.common.router.service.LBDebugService;
import com.melritec.common.webview.OutLinkWebViewActivity;
import com.melritec.libdebug.service.LBDebugServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import global.longbridge.android.tab.FindTabFragment;

/** The parts' route tables, loaded at app start, reached through RouteTable and UrlRouter. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void routePathAndLinkOpenTheirActivity() {
        RouteTable.outLinkWebPage("https://example.org/a").navigate();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // intent started by UrlRouter.route.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OutLinkWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/a", started.getStringExtra("url"));

        // The url parameter is percent-encoded in the link; route() hands it on decoded as the
        // extra.
        assertTrue(UrlRouter.canRoute("app.example/common/out_webview?url=https%3A%2F%2Fexample.org%2Fb"));
        assertFalse(UrlRouter.canRoute("app.example/nothing/here"));
        assertTrue(UrlRouter.route("app.example/common/out_webview?url=https%3A%2F%2Fexample.org%2Fb"));
        assertEquals("https://example.org/b",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void serviceAndFragmentRoutesResolve() {
        LBDebugService debug = RouteTable.router.debugService().provider().get();
        assertTrue(debug instanceof LBDebugServiceImpl);
        // Providers are cached, so the instance from RouteTable and ARouter's lookup by interface
        // are the same object.
        assertSame(debug, ARouter.getInstance().navigation(LBDebugService.class));
        assertTrue(RouteTable.router.findTab().build().target() instanceof FindTabFragment);
        // A path with no route gives null instead of throwing.
        assertNull(Route.path("/nothing/here").navigation().get());
    }
}
