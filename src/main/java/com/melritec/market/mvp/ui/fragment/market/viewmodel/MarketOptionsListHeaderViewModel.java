/*
 * Describes one full-width row in an Epoxy RecyclerView list that carries a nullable tab item and
 * a nullable data-type string and pushes them onto a MarketOptionsListHeaderView when the row is
 * bound. The view is built in code by buildView, so both layout-resource paths throw. Every setter
 * calls onMutation before writing, then returns this so calls chain. After the properties are
 * applied, handlePostBind notifies the bound listener and then calls afterPropsSet on the view.
 * Four optional listeners are called on bind, unbind and visibility events.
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
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem;

import org.jetbrains.annotations.Nullable;

public class MarketOptionsListHeaderViewModel extends EpoxyModel<MarketOptionsListHeaderView> implements GeneratedModel<MarketOptionsListHeaderView>, MarketOptionsListHeaderViewModelBuilder {
  /**
   * Invoked from handlePostBind with the adapter position. equals and hashCode look only at
   * whether it is set, not at which listener it is.
   */
  private OnModelBoundListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> boundListener;

  /**
   * Receives the model and view in unbind, after the base class has finished its own unbinding.
   */
  private OnModelUnboundListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> detachedListener;

  /**
   * Given each visibility state change before the base class handles it. Null means no callback.
   */
  private OnModelVisibilityStateChangedListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> visibilityStateListener;

  /**
   * Given the visible percentages and pixel sizes on each visibility change. Null means no
   * callback.
   */
  private OnModelVisibilityChangedListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> visibilityListener;

  /**
   * Compared with equals when diffing against a previous model, so MarketOptionsListIndexItem's
   * own equals decides whether the view's setTab is called again.
   */
  @Nullable
  private MarketOptionsListIndexItem tab = null;

  /**
   * Nullable like tab. A null value is still passed to the view on a full bind.
   */
  @Nullable
  private String dataType = null;

  /**
   * Full bind, used when no earlier model can be compared: both properties are pushed
   * unconditionally, tab first, then dataType.
   */
  @Override
  public void bind(MarketOptionsListHeaderView view) {
    super.bind(view);
    view.setTab(tab);
    view.setDataType(dataType);
  }

  @Override
  public void bind(MarketOptionsListHeaderView view, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another class has no matching fields to compare, so the full bind is
    // used instead.
    if (!(previouslyBoundModel instanceof MarketOptionsListHeaderViewModel)) {
      bind(view);
      return;
    }
    MarketOptionsListHeaderViewModel that = (MarketOptionsListHeaderViewModel) previouslyBoundModel;
    super.bind(view);
    // Each setter runs only when the value changed. Null then null skips setTab, null then an item
    // calls it, and two equal items skip it.
    if ((tab != null ? !tab.equals(that.tab) : that.tab != null)) {
      view.setTab(tab);
    }
    if ((dataType != null ? !dataType.equals(that.dataType) : that.dataType != null)) {
      view.setDataType(dataType);
    }
  }

  @Override
  public MarketOptionsListHeaderView buildView(ViewGroup parent) {
    // Creates a new view from the parent's context. Width fills the parent and height wraps the
    // content, so the row stretches across the list.
    final MarketOptionsListHeaderView view = new MarketOptionsListHeaderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * onMutation runs before the write so Epoxy can detect a change to a model that is already added
   * to its controller.
   */
  @Override
  public MarketOptionsListHeaderViewModel setDataType(@Nullable String dataType) {
    this.onMutation();
    this.dataType = dataType;
    return this;
  }

  @Nullable
  public String getDataType() {
    return this.dataType;
  }

  @Override
  public void handlePostBind(MarketOptionsListHeaderView view, int position) {
    // The bound listener sees the view after both properties are set but before afterPropsSet runs
    // on it.
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    view.afterPropsSet();
  }

  /**
   * Nothing needs doing before bind for this row, so the override is empty.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketOptionsListHeaderView view,
      int position) {
  }

  @Override
  public MarketOptionsListHeaderViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel id(@androidx.annotation.Nullable CharSequence value) {
    super.id(value);
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel id(@androidx.annotation.Nullable CharSequence value,
      long otherId) {
    super.id(value, otherId);
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel id(@androidx.annotation.Nullable CharSequence value1,
      @androidx.annotation.Nullable CharSequence... rest) {
    super.id(value1, rest);
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel id(@androidx.annotation.Nullable Number... rest) {
    super.id(rest);
    return this;
  }

  /**
   * Always throws: the view comes from buildView, so a layout resource id cannot be used.
   */
  @Override
  public MarketOptionsListHeaderViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MarketOptionsListHeaderViewModel setBoundListener(OnModelBoundListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener) {
    this.onMutation();
    this.boundListener = listener;
    return this;
  }

  /**
   * Epoxy's diffing relies on this. Listeners count only by presence, so swapping one non-null
   * listener for another does not mark the row as changed. tab and dataType are compared by value
   * after the base class check.
   */
  @Override
  public boolean equals(Object t) {
    if (t == this) {
        return true;
    }
    if (!(t instanceof MarketOptionsListHeaderViewModel)) {
        return false;
    }
    if (!super.equals(t)) {
        return false;
    }
    MarketOptionsListHeaderViewModel that = (MarketOptionsListHeaderViewModel) t;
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
    if ((tab != null ? !tab.equals(that.tab) : that.tab != null)) {
      return false;
    }
    if ((dataType != null ? !dataType.equals(that.dataType) : that.dataType != null)) {
      return false;
    }
    return true;
  }

  @Override
  public MarketOptionsListHeaderViewModel setDetachedListener(OnModelUnboundListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener) {
    this.onMutation();
    this.detachedListener = listener;
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel setVisibilityListener(OnModelVisibilityChangedListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener) {
    this.onMutation();
    this.visibilityListener = listener;
    return this;
  }

  /**
   * Matches equals: each listener adds 1 if set or 0 if not, each field adds its own hash, and the
   * terms are folded with 31. With only boundListener set and both fields null, the result is 31^5
   * × (31 × super.hashCode() + 1).
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (tab != null ? tab.hashCode() : 0);
    result = 31 * result + (dataType != null ? dataType.hashCode() : 0);
    return result;
  }

  /**
   * The visibility listener is called before the base handling.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, MarketOptionsListHeaderView view) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public MarketOptionsListHeaderViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketOptionsListHeaderViewModel, MarketOptionsListHeaderView> listener) {
    this.onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MarketOptionsListHeaderView view) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * Always throws for the same reason as layout, because nothing here is inflated from a resource.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears the four listeners and both fields to null, then lets the base class reset its own
   * state, returning the model to its unset form.
   */
  @Override
  public MarketOptionsListHeaderViewModel reset() {
    boundListener = null;
    detachedListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    tab = null;
    dataType = null;
    super.reset();
    return this;
  }

  @Override
  public MarketOptionsListHeaderViewModel show() {
    super.show();
    return this;
  }

  /**
   * Takes every span in a grid, for example 4 of 4, so the header fills a whole row unless a
   * callback given to spanSizeOverride returns something else.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public MarketOptionsListHeaderViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public MarketOptionsListHeaderViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Nullable
  public MarketOptionsListIndexItem getTab() {
    return this.tab;
  }

  /**
   * tab栏对象
   */
  @Override
  public MarketOptionsListHeaderViewModel setTab(@Nullable MarketOptionsListIndexItem tab) {
    this.onMutation();
    this.tab = tab;
    return this;
  }

  /**
   * The detached listener fires only after the base unbind completes.
   */
  @Override
  public void unbind(MarketOptionsListHeaderView view) {
    super.unbind(view);
    if (detachedListener != null) {
      detachedListener.onModelUnbound(this, view);
    }
  }

  /**
   * Lists tab and dataType, followed by the base class's own description.
   */
  @Override
  public String toString() {
    return "MarketOptionsListHeaderViewModel_{"
        + "tab_MarketOptionsListIndexItem=" + tab
        + ", dataType_String=" + dataType
        + "}"
        + super.toString();
  }
}
