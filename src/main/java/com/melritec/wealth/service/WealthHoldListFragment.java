/*
 * Shows a title and one text row per position, all taken from the fragment's arguments. initParams
 * reads the title and a serialized StockHold list into fields. initViews then builds a row for
 * each holding inside a container and makes each row open that counter's detail route. The rows
 * come only from the fields initParams sets, so if initViews runs without them it shows no title
 * and no rows.
 */
package com.melritec.wealth.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.common.base.MBaseFragment;
import com.melritec.common.global.entity.StockHold;
import com.melritec.common.router.RouteTable;
import com.melritec.wealth.R;
import com.melritec.wealth.databinding.WealthFragmentHoldListBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The page WealthService.createFragment gives: a title and one row a position (name, code,
 * quantity); a row opens the stock's detail page.
 */
public class WealthHoldListFragment extends MBaseFragment<WealthFragmentHoldListBinding> {
    static final String ARG_TITLE = "title";
    static final String ARG_HOLDS = "holds";

    private String title;
    /**
     * The list starts empty, so initViews builds no rows when the arguments are missing or carry
     * no list.
     */
    private List<StockHold> holds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_fragment_hold_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initParams(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        title = bundle.getString(ARG_TITLE);
        // WealthServiceImpl.createFragment stores the list as a Serializable. The instanceof check
        // keeps the empty default for anything that is not a List. The element type cannot be
        // checked at runtime, which is why the cast is unchecked.
        Object list = bundle.getSerializable(ARG_HOLDS);
        if (list instanceof List) {
            holds = (List<StockHold>) list;
        }
    }

    @Override
    protected void initViews() {
        mBinding.tvHoldTitle.setText(title);
        // A null or empty title hides the header instead of leaving a blank line.
        mBinding.tvHoldTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Clearing the container first keeps rows from doubling if the views are built again.
        mBinding.llHoldRows.removeAllViews();
        for (StockHold hold : holds) {
            TextView row = new TextView(requireContext());
            row.setText(getString(R.string.wealth_hold_row, hold.showName, hold.showCode, hold.quantity));
            // Each lambda captures its own hold. A click opens the detail page with that row's
            // counter_id as a one-element list at index 0.
            row.setOnClickListener(v -> RouteTable.stockDetail(0, Collections.singletonList(hold.counter_id)).navigation(requireContext()));
            mBinding.llHoldRows.addView(row);
        }
    }
}
