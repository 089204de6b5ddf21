/*
 * Renders one CommonTitleDrawableTextViewModel in an EpoxyRecyclerView. After draining the main
 * looper and laying the list out at 1080×1920, it checks the bound CommonTitleDrawableTextView:
 * title text, typeface style, end drawable and click listener.
 */
package com.melritec.common.uiLib.epoxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.melritec.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonTitleDrawableTextRowTest {

    /** A title row in a list: its text, medium weight, end drawable at the size set, and its tap. */
    @Test
    public void titleRowShowsTextAndEndDrawableAndAnswersTaps() {
        List<String> taps = new ArrayList<>();
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            // The drawable size is checked below as a raw 24 on the bounds width, so it is applied
            // without density scaling; setMedium(true) is checked as the BOLD style bit of the
            // title's typeface.
            new CommonTitleDrawableTextViewModel().setId(1).setTitle("Hot lists").setMedium(true)
                    .setRightDrawableId(R.drawable.common_back_arrow).setDrawableSize(24)
                    .setOnClickListener(v -> taps.add("more")).addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        CommonTitleDrawableTextView row = (CommonTitleDrawableTextView) list.getChildAt(0);
        assertEquals("Hot lists", row.getTitleView().getText().toString());
        assertEquals(Typeface.BOLD, row.getTitleView().getTypeface().getStyle());
        // Index 2 of getCompoundDrawables is the right-hand slot, where setRightDrawableId puts
        // the drawable.
        assertNotNull(row.getTitleView().getCompoundDrawables()[2]);
        assertEquals(24, row.getTitleView().getCompoundDrawables()[2].getBounds().width());
        // The click is performed on the row itself, so the listener is attached to the row view
        // and not only to the title.
        row.performClick();
        assertEquals(1, taps.size());
    }
}
