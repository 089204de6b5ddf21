package com.melritec.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.SimpleEpoxyController;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketLbHotPoxyModel;
import com.melritec.market.mvp.ui.fragment.market.poxy.MarketModuleSettingPoxyModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The market home's rows that the home page builds through its Epoxy models, shown in a list as the page shows them. */
@RunWith(RobolectricTestRunner.class)
public class MarketHomeRowsTest {

    private FragmentActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private void show(EpoxyModel<?>... models) {
        SimpleEpoxyController controller = new SimpleEpoxyController();
        list.setAdapter(controller.getAdapter());
        controller.setModels(Arrays.asList(models));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hotListHeadShowsItsTabsAndTellsWhichOneIsTapped() {
        List<Integer> chosen = new ArrayList<>();
        List<Integer> edits = new ArrayList<>();
        show(new MarketLbHotPoxyModel().setTags(Arrays.asList("Most watched", "Most traded")).setPosition(1)
                        .setName("What members watch now").setCode("10:05").setListener(chosen::add).id("hot"),
                new MarketModuleSettingPoxyModel().setEditCall(() -> { edits.add(1); return kotlin.Unit.INSTANCE; })
                        .id("setting"));

        View hot = list.getChildAt(0);
        assertEquals("What members watch now", ((TextView) hot.findViewById(R.id.tv_lb_hot_desc)).getText().toString());
        assertEquals("10:05", ((TextView) hot.findViewById(R.id.tv_lb_hot_refresh_time)).getText().toString());
        TextView second = (TextView) ((ViewGroup) hot.findViewById(R.id.lb_hot_tabs)).getChildAt(1);
        assertEquals("Most traded", second.getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(1), chosen);

        list.getChildAt(1).findViewById(R.id.tv_module_setting_edit).performClick();
        assertEquals(1, edits.size());
    }
}
