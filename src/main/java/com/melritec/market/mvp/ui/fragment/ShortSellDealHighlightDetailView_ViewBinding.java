/*
 * Looks up ShortSellDealHighlightDetailView's children inside a given source view by resource id
 * and writes each one into the matching field on the target. On unbind it nulls those same fields.
 * Construction is the binding step, and the binding holds the target until unbind, which may run
 * only once. The fields are of two kinds: text views for the short-sell figures, and linear
 * layouts that group them (money, achievement counts, the US deal block and the two per-exchange
 * short counts). All of them come from the one source hierarchy.
 */
package com.melritec.market.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.market.R;

/**
 * Binds ShortSellDealHighlightDetailView's views; unbind releases them.
 */
public class ShortSellDealHighlightDetailView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; unbind treats null here as a sign that it has
     * already run.
     */
    private ShortSellDealHighlightDetailView target;

    /**
     * Runs on the UI thread. Source must be the root whose descendants carry these ids, and each
     * lookup overwrites whatever the target's field held before.
     */
    @UiThread
    public ShortSellDealHighlightDetailView_ViewBinding(final ShortSellDealHighlightDetailView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception that names the quoted field when the id is
        // absent under source or the view is not a TextView. A layout change that drops or retypes
        // one of these views therefore fails here instead of leaving the field null.
        target.marketStockShortDataNum = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_num, "field 'marketStockShortDataNum'", android.widget.TextView.class);
        target.marketStockShortDataProportion = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_proportion, "field 'marketStockShortDataProportion'", android.widget.TextView.class);
        target.marketStockShortDataMoney = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_money, "field 'marketStockShortDataMoney'", android.widget.TextView.class);
        target.marketStockShortDataAchievementNum = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_achievement_num, "field 'marketStockShortDataAchievementNum'", android.widget.TextView.class);
        target.marketStockShortDataAchievementNumUs = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_achievement_num_us, "field 'marketStockShortDataAchievementNumUs'", android.widget.TextView.class);
        target.marketStockShortDataLastdone = Utils.findRequiredViewAsType(source, R.id.market_stock_short_data_lastdone, "field 'marketStockShortDataLastdone'", android.widget.TextView.class);
        target.marketStockChangeRate = Utils.findRequiredViewAsType(source, R.id.market_stock_change_rate, "field 'marketStockChangeRate'", android.widget.TextView.class);
        // From here the LinearLayout containers are bound the same way and checked as
        // LinearLayout. After them come tvTime and the two per-exchange count text views.
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", android.widget.LinearLayout.class);
        target.llAchievementNumUs = Utils.findRequiredViewAsType(source, R.id.ll_achievement_num_us, "field 'llAchievementNumUs'", android.widget.LinearLayout.class);
        target.llAchievementNum = Utils.findRequiredViewAsType(source, R.id.ll_achievement_num, "field 'llAchievementNum'", android.widget.LinearLayout.class);
        target.llUsDeal = Utils.findRequiredViewAsType(source, R.id.ll_us_deal, "field 'llUsDeal'", android.widget.LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", android.widget.TextView.class);
        target.llNYShortDataNum = Utils.findRequiredViewAsType(source, R.id.ll_nya_short_data_num, "field 'llNYShortDataNum'", android.widget.LinearLayout.class);
        target.llNasdapShortDataNum = Utils.findRequiredViewAsType(source, R.id.ll_nasdap_short_data_num, "field 'llNasdapShortDataNum'", android.widget.LinearLayout.class);
        target.tv_market_stock_nasdap_short_data_num = Utils.findRequiredViewAsType(source, R.id.tv_market_stock_nasdap_short_data_num, "field 'tv_market_stock_nasdap_short_data_num'", android.widget.TextView.class);
        target.tv_market_stock_ny_short_data_num = Utils.findRequiredViewAsType(source, R.id.tv_market_stock_ny_short_data_num, "field 'tv_market_stock_ny_short_data_num'", android.widget.TextView.class);
    }

    /**
     * Subclasses that override this must call through, because this method is what detaches the
     * target.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShortSellDealHighlightDetailView target = this.target;
        // A second unbind throws rather than passing silently, since the target was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, and then clears the target's fields.
        this.target = null;

        // Nulling each bound field drops the target's references into the source hierarchy. Any
        // use of these fields after unbind meets null.
        target.marketStockShortDataNum = null;
        target.marketStockShortDataProportion = null;
        target.marketStockShortDataMoney = null;
        target.marketStockShortDataAchievementNum = null;
        target.marketStockShortDataAchievementNumUs = null;
        target.marketStockShortDataLastdone = null;
        target.marketStockChangeRate = null;
        target.llMoney = null;
        target.llAchievementNumUs = null;
        target.llAchievementNum = null;
        target.llUsDeal = null;
        target.tvTime = null;
        target.llNYShortDataNum = null;
        target.llNasdapShortDataNum = null;
        target.tv_market_stock_nasdap_short_data_num = null;
        target.tv_market_stock_ny_short_data_num = null;
    }
}
