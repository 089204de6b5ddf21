/*
 * Connects MMFRecordNewFragment's five view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. The constructor looks up each view with
 * findRequiredViewAsType, which fails if a view is missing or has a different type. unbind works
 * once and throws IllegalStateException on a second call.
 */
package com.melritec.wealth.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.android.libui.widget.DataEmptyView2;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.wealth.R;
import com.melritec.wealth.mvp.widget.RecordsFilterView;

public class MMFRecordNewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    private MMFRecordNewFragment target;

    @UiThread
    public MMFRecordNewFragment_ViewBinding(MMFRecordNewFragment target, View source) {
        this.target = target;

        target.mRecordsRv = Utils.findRequiredViewAsType(source, R.id.rv_mmf_records, "field 'mRecordsRv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.wealth_refresh_layout_mmf_record, "field 'refreshLayout'", RefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.wealth_mmf_record_empty, "field 'emptyView'", DataEmptyView2.class);
        target.dataErrorView = Utils.findRequiredViewAsType(source, R.id.wealth_mmf_record_error, "field 'dataErrorView'", DataErrorView.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", RecordsFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MMFRecordNewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields means any later unbind call hits the exception
        // above.
        this.target = null;

        target.mRecordsRv = null;
        target.refreshLayout = null;
        target.emptyView = null;
        target.dataErrorView = null;
        target.filterView = null;
    }
}
