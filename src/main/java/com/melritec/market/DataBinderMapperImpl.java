/*
 * Maps the market module's one bound layout, stock_detail_stock_hold, to its binding class. A
 * layout id is first turned into a local constant through a lookup table, and that constant picks
 * the binding to build. The layout's tag resolves back to its layout id. The base-adapters mapper
 * is listed as this mapper's dependency, so its bindings are found as well.
 */
package com.melritec.market;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.databinding.StockDetailStockHoldBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated-form mapper of the market module: the market layouts inflated through DataBindingUtil
 * (written after com.melritec.trade.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_STOCKDETAILSTOCKHOLD = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stock_detail_stock_hold, LAYOUT_STOCKDETAILSTOCKHOLD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, and 0 matches no local constant, so
    // any other layout gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == LAYOUT_STOCKDETAILSTOCKHOLD) {
      return new StockDetailStockHoldBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view is bound; a null or empty array gives null.
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/stock_detail_stock_hold_0".equals(tag)) {
      return R.layout.stock_detail_stock_hold;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here, "_all"; any other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
