/*
 * Binds rows of portfolio holdings, each showing a name, display code, weight percentage and a
 * progress bar scaled against the largest weight. Any row whose weight equals that maximum gets a
 * highlight drawable and colour. The default drawable and text colours are cached in view tags on
 * first bind so recycled rows can be restored from the highlight.
 */
package com.melritec.market.mvp.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.TextViewUtils;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.StockPortfolioAssets;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class Top10StockAdapter extends BaseQuickAdapter<StockPortfolioAssets, BaseViewHolder> {

    /**
     * Expected to be the largest weight in the list; it scales every bar and selects which rows
     * are highlighted.
     */
    private final float maxPercent;

    private final Context context;

    public Top10StockAdapter(Context context, @Nullable List<StockPortfolioAssets> data, float maxPercent) {
        super(R.layout.market_item_top10_stock, data);
        this.context = context;
        this.maxPercent = maxPercent;
    }


    @Override
    protected void convert(BaseViewHolder helper, StockPortfolioAssets item) {
        ProgressBar percentPb = helper.getView(R.id.percent_pb);
        TextView tvPercent = helper.getView(R.id.tv_percent);
        // Tags are empty only on a view's first bind, so the cached values are the layout defaults
        // rather than the highlight styling.
        if (percentPb.getTag() == null) {
            percentPb.setTag(percentPb.getProgressDrawable());
            tvPercent.setTag(tvPercent.getTextColors());
        }
        // The divisor is 1.1 times the maximum, so the top row stops short of a full bar: weight
        // "20" with maxPercent 20 gives 20 / 22 ≈ 0.909, times 100 is 90.9, truncated by the int
        // cast to 90.
        int percent = (int) (MathUtils.divide(item.getWeight(), String.valueOf(1.1f * maxPercent)) * 100);
        percentPb.setProgress(percent);
        TextViewUtils.setText((TextView) helper.getView(R.id.tv_stock_name), item.getName());
        TextViewUtils.setText((TextView) helper.getView(R.id.tv_stock_code), QuoteUtils.getDisplayCode(item.getCounter_id()));
        tvPercent.setText(String.format(context.getString(R.string.market_percent), NumberUtils.parseFloat(item.getWeight())));
        // This is exact float equality, so every row whose parsed weight equals maxPercent is
        // highlighted, including ties.
        if (NumberUtils.parseFloat(item.getWeight()) == maxPercent) {
            Drawable drawable = SkinCompatResources.getDrawable(mContext, R.drawable.top_percent_progress);
            percentPb.setProgressDrawable(drawable);
            tvPercent.setTextColor(context.getResources().getColor(R.color.market_top10_stock_top1));
        } else {
            // This undoes any highlight left on a recycled row by restoring the values cached in
            // the tags.
            percentPb.setProgressDrawable((Drawable) percentPb.getTag());
            tvPercent.setTextColor((ColorStateList) tvPercent.getTag());
        }
    }
}
