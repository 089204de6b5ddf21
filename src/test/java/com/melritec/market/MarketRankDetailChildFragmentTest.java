/*
 * Robolectric test that hosts the rank detail child fragment in a bare FragmentActivity against a
 * local backend, and checks that taps on the column headers switch the sort order and the sort
 * column. It checks each step twice: by the query parameters the backend last received, and by the
 * name in the first rendered row. setUp runs in a fixed order: app context, backend, route table,
 * account service, view model tag load, then the fragment. The main looper is idled after each
 * step so that posted work and response handling finish before the next step.
 */
package com.melritec.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.market.mvp.ui.fragment.market.MarketRankDetailChildFragment;
import com.melritec.market.mvp.ui.fragment.market.viewmodel.MarketRankDetailViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MarketRankDetailChildFragmentTest {

    /**
     * Started anew for each test. It records every request, so lastCall(path) can report the
     * parameters the fragment sent.
     */
    private LocalBackend backend;
    /**
     * Header row whose children are the column titles the user taps to sort. Child 0 is the column
     * the ranking opens on.
     */
    private LinearLayout columns;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // The context is set up before the backend and routes start, so code reached from them
        // already has an application to use.
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        // The route table has to be ready before provideAccountServiceIfNone asks it for the
        // account service route.
        RouteTable.ensureReady();
        provideAccountServiceIfNone();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view model comes from the activity's provider, so it is scoped to that activity. Its
        // rank tags are loaded with an empty argument and a callback whose result is ignored, and
        // the idle that follows lets the response be handled.
        new ViewModelProvider(activity).get(MarketRankDetailViewModel.class).loadRankTags("", tags -> null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MarketRankDetailChildFragment.Companion.newInstance(0, 0, null)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        columns = activity.findViewById(R.id.group_indicator);
        rows = activity.findViewById(R.id.recycler_view);
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void sortsTheRankingByItsColumnBothWays() {
        // "Top gainers" starts on its master column, descending.
        assertEquals("Change %", ((TextView) columns.getChildAt(0)).getText().toString());
        assertEquals("desc", backend.lastCall("/v1/quote/rank/list").param("order"));
        assertEquals("Kweichow Moutai", firstRowName());

        // A tap on the column that is already sorting flips its order: desc becomes asc and Apple
        // Inc. moves to the top, and a second tap restores desc.
        columns.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("asc", backend.lastCall("/v1/quote/rank/list").param("order"));
        assertEquals("chg", backend.lastCall("/v1/quote/rank/list").param("indicator"));
        assertEquals("Apple Inc.", firstRowName());

        columns.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("desc", backend.lastCall("/v1/quote/rank/list").param("order"));
        assertEquals("Kweichow Moutai", firstRowName());

        // Another column becomes the sort key, descending first.
        columns.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("last_done", backend.lastCall("/v1/quote/rank/list").param("indicator"));
        assertEquals("desc", backend.lastCall("/v1/quote/rank/list").param("order"));
        assertEquals("Kweichow Moutai", firstRowName());
    }

    /**
     * Robolectric does not lay views out by itself, and a RecyclerView creates no rows before
     * layout. The list is therefore measured and placed at exactly 1080 by 2000 and the looper is
     * idled, and only then is the first row's name read.
     */
    private String firstRowName() {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_rank_name)).getText().toString();
    }

    /**
     * The account part's AccountServiceImpl is not in the build yet: until it is, the account service
     * route leads to an object that keeps the settings through AccountService's own defaults.
     */
    @SuppressWarnings("unchecked")
    private static void provideAccountServiceIfNone() throws Exception {
        // An account service that the route already provides is left in place.
        if (RouteTable.accountService().service().get() != null) {
            return;
        }
        // Dynamic proxy for AccountService. Default methods run their own bodies, called on the
        // proxy through a private lookup with unreflectSpecial. Any other method returns false
        // when it returns boolean and null otherwise.
        Object service = Proxy.newProxyInstance(AccountService.class.getClassLoader(), new Class<?>[]{AccountService.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) {
                        // A no-argument call passes args as null, so an empty array takes its
                        // place.
                        return java.lang.invoke.MethodHandles.privateLookupIn(AccountService.class, java.lang.invoke.MethodHandles.lookup())
                                .unreflectSpecial(method, AccountService.class).bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // ARouter's Warehouse holds its registry in static maps, reached here by reflection. The
        // proxy is added to all three maps: the provider instance by class, and its RouteMeta by
        // interface name and by path. A lookup by interface or by "/account/service" then finds an
        // instance that is already built.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field providers = warehouse.getDeclaredField("providers");
        Field index = warehouse.getDeclaredField("providersIndex");
        Field routes = warehouse.getDeclaredField("routes");
        providers.setAccessible(true);
        index.setAccessible(true);
        routes.setAccessible(true);
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, service.getClass(), "/account/service", "account", null, -1, Integer.MIN_VALUE);
        ((Map<Class<?>, IProvider>) providers.get(null)).put(service.getClass(), (IProvider) service);
        ((Map<String, RouteMeta>) index.get(null)).put(AccountService.class.getName(), meta);
        ((Map<String, RouteMeta>) routes.get(null)).put(meta.getPath(), meta);
    }
}
