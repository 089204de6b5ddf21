/*
 * Binds the six layout views of `WithdrawRecordsActivity` to its fields and clears them again on
 * unbind. The single-argument constructor searches the activity's decor view, and the two-argument
 * constructor looks up each required view by id.
 */
package com.melritec.wealth.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.android.libui.widget.DataEmptyView2;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import com.melritec.wealth.R;
import com.melritec.wealth.mvp.widget.RecordsFilterView;

public class WithdrawRecordsActivity_ViewBinding implements Unbinder {
    private WithdrawRecordsActivity target;

    @UiThread
    public WithdrawRecordsActivity_ViewBinding(WithdrawRecordsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRecordsActivity_ViewBinding(WithdrawRecordsActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails when the id is absent or the view has another type; the
        // quoted field name is used in that failure message.
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
        target.mRecordsRv = Utils.findRequiredViewAsType(source, R.id.market_rv_deposit_withdraw_records, "field 'mRecordsRv'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.market_withdraw_list_empty, "field 'emptyView'", DataEmptyView2.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.wealth_refreshLayout_withdraw_record, "field 'refreshLayout'", RefreshLayout.class);
        target.dataErrorView = Utils.findRequiredViewAsType(source, R.id.market_withdraw_list_error, "field 'dataErrorView'", DataErrorView.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", RecordsFilterView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawRecordsActivity target = this.target;
        // A second `unbind` throws, because `target` is set to null on the first call before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitleBar = null;
        target.mRecordsRv = null;
        target.emptyView = null;
        target.refreshLayout = null;
        target.dataErrorView = null;
        target.filterView = null;
    }
}
