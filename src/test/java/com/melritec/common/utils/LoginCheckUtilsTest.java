/*
 * Each test binds a proxy account service, starts the local backend with a trade session whose
 * password is known, and builds a FragmentActivity. It then calls
 * LoginCheckUtils.checkAccountAndRun with an action that counts its runs. provide() installs the
 * proxy by writing into ARouter's static Warehouse maps through reflection and remembers what it
 * replaced. After every test, restoreServices puts those entries back, drops the added routes,
 * unbinds the account, resets the trade login and stops the server.
 */
package com.melritec.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.router.service.LongPortService;
import com.melritec.common.router.service.TradeService;
import com.melritec.core.network.NetworkManager;
import com.melritec.mdtrade.dialogs.TradePasswordDialog;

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

import backend.LocalBackend;
import backend.trade.TradeSessionEndpoint;

/**
 * LoginCheckUtils runs an action only for a member logged in to trading: otherwise the trade login
 * opens (through the LongPort service) and the action waits until that login succeeds.
 * The account service answers from the test (the opened/deposited flags the check reads are not served by the
 * local backend); the trade
 * login is the trade service's password prompt, checked by the local trade gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCheckUtilsTest {
    /**
     * Maps each interface name to the providersIndex entry held before its first replacement, or
     * to null if there was none, so restoreServices can put it back or remove it.
     */
    private final Map<String, RouteMeta> replaced = new HashMap<>();
    private final LocalBackend server = new LocalBackend();
    private int runs;

    @Test
    public void memberNotLoggedInToTradingGetsTradeLoginAndActionWaits() throws Exception {
        FragmentActivity activity = servicesAndActivity();

        // Trade login was reset in servicesAndActivity, so the action is held back and the trade
        // password dialog is shown instead.
        LoginCheckUtils.checkAccountAndRun(activity, false, true, () -> { runs++; return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, runs);
        DialogFragment login = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(TradePasswordDialog.TAG);
        assertNotNull(login);
        ((EditText) login.requireView().findViewById(com.melritec.trade.R.id.trade_password_input)).setText("802211");
        // The typed password is the one the trade session was given, so the local gateway accepts
        // it and the waiting action runs once.
        login.requireView().findViewById(com.melritec.trade.R.id.trade_password_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs);
    }

    @Test
    public void memberLoggedInToTradingRunsActionAtOnce() throws Exception {
        FragmentActivity activity = servicesAndActivity();
        TradeService trade = RouteTable.tradeService().route().get();
        // Logs in to trading first with the session's password; onFail throws so a refusal fails
        // the test here rather than at the assertions.
        trade.verifyTrade(false, "802211", new TradeService.TradeResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                throw new AssertionError("the trade password was refused");
            }
        });

        LoginCheckUtils.checkAccountAndRun(activity, false, true, () -> { runs++; return kotlin.Unit.INSTANCE; });

        // No looper idle is needed: with trading already verified, the check runs the action
        // during the call and opens no dialog.
        assertEquals(1, runs);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TradePasswordDialog.TAG));
    }

    @Test
    public void memberWithoutAnOpenedAccountGetsTheAccountStatusPage() throws Exception {
        // The account proxy reads this field at call time, so clearing it before binding makes
        // isAccountOpened answer false for this test.
        accountOpened = false;
        FragmentActivity activity = servicesAndActivity();
        com.melritec.account.AccountTestLogin.logInWithoutAccounts(server, "13600000091");
        RouteTable.tradeService().route().get().verifyTrade(false, "802211", new TradeService.TradeResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });

        // Logged in and verified for trading but without an opened account, the check starts the
        // account status page instead of running the action.
        LoginCheckUtils.checkAccountAndRun(activity, false, true, () -> { runs++; return kotlin.Unit.INSTANCE; });
        assertEquals(0, runs);
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.melritec.account.mvp.ui.activity.OpenAccountStatusActivity.class.getName(), next.getComponent().getClassName());
        // The page is built from the captured intent so that its body text and its next button can
        // be checked.
        android.app.Activity page = Robolectric.buildActivity(com.melritec.account.mvp.ui.activity.OpenAccountStatusActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have not opened a securities account yet",
                ((android.widget.TextView) page.findViewById(com.melritec.account.R.id.tv_page_body)).getText().toString());
        page.findViewById(com.melritec.account.R.id.btn_next).performClick();
        assertEquals(com.melritec.common.webview.WebViewActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Clears the login made by logInWithoutAccounts so it does not carry into other tests.
        com.melritec.account.AccountManager.getInstance().clearLogin();
    }

    private boolean accountOpened = true;

    private FragmentActivity servicesAndActivity() throws Exception {
        // Answers only these three methods; returning null for the rest lets provide() fall back
        // to default methods or a zero value.
        AccountService account = provide(AccountService.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isAccountOpened":
                    return accountOpened;
                case "isLoggedIn":
                case "hasDeposit":
                    return true;
                default:
                    return null;
            }
        });
        TradeSessionEndpoint session = new TradeSessionEndpoint();
        session.setTradePassword("", "802211");
        server.install(new backend.AccountEndpoints());
        server.install(new backend.account.CapitalAccountEndpoints());
        server.add(session).start();
        // Runs network IO tasks inline on the calling thread, so backend calls such as trade
        // verification complete before the next line.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        RouteTable.tradeService().route().get().resetTrade();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Binds the activity and the proxy account to the service from
        // RouteTable.longPortService(); restoreServices binds nulls afterwards.
        LongPortService longPort = RouteTable.longPortService().navigation().get();
        longPort.bindAccount(activity, account);
        return activity;
    }

    /**
     * Makes sure the route tables are loaded before the Warehouse maps are patched.
     */
    @SuppressWarnings("unchecked")
    private <T> T provide(Class<T> type, InvocationHandler answers) throws Exception {
        RouteTable.ensureReady();
        // The proxy also implements IProvider so ARouter can hold it as a provider.
        T service = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type, IProvider.class}, (proxy, method, args) -> {
            Object answer = answers.invoke(proxy, method, args);
            if (answer != null) return answer;
            if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
            // A proxy method with a primitive return type throws NullPointerException when the
            // handler returns null, so boolean and int methods get false and 0 instead; all other
            // return types get null.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
        });
        // Every added path starts with /logincheck/, which restoreServices uses to remove them
        // all.
        String path = "/logincheck/" + type.getSimpleName();
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, service.getClass(), path, "logincheck", null, -1, Integer.MIN_VALUE);
        // Caches the instance under its proxy class so navigation hands back this object rather
        // than creating a new one.
        table("providers", Class.class).put(service.getClass(), service);
        Map<String, RouteMeta> index = table("providersIndex", String.class);
        // Only the first replacement is recorded, so a second provide() for the same type still
        // restores the original entry.
        if (!replaced.containsKey(type.getName())) replaced.put(type.getName(), index.get(type.getName()));
        index.put(type.getName(), meta);
        table("routes", String.class).put(path, meta);
        return service;
    }

    /**
     * Reads one of ARouter's static Warehouse maps by field name; keyType only steers the generic
     * types for the caller.
     */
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
            // A null saved value means the interface had no entry before, so the entry is removed
            // rather than set to null.
            if (e.getValue() == null) index.remove(e.getKey()); else index.put(e.getKey(), e.getValue());
        }
        table("routes", String.class).keySet().removeIf(path -> path.startsWith("/logincheck/"));
        LongPortService longPort = RouteTable.longPortService().navigation().get();
        longPort.bindAccount(null, null);
        RouteTable.tradeService().route().get().resetTrade();
        server.shutdown();
    }
}
