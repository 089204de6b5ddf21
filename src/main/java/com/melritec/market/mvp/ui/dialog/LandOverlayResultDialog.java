/*
 * Builds its views in code, then asks OverlayConfigManager for the counter's current overlay
 * config. The list built from the answer is kept in overlayStocks and shown as comma-separated
 * names. Add converts the typed text to a counter id, checks it, appends it with the change-rate
 * display type, and hands the whole list to OverlayStockSynchronizer. Only that sync's completion
 * notifies the listener and dismisses. A failed check leaves the dialog open and shows a toast.
 */
package com.melritec.market.mvp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.utils.ToastUtils;
import com.melritec.lib.lbcharts.configure.ChartsQuoteConfig;
import com.melritec.market.R;
import com.melritec.market.mvp.manager.OverlayConfigCallback;
import com.melritec.market.mvp.manager.OverlayConfigManager;
import com.melritec.market.mvp.ui.utils.OverlayStockSynchronizer;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.OverlayHelper;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailUtils;

import java.util.List;

import overlay.OverlayConfig;

/**
 * The landscape chart's overlay picker for a counter: shows the counters overlaid now and adds the
 * one typed in (a counter id or a CODE.MARKET ticker), up to OverlayHelper.MAX_OVERLAY_COUNT and
 * never the chart's own counter. Once the server has the new list the result listener is told and
 * the dialog closes.
 */
public class LandOverlayResultDialog extends DialogFragment {
    private static final String ARG_CODE = "code";
    private static final String ARG_NAME = "name";
    private static final String ARG_KEYWORD = "keyword";

    /** The overlay list was changed. */
    public interface ResultListener {
        void onResult();
    }

    private ResultListener resultListener;
    /**
     * Null until the config request answers, and reset to null when it fails. While it is null,
     * every add is refused as invalid.
     */
    private List<ChartsQuoteConfig.OverlayStockModel> overlayStocks;
    private TextView currentView;

    public static LandOverlayResultDialog newInstance(String code, String name, String keyword) {
        LandOverlayResultDialog dialog = new LandOverlayResultDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putString(ARG_NAME, name);
        args.putString(ARG_KEYWORD, keyword);
        dialog.setArguments(args);
        return dialog;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was not created with arguments, so newInstance
        // must be used.
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(getString(R.string.market_overlay_title, args.getString(ARG_NAME)));
        root.addView(title);
        currentView = new TextView(requireContext());
        currentView.setId(R.id.overlay_current);
        root.addView(currentView);
        EditText input = new EditText(requireContext());
        input.setId(R.id.overlay_input);
        input.setText(args.getString(ARG_KEYWORD));
        root.addView(input);
        TextView add = new TextView(requireContext());
        add.setId(R.id.overlay_add);
        add.setText(R.string.market_overlay_add);
        // Both the counter code and the typed text are read at tap time, not when the view is
        // built.
        add.setOnClickListener(v -> addOverlay(args.getString(ARG_CODE), input.getText().toString()));
        root.addView(add);
        OverlayConfigManager.getInstance().requestOverlayConfig(args.getString(ARG_CODE), new OverlayConfigCallback() {
            @Override
            public void onSuccess(OverlayConfig config) {
                showOverlays(StockDetailUtils.buildOverlayStocks(config));
            }

            @Override
            public void onFailure(Throwable e) {
                showOverlays(StockDetailUtils.buildOverlayStocks(null));
                // Order matters here: showOverlays stores the default list, then this line clears
                // it. The names stay on screen, but later adds are refused.
                overlayStocks = null;
            }
        });
        return root;
    }

    private void showOverlays(List<ChartsQuoteConfig.OverlayStockModel> stocks) {
        overlayStocks = stocks;
        StringBuilder text = new StringBuilder();
        for (ChartsQuoteConfig.OverlayStockModel stock : stocks) {
            // A separator is added only before the second and later names. Names A, B and C give
            // "A, B, C".
            text.append(text.length() == 0 ? "" : ", ").append(stock.name);
        }
        currentView.setText(text);
    }

    private void addOverlay(String code, String typed) {
        String counterId = QuoteUtils.formatCounterId(typed);
        // An empty or invalid id, or the chart's own counter, is refused with the invalid toast.
        if (overlayStocks == null || TextUtils.isEmpty(counterId) || !QuoteUtils.isValidCounterId(counterId)
                || counterId.equals(code)) {
            ToastUtils.showToast(R.string.market_overlay_invalid);
            return;
        }
        // A counter that is already overlaid gets the same invalid toast.
        for (ChartsQuoteConfig.OverlayStockModel stock : overlayStocks) {
            if (counterId.equals(stock.counter_id)) {
                ToastUtils.showToast(R.string.market_overlay_invalid);
                return;
            }
        }
        // Checked after the duplicate test. A list that already holds MAX_OVERLAY_COUNT entries
        // gets the limit toast instead.
        if (overlayStocks.size() >= OverlayHelper.MAX_OVERLAY_COUNT) {
            ToastUtils.showToast(R.string.market_overlay_limit);
            return;
        }
        ChartsQuoteConfig.OverlayStockModel stock = new ChartsQuoteConfig.OverlayStockModel();
        stock.counter_id = counterId;
        stock.code = QuoteUtils.getDisplayCode(counterId);
        stock.type = OverlayDisplayTypeDialog.TYPE_CHANGE_RATE;
        // The new stock is appended to the kept list before syncing, so it stays in overlayStocks
        // even if the sync never calls back.
        overlayStocks.add(stock);
        // The listener and the dismiss run only from the sync's completion callback.
        OverlayStockSynchronizer.INSTANCE.syncOverlayStocks(overlayStocks, code, () -> {
            if (resultListener != null) {
                resultListener.onResult();
            }
            dismissAllowingStateLoss();
        });
    }
}
