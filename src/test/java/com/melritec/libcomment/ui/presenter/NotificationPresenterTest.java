/*
 * Tests NotificationPresenter.markNotificationsRead against a local backend while listening on the
 * default EventBus for NotificationReadEvent. The test instance is itself the subscriber: onRead
 * counts deliveries in readEvents, and the count is checked after each call. The first call is
 * made with no login, and the backend's message stays unread with no event. The second call is
 * made after a session is set on AccountManager, and both the message and the count change.
 */
package com.melritec.libcomment.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.account.AccountManager;
import com.melritec.account.mvp.model.entity.Login;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppContext;
import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import event.NotificationReadEvent;
import model.NotificationModel;

/** Marking a message group read: the server marks it and the read event goes out; refused (logged out), nothing goes out. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPresenterTest {
    private LocalBackend backend;
    /**
     * Starts at 0 for each test because JUnit creates a new instance for every test method.
     */
    private int readEvents;

    @Subscribe
    public void onRead(NotificationReadEvent event) {
        readEvents++;
    }

    @Before
    public void setUp() throws Exception {
        // The app context is set up before the backend starts and before the presenter is created.
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        // Registering this instance is what routes NotificationReadEvent to onRead.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters so events posted after this test are not delivered to this instance.
        EventBus.getDefault().unregister(this);
        backend.shutdown();
    }

    @Test
    public void marksTheGroupReadAndTellsListeners() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, "13700000001", "pw", false, null);
        // Puts an unread message in group 4 for the account; group 4 is the one marked below.
        AccountEndpoints.Message message = accounts.addMessage(account.memberId, 4, "Community", "Ann liked your post", "");
        NotificationPresenter presenter = new NotificationPresenter(new NotificationModel());

        presenter.markNotificationsRead(4);
        // Runs the queued main-thread work so the presenter's result has arrived before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // With no login the server does not mark the message, and no event is posted.
        assertFalse(message.read);
        assertEquals(0, readEvents);

        Login login = new Login();
        // The token comes from a session opened for this account, so the next call runs as that
        // member.
        login.token = accounts.openSession(account);
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);
        presenter.markNotificationsRead(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message.read);
        // Exactly one event arrives, from the call that succeeded.
        assertEquals(1, readEvents);
    }
}
