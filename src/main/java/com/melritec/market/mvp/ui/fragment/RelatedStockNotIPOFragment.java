package com.melritec.market.mvp.ui.fragment;

import android.os.Bundle;

import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailBaseFragment;

/** The related-stocks page of a counter not yet listed (pre-IPO), for a source named by the caller. */
public class RelatedStockNotIPOFragment extends DynamicStockDetailBaseFragment {
    private static final String KEY_SOURCE = "source";

    public static RelatedStockNotIPOFragment newInstance(String source, String counterId) {
        RelatedStockNotIPOFragment fragment = new RelatedStockNotIPOFragment();
        Bundle args = counterArgs(counterId);
        args.putString(KEY_SOURCE, source);
        fragment.setArguments(args);
        return fragment;
    }
}
