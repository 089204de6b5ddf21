/*
 * Exercises the message centre: the groups page, a group's message list, and the unread counts the
 * backend returns. The first test seeds two messages in group 7 and opens the centre through its
 * route. It then opens the group and checks that the read request names the group, and that the
 * groups page asks again on resume. The second test reopens the centre through openCentre, which
 * destroys the previous groups activity first. It shows fresh counts, and after a logout it shows
 * only the next member's groups. messages is never assigned in the second test, so tearDown checks
 * it for null.
 */
package com.melritec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.mvp.model.entity.Login;
import com.melritec.account.mvp.ui.activity.NotificationGroupActivity;
import com.melritec.account.mvp.ui.activity.NotificationListActivity;
import com.melritec.common.router.RouteTable;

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
public class MessageCenterTest {
    private LocalBackend backend;
    private ActivityController<NotificationGroupActivity> groups;
    private ActivityController<NotificationListActivity> messages;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        if (messages != null) messages.pause().stop().destroy();
        groups.pause().stop().destroy();
        backend.shutdown();
    }

    @Test
    public void openingAGroupShowsItsMessagesAndMarksThemRead() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, "13700000000", "pw", false, null);
        // Both messages share group id 7 and the name "Trades", so they form a single group with
        // an unread count of 2.
        accounts.addMessage(account.memberId, 7, "Trades", "Order filled", "700.HK 100 shares at 320.00");
        accounts.addMessage(account.memberId, 7, "Trades", "Deposit arrived", "HKD 10,000.00");
        Login login = new Login();
        login.token = accounts.openSession(account);
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);

        // navigate records an intent on the application, and the activity is then built from that
        // intent.
        RouteTable.messageCenter().navigate();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        groups = Robolectric.buildActivity(NotificationGroupActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView groupList = groups.get().findViewById(R.id.rv_notification_groups);
        groupList.measure(0, 0);
        groupList.layout(0, 0, 1080, 1920);
        assertEquals("Trades", ((TextView) groupList.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("2", ((TextView) groupList.getChildAt(0).findViewById(R.id.tv_group_unread)).getText().toString());

        // The group row's click starts the list from the groups activity, so its intent is taken
        // from that activity's shadow rather than the application's.
        groupList.getChildAt(0).performClick();
        Intent list = shadowOf(groups.get()).getNextStartedActivity();
        messages = Robolectric.buildActivity(NotificationListActivity.class, list).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messageList = messages.get().findViewById(R.id.rv_notifications);
        messageList.measure(0, 0);
        messageList.layout(0, 0, 1080, 1920);
        // The message added second is the first row shown.
        assertEquals("Deposit arrived", ((TextView) messageList.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(2, messageList.getAdapter().getItemCount());
        // lastCall gives the latest request to that path, or null if none was made. param then
        // reads its group_id.
        assertTrue(backend.lastCall("/v6/message/inbox/read") != null);
        assertEquals("7", backend.lastCall("/v6/message/inbox/read").param("group_id"));

        // back from the group: the groups page asks the server again and shows the new count
        groups.pause().resume();
        // The request made on resume completes during this idle, and the row is laid out again so
        // it is rebound.
        shadowOf(Looper.getMainLooper()).idle();
        groupList.measure(0, 0);
        groupList.layout(0, 0, 1080, 1920);
        // With nothing unread, the count view is hidden rather than showing 0.
        assertEquals(View.GONE, groupList.getChildAt(0).findViewById(R.id.tv_group_unread).getVisibility());
    }

    @Test
    public void reopenedCentreShowsTheNewCountAndAfterLogoutTheNextMembersOwn() {
        AccountEndpoints.Account a = AccountTestLogin.logInWithoutAccounts(backend, "13700000001");
        backend.endpoints(AccountEndpoints.class).addMessage(a.memberId, 7, "Trades", "Order filled", "700.HK 100 shares");
        // On the first opening there is one message, so the group's count reads "1".
        assertEquals("1", unreadOfFirstGroup(openCentre()));
        // left, a new message arrives, opened again: the server's new count
        backend.endpoints(AccountEndpoints.class).addMessage(a.memberId, 7, "Trades", "Deposit arrived", "HKD 10,000.00");
        assertEquals("2", unreadOfFirstGroup(openCentre()));
        // A logs out, B (no messages) logs in: B's own empty centre
        AccountManager.getInstance().logout();
        AccountTestLogin.logInWithoutAccounts(backend, "13700000002");
        // The second member has no messages, so the groups list has no rows at all.
        assertEquals(0, openCentre().getAdapter().getItemCount());
    }

    /** Leaves the open message centre (if any), opens it again and lays its groups out. */
    private RecyclerView openCentre() {
        // Destroying the previous instance first keeps a single groups activity alive, and leaves
        // groups holding the newest one for tearDown.
        if (groups != null) groups.pause().stop().destroy();
        RouteTable.messageCenter().navigate();
        // The route's intent is read from the application's shadow, where navigate recorded it.
        groups = Robolectric.buildActivity(NotificationGroupActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = groups.get().findViewById(R.id.rv_notification_groups);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String unreadOfFirstGroup(RecyclerView list) {
        // getChildAt(0) returns null when the list has no rows, so this reads only a list that has
        // at least one group.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_group_unread)).getText().toString();
    }
}
