/*
 * Calls SocialApi's comment endpoints against a LocalBackend that serves comment, account and
 * member-info endpoints, then renders the fetched page through an Epoxy controller to check the
 * list rows. setUp makes network calls run on the calling thread and signs a test member in with
 * the nickname Ann, so execute() answers in order and the created comment's author is Ann.
 * tearDown clears the login and stops the backend so the next test starts fresh.
 */
package social.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.melritec.account.AccountManager;
import com.melritec.account.AccountTestLogin;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.core.network.ApiResponse;
import com.melritec.core.network.NetworkManager;
import com.melritec.libcomment.R;
import com.melritec.libcomment.entity.CommentCreateWrapper;
import com.melritec.libcomment.entity.CommentWrapper;
import com.melritec.libcomment.ui.view.CommentItemViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AccountEndpoints;
import backend.LocalBackend;
import backend.account.MemberInfoEndpoints;
import backend.social.CommentEndpoints;

/** Posting a comment through SocialApi stores it on the server; the comment list then shows it. */
@RunWith(RobolectricTestRunner.class)
public class SocialApiCommentTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // Runnable::run makes the IO executor run each task at once on the caller's thread, so
        // execute() has its result without waiting.
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().start();
        backend.install(new CommentEndpoints());
        backend.install(new AccountEndpoints());
        // The member id comes from the login made with this phone number. Naming that member Ann
        // is what makes the created comment's user name Ann.
        backend.install(new MemberInfoEndpoints()).setNickname(AccountTestLogin.logInWithoutAccounts(backend, "13900000202").memberId, "Ann");
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().clearLogin();
        backend.shutdown();
    }

    @Test
    public void postedCommentIsListedAndEmptyOneRefused() {
        // A body of only spaces counts as empty, and the server refuses it with this message.
        ApiResponse<CommentCreateWrapper> empty = SocialApi.service.createComment("Topic", "42", "  ", null, null, null, null).execute();
        assertFalse(empty.isSuccess());
        assertEquals("comment body is empty", empty.getMessage());

        ApiResponse<CommentCreateWrapper> created = SocialApi.service.createComment("Topic", "42", "Great call", null, null, null, null).execute();
        assertTrue(created.isSuccess());
        assertEquals("Ann", created.getData().getComment().getUser().getName());
        
        // Page size 20, page 1. A total of 1 shows that the refused empty comment was never
        // stored.
        CommentWrapper page = SocialApi.service.getComments("Topic", "42", 20, 1, null, null, 0).execute().getData();
        assertEquals(1, page.getTotal());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // Builds one row per fetched comment, keyed by the comment id so Epoxy can tell the rows
        // apart.
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                for (Comment comment : page.getComments()) {
                    new CommentItemViewModel().setComment(comment).id(comment.getId()).addTo(this);
                }
            }
        };
        list.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
        // The model build may be posted rather than run at once, so the main looper is drained
        // before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView creates its rows only during layout. Measuring and laying it out at 1080
        // by 1920 makes the first row exist for getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Great call", ((TextView) list.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.comment_user_name)).getText().toString());
    }
}
