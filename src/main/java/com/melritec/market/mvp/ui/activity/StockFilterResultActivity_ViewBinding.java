/*
 * Attaches seven view fields of StockFilterResultActivity to views found by id under a root, and
 * releases them on unbind. Binding happens once per instance, and unbind may run only once.
 */
package com.melritec.market.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.android.libui.linearlayout.DividerLinearLayout;
import com.melritec.android.libui.scroll.SyncHorizontalScrollView;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.market.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import global.longbridge.libpierui.button.RoundButton;

/**
 * Binds this activity's views; unbind releases them.
 */
public class StockFilterResultActivity_ViewBinding implements Unbinder {
	private StockFilterResultActivity target;

	@UiThread
	public StockFilterResultActivity_ViewBinding(StockFilterResultActivity target) {
		// The one-argument form binds against the window's decor view, which holds the content
		// view once it has been set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StockFilterResultActivity_ViewBinding(StockFilterResultActivity target, View source) {
		this.target = target;

		// Each lookup throws when the id is missing or the view has another class, and the quoted
		// field name goes into that error message.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.market_titleBar, "field 'titleBar'", CustomTitleBar.class);
		target.rbSaveStrategy = Utils.findRequiredViewAsType(source, R.id.market_btnSaveStrategy, "field 'rbSaveStrategy'", RoundButton.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.market_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.market_recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.recyclerViewArg = Utils.findRequiredViewAsType(source, R.id.market_recycler_view_arg, "field 'recyclerViewArg'", RecyclerView.class);
		target.groupIndicator = Utils.findRequiredViewAsType(source, R.id.market_indicatorInclude, "field 'groupIndicator'", DividerLinearLayout.class);
		target.horScrollview = Utils.findRequiredViewAsType(source, R.id.market_horScrollview, "field 'horScrollview'", SyncHorizontalScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StockFilterResultActivity target = this.target;
		// A cleared target means unbind has already run, so a repeat call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to the released views, even while the
		// activity instance lives on.
		target.titleBar = null;
		target.rbSaveStrategy = null;
		target.refreshLayout = null;
		target.recyclerView = null;
		target.recyclerViewArg = null;
		target.groupIndicator = null;
		target.horScrollview = null;
	}
}
