/*
 * Robolectric tests that drive the account-security pages through their widgets against a local
 * backend started for each test. They check both what the backend recorded and what the page or
 * the AccountManager singleton shows afterwards. setUp starts the backend with calls running
 * inline, logs a member in with one opened main capital account, and sets the country code and
 * mobile the pages use. Pages are reached in one of three ways: from a row of the account page
 * (fromAccountPage), from the intent the last step started (opened), or opened directly. submit
 * types into the shared input, presses next and idles the main looper, so the answers posted to
 * the main thread are applied before the assertions run.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melritec.account.config.AccountConfig;
import com.melritec.account.mvp.ui.activity.AccountBoundActivity;
import com.melritec.account.mvp.ui.activity.AccountManagerActivity;
import com.melritec.account.mvp.ui.activity.CheckPasswordActivity;
import com.melritec.account.mvp.ui.activity.SecondVerifySettingActivity;
import com.melritec.account.mvp.ui.activity.SetEmailActivity;
import com.melritec.account.mvp.ui.activity.SetPhoneActivity;
import com.melritec.account.mvp.ui.activity.SetTradePasswordActivity;
import com.melritec.account.mvp.ui.activity.VerificationCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.CapitalAccountEndpoints;
import backend.account.SecurityEndpoints;

/** The account-security pages the code flows go on to: phone, email, trade 2FA, trade password check. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityPagesTest {
    /**
     * The application builds the intents and resolves string resources; opened also reads the next
     * started intent from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller that open built, in order, so tearDown can wind each one down.
     * started.get(0) is the first page a test opened, which the phone test relies on to reach its
     * account page.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private LocalBackend backend;
    /**
     * Set by setUp; its memberId is the key for every per-member lookup on the backend endpoints.
     */
    private AccountEndpoints.Account member;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before logIn, because logIn registers the member and its
        // capital account on the backend's endpoints.
        backend = BackendTestSupport.start();
        member = AccountTestLogin.logIn(backend, "13900000121", false);
        // logIn stores only the login answer, so the country code and mobile are set here to the
        // same number the backend registered under country 86.
        AccountManager.getInstance().setCountryCode("86");
        AccountManager.getInstance().setMobile("13900000121");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Each activity is paused, stopped and destroyed before the login is cleared and the
            // backend stops.
            c.pause().stop().destroy();
        }
        // The login lives in a singleton, so it is cleared here; otherwise the next test would
        // start with this member's token.
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume. The controller is kept so
        // that tearDown can end the activity and a test can drive it again later.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The account page, as the settings open it; tapping a row opens that row's page. */
    private <T extends android.app.Activity> T fromAccountPage(int row, Class<T> type) {
        // A fresh account page is opened and the row with the given id is clicked. The intent that
        // click started is then opened as the requested page, and the account page stays in
        // started.
        AccountManagerActivity account = open(AccountManagerActivity.class, new Intent(app, AccountManagerActivity.class));
        account.findViewById(row).performClick();
        return open(type, shadowOf(account).getNextStartedActivity());
    }

    /** The page the last route opened. */
    private <T extends android.app.Activity> T opened(Class<T> type) {
        // next is null when nothing was started. Comparing class names turns that case into an
        // assertion failure that names the expected page, instead of a NullPointerException.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return open(type, next);
    }

    /**
     * The security pages share the ids et_input and btn_next, so one helper serves the phone,
     * verify-setting and password-check pages.
     */
    private void submit(android.app.Activity page, String text) {
        ((EditText) page.findViewById(R.id.et_input)).setText(text);
        page.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setPhoneChangesTheNumberAndTheOneAccountPageShowsIt() {
        SetPhoneActivity page = fromAccountPage(R.id.tv_account_phone, SetPhoneActivity.class);
        // An empty number is refused on the page itself, with the empty-phone message in
        // tv_input_error.
        submit(page, "");
        assertEquals(app.getString(R.string.account_phone_empty), ((TextView) page.findViewById(R.id.tv_input_error)).getText().toString());

        submit(page, "13900000122");
        // The backend keys a phone by the country code and the number joined with a hyphen, so
        // "86" and "13900000122" give "86-13900000122".
        assertEquals("86-13900000122", backend.endpoints(SecurityEndpoints.class).phoneOf(member.memberId));
        assertEquals("13900000122", AccountManager.getInstance().getMobile());
        // the account page the row was tapped on is brought back (CLEAR_TOP|SINGLE_TOP: the system closes the pages above it
        // and hands it the intent; Robolectric keeps no task), not a second one opened: back from it goes to Settings
        Intent back = shadowOf(page).getNextStartedActivity();
        // Masking with only these two bits means any other flags on the intent do not affect the
        // check. Joining the class name and the masked flags into one string makes a failure show
        // both values.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(AccountManagerActivity.class.getName() + " " + flags, back.getComponent().getClassName() + " " + (back.getFlags() & flags));
        // The first controller is the account page the row was tapped on. Pausing it, stopping it,
        // handing it the intent and restarting it plays the part of the system bringing it back,
        // so the page reads the new number.
        ActivityController<?> account = started.get(0).pause().stop().newIntent(back).restart().resume();
        // The number is masked to its first three and last four digits: "13900000122" becomes
        // "139****0122".
        assertEquals("Phone: 139****0122", ((TextView) account.get().findViewById(R.id.tv_account_phone)).getText().toString());
    }

    @Test
    public void aPhoneAnotherMemberHasOpensItsPageWithTheServersMessageAndTheNumber() {
        // A second member now owns 13900000130, so the server refuses to move that number to the
        // logged-in member.
        backend.install(new AccountEndpoints()).addAccount(86, "13900000130", "pw", false, null);
        SetPhoneActivity page = fromAccountPage(R.id.tv_account_phone, SetPhoneActivity.class);
        submit(page, "13900000130");
        // After the refusal, no phone is recorded for the member.
        assertEquals(null, backend.endpoints(SecurityEndpoints.class).phoneOf(member.memberId));
        AccountBoundActivity bound = opened(AccountBoundActivity.class);
        assertEquals("This phone number is bound to another account", ((TextView) bound.findViewById(R.id.tv_page_title)).getText().toString());
        // The body shows "+", the country code, a space and the number, taken from the typed
        // input.
        assertEquals("+86 13900000130", ((TextView) bound.findViewById(R.id.tv_page_body)).getText().toString());
        bound.findViewById(R.id.btn_next).performClick();
        // On the bound page, the next button only closes the page.
        assertTrue(bound.isFinishing());
    }

    @Test
    public void linkingAPlatformAccountAnotherMemberHasOpensItsPage() {
        // another member signed up with this device's Google account
        r2.AccountApi.api.loginWithThirdParty(signin.PlatformSignIn.login(8), 8, null, null, null, (String) null, null, null).execute();
        // The login through the third-party endpoint above ran synchronously with execute, so the
        // backend already has the other member before the account page loads its rows.
        AccountManagerActivity account = open(AccountManagerActivity.class, new Intent(app, AccountManagerActivity.class));
        // The third-party rows are filled in from a request, so the looper is idled before they
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<android.view.View> google = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given string, ignoring case.
        // The search is limited to ll_third_accounts.
        account.findViewById(R.id.ll_third_accounts).findViewsWithText(google, "Google: not bound", android.view.View.FIND_VIEWS_WITH_TEXT);
        google.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Linking an identity that another member owns opens the bound page, with the platform
        // name as its body.
        AccountBoundActivity bound = opened(AccountBoundActivity.class);
        assertEquals("This account is already linked to another member", ((TextView) bound.findViewById(R.id.tv_page_title)).getText().toString());
        assertEquals("Google", ((TextView) bound.findViewById(R.id.tv_page_body)).getText().toString());
    }

    @Test
    public void aLinkedPlatformAccountIsUnlinkedAfterTheConfirm() {
        AccountManagerActivity account = open(AccountManagerActivity.class, new Intent(app, AccountManagerActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap on the unbound row links the account, and the row's label then starts with
        // "Facebook: p7-". A second tap on the linked row asks for a confirmation.
        thirdRow(account, "Facebook: not bound").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        thirdRow(account, "Facebook: p7-").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a DialogFragment added under the tag "CommonDialog"; its Confirm
        // button is found by its text.
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) account.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        ArrayList<android.view.View> ok = new ArrayList<>();
        confirm.requireView().findViewsWithText(ok, "Confirm", android.view.View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // lastCall gives the last request to that path; the unlink request carried platform "7".
        assertEquals("7", backend.lastCall("/v1/auth/unbind_third_party").param("platform"));
        // thirdRow throws IndexOutOfBoundsException when no row matches, so this call asserts that
        // the row is back to not bound.
        thirdRow(account, "Facebook: not bound");
    }

    /**
     * Returns the first row under ll_third_accounts whose text contains the given string, and
     * fails when there is none.
     */
    private android.view.View thirdRow(AccountManagerActivity account, String text) {
        ArrayList<android.view.View> rows = new ArrayList<>();
        account.findViewById(R.id.ll_third_accounts).findViewsWithText(rows, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return rows.get(0);
    }

    @Test
    public void setEmailSendsTheCodeAndTheCodePageChangesTheEmailForGood() {
        SetEmailActivity page = fromAccountPage(R.id.tv_account_email, SetEmailActivity.class);
        submit(page, "ann@example.com");
        // codeSentTo is non-null only when the backend issued a code to that address.
        assertTrue(backend.endpoints(SecurityEndpoints.class).codeSentTo("ann@example.com") != null);
        Intent code = shadowOf(page).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("ann@example.com", code.getStringExtra("email"));

        // change_email_new is an email scene: resend goes to the new email (no SMS), and its code changes the email
        VerificationCodeActivity codePage = open(VerificationCodeActivity.class, code);
        codePage.findViewById(R.id.tv_resend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // lastCall returns null for a path that was never called, so the second check proves the
        // resend requested no SMS.
        assertEquals("change_email", backend.lastCall("/v1/auth/email/send_code").param("type"));
        assertEquals(null, backend.lastCall("/v1/auth/send_code"));
        ((EditText) codePage.findViewById(R.id.verification_code_edit)).setText(backend.endpoints(SecurityEndpoints.class).codeSentTo("ann@example.com"));
        // No button is pressed: entering the code is enough for the page to check it, and idling
        // applies the answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ann@example.com", AccountManager.getEmail());
        // after a restart the member info loaded again (as the Me tab does) still has it, and so has the account page
        AccountManager.getInstance().loadMemberInfo(app, null);
        // Idling applies the reloaded member info before a new account page reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AccountManagerActivity account = open(AccountManagerActivity.class, new Intent(app, AccountManagerActivity.class));
        assertEquals("Email: a***@example.com", ((TextView) account.findViewById(R.id.tv_account_email)).getText().toString());
    }

    @Test
    public void secondVerifySettingSwitchesTradeAuthOnlyWithTheLoginPassword() {
        SecondVerifySettingActivity page = fromAccountPage(R.id.tv_account_second_verify, SecondVerifySettingActivity.class);
        TextView state = page.findViewById(R.id.tv_page_body);
        // The body of the second-verify page shows the state of the trade-auth switch, starting
        // off.
        assertEquals(app.getString(R.string.account_trade_auth_off), state.getText().toString());

        // A wrong login password leaves the switch off. "pw" is the password logIn registered for
        // the member.
        submit(page, "wrong");
        assertEquals(app.getString(R.string.account_trade_auth_off), state.getText().toString());
        submit(page, "pw");
        assertEquals(app.getString(R.string.account_trade_auth_on), state.getText().toString());
        assertTrue(AccountConfig.isTradeAuthEnabled());
        // The backend stores the switch as the string "YES" under the member's setting
        // "p_trade_auth".
        assertEquals("YES", backend.endpoints(SecurityEndpoints.class).setting(member.memberId, "p_trade_auth"));
    }

    @Test
    public void checkPasswordGoesOnToTheNewTradePasswordOnlyWhenRight() throws Exception {
        // The trade password is set on the member's capital account on the backend, and the check
        // page is opened directly.
        backend.endpoints(CapitalAccountEndpoints.class).setTradePassword(member.memberId, "135790");
        CheckPasswordActivity page = open(CheckPasswordActivity.class, new Intent(app, CheckPasswordActivity.class));
        submit(page, "111111");
        assertEquals("Incorrect password", ((TextView) page.findViewById(R.id.tv_input_error)).getText().toString());
        // A null next intent means a wrong password started no page.
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        submit(page, "135790");
        assertEquals(SetTradePasswordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
