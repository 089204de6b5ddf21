package com.melritec.market.mvp.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailBaseFragment;

/**
 * The constituents page of an index, sector or concept on the stock detail: the list type, its
 * sort and whether the counter's own concept stocks are meant (withFlag) come with the counter.
 */
public class ConstituentStockFragment extends DynamicStockDetailBaseFragment {
    private static final String KEY_TYPE = "type";
    private static final String KEY_SORT = "sort";
    private static final String KEY_FLAG = "flag";
    private int type;
    private String sort;
    private boolean flag;

    public static ConstituentStockFragment newInstance(String counterId, int type, String sort) {
        return newInstanceWithFlag(counterId, type, sort, false);
    }

    public static ConstituentStockFragment newInstanceWithFlag(String counterId, int type, String sort, boolean flag) {
        ConstituentStockFragment fragment = new ConstituentStockFragment();
        Bundle args = counterArgs(counterId);
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_SORT, sort);
        args.putBoolean(KEY_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParams(@Nullable Bundle arguments) {
        super.initParams(arguments);
        if (arguments != null) {
            type = arguments.getInt(KEY_TYPE);
            sort = arguments.getString(KEY_SORT);
            flag = arguments.getBoolean(KEY_FLAG);
        }
    }

    /** Whether the page lists the counter's concept stocks rather than plain constituents. */
    public boolean isConceptList() {
        return flag;
    }
}
