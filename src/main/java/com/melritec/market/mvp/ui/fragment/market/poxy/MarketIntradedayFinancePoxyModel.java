/*
 * Adapts a MarketIntradedayFinancePoxy view for an Epoxy list. Three nullable title strings and
 * four optional listeners are set through chained builder calls, and each setter first calls
 * onMutation. On bind the titles are copied onto the view; a diff bind copies only the titles that
 * changed. handlePostBind then fires the bound listener and calls render, while unbind and the two
 * visibility callbacks forward to their listeners. equals and hashCode compare titles by value but
 * listeners only by whether each is set, so models differing only in which non-null listener they
 * hold count as equal when Epoxy diffs them.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.R;

import org.jetbrains.annotations.Nullable;

/**
 * An {@link EpoxyModel} for {@link MarketIntradedayFinancePoxy}.
 */
public class MarketIntradedayFinancePoxyModel
    extends EpoxyModel<MarketIntradedayFinancePoxy>
    implements GeneratedModel<MarketIntradedayFinancePoxy>,
        MarketIntradedayFinancePoxyBuilder {

  /**
   * Null unless onBind set it; handlePostBind invokes it before the view's render call.
   */
  private OnModelBoundListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> boundListener;

  private OnModelUnboundListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> unboundListener;

  private OnModelVisibilityStateChangedListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> visibilityChangedListener;

  /**
   * Each title starts as null and reset returns it to null; null is a valid value that bind passes
   * straight to the view setter.
   */
  @Nullable
  private String titleName1 = null;
  @Nullable
  private String titleName2 = null;
  @Nullable
  private String titleName3 = null;


  /**
   * A full bind pushes all three titles whatever their values, null included, so a recycled view
   * never keeps titles from an earlier model.
   */
  @Override
  public void bind(MarketIntradedayFinancePoxy object) {
    super.bind(object);
    object.setTitleName2(titleName2);
    object.setTitleName1(titleName1);
    object.setTitleName3(titleName3);
  }

  @Override
  public void bind(MarketIntradedayFinancePoxy object, EpoxyModel previousModel) {
    // A previous model of another class, or null, gives no titles to compare, so the code falls
    // back to the full bind.
    if (!(previousModel instanceof MarketIntradedayFinancePoxyModel)) {
      bind(object);
      return;
    }
    MarketIntradedayFinancePoxyModel that = (MarketIntradedayFinancePoxyModel) previousModel;
    // The diff path calls the superclass bind itself because it skips bind(object). For example, a
    // previous titleName1 of "A" with a current "A" sends no call, while a previous null with a
    // current "B" calls setTitleName1("B").
    super.bind(object);
    // Only push the titles that differ from the previously bound model
    if ((titleName2 != null ? !titleName2.equals(that.titleName2) : that.titleName2 != null)) {
      object.setTitleName2(titleName2);
    }
    if ((titleName1 != null ? !titleName1.equals(that.titleName1) : that.titleName1 != null)) {
      object.setTitleName1(titleName1);
    }
    if ((titleName3 != null ? !titleName3.equals(that.titleName3) : that.titleName3 != null)) {
      object.setTitleName3(titleName3);
    }
  }

  @Override
  public void handlePostBind(MarketIntradedayFinancePoxy object, int position) {
    // The bound listener runs first. render() is called afterward on every post-bind, whether or not a
    // listener is set.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    object.render();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketIntradedayFinancePoxy object, int position) { }

  @Override
  public MarketIntradedayFinancePoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel id(@androidx.annotation.Nullable CharSequence key1,
      long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel id(@androidx.annotation.Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel onBind(
      OnModelBoundListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener) {
    // onMutation runs before the field is written, letting Epoxy reject a change to a model it no
    // longer allows to be modified.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel onUnbind(
      OnModelUnboundListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MarketIntradedayFinancePoxy object) {
    if (visibilityChangedListener != null) {
      // The listener sees the visibility event before the superclass handles it, and it receives
      // this model along with the view.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MarketIntradedayFinancePoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MarketIntradedayFinancePoxyModel that = (MarketIntradedayFinancePoxyModel) o;
    // Listeners count as differing only when one is set and the other is null; two different
    // non-null listeners pass this check.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Titles compare by String.equals with null matching only null, the same test the diff bind
    // uses to decide which setters to call.
    if ((titleName1 != null ? !titleName1.equals(that.titleName1) : that.titleName1 != null)) {
      return false;
    }
    if ((titleName2 != null ? !titleName2.equals(that.titleName2) : that.titleName2 != null)) {
      return false;
    }
    if ((titleName3 != null ? !titleName3.equals(that.titleName3) : that.titleName3 != null)) {
      return false;
    }
    return true;
  }

  @Override
  public MarketIntradedayFinancePoxyModel onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketIntradedayFinancePoxyModel, MarketIntradedayFinancePoxy> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MarketIntradedayFinancePoxy object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 by presence alone, matching equals so that equal models give equal
    // hashes. With no listeners and all titles null, every step just multiplies by 31 and adds 0.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (titleName1 != null ? titleName1.hashCode() : 0);
    result = 31 * result + (titleName2 != null ? titleName2.hashCode() : 0);
    result = 31 * result + (titleName3 != null ? titleName3.hashCode() : 0);
    return result;
  }

  @Override
  public MarketIntradedayFinancePoxyModel reset() {
    // All listeners and titles are cleared before the superclass reset, so a reused model carries
    // none of its earlier state.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    titleName1 = null;
    titleName2 = null;
    titleName3 = null;
    super.reset();
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel show() {
    super.show();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout(...) call has set a resource on the model.
    return R.layout.market_intradeday_header;
  }

  @Override
  public MarketIntradedayFinancePoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public MarketIntradedayFinancePoxyModel titleName1(@Nullable String titleName1) {
    onMutation();
    this.titleName1 = titleName1;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Position and item count are ignored; in a grid of 4 spans this returns 4, so the item fills
    // the whole row.
    return totalSpanCount;
  }

  @Nullable
  public String getTitleName1() {
    return titleName1;
  }

  @Override
  public MarketIntradedayFinancePoxyModel titleName2(@Nullable String titleName2) {
    onMutation();
    this.titleName2 = titleName2;
    return this;
  }

  @Nullable
  public String getTitleName2() {
    return titleName2;
  }

  @Override
  public MarketIntradedayFinancePoxyModel titleName3(@Nullable String titleName3) {
    onMutation();
    this.titleName3 = titleName3;
    return this;
  }

  @Nullable
  public String getTitleName3() {
    return titleName3;
  }

  @Override
  public void unbind(MarketIntradedayFinancePoxy object) {
    // The superclass unbind runs first, and the listener is then told with this model and the
    // view.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    // Only the three titles are printed, followed by the superclass text; the listeners are left
    // out.
    return "MarketIntradedayFinancePoxyModel_{"
        + "titleName1_String=" + titleName1
        + ", titleName2_String=" + titleName2
        + ", titleName3_String=" + titleName3
        + "}"
        + super.toString();
  }
}
