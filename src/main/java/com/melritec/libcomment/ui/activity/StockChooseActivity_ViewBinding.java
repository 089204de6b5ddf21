package com.melritec.libcomment.ui.activity;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.melritec.common.uiLib.CustomTitleBar;
import com.melritec.common.uiLib.DataErrorView;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melritec.libcomment.R;

/**
 * Binds the stock picker's views; unbind releases them.
 */
public class StockChooseActivity_ViewBinding implements Unbinder {
	private StockChooseActivity target;

	@UiThread
	public StockChooseActivity_ViewBinding(StockChooseActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StockChooseActivity_ViewBinding(StockChooseActivity target, View source) {
		this.target = target;

		target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
		target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
		target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.dataErrorView = Utils.findRequiredViewAsType(source, R.id.dataErrorView, "field 'dataErrorView'", DataErrorView.class);
		target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RecyclerView.class);
		target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroller_layout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
		target.latestRv = Utils.findRequiredViewAsType(source, R.id.latest_rv, "field 'latestRv'", RecyclerView.class);
		target.tvAllFollows = Utils.findRequiredViewAsType(source, R.id.tvAllFollows, "field 'tvAllFollows'", TextView.class);
		target.tvCurrentStock = Utils.findRequiredViewAsType(source, R.id.tvCurrentStock, "field 'tvCurrentStock'", TextView.class);
		target.marketIvLiteType = Utils.findRequiredViewAsType(source, R.id.marketIvLiteType, "field 'marketIvLiteType'", TextView.class);
		target.marketIvMarketItemType = Utils.findRequiredViewAsType(source, R.id.marketIvMarketItemType, "field 'marketIvMarketItemType'", TextView.class);
		target.marketTvStockItemCounterId = Utils.findRequiredViewAsType(source, R.id.marketTvStockItemCounterId, "field 'marketTvStockItemCounterId'", TextView.class);
		target.marketTvStockItemName = Utils.findRequiredViewAsType(source, R.id.marketTvStockItemName, "field 'marketTvStockItemName'", AppCompatTextView.class);
		target.llCurrentStock = Utils.findRequiredViewAsType(source, R.id.llCurrentStock, "field 'llCurrentStock'", ViewGroup.class);
		target.tvStockLatest = Utils.findRequiredViewAsType(source, R.id.tvStockLatest, "field 'tvStockLatest'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		StockChooseActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.customTitleBar = null;
		target.searchEditText = null;
		target.clearIv = null;
		target.refreshLayout = null;
		target.dataErrorView = null;
		target.rankRv = null;
		target.scrollerLayout = null;
		target.latestRv = null;
		target.tvAllFollows = null;
		target.tvCurrentStock = null;
		target.marketIvLiteType = null;
		target.marketIvMarketItemType = null;
		target.marketTvStockItemCounterId = null;
		target.marketTvStockItemName = null;
		target.llCurrentStock = null;
		target.tvStockLatest = null;
	}
}
