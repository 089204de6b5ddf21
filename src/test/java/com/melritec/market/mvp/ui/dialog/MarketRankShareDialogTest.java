/*
 * Checks the share sheet that a ranking detail page builds, running on a bare activity against a
 * local backend. The setup registers the application context, starts the backend and readies the
 * routes, and the teardown shuts the backend down. The test drives the main looper by hand. It
 * idles after each step so that posted work has run before anything is asserted: the view model's
 * tag load, the fragment commit, showing the dialog and the delayed picture.
 */
package com.melritec.market.mvp.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.melritec.common.router.RouteTable;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.fragment.market.MarketRankDetailChildFragment;
import com.melritec.market.mvp.ui.fragment.market.MarketRankDetailShare;
import com.melritec.market.mvp.ui.fragment.market.viewmodel.MarketRankDetailViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.AppContext;
import backend.BackendTestSupport;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MarketRankShareDialogTest {
    /**
     * Started anew in each setUp and shut down in tearDown, so every test talks to its own
     * backend.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendTestSupport.start();
        RouteTable.ensureReady();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    /** The ranking page's share card: the ranking's name, its top stocks, the list's picture; one sheet at a time. */
    @Test
    public void rankingShareShowsTheRankingCard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view model is owned by the activity, so the page added below, which lives in the
        // same activity, can reach this instance; its tags are requested before the page exists.
        new ViewModelProvider(activity).get(MarketRankDetailViewModel.class).loadRankTags("", tags -> null);
        shadowOf(Looper.getMainLooper()).idle();
        // The page is built for the first tab and sub-tab of the US market.
        MarketRankDetailChildFragment page = MarketRankDetailChildFragment.Companion.newInstance(0, 0, "US");
        // commitNow attaches the page at once, and the idle that follows runs the work the page
        // posts while it starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        MarketRankDetailShare share = new MarketRankDetailShare(page);
        MarketRankShareDialog dialog = share.share();
        shadowOf(Looper.getMainLooper()).idle();
        // A second share while the first sheet is still showing yields null, which is the
        // one-sheet-at-a-time rule.
        assertNull(share.share());

        View card = dialog.requireView();
        assertEquals("Top gainers", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1. Kweichow Moutai +0.50%\n2. Tencent +0.40%\n3. Apple Inc. -0.50%",
                ((TextView) card.findViewById(R.id.tv_description)).getText().toString());
        // The shared content's title is the list's name, which differs from the ranking name shown
        // on the card.
        assertEquals("Hot list", dialog.getShareContent().title);
        // The picture is taken after a delay, so the clock is moved on 100 ms before the image
        // view is expected to hold a drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_shot)).getDrawable());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the sheet is dismissed and the looper has idled, share builds a new sheet again.
        assertNotNull(share.share());
    }
}
