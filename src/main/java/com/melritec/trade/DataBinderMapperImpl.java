/*
 * Maps the trade module's three bound layouts to their binding classes. getDataBinder turns the
 * layout resource id into a local code through the lookup table, then builds the matching binding.
 * getLayoutId resolves a layout's tag string back to its resource id. Layouts it doesn't know give
 * null or 0.
 */
package com.melritec.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melritec.trade.databinding.MarketViewPopupLongTermBinding;
import com.melritec.trade.databinding.MarketViewPopupWarehouse2Binding;
import com.melritec.trade.databinding.TradeFragmentCreateDcaSuccessBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated-form mapper of the trade module: the trade layouts that have data-binding classes
 * (written after com.melritec.performance.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * unknown.
   */
  private static final int LAYOUT_MARKETVIEWPOPUPWAREHOUSE2 = 1;
  private static final int LAYOUT_TRADEFRAGMENTCREATEDCASUCCESS = 2;
  private static final int LAYOUT_MARKETVIEWPOPUPLONGTERM = 3;

  /**
   * Sized for the three entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_view_popup_warehouse2, LAYOUT_MARKETVIEWPOPUPWAREHOUSE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trade_fragment_create_dca_success, LAYOUT_TRADEFRAGMENTCREATEDCASUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_view_popup_long_term, LAYOUT_MARKETVIEWPOPUPLONGTERM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so its bindings are found along with these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout reads as 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId == LAYOUT_MARKETVIEWPOPUPWAREHOUSE2) {
      return new MarketViewPopupWarehouse2Binding(component, view);
    }
    if (localizedLayoutId == LAYOUT_TRADEFRAGMENTCREATEDCASUCCESS) {
      return new TradeFragmentCreateDcaSuccessBinding(component, view);
    }
    if (localizedLayoutId == LAYOUT_MARKETVIEWPOPUPLONGTERM) {
      return new MarketViewPopupLongTermBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view is used; null or no views gives null.
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Tags must match exactly; any other tag returns 0.
    if ("layout/market_view_popup_warehouse2_0".equals(tag)) {
      return R.layout.market_view_popup_warehouse2;
    }
    if ("layout/trade_fragment_create_dca_success_0".equals(tag)) {
      return R.layout.trade_fragment_create_dca_success;
    }
    if ("layout/market_view_popup_long_term_0".equals(tag)) {
      return R.layout.market_view_popup_long_term;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
