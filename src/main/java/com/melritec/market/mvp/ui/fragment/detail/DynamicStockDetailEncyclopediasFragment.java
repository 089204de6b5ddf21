package com.melritec.market.mvp.ui.fragment.detail;

/** The wiki page of the stock detail: the counter's identity rows. */
public class DynamicStockDetailEncyclopediasFragment extends DynamicStockDetailBaseFragment {

    public static DynamicStockDetailEncyclopediasFragment newInstance(String counterId) {
        DynamicStockDetailEncyclopediasFragment fragment = new DynamicStockDetailEncyclopediasFragment();
        fragment.setArguments(counterArgs(counterId));
        return fragment;
    }
}
