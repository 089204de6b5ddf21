package com.melritec.mdtrade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.router.Route;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.trade.databinding.TradeActivityTradeQuickDealSettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class TradeQuickDealSettingActivityTest {

    private TradeQuickDealSettingActivity open() {
        Route.path("/trade/quick_deal_setting").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TradeQuickDealSettingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(TradeQuickDealSettingActivity.class, started).setup().get();
    }

    @Test
    public void quickDealSwitchIsSavedAndReadBack() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        provideAccountServiceIfNone();
        TradeActivityTradeQuickDealSettingBinding screen = open().mBinding;
        assertFalse(screen.quickDealSwitch.getSwitch().isChecked());
        assertEquals(View.GONE, screen.modeContainer.getVisibility());
        assertTrue(screen.modeZeroItem.getCheckBox().isChecked());

        screen.quickDealSwitch.getSwitch().performClick();
        screen.modeOneItem.performClick();

        TradeActivityTradeQuickDealSettingBinding again = open().mBinding;
        assertTrue(again.quickDealSwitch.getSwitch().isChecked());
        assertTrue(again.modeOneItem.getCheckBox().isChecked());
        assertFalse(again.modeOneItem.isEnabled());   // the chosen mode can't be chosen again
        assertEquals(View.GONE, again.modeContainer.getVisibility());   // mode choice is off in the remote configuration
    }

    /**
     * The account part's AccountServiceImpl is not in the build yet: until it is, the account service
     * route leads to an object that keeps the settings through AccountService's own defaults.
     */
    @SuppressWarnings("unchecked")
    private static void provideAccountServiceIfNone() throws Exception {
        if (RouteTable.accountService().service().get() != null) {
            return;
        }
        Object service = Proxy.newProxyInstance(AccountService.class.getClassLoader(), new Class<?>[]{AccountService.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) {
                        return java.lang.invoke.MethodHandles.privateLookupIn(AccountService.class, java.lang.invoke.MethodHandles.lookup())
                                .unreflectSpecial(method, AccountService.class).bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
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
