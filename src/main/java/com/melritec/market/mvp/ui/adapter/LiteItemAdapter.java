/*
 * Binds a Stock to one grid cell. The shown code is the counter id after its last slash, the price
 * falls back to "--", and the change rate is treated as a fraction. It is shown as a signed
 * percentage, and its sign picks the text colour.
 */
package com.melritec.market.mvp.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.common.global.entity.Stock;
import com.melritec.market.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * One cell of the lite market grid: name, code, last price and the day's change, coloured up, down or flat.
 */
public class LiteItemAdapter extends BaseQuickAdapter<Stock, BaseViewHolder> {

    public LiteItemAdapter(List<Stock> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Stock item) {
        // A null item returns at once, so a recycled cell keeps whatever its previous bind wrote.
        if (item == null) {
            return;
        }
        String counterId = item.getCounter_id() == null ? "" : item.getCounter_id();
        helper.setText(R.id.tv_lite_name, item.getName());
        // lastIndexOf gives -1 when there is no slash, so the +1 makes it 0 and the whole id
        // shows. For example, "X/Y/123" shows "123".
        helper.setText(R.id.tv_lite_code, counterId.substring(counterId.lastIndexOf('/') + 1));
        helper.setText(R.id.tv_lite_price, item.getLast_done() == null ? "--" : item.getLast_done());
        BigDecimal rate = item.getChangeRate();
        int color;
        String change;
        if (rate == null) {
            change = "--";
            color = R.color.market_lite_flat;
        } else {
            // movePointRight(2) turns the fraction into a percent without rounding. 0.0123 becomes
            // 1.23, shown as "+1.23%" in the up colour, and -0.005 becomes "-0.50%" in the down
            // colour, the minus coming from the format.
            BigDecimal percent = rate.movePointRight(2);
            change = String.format(Locale.US, "%s%.2f%%", percent.signum() > 0 ? "+" : "", percent.doubleValue());
            color = percent.signum() > 0 ? R.color.market_lite_up : percent.signum() < 0 ? R.color.market_lite_down : R.color.market_lite_flat;
        }
        helper.setText(R.id.tv_lite_change, change);
        helper.setTextColor(R.id.tv_lite_change, ContextCompat.getColor(mContext, color));
    }
}
