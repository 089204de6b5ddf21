/*
 * Looks up every view of the option opportunity result screen once, right after inflating, and
 * keeps them in final fields so the screen can fill and wire them without repeated lookups. The
 * layout is inflated detached, and getRoot() returns the ScrollView to be shown.
 */
package com.melritec.trade.databinding;

import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.mdtrade.widget.view.GradientBgView;
import com.melritec.mdtrade.widget.view.StockHoldInfoView;

import com.melritec.trade.R;

/** View binding of trade_activity_option_opportunity_result: the option opportunity result screen. */
public final class TradeActivityOptionOpportunityResultBinding {
    /**
     * The layout's root; the whole screen scrolls inside it.
     */
    private final ScrollView root;
    public final CustomTitleBar titleBar;
    public final StockHoldInfoView stockHoldView;
    public final GradientBgView vActionBg;
    public final ImageView ivArrow;
    public final View vLineCircle;
    public final TextView tvOpportunityName;
    public final TextView tvOrderAction;
    public final TextView tvActionDes;
    public final TextView tvTag;
    public final TextView tvStockCode;
    public final TextView tvStockQty;
    public final TextView tvStockChange;
    /**
     * Fields with the same name plus a 2 suffix (tvOrderAction2, tvOptionCode2) are separate views
     * with their own ids, so each of a pair has to be set on its own.
     */
    public final TextView tvOrderAction2;
    public final TextView tvContractTitle;
    public final TextView tvOptionCode;
    public final TextView tvOptionMaxQty;
    public final TextView tvOptionCode2;
    public final TextView tvOptionQty;
    public final TextView tvOptionPrice;
    public final TextView tvPriceIncomeTitle;
    public final TextView tvPriceIncomeValue;
    public final TextView tvPriceIncome;
    public final TextView tvEffectTitle;
    public final TextView tvEffectValue;
    public final TextView tvNoticeTip;
    /**
     * The three buttons; the binding attaches no listeners, so each does nothing until the owning
     * screen sets one.
     */
    public final Button btnModify;
    public final Button btnSample;
    public final Button btnTrade;

    /**
     * Private, so instances come only from inflate, which passes this layout's ScrollView. Each
     * lookup searches the whole tree below the root, and an id the layout lacks gives null,
     * leaving that field null.
     */
    private TradeActivityOptionOpportunityResultBinding(ScrollView root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.title_bar);
        this.stockHoldView = root.findViewById(R.id.stock_hold_view);
        this.vActionBg = root.findViewById(R.id.v_action_bg);
        this.ivArrow = root.findViewById(R.id.iv_arrow);
        this.vLineCircle = root.findViewById(R.id.v_line_circle);
        this.tvOpportunityName = root.findViewById(R.id.tv_opportunity_name);
        this.tvOrderAction = root.findViewById(R.id.tv_order_action);
        this.tvActionDes = root.findViewById(R.id.tv_action_des);
        this.tvTag = root.findViewById(R.id.tv_tag);
        this.tvStockCode = root.findViewById(R.id.tv_stock_code);
        this.tvStockQty = root.findViewById(R.id.tv_stock_qty);
        this.tvStockChange = root.findViewById(R.id.tv_stock_change);
        this.tvOrderAction2 = root.findViewById(R.id.tv_order_action2);
        this.tvContractTitle = root.findViewById(R.id.tv_contract_title);
        this.tvOptionCode = root.findViewById(R.id.tv_option_code);
        this.tvOptionMaxQty = root.findViewById(R.id.tv_option_max_qty);
        this.tvOptionCode2 = root.findViewById(R.id.tv_option_code2);
        this.tvOptionQty = root.findViewById(R.id.tv_option_qty);
        this.tvOptionPrice = root.findViewById(R.id.tv_option_price);
        this.tvPriceIncomeTitle = root.findViewById(R.id.tv_price_income_title);
        this.tvPriceIncomeValue = root.findViewById(R.id.tv_price_income_value);
        this.tvPriceIncome = root.findViewById(R.id.tv_price_income);
        this.tvEffectTitle = root.findViewById(R.id.tv_effect_title);
        this.tvEffectValue = root.findViewById(R.id.tv_effect_value);
        this.tvNoticeTip = root.findViewById(R.id.tv_notice_tip);
        this.btnModify = root.findViewById(R.id.btn_modify);
        this.btnSample = root.findViewById(R.id.btn_sample);
        this.btnTrade = root.findViewById(R.id.btn_trade);
    }

    /**
     * Returns the same ScrollView the constructor received; it has no parent until the caller
     * attaches it.
     */
    public ScrollView getRoot() {
        return root;
    }

    public static TradeActivityOptionOpportunityResultBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's own layout_ attributes are not turned into layout params,
        // and the cast fails with ClassCastException if the layout's root tag is changed from
        // ScrollView.
        return new TradeActivityOptionOpportunityResultBinding((ScrollView) inflater.inflate(R.layout.trade_activity_option_opportunity_result, null, false));
    }
}
