package com.melritec.market.mvp.ui.fragment.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melritec.android.libui.drawer.DrawerLayoutScrollView;

/**
 * The quote tab of the stock detail page: a scrolling column that the page's quote widgets are
 * added to, for one counter. While the app is in the background the tab stops taking updates.
 */
public class DynamicStockDetailQuoteFragment extends Fragment {
    public static final String KEY_COUNTER_ID = "counter_id";

    public DrawerLayoutScrollView scrollView;
    private LinearLayout container;
    private boolean inBackground;

    public static DynamicStockDetailQuoteFragment newInstance(String counterId) {
        DynamicStockDetailQuoteFragment fragment = new DynamicStockDetailQuoteFragment();
        Bundle args = new Bundle();
        args.putString(KEY_COUNTER_ID, counterId);
        fragment.setArguments(args);
        return fragment;
    }

    public String getCounterId() {
        return getArguments() == null ? null : getArguments().getString(KEY_COUNTER_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        scrollView = new DrawerLayoutScrollView(inflater.getContext());
        container = new LinearLayout(inflater.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    /** Adds a quote widget at the end of the column; ignored before the view exists. */
    public void addQuoteView(View view) {
        if (container != null) {
            container.addView(view);
        }
    }

    public void onAppBackground() {
        inBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
    }

    public boolean isInBackground() {
        return inBackground;
    }
}
