package com.melritec.mdtrade.widget.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.R;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class RepeatOrderRiskViewTest {

    @Test
    public void declinedRepeatOrderStopsAndKeepsTheReminder() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        provideAccountServiceIfNone();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        RepeatOrderRiskView.open(activity.getSupportFragmentManager(), new RepeatOrderRiskView.RiskCallback() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        RepeatOrderRiskView dialog = (RepeatOrderRiskView) activity.getSupportFragmentManager().findFragmentByTag("RepeatOrderRiskView");
        ((CheckBox) dialog.requireView().findViewById(R.id.cb_no_repeat)).setChecked(true);

        dialog.requireView().findViewById(R.id.base_dialog_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel"), answers);
        assertFalse(dialog.isAdded());
        SharedPreferences prefs = activity.getSharedPreferences("account_settings", 0);
        assertFalse(prefs.contains("trade_show_repeat_order_risk"));   // only a confirm stores "don't remind"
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
