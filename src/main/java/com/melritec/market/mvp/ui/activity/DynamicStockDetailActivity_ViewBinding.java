/*
 * Attaches six view fields of DynamicStockDetailActivity to the views with matching ids under a
 * root, and clears them again on unbind. Each lookup needs the view to exist and to be of the
 * given class, or construction fails and names the field.
 */
package com.melritec.market.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.android.libui.drawer.DrawerScrollLayout;
import com.melritec.android.libui.notice.NoticeFrameView;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.widget.stockDetail.StockDetailTopView;
import com.melritec.market.mvp.ui.widget.tab.StockDetailTabLayout;

/**
 * Binds this activity's views; unbind releases them.
 */
public class DynamicStockDetailActivity_ViewBinding implements Unbinder {
	private DynamicStockDetailActivity target;

	@UiThread
	public DynamicStockDetailActivity_ViewBinding(DynamicStockDetailActivity target) {
		// Without a given root, the lookup starts from the window's decor view, so the content
		// view must be set before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DynamicStockDetailActivity_ViewBinding(DynamicStockDetailActivity target, View source) {
		this.target = target;

		target.flTopView = Utils.findRequiredViewAsType(source, R.id.fl_top_view, "field 'flTopView'", FrameLayout.class);
		target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.ll_scroll_view, "field 'scrollLayout'", DrawerScrollLayout.class);
		target.stockDetailTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'stockDetailTab'", StockDetailTabLayout.class);
		target.stockDetailTopView = Utils.findRequiredViewAsType(source, R.id.tv_top_operation_view, "field 'stockDetailTopView'", StockDetailTopView.class);
		target.topTipView = Utils.findRequiredViewAsType(source, R.id.top_tip_view, "field 'topTipView'", NoticeFrameView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DynamicStockDetailActivity target = this.target;
		// The target is cleared first, so a second unbind throws instead of clearing the fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's view fields are null, and code that runs later must not use
		// them.
		target.flTopView = null;
		target.scrollLayout = null;
		target.stockDetailTab = null;
		target.stockDetailTopView = null;
		target.topTipView = null;
		target.viewPager = null;
	}
}
