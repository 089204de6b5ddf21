/*
 * Drives the device-management screen under Robolectric against a LocalBackend that is started
 * fresh for each test. The test seeds an account with one extra device and installs a session
 * token on AccountManager. It then builds the activity and idles the main looper so the device
 * list loads. Finally it uses edit mode to delete the extra device. The test assigns controller
 * because tearDown destroys that activity before it shuts the backend down.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.DeviceManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.AppContext;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {
    private LocalBackend backend;
    private ActivityController<DeviceManageActivity> controller;

    @Before
    public void setUp() throws Exception {
        // AppContext receives this test's application before the backend starts or any activity is
        // built.
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void editModeDeletesAnotherDeviceButNotThisOne() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        // The seeded account is keyed by country code 86 and the phone number. Its memberId ties
        // together the device, the session and the login below.
        AccountEndpoints.Account account = accounts.addAccount(86, "13900000000", "pw", false, null);
        AccountEndpoints.Device tablet = accounts.addDevice(account.memberId, "Tablet", "Android 13");
        Login login = new Login();
        // The token comes from a session opened on the backend, so the screen's requests are made
        // as this member.
        login.token = accounts.openSession(account);
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);

        controller = Robolectric.buildActivity(DeviceManageActivity.class).setup();
        // Idling runs the posted work, so the device list has loaded before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.rv_devices);
        // RecyclerView creates no child rows until it is measured and laid out. The count of 2 is
        // the phone running the app plus the seeded tablet.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        controller.get().findViewById(R.id.tv_edit).performClick();
        // The list is laid out again after the edit toggle, so the rows are rebound in edit mode.
        list.layout(0, 0, 1080, 1920);
        View thisPhone = list.getChildAt(0);
        View tabletRow = list.getChildAt(1);
        assertEquals("Android phone", ((TextView) thisPhone.findViewById(R.id.tv_device_name)).getText().toString());
        // The first row is the device running the app, and its delete control stays hidden even in
        // edit mode.
        assertEquals(View.GONE, thisPhone.findViewById(R.id.tv_device_delete).getVisibility());
        tabletRow.findViewById(R.id.tv_device_delete).performClick();
        // This idle lets the delete request finish. After it, the backend no longer knows the
        // tablet and the adapter has dropped that row.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(accounts.device(tablet.id));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
