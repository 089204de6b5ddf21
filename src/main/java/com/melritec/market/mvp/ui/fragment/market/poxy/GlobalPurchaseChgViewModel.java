/*
 * Describes one full-width list item for Epoxy: it builds a GlobalPurchaseChgView in code, holds
 * three values (market, index statistics and an empty flag) plus four optional callbacks, and
 * copies the values onto the view when Epoxy binds it. Setters return the model for chaining and
 * call onMutation before writing, so Epoxy can catch changes made after the model was handed over.
 * On a rebind, the two-argument bind compares against the previous model and pushes only the
 * values that changed. equals and hashCode cover the same values, so Epoxy's diff can decide
 * whether a rebind is needed at all. After each bind, handlePostBind fires the bound callback and
 * then asks the view to loadData.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.IndexStaticsInfo;

import java.util.BitSet;

public class GlobalPurchaseChgViewModel extends com.airbnb.epoxy.EpoxyModel<GlobalPurchaseChgView> implements GeneratedModel<GlobalPurchaseChgView>, GlobalPurchaseChgViewModelBuilder {
  /**
   * Sized for three bits, but only bit 0 is written here: setMarket sets it and reset clears it.
   */
  private final BitSet assignedFlags = new BitSet(3);
  /**
   * Each of the four callback fields is optional and is invoked only when non-null; equals and
   * hashCode count only whether it is set, not which instance it is.
   */
  private OnModelBoundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> onModelBoundListener;
  private OnModelUnboundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> onModelVisibilityChangedListener;
  /**
   * Pushed to the view's setMarket on every full bind, and on a diff bind only when it differs by
   * equals from the previous model's value.
   */
  @NonNull
  private String market_String;
  @Nullable
  private IndexStaticsInfo indexStaticsInfo_IndexStaticsInfo = null;
  private boolean empty_Boolean = false;

  @Override
  public void bind(GlobalPurchaseChgView object) {
    super.bind(object);
    object.setIndexStaticsInfo(indexStaticsInfo_IndexStaticsInfo);
    object.setEmpty(empty_Boolean);
    object.setMarket(market_String);
  }

  @Override
  public void bind(GlobalPurchaseChgView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another class has no matching fields to compare against, so everything
    // is pushed.
    if (!(previousModel instanceof GlobalPurchaseChgViewModel)) {
      bind(object);
      return;
    }
    GlobalPurchaseChgViewModel that = (GlobalPurchaseChgViewModel) previousModel;
    // The base bind still runs, so Epoxy's own per-bind work happens even when none of the three
    // values changed.
    super.bind(object);
    // Null-safe inequality: two nulls count as equal, null against a value counts as changed, and
    // otherwise equals decides. For example, previous info null and new info null skips the
    // setter.
    if ((indexStaticsInfo_IndexStaticsInfo != null ? !indexStaticsInfo_IndexStaticsInfo.equals(that.indexStaticsInfo_IndexStaticsInfo) : that.indexStaticsInfo_IndexStaticsInfo != null)) {
      object.setIndexStaticsInfo(indexStaticsInfo_IndexStaticsInfo);
    }
    if (empty_Boolean != that.empty_Boolean) {
      object.setEmpty(empty_Boolean);
    }
    // Same null-safe test for market: the same text held in a different String instance is equal
    // and causes no setMarket call.
    if ((market_String != null ? !market_String.equals(that.market_String) : that.market_String != null)) {
      object.setMarket(market_String);
    }
  }

  @Override
  public GlobalPurchaseChgView buildView(ViewGroup parent) {
    GlobalPurchaseChgView v = new GlobalPurchaseChgView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public GlobalPurchaseChgViewModel setEmpty(boolean empty) {
    // onMutation comes before the write, so if it rejects the change the stored value is left as
    // it was.
    onMutation();
    this.empty_Boolean = empty;
    return this;
  }

  public boolean getEmpty() {
    return empty_Boolean;
  }

  @Override
  public void handlePostBind(GlobalPurchaseChgView object, int position) {
    OnModelBoundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener = onModelBoundListener;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    object.loadData();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GlobalPurchaseChgView object,
      int position) {
  }

  @Override
  public GlobalPurchaseChgViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel setId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel setIdPair(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel setStringId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel setIdWithSalt(@Nullable CharSequence id, long salt) {
    super.id(id, salt);
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel setStringIds(@Nullable CharSequence id,
      @Nullable CharSequence... idSuffixes) {
    super.id(id, idSuffixes);
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Nullable
  public IndexStaticsInfo getIndexStaticsInfo() {
    return indexStaticsInfo_IndexStaticsInfo;
  }

  @Override
  public GlobalPurchaseChgViewModel setIndexStaticsInfo(
      @Nullable IndexStaticsInfo indexStaticsInfo) {
    onMutation();
    this.indexStaticsInfo_IndexStaticsInfo = indexStaticsInfo;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Epoxy's diff treats equal models as unchanged. The checks run in order: identity, class, the
    // base fields, whether each callback is set, and then the three values.
    if (o == this) return true;
    if (!(o instanceof GlobalPurchaseChgViewModel)) {
        return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    GlobalPurchaseChgViewModel that = (GlobalPurchaseChgViewModel) o;
    // Only the null-ness of each callback is compared, so swapping one non-null listener for
    // another leaves the models equal and triggers no rebind.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
        return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
        return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
        return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
        return false;
    }
    if ((market_String != null ? !market_String.equals(that.market_String) : that.market_String != null)) {
        return false;
    }
    if ((indexStaticsInfo_IndexStaticsInfo != null ? !indexStaticsInfo_IndexStaticsInfo.equals(that.indexStaticsInfo_IndexStaticsInfo) : that.indexStaticsInfo_IndexStaticsInfo != null)) {
        return false;
    }
    if (empty_Boolean != that.empty_Boolean) {
        return false;
    }
    return true;
  }

  @Override
  public GlobalPurchaseChgViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GlobalPurchaseChgViewModel setMarket(@NonNull String market) {
    // Marks market as assigned before onMutation runs and before the value is stored.
    assignedFlags.set(0);
    onMutation();
    this.market_String = market;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (market_String != null ? market_String.hashCode() : 0);
    result = 31 * result + (indexStaticsInfo_IndexStaticsInfo != null ? indexStaticsInfo_IndexStaticsInfo.hashCode() : 0);
    result = 31 * result + (empty_Boolean ? 1 : 0);
    return result;
  }

  @NonNull
  public String getMarket() {
    return market_String;
  }

  @Override
  public GlobalPurchaseChgViewModel setOnModelBoundListener(
      OnModelBoundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GlobalPurchaseChgViewModel setOnModelUnboundListener(
      OnModelUnboundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModelBuilder setSpanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Returns the same instance as spanSizeOverride, typed as the builder interface.
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public GlobalPurchaseChgViewModel setOnModelVisibilityChangedListener(
      OnModelVisibilityChangedListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, GlobalPurchaseChgView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public GlobalPurchaseChgViewModel setOnModelVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void onVisibilityStateChanged(int state, GlobalPurchaseChgView view) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, state);
    }
    super.onVisibilityStateChanged(state, view);
  }

  @Override
  public GlobalPurchaseChgViewModel reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedFlags.clear();
    market_String = null;
    indexStaticsInfo_IndexStaticsInfo = null;
    empty_Boolean = false;
    super.reset();
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel show() {
    super.show();
    return this;
  }

  @Override
  public GlobalPurchaseChgViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id) {
    return setId(id);
  }

  @Override
  public GlobalPurchaseChgViewModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
    return setIdPair(id1, id2);
  }

  @Override
  public void unbind(GlobalPurchaseChgView object) {
    super.unbind(object);
    OnModelUnboundListener<GlobalPurchaseChgViewModel, GlobalPurchaseChgView> listener = onModelUnboundListener;
    if (listener != null){
      listener.onModelUnbound(this, object);
    }
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id) {
    return setStringId(id);
  }

  @Override
  public String toString() {
    return "GlobalPurchaseChgViewModel_{"
        + "market_String=" + market_String
        + ", indexStaticsInfo_IndexStaticsInfo=" + indexStaticsInfo_IndexStaticsInfo
        + ", empty_Boolean=" + empty_Boolean
        + "}"
        + super.toString();
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id, long hash) {
    return setIdWithSalt(id, hash);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(@Nullable CharSequence id,
      @Nullable CharSequence[] idSuffixes) {
    return setStringIds(id, idSuffixes);
  }

  @Override
  public com.airbnb.epoxy.EpoxyModel id(@Nullable Number[] ids) {
    return setIds(ids);
  }
}
