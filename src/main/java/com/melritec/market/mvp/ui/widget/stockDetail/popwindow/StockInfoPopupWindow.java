/*
 * A full-width, non-focusable popup whose content is a frame holding one highlight panel at a
 * time, either the K-line panel or the minute panel. Each panel is created on first use and then
 * kept. showKlineInfo and showMinuteInfo place their panel in the frame if it is not there
 * already, show the popup below the anchor when it is hidden and the anchor is attached, then hand
 * the highlight to the panel with a price format derived from the page's. getPanel reports the
 * panel now in the frame, and dismissPopup hides the popup only while it is showing.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.lib.lbcharts.model.HighLightInfo;
import com.melritec.market.mvp.ui.fragment.KlineHighlightDetailHorView;
import com.melritec.market.mvp.ui.fragment.MinuteHighlightDetailHorView;
import com.melritec.market.mvp.ui.widget.stockDetail.base.StockDetailInterface;

import java.text.DecimalFormat;

/**
 * The landscape chart's highlight popup over the period tabs: the highlighted bar's details (the
 * K-line highlight panel) or the highlighted minute's (the minute highlight panel), in the page's
 * price format.
 */
public class StockInfoPopupWindow extends PopupWindow {
    private final StockDetailInterface stockDetailInterface;
    private final FrameLayout container;
    private KlineHighlightDetailHorView klinePanel;
    private MinuteHighlightDetailHorView minutePanel;

    public StockInfoPopupWindow(Context context, StockDetailInterface stockDetailInterface) {
        super(context);
        this.stockDetailInterface = stockDetailInterface;
        container = new FrameLayout(context);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(false);
    }

    private DecimalFormat priceFormat(int digits) {
        // The page's format is cloned so that changing its digits leaves the page's own format
        // unchanged; without a page format it falls back to three fixed decimals. The minimum is
        // capped by digits: a page minimum of 2 with digits 4 gives 2 to 4 decimals, and a page
        // minimum of 3 with digits 2 gives exactly 2.
        DecimalFormat format = stockDetailInterface != null && stockDetailInterface.getPriceFormat() != null
                ? (DecimalFormat) stockDetailInterface.getPriceFormat().clone() : new DecimalFormat("0.000");
        format.setMaximumFractionDigits(digits);
        format.setMinimumFractionDigits(Math.min(digits, format.getMinimumFractionDigits()));
        return format;
    }

    private String counterId() {
        // An empty id when there is no page, so callers always receive a non-null string.
        return stockDetailInterface != null ? stockDetailInterface.getCounterId() : "";
    }

    /** Shows the highlighted bar of a K-line type below the anchor. */
    public void showKlineInfo(int klineType, HighLightInfo info, View anchor, int digits) {
        if (klinePanel == null) {
            klinePanel = new KlineHighlightDetailHorView(container.getContext(), null);
        }
        show(klinePanel, anchor);
        klinePanel.setHighLightInfo(klineType, info, priceFormat(digits), counterId(), digits, digits);
    }

    /** Shows the highlighted minute below the anchor (amounts with amountPrecision digits). */
    public void showMinuteInfo(HighLightInfo info, View anchor, int amountPrecision) {
        if (minutePanel == null) {
            minutePanel = new MinuteHighlightDetailHorView(container.getContext(), null);
        }
        show(minutePanel, anchor);
        // Minute highlights always use three price decimals, whatever digits the K-line side uses.
        minutePanel.showMinuteHighlight(QuoteUtils.getMarket(counterId()), info, priceFormat(3), true, amountPrecision);
    }

    private void show(View panel, View anchor) {
        // Comparing parents avoids re-adding the panel on every highlight move. Switching kinds
        // removes the other panel from the frame, but its field keeps it for later reuse.
        if (panel.getParent() != container) {
            container.removeAllViews();
            container.addView(panel);
        }
        // A window token is required because showing a popup against an anchor not yet attached to
        // a window fails.
        if (!isShowing() && anchor != null && anchor.getWindowToken() != null) {
            showAsDropDown(anchor, 0, 0, Gravity.START);
        }
    }

    /** The panel shown now (K-line or minute), or null. */
    public View getPanel() {
        return container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }
}
