/*
 * Covers the one-click login path when the user is logged out and the SIM reports a line number.
 * setUp clears the login and the agreed-terms flag, rebinds GeetestHelper to this application, and
 * grants the phone-state permissions. It also gives the telephony shadow a ready SIM with a number
 * and sets the cached device risk results to false through reflection. tearDown restores those
 * results to null and marks the SIM absent. openAuthPage follows the launcher to WelcomeActivity
 * and on to LoginAuthActivity. The tests then tap its login view or a third-party row, accept
 * dialogs found by their text, and check the backend's calls and the session's member.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.melritec.account.mvp.ui.activity.WelcomeActivity;
import com.melritec.common.router.RouteTable;
import com.mobile.auth.gatewayauth.LoginAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.ThirdPartyLoginEndpoints;

/**
 * Logged out on a phone whose SIM reports its number: the launcher's welcome page opens the
 * carrier's one-click page (the app's layout over the masked number); its login, and the
 * third-party sign-in row on it, log in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {
    private Application app;
    private LocalBackend backend;
    private AccountEndpoints accounts;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendTestSupport.start();
        accounts = backend.endpoints(AccountEndpoints.class);
        AccountManager.getInstance().clearLogin();
        com.melritec.account.utils.AccountInfoUtils.protocolAgreed = false;
        com.melritec.account.geetest.GeetestHelper.init(app, false);   // this test's application (an earlier test's may be kept)
        // Routing is made ready before any route is looked up or navigated in these tests.
        RouteTable.ensureReady();
        // Both permissions are granted so that the line number set on the telephony shadow can be
        // read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setLine1Number("13800000007");
        deviceAtRisk(false);   // a phone without su (the host this runs on has one)
    }

    @After
    public void tearDown() throws Exception {
        deviceAtRisk(null);
        // GeetestHelper keeps this test's application: later tests get a phone without a SIM number, as before
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        com.melritec.account.utils.AccountInfoUtils.protocolAgreed = false;
        backend.shutdown();
    }

    private static void deviceAtRisk(Boolean risk) throws Exception {
        // The three cached results on SecurityDeviceUtil.INSTANCE are made accessible through
        // reflection. All three take the same Boolean: false in setUp and null in tearDown.
        for (String check : new String[] {"cachedRootResult", "cachedAppRiskResult", "cachedDeviceResult"}) {
            java.lang.reflect.Field field = com.melritec.common.security.SecurityDeviceUtil.class.getDeclaredField(check);
            field.setAccessible(true);
            field.set(com.melritec.common.security.SecurityDeviceUtil.INSTANCE, risk);
        }
    }

    private LoginAuthActivity openAuthPage() {
        Robolectric.buildActivity(global.longbridge.android.LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // WelcomeActivity is built from the launcher's started intent. The auth page's intent is
        // then taken from the welcome activity's own shadow.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent page = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginAuthActivity.class.getName(), page.getComponent().getClassName());
        LoginAuthActivity auth = Robolectric.buildActivity(LoginAuthActivity.class, page).setup().get();
        // Idling lets the auth page finish building its views before they are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return auth;
    }

    private static View tagged(LoginAuthActivity page, String tag) {
        // The search starts at the window's decor view, and the views are matched by tag rather
        // than by id.
        return page.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static void tapInLatestDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case, so the list is narrowed to
        // exact matches. get(0) throws if none remain.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCarriersTokenLogsTheLineNumberIn() {
        AccountEndpoints.Account member = accounts.addAccount(86, "13800000007", "pw", false, null);
        LoginAuthActivity page = openAuthPage();
        // The number view shows the line number with its middle four digits masked.
        assertEquals("138****0007", ((TextView) tagged(page, "authsdk_number_view")).getText().toString());
        assertNotNull(page.findViewById(R.id.gee_tv_welcome_code_login));   // the app's auth layout

        tagged(page, "authsdk_login_view").performClick();   // the terms are not agreed yet: the policy dialog asks
        shadowOf(Looper.getMainLooper()).idle();
        // No login request is sent while the terms are not yet agreed.
        assertEquals(null, backend.lastCall("/v2/auth/mobile_login"));
        // Agreeing in the dialog does not log in by itself, so the login view is tapped a second
        // time.
        tapInLatestDialog(app.getString(R.string.account_login_policy_agree));
        tagged(page, "authsdk_login_view").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(backend.lastCall("/v2/auth/mobile_login"));
        // memberOf maps the token AccountManager now holds back to a member, which ties the
        // session to the seeded account.
        assertEquals(member.memberId, accounts.memberOf(AccountManager.getInstance().getToken()));
    }

    /** A new member from a platform binds a phone next: the bind-phone page takes the route. */
    @Test
    public void aPlatformsTokenLogsItsAccountInAndANewMemberBindsAPhone() {
        // The bind-phone route is added only if the registry lacks it. It points at
        // BindPhoneStandIn, so the started intent can be compared by class name.
        if (com.melritec.common.router.RouteRegistry.find(RouteTable.PATH_BIND_PHONE) == null) {
            com.melritec.common.router.RouteRegistry.addGroup(atlas -> atlas.put(RouteTable.PATH_BIND_PHONE,
                    com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY,
                            BindPhoneStandIn.class, RouteTable.PATH_BIND_PHONE, "account", null, -1, Integer.MIN_VALUE)));
        }
        LoginAuthActivity page = openAuthPage();
        ArrayList<View> google = new ArrayList<>();
        // The platform button is searched for only inside ll_append_view, the third-party row on
        // the auth page.
        page.findViewById(R.id.ll_append_view).findViewsWithText(google, "Google", View.FIND_VIEWS_WITH_TEXT);
        google.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two dialogs follow the tap: first the policy agreement, then a confirmation.
        tapInLatestDialog(app.getString(R.string.account_login_policy_agree));
        tapInLatestDialog(app.getString(R.string.comm_confirm));

        LocalBackend.Call call = backend.lastCall("/v4/auth/third_party/login");
        // The login request names platform 8. memberOf(8, ...) then finds the member the backend
        // holds for that platform account.
        assertEquals("8", call.param("platform"));
        AccountEndpoints.Account member = backend.endpoints(ThirdPartyLoginEndpoints.class)
                .memberOf(8, signin.PlatformSignIn.account(8));
        assertEquals(member.memberId, accounts.memberOf(AccountManager.getInstance().getToken()));
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(com.melritec.common.router.RouteRegistry.find(RouteTable.PATH_BIND_PHONE).getDestination().getName(),
                bind.getComponent().getClassName());
        // The bind page is started with a type extra of 1. The -1 is only the default returned if
        // the extra were absent.
        assertEquals(1, bind.getIntExtra("type", -1));

        // the phone it binds: the code page opens as BindMobilePresenter opens it, sends the code; the code binds and logs in
        RouteTable.router.verificationCodeThirdParty("13900000017", 86, "validation", "third_login_bind_mobile", true,
                8, signin.PlatformSignIn.account(8)).navigate();
        com.melritec.account.mvp.ui.activity.VerificationCodeActivity code = Robolectric.buildActivity(
                com.melritec.account.mvp.ui.activity.VerificationCodeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) code.findViewById(R.id.verification_code_edit)).setText(accounts.codeSentTo(86, "13900000017"));
        shadowOf(Looper.getMainLooper()).idle();
        // Accounts are looked up by country code and number joined with a hyphen, as in
        // "86-13900000017".
        AccountEndpoints.Account phone = accounts.accountByPhone("86-13900000017");
        assertEquals(phone.memberId, accounts.memberOf(AccountManager.getInstance().getToken()));
        // The platform account now maps to the phone's account, which is also the member of the
        // current session.
        assertEquals(phone, backend.endpoints(ThirdPartyLoginEndpoints.class).memberOf(8, signin.PlatformSignIn.account(8)));
    }

    /**
     * Empty activity that the bind-phone route points to, giving the started intent a class name
     * to compare.
     */
    public static class BindPhoneStandIn extends android.app.Activity {
    }
}
