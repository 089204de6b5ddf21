/*
 * Shows the boards fetched for one market and type as a tappable list in a dialog, with the row
 * matching the preset id marked selected. The caller sets everything through the chained setters
 * before the dialog is shown. onCreateView starts the request and returns the view at once. The
 * success callback then fills the list. A tap closes the dialog first and then hands the tapped
 * board to the listener, if one is set. A failed request only shows the server's message as a
 * toast.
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

import com.melritec.common.utils.ToastUtils;
import com.melritec.market.R;
import com.melritec.market.api.MarketApi;
import com.melritec.market.mvp.model.entity.Industries;

import java.util.List;

import callback.ApiCallback;

/** Picks one board of the market (the current one shown selected); the pick closes the dialog. */
public class StockFilterBoardNewDialog extends DialogFragment {

    public interface OnBoardChosenListener {
        void onBoardChosen(Industries board);
    }

    /**
     * Market and type go unchanged into the board request. selectedBoardId only decides which row
     * starts selected. These values are held only in fields, so they must be set before the view
     * is created.
     */
    private String market;
    private int selectedBoardId;
    private int type;
    private OnBoardChosenListener listener;

    /**
     * Each setter returns this so the calls can be chained.
     */
    public StockFilterBoardNewDialog setMarket(String market) {
        this.market = market;
        return this;
    }

    public StockFilterBoardNewDialog setSelectedBoardId(int selectedBoardId) {
        this.selectedBoardId = selectedBoardId;
        return this;
    }

    public StockFilterBoardNewDialog setType(int type) {
        this.type = type;
        return this;
    }

    public StockFilterBoardNewDialog setOnBoardChosenListener(OnBoardChosenListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_dialog_choose_list, container, false);
        ((TextView) view.findViewById(R.id.market_tv_choose_title)).setText(R.string.market_board);
        LinearLayout listView = view.findViewById(R.id.market_choose_list);
        // The request runs asynchronously, so the returned view shows an empty list until the
        // success callback fills it.
        MarketApi.INSTANCE.getScreenerBoards(market, type).bindLifecycle(this).enqueue(new ApiCallback<List<Industries>>() {
            @Override
            public void onReqSuccess(List<Industries> boards) {
                // Existing rows are cleared first, so a later reply replaces the list instead of
                // appending to it. A null reply leaves the list empty.
                listView.removeAllViews();
                if (boards == null) {
                    return;
                }
                for (Industries board : boards) {
                    TextView row = (TextView) inflater.inflate(R.layout.market_item_choose_row, listView, false);
                    row.setText(board.getName());
                    // Ids compare as ints. For example, a preset of 12 selects only the row of the
                    // board whose getId() is 12.
                    row.setSelected(board.getId() == selectedBoardId);
                    row.setOnClickListener(v -> {
                        // The dialog is dismissed before the listener runs.
                        // dismissAllowingStateLoss also works after the host's state has been
                        // saved.
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onBoardChosen(board);
                        }
                    });
                    listView.addView(row);
                }
            }

            @Override
            public void onReqFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
        return view;
    }
}
