/*
 * Binds each stock row's name and code through highlight, which bolds the first case-insensitive
 * match of the current keyword. setKeyword only stores the keyword, and rows pick it up when they
 * are next bound.
 */
package com.melritec.libcomment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melritec.common.global.entity.BaseStock;
import com.melritec.libcomment.R;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the stock picker (followed stocks or search results): name and code; the part matching
 * the search keyword is bold.
 */
public class ChooseStockAdapter extends BaseQuickAdapter<BaseStock, BaseViewHolder> {
    private final Context context;
    /**
     * Never null, because setKeyword turns null into "", which means nothing is bolded.
     */
    private String keyword = "";

    public ChooseStockAdapter(List<BaseStock> data, Context context) {
        super(R.layout.item_choose_stock, data);
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseStock item) {
        helper.setText(R.id.choose_stock_name, highlight(item.getName()));
        helper.setText(R.id.choose_stock_code, highlight(item.getCode()));
    }

    private CharSequence highlight(String text) {
        // A null name or code shows as empty text.
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            // Both sides are lower-cased with Locale.ROOT, so keyword "app" finds "Apple Inc" at 0
            // and bolds its first three characters. Only the first match is bolded.
            int at = text.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT));
            if (at >= 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
