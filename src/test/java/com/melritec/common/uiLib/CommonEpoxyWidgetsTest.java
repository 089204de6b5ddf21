/*
 * Renders three shared Epoxy widgets as rows of one EpoxyRecyclerView and lays the list out at a
 * fixed 1080×1920. Each row is then read back by its child position to check its text, colour,
 * height and click handler. Both tap handlers append to one list, so a single size-and-content
 * check at the end shows each one fired.
 */
package com.melritec.common.uiLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.common.R;
import com.melritec.common.uiLib.epoxy.CommonEmptyView;
import com.melritec.common.uiLib.epoxy.CommonEmptyViewModel;
import com.melritec.common.uiLib.epoxy.CommonSplitLineView;
import com.melritec.common.uiLib.epoxy.CommonSplitLineViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonEpoxyWidgetsTest {

    @Test
    public void emptyStatesAndSplitLineRenderInAListAndAnswerTaps() {
        List<String> taps = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Models are added in order, so children 0, 1 and 2 below are the empty view, the split
        // line and the data-empty view.
        list.withModels(controller -> {
            new CommonEmptyViewModel().setId(1).setTitle("No orders").setDesc("Orders you place show here")
                    .setMatchParent(false).setShowButtonClick(v -> taps.add("retry")).addTo(controller);
            // the colour resource set last wins over the colour value
            new CommonSplitLineViewModel().key("line").splitColor(0xFF00FF00).splitColorRes(android.R.color.black)
                    .layoutHeight(2).addTo(controller);
            new DataEmptyView3Model().id(3).setTitle("Nothing yet").setContent("Try another filter")
                    .setLinkContent("Clear filters").setLinkContentListener(v -> taps.add("clear")).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        // Drains the main looper so the model build has run before the list is measured and laid
        // out.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        CommonEmptyView empty = (CommonEmptyView) list.getChildAt(0);
        assertEquals("No orders", ((TextView) empty.findViewById(R.id.common_empty_title)).getText().toString());
        // Runs the listener given to setShowButtonClick, which adds "retry".
        empty.findViewById(R.id.common_empty_button).performClick();

        CommonSplitLineView line = (CommonSplitLineView) list.getChildAt(1);
        assertEquals(0xFF000000, ((ColorDrawable) line.getBackground()).getColor());
        // layoutHeight is in dp: 2 becomes 2 × density rounded, for example 5 pixels at a density
        // of 2.625.
        assertEquals(Math.round(2 * line.getResources().getDisplayMetrics().density), line.getLayoutParams().height);

        DataEmptyView3 data = (DataEmptyView3) list.getChildAt(2);
        assertEquals("Try another filter", ((TextView) data.findViewById(R.id.data_empty3_content)).getText().toString());
        data.findViewById(R.id.data_empty3_link).performClick();
        // Two entries, one from each widget, show the two listeners are separate and each fired
        // once.
        assertEquals(2, taps.size());
        assertTrue(taps.contains("retry") && taps.contains("clear"));
    }
}
