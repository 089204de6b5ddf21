package com.melritec.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    public static class PageActivity extends Activity {
    }

    public interface GreetingService extends IProvider {
        String greet(String name);
    }

    public static class GreetingServiceImpl implements GreetingService {
        private Context context;

        @Override
        public void init(Context context) {
            this.context = context;
        }

        @Override
        public String greet(String name) {
            return "hello " + name + (context != null ? "" : "?");
        }
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void routePathAndLinkOpenTheirActivity() {
        Route.path("/routertest/page").withString("id", "700.HK").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("700.HK", started.getStringExtra("id"));

        assertTrue(UrlRouter.canRoute("app.example/routertest/page?tab=news"));
        assertFalse(UrlRouter.canRoute("app.example/nothing/here"));
        assertTrue(UrlRouter.route("app.example/routertest/page?tab=news"));
        assertEquals("news", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("tab"));
    }

    @Test
    public void serviceInterfaceResolvesToItsImpl() {
        GreetingService byRoute = Route.<GreetingService>service(GreetingService.class.getName()).provider().get();
        assertEquals("hello ann", byRoute.greet("ann"));
        assertEquals(byRoute, ARouter.getInstance().navigation(GreetingService.class));
        assertNull(Route.path("/routertest/missing").navigation().get());
    }
}
