/*
 * Describes one full-width Epoxy row that holds a nullable market string and a nullable
 * TemperatureMarketDataItem and copies them onto a MarketTemperatureAndTitleBarView during bind.
 * buildView creates the view in code, which is why the two layout-resource methods throw. Setters
 * mark the model with onMutation before changing a field and return this for chaining. On a
 * partial bind only the changed fields are pushed. handlePostBind then informs the bound listener
 * before calling afterPropsSet.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.TemperatureMarketDataItem;

import org.jetbrains.annotations.Nullable;

public class MarketTemperatureAndTitleBarViewModel extends EpoxyModel<MarketTemperatureAndTitleBarView> implements GeneratedModel<MarketTemperatureAndTitleBarView>, MarketTemperatureAndTitleBarViewModelBuilder {
  /**
   * Called from handlePostBind with the position. Only its presence takes part in equals and
   * hashCode.
   */
  private OnModelBoundListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> boundListener;

  /**
   * Told about unbinding once the base class has unbound the view.
   */
  private OnModelUnboundListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> detachedListener;

  /**
   * Receives state changes ahead of the base class. It stays null unless set through the builder.
   */
  private OnModelVisibilityStateChangedListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> visibilityStateListener;

  /**
   * Receives visible fractions and pixel sizes ahead of the base class.
   */
  private OnModelVisibilityChangedListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> visibilityListener;

  /**
   * Compared with String.equals during partial bind, so an identical market string does not reach
   * the view again.
   */
  @Nullable
  private String market = null;

  /**
   * Its own equals decides whether a rebind pushes it to the view again. A null item is passed
   * through as null.
   */
  @Nullable
  private TemperatureMarketDataItem itemData = null;

  /**
   * Sets itemData before market, the same order the partial bind uses, so the view always receives
   * its properties in a fixed sequence.
   */
  @Override
  public void bind(MarketTemperatureAndTitleBarView view) {
    super.bind(view);
    view.setItemData(itemData);
    view.setMarket(market);
  }

  @Override
  public void bind(MarketTemperatureAndTitleBarView view, EpoxyModel<?> previouslyBoundModel) {
    // Without a previous model of this class there is nothing to compare, so everything is set.
    if (!(previouslyBoundModel instanceof MarketTemperatureAndTitleBarViewModel)) {
      bind(view);
      return;
    }
    MarketTemperatureAndTitleBarViewModel that = (MarketTemperatureAndTitleBarViewModel) previouslyBoundModel;
    super.bind(view);
    // Null-safe change check. For example, an item before and null now calls setItemData(null),
    // while two equal items skip the call.
    if ((itemData != null ? !itemData.equals(that.itemData) : that.itemData != null)) {
      view.setItemData(itemData);
    }
    if ((market != null ? !market.equals(that.market) : that.market != null)) {
      view.setMarket(market);
    }
  }

  @Override
  public MarketTemperatureAndTitleBarView buildView(ViewGroup parent) {
    // The view fills the parent's width and wraps its content height.
    final MarketTemperatureAndTitleBarView view = new MarketTemperatureAndTitleBarView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * The listener sees both properties already applied, and afterPropsSet runs last.
   */
  @Override
  public void handlePostBind(MarketTemperatureAndTitleBarView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    view.afterPropsSet();
  }

  /**
   * No preparation is needed before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketTemperatureAndTitleBarView view,
      int position) {
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel id(@androidx.annotation.Nullable CharSequence value) {
    super.id(value);
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel id(@androidx.annotation.Nullable CharSequence value,
      long otherId) {
    super.id(value, otherId);
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel id(@androidx.annotation.Nullable CharSequence value1,
      @androidx.annotation.Nullable CharSequence... rest) {
    super.id(value1, rest);
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel id(@androidx.annotation.Nullable Number... rest) {
    super.id(rest);
    return this;
  }

  /**
   * onMutation precedes the write, letting Epoxy catch a change made after the model was added to
   * its controller.
   */
  @Override
  public MarketTemperatureAndTitleBarViewModel setItemData(@Nullable TemperatureMarketDataItem itemData) {
    this.onMutation();
    this.itemData = itemData;
    return this;
  }

  @Nullable
  public TemperatureMarketDataItem getItemData() {
    return this.itemData;
  }

  /**
   * Always throws, because the view is never inflated from a resource.
   */
  @Override
  public MarketTemperatureAndTitleBarViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * 市场
   */
  @Override
  public MarketTemperatureAndTitleBarViewModel setMarket(@Nullable String market) {
    this.onMutation();
    this.market = market;
    return this;
  }

  /**
   * After the base comparison, listeners are matched only on whether each is null, and market and
   * itemData are matched by value. Replacing one listener lambda with another therefore leaves the
   * row equal.
   */
  @Override
  public boolean equals(Object t) {
    if (t == this) {
        return true;
    }
    if (!(t instanceof MarketTemperatureAndTitleBarViewModel)) {
        return false;
    }
    if (!super.equals(t)) {
        return false;
    }
    MarketTemperatureAndTitleBarViewModel that = (MarketTemperatureAndTitleBarViewModel) t;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachedListener == null) != (that.detachedListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((market != null ? !market.equals(that.market) : that.market != null)) {
      return false;
    }
    if ((itemData != null ? !itemData.equals(that.itemData) : that.itemData != null)) {
      return false;
    }
    return true;
  }

  @Nullable
  public String getMarket() {
    return this.market;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel setBoundListener(OnModelBoundListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener) {
    this.onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * Kept in step with equals. With no listeners, market set and itemData null, the result is 31^6
   * × super.hashCode() + 31 × market.hashCode().
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (market != null ? market.hashCode() : 0);
    result = 31 * result + (itemData != null ? itemData.hashCode() : 0);
    return result;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel setDetachedListener(OnModelUnboundListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener) {
    this.onMutation();
    this.detachedListener = listener;
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel setVisibilityListener(OnModelVisibilityChangedListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener) {
    this.onMutation();
    this.visibilityListener = listener;
    return this;
  }

  /**
   * Throws for the same reason as layout.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The listener runs first, then the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, MarketTemperatureAndTitleBarView view) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketTemperatureAndTitleBarViewModel, MarketTemperatureAndTitleBarView> listener) {
    this.onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  /**
   * The state listener runs first, then the base class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, MarketTemperatureAndTitleBarView view) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * Returns the full span count, e.g. 3 of 3, so the row spans the grid unless a spanSizeOverride
   * callback decides otherwise.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Drops all listeners and both fields back to null before the base reset runs.
   */
  @Override
  public MarketTemperatureAndTitleBarViewModel reset() {
    boundListener = null;
    detachedListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    market = null;
    itemData = null;
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel show() {
    super.show();
    return this;
  }

  @Override
  public MarketTemperatureAndTitleBarViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * The base unbind finishes before the detached listener is told.
   */
  @Override
  public void unbind(MarketTemperatureAndTitleBarView view) {
    super.unbind(view);
    if (detachedListener != null) {
      detachedListener.onModelUnbound(this, view);
    }
  }

  /**
   * Prints market and itemData, then appends the base class's text.
   */
  @Override
  public String toString() {
    return "MarketTemperatureAndTitleBarViewModel_{"
        + "market_String=" + market
        + ", itemData_TemperatureMarketDataItem=" + itemData
        + "}"
        + super.toString();
  }
}
