/*
 * Tests clickLike of the comment service against a local backend, with a member logged in. The
 * first test likes topic 42, clicks again to unlike it, and tries a "Stock" target that must
 * report failure. The second test expires the session first. It then expects one refresh, the like
 * counted, and the like request's authorization header resolving to the member. The callback's two
 * booleans are copied into an array because a lambda can only write through a captured reference.
 */
package com.melritec.libcomment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.android.mdcomment.export.api.ServiceLocator;
import com.melritec.android.mdcomment.export.service.CommentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.LikeEndpoints;

/** A like through the comment service turns on, then off, at the social API; a target that cannot be liked is refused. */
@RunWith(RobolectricTestRunner.class)
public class LikeToggleTest {
    private LocalBackend backend;
    /**
     * Kept so the second test can match the like request's token to this member.
     */
    private AccountEndpoints.Account member;

    @Before
    public void setUp() throws Exception {
        backend = BackendTestSupport.start();
        member = AccountTestLogin.logInWithoutAccounts(backend, "13900000131");
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void clickLikeTogglesTheMembersLikeAndRefusesAnUnknownTarget() {
        CommentService comments = (CommentService) ServiceLocator.instance.commentService().provider().get();
        // result[0] holds the liked state and result[1] whether the call succeeded.
        boolean[] result = new boolean[2];
        comments.clickLike("42", "Topic", (liked, success) -> { result[0] = liked; result[1] = success; });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result[0] && result[1]);
        assertEquals(1, backend.endpoints(LikeEndpoints.class).likes("Topic", "42"));

        // A second click on the same target turns the like off and still succeeds; the server's
        // count goes from 1 to 0.
        comments.clickLike("42", "Topic", (liked, success) -> { result[0] = liked; result[1] = success; });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result[0]);
        assertTrue(result[1]);
        assertEquals(0, backend.endpoints(LikeEndpoints.class).likes("Topic", "42"));

        // A "Stock" target is refused: success is false, and the liked value is not checked.
        comments.clickLike("7", "Stock", (liked, success) -> { result[0] = liked; result[1] = success; });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result[1]);
    }

    @Test
    public void aLikeWithAnExpiredSessionRenewsItOnceAndIsCountedForTheMember() {
        AccountEndpoints accounts = backend.endpoints(AccountEndpoints.class);
        // Expired before any like, so the first like request meets a stale token.
        accounts.expireSession(AccountManager.getInstance().getToken());
        CommentService comments = (CommentService) ServiceLocator.instance.commentService().provider().get();
        boolean[] result = new boolean[2];
        comments.clickLike("42", "Topic", (liked, success) -> { result[0] = liked; result[1] = success; });
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(result[0] && result[1]);
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/v1/auth/refresh_token")).count());
        // The last like request's token belongs to the same member, so the renewed session stayed
        // theirs.
        assertEquals(member.memberId, accounts.memberOf(backend.lastCall(LikeEndpoints.PATH).header("authorization")));
        assertEquals(1, backend.endpoints(LikeEndpoints.class).likes("Topic", "42"));
    }
}
