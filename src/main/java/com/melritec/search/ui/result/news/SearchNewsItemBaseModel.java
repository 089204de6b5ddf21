/*
 * Binds a news row through a holder whose bindView looks up the item view, title and source once;
 * bind then fills those views from newsInfo each time. Position, read state and both callbacks are
 * set on the model before binding, and clicks and visibility changes both report itemPosition.
 */
package com.melritec.search.ui.result.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.VisibilityState;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.search.R;
import com.melritec.search.entity.SearchNewsInfo;

/**
 * A news search result row: title and source; a read article is greyed; a tap and the row becoming
 * visible report the row's position.
 */
public abstract class SearchNewsItemBaseModel extends EpoxyModelWithHolder<SearchNewsItemBaseModel.SearchNewsItemHolder> {
    protected SearchNewsInfo newsInfo;
    protected CommonBaseTypes.BitmapCallback<Integer> itemClickListenner;
    protected CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed;
    private int itemPosition;
    private boolean readed;
    private boolean needHighlight;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public boolean getReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean getNeedHighlight() {
        return needHighlight;
    }

    public void setNeedHighlight(boolean needHighlight) {
        this.needHighlight = needHighlight;
    }

    @Override
    public void bind(@NonNull SearchNewsItemHolder holder) {
        super.bind(holder);
        // A null newsInfo shows empty texts, so the previous row's texts are not left behind.
        holder.title.setText(newsInfo != null ? newsInfo.title : "");
        holder.source.setText(newsInfo != null ? newsInfo.source : "");
        holder.title.setTextColor(ContextCompat.getColor(holder.title.getContext(),
                readed ? R.color.text_color_3 : R.color.text_color_1));
        // A null listener clears any handler left on the recycled row; the lambda reads
        // itemPosition when tapped, not when bound.
        holder.itemView.setOnClickListener(itemClickListenner == null ? null : v -> itemClickListenner.callback(itemPosition));
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull SearchNewsItemHolder view) {
        super.onVisibilityStateChanged(visibilityState, view);
        // Only the VISIBLE state counts, and the callback fires on each change into it, not just
        // the first.
        if (visibilityState == VisibilityState.VISIBLE && visivilityChangeed != null) {
            visivilityChangeed.callback(itemPosition);
        }
    }

    public static class SearchNewsItemHolder extends EpoxyHolder {
        View itemView;
        TextView title;
        TextView source;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Runs once per holder; the views found here are reused across binds.
            this.itemView = itemView;
            title = itemView.findViewById(R.id.tv_search_news_title);
            source = itemView.findViewById(R.id.tv_search_news_source);
        }
    }
}
