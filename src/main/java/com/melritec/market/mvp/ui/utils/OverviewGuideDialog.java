/*
 * Adapts the tab-order guide to the dialog queue's IDialog contract. init supplies the activity,
 * anchor and tab layout, the confirm and dismiss listeners are set next, and showIDialog opens the
 * guide. The dismiss listener is passed to the guide's dialog, so it is told when that dialog
 * closes, or it is called at once when there is no live activity.
 */
package com.melritec.market.mvp.ui.utils;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melritec.common.manager.dialog.IDialog;
import com.melritec.common.manager.dialog.OnIDialogDismissListener;
import com.melritec.common.manager.dialog.OnIDialogShowListener;
import com.melritec.market.mvp.ui.widget.tab.StockDetailTabLayout;

import app.quote.detail.QuoteDetailView;

/**
 * The overview guide, queued by DialogManager: on the overview tab it offers to put the overview
 * first. A choice is stored by the tab-order guide and then handed to the confirm listener; the
 * guide is recorded as shown for the page's counter.
 */
public class OverviewGuideDialog implements IDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private FragmentActivity activity;
    private View anchor;
    private StockDetailTabLayout tabLayout;
    private OnConfirmListener confirmListener;
    private OnIDialogDismissListener dismissListener;

    /**
     * Must run before showIDialog. It returns this so the setters can be chained. A null tabLayout
     * is allowed and counts as zero tabs.
     */
    public OverviewGuideDialog init(FragmentActivity activity, View anchor, StockDetailTabLayout tabLayout) {
        this.activity = activity;
        this.anchor = anchor;
        this.tabLayout = tabLayout;
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void setDialogDismissListener(OnIDialogDismissListener dialogDismissListener) {
        this.dismissListener = dialogDismissListener;
    }

    /**
     * Left empty: the show listener is ignored.
     */
    @Override
    public void setDialogShowListener(OnIDialogShowListener onIDialogShowListener) {
    }

    @Override
    public void showIDialog() {
        // A missing or finishing activity gets no dialog, but the dismiss listener is still called
        // so the entry is reported closed.
        if (activity == null || activity.isFinishing()) {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            return;
        }
        // The counter is recorded before the guide opens, so a guide closed without a choice still
        // counts toward the once-a-day and 7-day limits. An activity that is not a QuoteDetailView
        // records nothing.
        if (activity instanceof QuoteDetailView) {
            OverviewGuideUtil.markShown(((QuoteDetailView) activity).getCounterId(), System.currentTimeMillis());
        }
        int tabs = tabLayout == null ? 0 : tabLayout.getTabsSize();
        // Only the anchor is passed, and the other two views are null. The lambda runs after the
        // chosen order is stored and before the dialog closes.
        OverviewGuideUtil.showTabOrderGuide(activity, anchor, null, null, tabs, () -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }, dismissListener);
    }
}
