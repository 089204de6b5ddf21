package com.melritec.market.mvp.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.manager.dialog.OnIDialogDismissListener;
import com.melritec.market.R;

import app.AppContext;
import storage.AppSettings;

/**
 * The stock detail's overview guides. The tab-order guide lets the user put the quote tab (order
 * 1) or the overview tab (order 2) first: the choice is stored under "quote_tab_order" and the
 * save callback then reads it back and applies it. The overview guide is offered at most once a
 * day, and once per counter every 7 days.
 */
public class OverviewGuideUtil {
    public static final String KEY_TAB_ORDER = "quote_tab_order";
    public static final int ORDER_QUOTE_FIRST = 1;
    public static final int ORDER_OVERVIEW_FIRST = 2;
    static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final long COUNTER_INTERVAL_MS = 7 * DAY_MS;
    private static final String PREFS = "overview_guide";
    private static final String KEY_LAST_SHOWN = "last_shown";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Shows the tab-order choice next to the first tabs (tabsSize tabs in all). Picking a side
     * stores the order and calls onSave; the guide then closes and onDismiss is told.
     */
    public static Dialog showTabOrderGuide(FragmentActivity activity, View firstView, View secondView, View thirdView, int tabsSize,
                                           Runnable onSave, OnIDialogDismissListener onDismiss) {
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setId(R.id.tv_tab_order_title);
        title.setText(activity.getString(R.string.stock_detail_tab_order_title, tabsSize));
        content.addView(title);
        content.addView(choice(activity, R.id.tv_tab_order_quote, R.string.stock_detail_tab_order_quote, ORDER_QUOTE_FIRST, dialog, onSave));
        content.addView(choice(activity, R.id.tv_tab_order_overview, R.string.stock_detail_tab_order_overview, ORDER_OVERVIEW_FIRST, dialog, onSave));
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (onDismiss != null) {
                onDismiss.onDismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    private static TextView choice(FragmentActivity activity, int id, int textRes, int order, Dialog dialog, Runnable onSave) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setText(textRes);
        view.setPadding(0, 24, 0, 24);
        view.setOnClickListener(v -> {
            AppSettings.putInt(KEY_TAB_ORDER, order);
            if (onSave != null) {
                onSave.run();
            }
            dialog.dismiss();
        });
        return view;
    }

    /** The overview guide was not shown for this counter in the last 7 days. */
    public static boolean shouldShowForCounter(String counterId, Long now) {
        long last = prefs().getLong("counter_" + counterId, 0L);
        return now - last >= COUNTER_INTERVAL_MS;
    }

    /** The overview guide was not shown (for any counter) in the last day. */
    public static boolean shouldShowAt(Long now) {
        return now - prefs().getLong(KEY_LAST_SHOWN, 0L) >= DAY_MS;
    }

    /** Records that the overview guide was shown for the counter at this time. */
    public static void markShown(String counterId, long now) {
        prefs().edit().putLong(KEY_LAST_SHOWN, now).putLong("counter_" + counterId, now).apply();
    }
}
