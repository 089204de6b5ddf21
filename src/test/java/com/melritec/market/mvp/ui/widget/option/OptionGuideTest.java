package com.melritec.market.mvp.ui.widget.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.option.guide.OptionGuideMainFragment;
import com.melritec.market.mvvm.viewmodel.OptionGuideViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendTestSupport;
import backend.LocalBackend;

/**
 * The option guide's first step: the expectations the server's guide offers for the underlying
 * are listed under a title naming it, the first one chosen; a tap moves the guide on. An unknown
 * underlying is refused and the step shows its empty status without a next button.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionGuideTest {
    private LocalBackend backend;

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void listsTheExpectationsAndMovesOnWhenOneIsTapped() throws Exception {
        backend = BackendTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OptionGuideMainFragment step = new OptionGuideMainFragment();
        List<String> moves = new ArrayList<>();
        step.setBridge(() -> moves.add("next"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, step).commitNow();
        new ViewModelProvider(activity).get(OptionGuideViewModel.class).load("ST/US/AAPL", 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("What do you expect of AAPL?", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.rv_datas);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(4, rows.getChildCount());
        assertEquals("Rise a lot", ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertTrue(rows.getChildAt(0).isSelected());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.desc_view).getVisibility());

        rows.getChildAt(2).performClick();
        assertEquals(List.of("next"), moves);
        assertEquals("/v2/calc/op/guide/config", backend.lastCall("/v2/calc/op/guide/config").path);
    }

    @Test
    public void anUnknownUnderlyingShowsTheEmptyStatus() throws Exception {
        backend = BackendTestSupport.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OptionGuideMainFragment()).commitNow();
        new ViewModelProvider(activity).get(OptionGuideViewModel.class).load("ST/US/NOPE", 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.goto_next_button).getVisibility());
        RecyclerView rows = activity.findViewById(R.id.rv_datas);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
