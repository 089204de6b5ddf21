/*
 * Builds two variants of the indicator bar in bare activities, taps their chips, and checks both
 * the selection state and the values stored in IndicatorConfig and AppSettings. The first test
 * uses the chips exposed as fields on TechIndicatorSelectorHorizontalView. The second seeds the
 * main indicator keys first and then finds the OpenGL variant's chips by their tags.
 */
package com.melritec.market.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.melritec.market.config.IndicatorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.AppSettings;

/** The landscape chart's indicator bar: one main indicator at a time, auxiliary charts switched on and off. */
@RunWith(RobolectricTestRunner.class)
public class TechIndicatorSelectorTest {

    @Test
    public void mainIndicatorIsSingleChoiceAndAuxiliaryChartsToggle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TechIndicatorSelectorHorizontalView bar = new TechIndicatorSelectorHorizontalView(activity, null);
        activity.setContentView(bar);
        // Nothing chosen yet: MA on the main chart; RSI/KDJ/MACD/VOL shown, DMI hidden.
        assertTrue(bar.tvMa.isSelected());
        assertTrue(bar.tvRsi.isSelected());
        assertFalse(bar.tvDMI.isSelected());

        // Tapping BOLL makes main indicator type 2 and moves the selection off MA.
        bar.tvBoll.performClick();
        // Idling runs any work the tap posted before the config is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, IndicatorConfig.getInstance().getMainIndicatorType());
        assertTrue(bar.tvBoll.isSelected());
        assertFalse(bar.tvMa.isSelected());

        // Tapping the active one again clears the main indicator.
        bar.tvBoll.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Type 0 is what the config holds once the active chip is tapped a second time.
        assertEquals(0, IndicatorConfig.getInstance().getMainIndicatorType());
        assertFalse(bar.tvBoll.isSelected());

        // DMI starts hidden, so this single tap stores true under auxiliary_dmi_visible and
        // selects the chip.
        bar.tvDMI.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.getBoolean("auxiliary_dmi_visible", false));
        assertTrue(bar.tvDMI.isSelected());
    }

    @Test
    public void landscapeMainIndicatorChipIsDeselectedByATap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The keys MA and BOLL are saved before the bar is constructed, so BOLL's chip starts out
        // selected.
        IndicatorConfig.getInstance().saveMainIndicatorKeys(new java.util.ArrayList<>(java.util.Arrays.asList("MA", "BOLL")));
        TechIndicatorSelectorHorizontalViewOpenGL bar = new TechIndicatorSelectorHorizontalViewOpenGL(activity, null);
        activity.setContentView(bar);
        assertTrue(bar.findViewWithTag("BOLL").isSelected());

        bar.findViewWithTag("BOLL").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deselecting BOLL removes it from the stored keys and leaves only MA.
        assertEquals(java.util.Collections.singletonList("MA"), IndicatorConfig.getInstance().getMainIndicators());
        assertFalse(bar.findViewWithTag("BOLL").isSelected());
    }
}
