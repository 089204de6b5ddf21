/*
 * Exercises ChatGptDialog, the PortAI chat for one stock symbol, against a local backend whose
 * endpoints each test installs. Before each test, calls are set to run inline and a fresh backend
 * starts. Each test shows the dialog in a bare AppCompatActivity, idles the main looper and
 * inspects the views. The tests cover three cases: a template question answered by the server, the
 * invite count for a logged-in member, and following then unfollowing from the profile screen the
 * dialog opens.
 */
package com.melritec.libcomment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.account.AccountManager;
import com.melritec.account.mvp.model.entity.Login;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.activity.MemberProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AccountEndpoints;
import backend.BackendTestSupport;
import backend.LocalBackend;
import backend.social.FollowEndpoints;
import backend.social.MemberSocialEndpoints;
import backend.social.PortAiChatEndpoints;
import backend.social.PortAiInviteEndpoints;
import backend.social.PortAiQuickInviteEndpoints;
import backend.social.TopicEndpoints;

/** PortAI chat about a stock: a new chat greets with template questions; tapping one asks it and shows the server's answer; an empty field sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChatGptDialogTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        BackendTestSupport.runCallsInline();
        backend = new LocalBackend().start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void greetsAsksATemplateQuestionAndShowsTheAnswer() {
        // The template gives the greeting text and then one suggested question; install returns
        // the endpoints so the stored dialog can be read at the end.
        PortAiChatEndpoints server = backend.install(new PortAiChatEndpoints().template("Ask me about NVIDIA", "Why did it rise?"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatGptDialog dialog = new ChatGptDialog("ST/US/NVDA", "Stock");
        dialog.show(host.getSupportFragmentManager(), "portai");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        // The list is laid out by hand so it binds and attaches its rows before getChildAt is
        // used.
        RecyclerView chat = root.findViewById(R.id.rv_chart);
        layout(chat);

        // Before any input there is one row, the greeting, and the send button is disabled.
        assertEquals(1, chat.getAdapter().getItemCount());
        assertEquals("Ask me about NVIDIA", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_answer)).getText().toString());
        assertFalse(root.findViewById(R.id.btn_send).isEnabled());

        ((android.view.ViewGroup) chat.getChildAt(0).findViewById(R.id.ll_questions)).getChildAt(0).performClick();
        // Tapping the first suggested question sends it, and idling lets the request and the reply
        // settle before the list is laid out again.
        shadowOf(Looper.getMainLooper()).idle();
        layout(chat);

        // Three rows: the greeting, the question as a plain text row, and the answer row with the
        // server's reply for this symbol and question.
        assertEquals(3, chat.getAdapter().getItemCount());
        assertEquals("Why did it rise?", ((TextView) chat.getChildAt(1)).getText().toString());
        assertEquals("On ST/US/NVDA: Why did it rise? (1)", ((TextView) chat.getChildAt(2).findViewById(R.id.tv_answer)).getText().toString());
        // After one question, the server holds two entries for the Stock dialog on this symbol.
        assertEquals(2, server.dialog("Stock", "ST/US/NVDA").size());
    }

    @Test
    public void aMemberGivenInviteCodesSeesHowManyAreLeft() {
        AccountEndpoints accounts = backend.install(new AccountEndpoints());
        // The invite view needs a logged-in member; the token comes from a session the account
        // endpoints opened, and the member id matches the account that receives the codes.
        AccountEndpoints.Account member = accounts.addAccount(86, "13700000021", "pw", false, null);
        Login login = new Login();
        login.token = accounts.openSession(member);
        login.member_id = member.memberId;
        AccountManager.getInstance().setLogin(login);
        // Two codes given to this member produce the "2 invites left" text checked below.
        backend.install(new PortAiInviteEndpoints()).giveTo(member.memberId, "AB12").giveTo(member.memberId, "CD34");
        backend.install(new PortAiQuickInviteEndpoints());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatGptDialog dialog = new ChatGptDialog("ST/US/NVDA", "Stock");
        dialog.show(host.getSupportFragmentManager(), "portai");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.ll_invite).getVisibility());
        assertEquals("2 invites left", ((TextView) dialog.requireView().findViewById(R.id.tv_invite_count)).getText().toString());
        // Clearing the login stops the shared AccountManager from carrying this member into other
        // tests.
        AccountManager.getInstance().clearLogin();
    }

    @Test
    public void portAiProfileShowsItsPostsAndFollowsAndUnfollows() {
        backend.install(new PortAiChatEndpoints());
        // The topic written for "portai" is what the profile later shows as its first post.
        backend.install(new TopicEndpoints()).write("portai", "PortAI", 1, "Weekly outlook", "Rates and chips");
        FollowEndpoints follows = backend.install(new FollowEndpoints());
        backend.install(new MemberSocialEndpoints());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatGptDialog dialog = new ChatGptDialog("ST/US/NVDA", "Stock");
        dialog.show(host.getSupportFragmentManager(), "portai");
        shadowOf(Looper.getMainLooper()).idle();
        // The profile click starts an activity; its intent is taken from the application and built
        // directly.
        dialog.requireView().findViewById(R.id.view_profile).performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MemberProfileActivity profile = Robolectric.buildActivity(MemberProfileActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("portai", profile.getNameView().getText().toString());
        assertEquals("Weekly outlook", ((TextView) profile.getPosts().getChildAt(0)).getText().toString());
        assertEquals("Follow", profile.getFollowButton().getText().toString());

        // Each tap goes to the follow endpoints: the first adds one follower for portai and shows
        // "Following", and the second removes it and restores "Follow".
        profile.getFollowButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Following", profile.getFollowButton().getText().toString());
        assertEquals(1, follows.followers("portai").size());
        profile.getFollowButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Follow", profile.getFollowButton().getText().toString());
        assertTrue(follows.followers("portai").isEmpty());
    }

    /**
     * Measures the list at exactly 1080 by 2000 and lays it out at that size, so visible rows
     * exist as children.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }
}
