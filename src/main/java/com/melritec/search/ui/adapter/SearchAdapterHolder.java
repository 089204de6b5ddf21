package com.melritec.search.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

/** Holder shared by the search result rows: keeps the row's view so the models look their views up in it. */
public class SearchAdapterHolder extends EpoxyHolder {
    private View itemView;

    @Override
    protected void bindView(@NonNull View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
