/*
 * Holds direct references to the views of the stock detail's position card, so page code can fill
 * and toggle them without repeated lookups. There are no inflate or bind helpers: the caller
 * inflates the layout itself and passes the resulting root, with a DataBindingComponent, to the
 * public constructor. The constructor then finds each view by id once.
 */
package com.melritec.market.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailOptionHoldView;

/**
 * Binding of stock_detail_stock_hold: the position card of the stock detail page (folded figures,
 * the unfolded quantity/value/cost and profit rows, the actions row, the unlock prompt, the option rows).
 */
public class StockDetailStockHoldBinding extends ViewDataBinding {
    public final LinearLayout llContainer;
    public final LinearLayout llHold;
    public final LinearLayout viewFold;
    public final ImageView ivFold;
    /**
     * The folded views give today's and the floating income as a title, an amount and a ratio.
     * They are separate from the tv fields of the unfolded rows, so updating one set leaves the
     * other as it was.
     */
    public final TextView tvFoldTodayIncomeTitle;
    public final TextView tvFoldTodayIncome;
    public final TextView tvFoldTodayIncomeRatio;
    public final TextView tvFoldFloatIncomeTitle;
    public final TextView tvFoldFloatIncome;
    public final TextView tvFoldFloatIncomeRatio;
    public final LinearLayout llExpandSwitch;
    public final TextView tvQuantity;
    public final TextView tvMarketValue;
    public final TextView tvCost;
    /**
     * Each unfolded income row has its own background container and icon apart from its texts, so
     * the row's look and its numbers are set through different fields.
     */
    public final LinearLayout viewTodayIncomeBg;
    public final ImageView ivTodayIncome;
    public final TextView tvTodayIncome;
    public final TextView tvTodayIncomeRatio;
    public final LinearLayout viewFloatIncomeBg;
    public final ImageView ivFloatIncome;
    public final TextView tvFloatIncome;
    public final TextView tvFloatIncomeRatio;
    public final LinearLayout llExpand;
    public final TextView tvShare;
    public final TextView tvClosePosition;
    public final TextView tvQuickSell;
    public final LinearLayout llOptionChance;
    /**
     * This is a LottieAnimationView, so the option prompt's animation is driven through the Lottie
     * API, such as playAnimation, rather than as a still image.
     */
    public final LottieAnimationView lavOptionChance;
    public final LinearLayout llUnlock;
    public final Button btnUnlock;
    /**
     * The generic findViewById casts to the field's type on assignment, so the view with id
     * option_hold_view must be a StockDetailOptionHoldView or a ClassCastException is thrown here.
     */
    public final StockDetailOptionHoldView optionHoldView;

    /**
     * The component goes to the base class with zero observed local fields. root should be the
     * card's inflated root, since every lookup below searches only under it.
     */
    public StockDetailStockHoldBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.llContainer = root.findViewById(R.id.ll_container);
        this.llHold = root.findViewById(R.id.ll_hold);
        this.viewFold = root.findViewById(R.id.view_fold);
        this.ivFold = root.findViewById(R.id.iv_fold);
        this.tvFoldTodayIncomeTitle = root.findViewById(R.id.tv_fold_today_income_title);
        this.tvFoldTodayIncome = root.findViewById(R.id.tv_fold_today_income);
        this.tvFoldTodayIncomeRatio = root.findViewById(R.id.tv_fold_today_income_ratio);
        this.tvFoldFloatIncomeTitle = root.findViewById(R.id.tv_fold_float_income_title);
        this.tvFoldFloatIncome = root.findViewById(R.id.tv_fold_float_income);
        this.tvFoldFloatIncomeRatio = root.findViewById(R.id.tv_fold_float_income_ratio);
        this.llExpandSwitch = root.findViewById(R.id.ll_expand_switch);
        this.tvQuantity = root.findViewById(R.id.tv_quantity);
        this.tvMarketValue = root.findViewById(R.id.tv_market_value);
        this.tvCost = root.findViewById(R.id.tv_cost);
        this.viewTodayIncomeBg = root.findViewById(R.id.view_today_income_bg);
        this.ivTodayIncome = root.findViewById(R.id.iv_today_income);
        this.tvTodayIncome = root.findViewById(R.id.tv_today_income);
        this.tvTodayIncomeRatio = root.findViewById(R.id.tv_today_income_ratio);
        this.viewFloatIncomeBg = root.findViewById(R.id.view_float_income_bg);
        this.ivFloatIncome = root.findViewById(R.id.iv_float_income);
        this.tvFloatIncome = root.findViewById(R.id.tv_float_income);
        this.tvFloatIncomeRatio = root.findViewById(R.id.tv_float_income_ratio);
        this.llExpand = root.findViewById(R.id.ll_expand);
        this.tvShare = root.findViewById(R.id.tv_share);
        this.tvClosePosition = root.findViewById(R.id.tv_close_position);
        this.tvQuickSell = root.findViewById(R.id.tv_quick_sell);
        this.llOptionChance = root.findViewById(R.id.ll_option_chance);
        this.lavOptionChance = root.findViewById(R.id.lav_option_chance);
        this.llUnlock = root.findViewById(R.id.ll_unlock);
        this.btnUnlock = root.findViewById(R.id.btn_unlock);
        this.optionHoldView = root.findViewById(R.id.option_hold_view);
    }
}
