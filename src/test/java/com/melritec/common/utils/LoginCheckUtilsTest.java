package com.melritec.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.TradeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * LoginCheckUtils runs an action only for a member logged in to trading: otherwise the trade login
 * opens (through the LongPort service) and the action waits until that login succeeds.
 * The account and trade services answer from the test (their implementations are not in the build).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCheckUtilsTest {
    private final Map<String, RouteMeta> replaced = new HashMap<>();
    private boolean tradeLoggedIn;
    private TradeService.TradeCallback shownTradeLogin;
    private int runs;

    @Test
    public void memberNotLoggedInToTradingGetsTradeLoginAndActionWaits() throws Exception {
        FragmentActivity activity = servicesAndActivity();
        tradeLoggedIn = false;

        LoginCheckUtils.checkAccountAndRun(activity, false, true, () -> { runs++; return kotlin.Unit.INSTANCE; });

        assertEquals(0, runs);
        assertNotNull(shownTradeLogin);
        shownTradeLogin.onSuccess();
        assertEquals(1, runs);
    }

    @Test
    public void memberLoggedInToTradingRunsActionAtOnce() throws Exception {
        FragmentActivity activity = servicesAndActivity();
        tradeLoggedIn = true;

        LoginCheckUtils.checkAccountAndRun(activity, false, true, () -> { runs++; return kotlin.Unit.INSTANCE; });

        assertEquals(1, runs);
        assertNull(shownTradeLogin);
    }

    private FragmentActivity servicesAndActivity() throws Exception {
        AccountService account = provide(AccountService.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isLoggedIn":
                case "isAccountOpened":
                case "hasDeposit":
                    return true;
                default:
                    return null;
            }
        });
        provide(TradeService.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isTradeLoggedIn":
                    return tradeLoggedIn;
                case "showTradeLogin":
                    shownTradeLogin = (TradeService.TradeCallback) args[1];
                    return null;
                default:
                    return null;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LongPortService longPort = RouteTable.longPortService().navigation().get();
        longPort.bindAccount(activity, account);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private <T> T provide(Class<T> type, InvocationHandler answers) throws Exception {
        RouteTable.ensureReady();
        T service = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type, IProvider.class}, (proxy, method, args) -> {
            Object answer = answers.invoke(proxy, method, args);
            if (answer != null) return answer;
            if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
            return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
        });
        String path = "/logincheck/" + type.getSimpleName();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, service.getClass(), path, "logincheck", null, -1, Integer.MIN_VALUE);
        table("providers", Class.class).put(service.getClass(), service);
        Map<String, RouteMeta> index = table("providersIndex", String.class);
        if (!replaced.containsKey(type.getName())) replaced.put(type.getName(), index.get(type.getName()));
        index.put(type.getName(), meta);
        table("routes", String.class).put(path, meta);
        return service;
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> table(String name, Class<K> keyType) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    @After
    public void restoreServices() throws Exception {
        Map<String, RouteMeta> index = table("providersIndex", String.class);
        for (Map.Entry<String, RouteMeta> e : replaced.entrySet()) {
            if (e.getValue() == null) index.remove(e.getKey()); else index.put(e.getKey(), e.getValue());
        }
        table("routes", String.class).keySet().removeIf(path -> path.startsWith("/logincheck/"));
        LongPortService longPort = RouteTable.longPortService().navigation().get();
        longPort.bindAccount(null, null);
    }
}
