package com.melritec.android.mdcomment.export.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melritec.account.AccountManager;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.android.mdcomment.export.service.CommentService;
import com.melritec.common.global.entity.BadgeItem;
import com.melritec.common.global.entity.User;
import com.melritec.common.router.RouteTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.BadgeWearEndpoints;

/** Wearing a badge: the server puts it on, and the app's badge event reaches the comment module through the receiver the app starts. */
@RunWith(RobolectricTestRunner.class)
public class CommentEventReceiverTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void aWornBadgeReachesTheCommentModule() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        AccountEndpoints.Account account = accounts.addAccount(86, "13700000002", "pw", false, null);
        Login login = new Login();
        login.token = accounts.openSession(account);
        login.member_id = account.memberId;
        AccountManager.getInstance().setLogin(login);
        backend.endpoints(BadgeWearEndpoints.class).setObtained(account.memberId, "b1");

        List<BadgeWearChangeEvent> heard = new ArrayList<>();
        LiveEventBus.get("badge_wear_changed", BadgeWearChangeEvent.class).observeForever(heard::add);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BadgeItem badge = new BadgeItem();
        badge.setId("b1");
        badge.setName("Early bird");
        User me = new User();
        me.setMember_id(account.memberId);
        CommentService service = (CommentService) RouteTable.commentService().provider().get();
        assertTrue(service.isBadgeOwnedBy(badge, me));
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProfileBadgeDialog");
        click(dialog.getView(), "Wear this badge");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(backend.endpoints(BadgeWearEndpoints.class).worn(account.memberId).contains("b1"));
        assertEquals(1, heard.size());
        assertEquals(account.memberId, heard.get(0).getMemberId());
        assertEquals("Early bird", heard.get(0).getBadges().get(0).getName());
    }

    private static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
