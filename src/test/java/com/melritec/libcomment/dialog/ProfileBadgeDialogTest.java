/*
 * Opens the badge dialog through the comment service's isBadgeOwnedBy for a badge the logged-in
 * member owns. The session token is expired after the dialog is shown. The test clicks the wear
 * button found by its label and expects badge b1 recorded as worn under the member, with exactly
 * one token refresh on the server.
 */
package com.melritec.libcomment.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.android.mdcomment.export.api.ServiceLocator;
import com.melritec.android.mdcomment.export.service.CommentService;
import com.melritec.common.global.entity.BadgeItem;
import com.melritec.common.global.entity.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Set;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.BadgeWearEndpoints;

/** The badge dialog the comment service opens for the member's own badge: wearing it goes to the server under the member. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBadgeDialogTest {
    private LocalBackend server;

    @Before
    public void setUp() throws Exception {
        server = BackendTestSupport.start();
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().clearLogin();
        server.shutdown();
    }

    @Test
    public void aBadgeWornWithAnExpiredSessionRenewsItOnceAndIsTheMembers() {
        AccountEndpoints.Account member = AccountTestLogin.logInWithoutAccounts(server, "13900000206");
        // The server is told the member has obtained b1, the same id and member as the badge and
        // owner built below.
        server.install(new BadgeWearEndpoints()).setObtained(member.memberId, "b1");
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BadgeItem badge = new BadgeItem();
        badge.setId("b1");
        User owner = new User();
        owner.setMember_id(member.memberId);
        ((CommentService) ServiceLocator.getInstance().commentService().provider().get()).isBadgeOwnedBy(badge, owner);
        shadowOf(Looper.getMainLooper()).idle();
        // Expired only once the dialog is up, so the wear click is the request that meets the
        // stale token.
        server.endpoints(AccountEndpoints.class).expireSession(AccountManager.getInstance().getToken());

        ArrayList<View> wear = new ArrayList<>();
        ((ProfileBadgeDialog) page.getSupportFragmentManager().findFragmentByTag("ProfileBadgeDialog")).requireView()
                .findViewsWithText(wear, page.getString(com.melritec.libcomment.R.string.community_badge_wear), View.FIND_VIEWS_WITH_TEXT);
        wear.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("b1"), server.endpoints(BadgeWearEndpoints.class).worn(member.memberId));
        // One refresh call: the wear request renewed the session a single time and went through
        // under the renewed token.
        assertEquals(1, server.calls().stream().filter(c -> c.path.equals("/v1/auth/refresh_token")).count());
    }
}
