/*
 * Builds an Epoxy controller holding one model of each deep-data row type, attaches it to a
 * RecyclerView in a bare activity, and checks what each bound row shows and what its taps report.
 * Every click and sort callback appends to one clicks list, so the final assertion checks both
 * which actions fired and their order. The shareholder header and the shareholder item share one
 * SyncScrollerManager.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.industry.IndustryStockType1ViewModel;
import com.melritec.market.mvp.ui.widget.industry.IndustryStockType2View;
import com.melritec.market.mvp.ui.widget.industry.IndustryStockType2ViewModel;
import com.melritec.market.mvvm.entity.CompanyShareHolderBean2;
import com.melritec.market.mvvm.ui.widget.DeepDataKeyFactorOutlineTitleViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeepTabRowsTest {

    @Test
    public void deepDataRowsShowWhatTheModelsCarry() {
        // Shared by every callback, so entries appear in tap order.
        List<String> clicks = new ArrayList<>();
        SyncScrollerManager tableScroll = new SyncScrollerManager();
        CompanyShareHolderBean2 holder = new CompanyShareHolderBean2();
        holder.name = "Vanguard";
        // These raw values are expected to show as "1.23Mshares" for 1234567 shares, "8.5%" for
        // the ratio, and "-2.00K" for the -2000 change.
        holder.shares = "1234567";
        holder.ratio = "8.5";
        holder.change = "-2000";
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                new StockDetailDeepTabTitleViewModel().setIdString("title").setTitle("Shareholders")
                        .setShowMore(true).setMoreClickListener(v -> clicks.add("more")).addTo(this);
                // no click action: the empty row offers no button
                new StockDetailDeepTabEmptyViewModel().setIdString("empty").setDesc("No data yet")
                        .setImageRes(R.mipmap.common_list_empty).addTo(this);
                new DeepDataKeyFactorOutlineTitleViewModel().id("outline").setText("Key factors")
                        .setBgColor(0xFFEEEEEE).setContentPaddingLeft(24).addTo(this);
                // an industry type row without a name shows the placeholder
                new IndustryStockType1ViewModel().setId("type").addTo(this);
                // a selectable type chip reports a tap with its model
                new IndustryStockType2ViewModel().setId("chip").setTypeName("Chips").setSelected(true)
                        .setOnStateChangedListener((model, view, v, position) -> clicks.add("chip " + model.getTypeName()))
                        .addTo(this);
                new StockDetailShareholderHeaderViewModel().id("holders").syncScrollManager(tableScroll).addTo(this);
                new StockDetailShareholderItemViewModel().id("holder1").shareholder(holder).syncScrollManager(tableScroll).addTo(this);
                // Sorting starts on ratio in descending order, which is why the ratio label reads
                // "% of shares ↓".
                new StockDetailShareholderDetailHeaderViewModel().id("sort").sortField("ratio").sortOrder("desc")
                        .sortCallback(info -> {
                            clicks.add(info.getField() + " " + info.getOrder());
                            return kotlin.Unit.INSTANCE;
                        }).addTo(this);
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(controller.getAdapter());
        activity.setContentView(list);
        // The model build is posted. Idling runs it, and the measure and layout that follow create
        // the child views.
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing 0 for both specs measures as UNSPECIFIED. The layout then uses a 1920-tall
        // frame.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals("Shareholders", ((TextView) list.findViewById(R.id.market_deep_tab_title)).getText().toString());
        list.findViewById(R.id.market_deep_tab_more).performClick();
        assertEquals(List.of("more"), clicks);
        assertEquals("No data yet", ((TextView) list.findViewById(R.id.market_deep_tab_empty_desc)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.market_deep_tab_empty_button).getVisibility());
        TextView outline = list.findViewById(R.id.market_key_factor_outline_title);
        assertEquals("Key factors", outline.getText().toString());
        // The padding-left of 24 set on the model is expected on the outline title's parent.
        assertEquals(24, ((View) outline.getParent()).getPaddingLeft());
        assertEquals("--", ((TextView) list.findViewById(R.id.tv_industry_type_name)).getText().toString());
        View header = (View) list.findViewById(R.id.market_shareholder_header_scroller).getParent();
        // The header's first child is expected to read "Holder".
        assertEquals("Holder", ((TextView) ((android.view.ViewGroup) header).getChildAt(0)).getText().toString());
        assertEquals("Vanguard", ((TextView) list.findViewById(R.id.market_shareholder_name)).getText().toString());
        assertEquals("1.23Mshares", ((TextView) list.findViewById(R.id.market_shareholder_shares)).getText().toString());
        assertEquals("8.5%", ((TextView) list.findViewById(R.id.market_shareholder_ratio)).getText().toString());
        assertEquals("-2.00K", ((TextView) list.findViewById(R.id.market_shareholder_change)).getText().toString());
        TextView ratio = list.findViewWithTag("ratio");
        assertEquals("% of shares ↓", ratio.getText().toString());
        // A tap on the current field flips its order, giving "ratio asc". A tap on a different
        // field starts at desc, giving "shares desc".
        ratio.performClick();
        ((View) list.findViewWithTag("shares")).performClick();
        IndustryStockType2View chip = null;
        // Scans the bound children and keeps the last IndustryStockType2View it finds.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof IndustryStockType2View) chip = (IndustryStockType2View) list.getChildAt(i);
        }
        assertEquals("Chips", ((TextView) chip.findViewById(R.id.tv_industry_type_name)).getText().toString());
        assertTrue(chip.isSelected());
        // The tap passes the chip's model to the listener, which records "chip Chips".
        chip.performClick();
        assertEquals(List.of("more", "ratio asc", "shares desc", "chip Chips"), clicks);
    }
}
