/*
 * Fills the stock row's name, code and favourite icon from fields set on the model, and forwards
 * clicks and visibility to the two position callbacks. colorId and resId are optional: 0 leaves
 * the current text colour or image unchanged. The nested carousel model hands a list of models to
 * a CommonCarousel on bind and clears it on unbind, so a recycled carousel starts without the old
 * rows.
 */
package com.melritec.search.ui.result.stock;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.VisibilityState;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.uiLib.epoxy.CommonCarousel;
import com.melritec.search.R;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

import java.util.List;

/**
 * A stock search result row: name (the searched key coloured with colorSpan), code, and the favourite
 * mark (resId drawable, shown when isFavorite); a tap and the row becoming visible report the position.
 */
public abstract class StockSearchAdapterModel extends EpoxyModelWithHolder<SearchAdapterHolder> {
    protected Stock data;
    protected String key;
    protected ForegroundColorSpan colorSpan;
    protected boolean isFavorite;
    protected int position;
    protected CommonBaseTypes.BitmapCallback<Integer> visibilityChanged;
    protected CommonBaseTypes.BitmapCallback<Integer> itemClickListener;
    protected int resId;
    protected int colorId;

    public int getPosition() {
        return position;
    }

    @Override
    public void bind(@NonNull SearchAdapterHolder holder) {
        super.bind(holder);
        TextView name = holder.findViewById(R.id.tv_stock_search_name);
        TextView code = holder.findViewById(R.id.tv_stock_search_code);
        ImageView favorite = holder.findViewById(R.id.iv_stock_search_favorite);
        // A missing stock or name gives an empty name.
        String stockName = data != null && data.name != null ? data.name : "";
        SpannableString text = new SpannableString(stockName);
        // Case-insensitive, first match only: key "ap" in "Apple" marks 0 to 2. An empty key or no
        // match gives -1 and no span.
        int start = TextUtils.isEmpty(key) ? -1 : stockName.toLowerCase().indexOf(key.toLowerCase());
        // Without a colorSpan, the match is found but not marked.
        if (start >= 0 && colorSpan != null) {
            text.setSpan(colorSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        name.setText(text);
        if (colorId != 0) {
            name.setTextColor(ContextCompat.getColor(name.getContext(), colorId));
        }
        // A missing stock shows an empty code.
        code.setText(data != null ? data.getCode() : "");
        if (resId != 0) {
            favorite.setImageResource(resId);
        }
        // GONE rather than INVISIBLE, so a row that isn't a favourite leaves no space for the
        // icon.
        favorite.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
        // Null clears a handler left from the previous row; the lambda reads position when tapped.
        holder.getItemView().setOnClickListener(itemClickListener == null ? null : v -> itemClickListener.callback(position));
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull SearchAdapterHolder view) {
        super.onVisibilityStateChanged(visibilityState, view);
        // Reported on each change into VISIBLE, with the current position.
        if (visibilityState == VisibilityState.VISIBLE && visibilityChanged != null) {
            visibilityChanged.callback(position);
        }
    }

    /** A horizontal row of stock search models shown in a CommonCarousel. */
    public abstract static class ModelCommonCarouselModel extends EpoxyModel<CommonCarousel> {
        /**
         * The carousel's rows; they must be set before bind hands them over.
         */
        protected List<EpoxyModel<?>> models;

        @Override
        protected int getDefaultLayout() {
            return R.layout.layout_common_carousel;
        }

        @Override
        public void bind(@NonNull CommonCarousel carousel) {
            super.bind(carousel);
            carousel.setModels(models);
        }

        @Override
        public void unbind(@NonNull CommonCarousel carousel) {
            super.unbind(carousel);
            // Clearing on unbind drops the models so the recycled carousel starts empty.
            carousel.clear();
        }
    }
}
