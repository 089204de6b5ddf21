package com.melritec.market.mvp.ui.widget.stockDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melritec.common.global.entity.PopupListItemBean;
import com.melritec.market.config.IndicatorConfig;
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import events.TabOrderChangedEvent;

/**
 * The landscape chart's indicator picker, opened from an indicator title on the chart: type 0 the
 * main chart's indicator (one chosen: its type code is saved, "main_ti_type" posted), type 1 the
 * auxiliary charts (a tap adds or removes one, "auxiliary_change" posted).
 */
public class StockDetailIndicatorDialog extends DialogFragment {
    private static final String ARG_TYPE = "type";

    public static StockDetailIndicatorDialog newInstance(int type) {
        StockDetailIndicatorDialog dialog = new StockDetailIndicatorDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    public int getType() {
        return getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        fill(list);
        return list;
    }

    private void fill(LinearLayout list) {
        list.removeAllViews();
        IndicatorConfig config = IndicatorConfig.getInstance();
        boolean main = getType() == 0;
        List<PopupListItemBean> items = main ? StockDetailUtils.getMainIndicatorItems(config.getMainIndicators())
                : StockDetailUtils.getSubIndicatorItems(config.getAttachIndicators());
        for (PopupListItemBean item : items) {
            TextView row = new TextView(list.getContext());
            row.setText(item.getDisplayStr());
            row.setSelected(item.isSelect());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                TabOrderChangedEvent event = new TabOrderChangedEvent();
                if (main) {
                    config.setMainIndicatorType(item.getValue());
                    config.saveMainIndicatorKeys(java.util.Collections.singletonList(item.getSaveKey()));
                    event.setMainIndicatorType(item.getValue());
                } else {
                    List<String> keys = config.getAttachIndicators();
                    if (!keys.remove(item.getSaveKey())) {
                        keys.add(item.getSaveKey());
                    }
                    config.saveSubIndicatorKeys(keys);
                    event.addChangedKey("auxiliary_change");
                }
                EventBus.getDefault().post(event);
                fill(list);
            });
            list.addView(row);
        }
    }
}
