/*
 * An Epoxy row for one stock in the all-results list. The builder's setters fill the protected
 * fields, and bind writes them into the views found through the shared holder. A subclass supplies
 * the layout, which must contain the three view ids looked up in bind. Taps and visibility changes
 * report only the row's position, so the caller maps it back to its own list.
 */
package com.melritec.search.ui.result.all.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.VisibilityState;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.global.entity.Stock;
import com.melritec.search.R;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/**
 * A stock row of the all-results list: name (the searched key coloured with colorSpan), code, and the favourite
 * mark (resId drawable, shown when favorite); a tap and the row becoming visible report the position.
 */
public abstract class StockSearchAllBaseModel extends EpoxyModelWithHolder<SearchAdapterHolder> {
    protected Stock data;
    protected String key;
    protected ForegroundColorSpan colorSpan;
    protected boolean favorite;
    protected int position;
    protected CommonBaseTypes.BitmapCallback<Integer> visibilityCallback;
    protected CommonBaseTypes.BitmapCallback<Integer> itemClickListener;
    protected int resId;
    protected int colorId;

    @Override
    public void bind(@NonNull SearchAdapterHolder holder) {
        super.bind(holder);
        TextView name = holder.findViewById(R.id.tv_stock_search_all_name);
        TextView code = holder.findViewById(R.id.tv_stock_search_all_code);
        ImageView favoriteView = holder.findViewById(R.id.iv_stock_search_all_favorite);
        // A missing stock or name shows an empty name and no highlight.
        String stockName = data != null && data.name != null ? data.name : "";
        SpannableString text = new SpannableString(stockName);
        // The first case-insensitive match is coloured: name "Apple Inc" with key "app" gives
        // start 0, and characters 0 to 3 get the span. An empty or null key gives -1, so nothing
        // is coloured.
        int start = TextUtils.isEmpty(key) ? -1 : stockName.toLowerCase().indexOf(key.toLowerCase());
        if (start >= 0 && colorSpan != null) {
            text.setSpan(colorSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        name.setText(text);
        // Zero keeps the layout's text colour, and a resId of zero keeps the layout's image.
        if (colorId != 0) {
            name.setTextColor(ContextCompat.getColor(name.getContext(), colorId));
        }
        code.setText(data != null ? data.counter_id : "");
        if (resId != 0) {
            favoriteView.setImageResource(resId);
        }
        // Visibility follows favorite alone, whether or not resId was given.
        favoriteView.setVisibility(favorite ? View.VISIBLE : View.GONE);
        // Rows are reused, so a null listener also clears a listener left from an earlier bind;
        // the position is the one set when the row was built.
        holder.getItemView().setOnClickListener(itemClickListener == null ? null : v -> itemClickListener.callback(position));
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull SearchAdapterHolder view) {
        super.onVisibilityStateChanged(visibilityState, view);
        // Fires each time the row becomes visible, so scrolling away and back reports the same
        // position again.
        if (visibilityState == VisibilityState.VISIBLE && visibilityCallback != null) {
            visibilityCallback.callback(position);
        }
    }
}
