/*
 * Loads the industry tree for the given market and type, then shows one level at a time as text
 * rows in a plain LinearLayout. A row tap goes to onPicked, which first reports the pick. It then
 * either replaces the rows with that industry's children and retitles the dialog with its name, or
 * dismisses. setType and setMarket must be called before show, because onCreateView reads both
 * fields to make the request.
 */
package com.melritec.market.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.common.utils.ToastUtils;
import com.melritec.core.network.ApiCall;
import com.melritec.market.R;
import com.melritec.market.api.MarketApi;
import com.melritec.market.mvp.model.entity.Industries;

import java.util.List;

import callback.ApiCallback;

/**
 * Picks an industry of the market, level by level (1 to 3): the market's industry tree is loaded,
 * each tap reports (level, industry) to the listener; an industry with sub-industries opens them,
 * one without (a level-3 industry) closes the picker.
 */
public class ChooseIndustryDialog extends DialogFragment {
    /**
     * The deepest level shown. A level-3 pick dismisses even if that industry has children.
     */
    public static final int MAX_LEVEL = 3;
    private static final String KEY_TYPE = "type";
    private static final String KEY_MARKET = "market";

    public interface OnIndustryChosenListener {
        void onIndustryChosen(int level, Industries industry);
    }

    /**
     * Saved and restored together with market across re-creation; the listener is not.
     */
    private int type;
    private String market;
    private OnIndustryChosenListener listener;
    private LinearLayout listView;
    private TextView titleView;

    public ChooseIndustryDialog setType(int type) {
        this.type = type;
        return this;
    }

    public ChooseIndustryDialog setMarket(String market) {
        this.market = market;
        return this;
    }

    public ChooseIndustryDialog setOnIndustryChosenListener(OnIndustryChosenListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "ChooseIndustryDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KEY_TYPE);
            market = savedInstanceState.getString(KEY_MARKET);
            if (listener == null) {
                // The listener cannot be restored, so a recreated picker closes instead of dropping picks.
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
        outState.putString(KEY_MARKET, market);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_dialog_choose_list, container, false);
        titleView = view.findViewById(R.id.market_tv_choose_title);
        titleView.setText(R.string.market_industry);
        listView = view.findViewById(R.id.market_choose_list);
        // The request is made each time the view is created, so a recreated view starts again from
        // level 1.
        ApiCall<List<Industries>> call = MarketApi.INSTANCE.getScreenerIndustries(market, type);
        call.bindLifecycle(this).enqueue(new ApiCallback<List<Industries>>() {
            @Override
            public void onReqSuccess(List<Industries> data) {
                showLevel(1, data);
            }

            @Override
            public void onReqFailed(int code, String msg) {
                // On failure only a toast shows. The list stays empty and the dialog stays open.
                ToastUtils.show(msg);
            }
        });
        return view;
    }

    private void showLevel(int level, List<Industries> industries) {
        // Guards against a response arriving when no list view exists.
        if (listView == null) {
            return;
        }
        // Clearing first makes each level replace the previous one instead of appending to it. A
        // null list leaves no rows.
        listView.removeAllViews();
        if (industries == null) {
            return;
        }
        for (Industries industry : industries) {
            TextView row = (TextView) LayoutInflater.from(listView.getContext()).inflate(R.layout.market_item_choose_row, listView, false);
            row.setText(industry.getName());
            // The lambda captures this call's level, so a row always reports the level it was
            // shown at.
            row.setOnClickListener(v -> onPicked(level, industry));
            listView.addView(row);
        }
    }

    private void onPicked(int level, Industries industry) {
        // Every level picked is reported, not only the last. Picking A at level 1 and then A1 at
        // level 2 makes two calls.
        if (listener != null) {
            listener.onIndustryChosen(level, industry);
        }
        List<Industries> children = industry.getChildren();
        // A level-1 or level-2 pick with children opens the next level. A childless pick at any
        // level, or any level-3 pick, closes the picker.
        if (level < MAX_LEVEL && children != null && !children.isEmpty()) {
            titleView.setText(industry.getName());
            showLevel(level + 1, children);
        } else {
            dismissAllowingStateLoss();
        }
    }
}
