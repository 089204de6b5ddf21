package com.melritec.market.mvp.ui.fragment.detail;

/** The ipo page of the stock detail: the counter's identity rows. */
public class DynamicStockDetailIPOFragment extends DynamicStockDetailBaseFragment {

    public static DynamicStockDetailIPOFragment newInstance(String counterId) {
        DynamicStockDetailIPOFragment fragment = new DynamicStockDetailIPOFragment();
        fragment.setArguments(counterArgs(counterId));
        return fragment;
    }
}
