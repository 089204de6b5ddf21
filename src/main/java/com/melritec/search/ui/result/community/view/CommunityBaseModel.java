package com.melritec.search.ui.result.community.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.melritec.search.R;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/** Community section header of the search results: shows the title; a tap on the row runs the click handler. */
public abstract class CommunityBaseModel extends EpoxyModelWithHolder<SearchAdapterHolder> {
    protected String title;
    private View.OnClickListener click;

    public View.OnClickListener getClick() {
        return click;
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
    }

    @Override
    public void bind(@NonNull SearchAdapterHolder holder) {
        super.bind(holder);
        TextView titleView = holder.findViewById(R.id.tv_search_community_header_title);
        titleView.setText(title);
        holder.getItemView().setOnClickListener(click);
    }
}
