/*
 * Drives the organisation account's ID check against a local backend. A member logs in, and the
 * backend registers an organisation account with its phone and ID number. The same account is put
 * in local storage as the two-factor list the page reads. The page is then opened, an ID is typed
 * and Next is pressed twice. After each press the main looper is drained, so the request and its
 * answer finish before the backend's record of sent codes is checked.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.ui.activity.VerificationCodeActivity;
import com.melritec.account.mvp.ui.activity.VerifyIdcardActivity;
import com.melritec.common.LocalStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.account.OrgAccountEndpoints;
import param.ParamUtils;

/** The organisation account's ID step: a wrong ID number goes no further; the right one sends the code to the account's phone and opens the code page. */
@RunWith(RobolectricTestRunner.class)
public class OrgAccountVerifyTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test keeps registered accounts and sent codes from one test out
        // of the next.
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        // Login is cleared before shutdown so the next test starts logged out.
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void theHoldersIdNumberSendsTheCodeToTheOrganisationPhone() {
        AccountEndpoints.Account member = AccountTestLogin.logIn(backend, "13900000161", false);
        backend.endpoints(OrgAccountEndpoints.class).register(member.memberId, "ORG1", "Org Ltd", "lb", 86, "13900000162", "A1234567");
        ContactVerifyBean.OrgAccountBean bean = new ContactVerifyBean.OrgAccountBean();
        bean.account_no = "ORG1";
        bean.organization = new ContactVerifyBean.Organization();
        bean.organization.account_channel = "lb";
        bean.phone = new ContactVerifyBean.Phone();
        // The stored bean holds the phone in encrypted form, and the plain number given to the
        // backend is the same, so a sent code is recorded under "13900000162".
        bean.phone.mobile_cipher = ParamUtils.encrypt("13900000162");
        bean.phone.country_code = "86";
        ContactVerifyBean.OrgAccountList list = new ContactVerifyBean.OrgAccountList();
        list.org_list = Collections.singletonList(bean);
        // Stored under "login_tfa_data" before the page is built, so the page finds the account as
        // it is created.
        LocalStore.put("login_tfa_data", list);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyIdcardActivity.class)
                .putExtra("full", true).putExtra("type", 3);
        VerifyIdcardActivity page = Robolectric.buildActivity(VerifyIdcardActivity.class, intent).setup().get();
        EditText idNumber = page.findViewById(R.id.et_input);

        // A different ID number must not send any code, so nothing is recorded for the phone.
        idNumber.setText("B7654321");
        page.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000162"));

        // Lowercase input against the registered "A1234567" still passes, so the match is expected
        // to ignore letter case.
        idNumber.setText("a1234567");
        page.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(backend.endpoints(AccountEndpoints.class).codeSentTo(86, "13900000162"));
        Intent code = shadowOf(page).getNextStartedActivity();
        assertEquals(VerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        // The "smsType" extra tells the code page which flow it serves.
        assertEquals("reset_trade_password_id_card", code.getStringExtra("smsType"));
    }
}
