/*
 * Connects the fund-record screen's views to the activity's fields and disconnects them again. The
 * constructor looks up each of the six views by id under the source view, which defaults to the
 * window's decor view, and stores it in the matching activity field. unbind sets those fields back
 * to null and may run only once.
 */
package com.melritec.wealth.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.android.libui.widget.DataEmptyView2;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.wealth.R;
import com.melritec.wealth.mvp.widget.RecordsFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FundRecordActivity_ViewBinding implements Unbinder {
    private FundRecordActivity target;

    @UiThread
    public FundRecordActivity_ViewBinding(FundRecordActivity target) {
        // The decor view covers the whole window, so the activity's content must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundRecordActivity_ViewBinding(FundRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error.
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
        target.mRecordsRv = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'mRecordsRv'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.dev_empty, "field 'emptyView'", DataEmptyView2.class);
        target.dataErrorView = Utils.findRequiredViewAsType(source, R.id.err_view, "field 'dataErrorView'", DataErrorView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.records_filter, "field 'filterView'", RecordsFilterView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FundRecordActivity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding keeps no hold on
        // the activity afterwards.
        this.target = null;

        target.customTitleBar = null;
        target.mRecordsRv = null;
        target.emptyView = null;
        target.dataErrorView = null;
        target.mRefreshLayout = null;
        target.filterView = null;
    }
}
