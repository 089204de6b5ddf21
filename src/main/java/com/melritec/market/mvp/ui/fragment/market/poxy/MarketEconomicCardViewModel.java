/*
 * Describes one full-width economic-data card for Epoxy: it builds a MarketEconomicCardView in
 * code, holds an economic entity, a max size and four optional callbacks, and copies the values
 * onto the view on bind. Setters return the model and call onMutation before writing. A diff bind
 * against the previous model pushes only the values that changed, and equals and hashCode over the
 * same values let Epoxy decide whether a rebind is needed. After each bind, handlePostBind fires
 * the bound callback and then calls afterPropsSet on the view.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.MarketEconomicEntity;

import org.jetbrains.annotations.Nullable;

public class MarketEconomicCardViewModel extends com.airbnb.epoxy.EpoxyModel<MarketEconomicCardView> implements GeneratedModel<MarketEconomicCardView>, MarketEconomicCardViewModelBuilder {
  /**
   * Each callback field is optional and is invoked only when non-null; equals and hashCode look
   * only at whether it is set.
   */
  private OnModelBoundListener<MarketEconomicCardViewModel, MarketEconomicCardView> onModelBoundListener;
  private OnModelUnboundListener<MarketEconomicCardViewModel, MarketEconomicCardView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<MarketEconomicCardViewModel, MarketEconomicCardView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<MarketEconomicCardViewModel, MarketEconomicCardView> onModelVisibilityChangedListener;
  /**
   * Set through setEconomicEntity, read through getEconomicData, and pushed to the view's
   * setEconomicData.
   */
  @Nullable
  private MarketEconomicEntity economicData_MarketEconomicEntity = null;
  /**
   * Written only by setMaxSize and reset. Bind passes it to the view's setMaxSize.
   */
  private int maxSize_Int = 0;

  @Override
  public void bind(MarketEconomicCardView object) {
    super.bind(object);
    object.setEconomicData(economicData_MarketEconomicEntity);
    object.setMaxSize(maxSize_Int);
  }

  @Override
  public void bind(MarketEconomicCardView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another class has nothing to compare against, so the full bind runs.
    if (!(previousModel instanceof MarketEconomicCardViewModel)) {
      bind(object);
      return;
    }
    MarketEconomicCardViewModel that = (MarketEconomicCardViewModel) previousModel;
    super.bind(object);
    // Null-safe inequality: null against null is unchanged, null against a value is changed, and
    // otherwise the entity's equals decides.
    if ((economicData_MarketEconomicEntity != null ? !economicData_MarketEconomicEntity.equals(that.economicData_MarketEconomicEntity) : that.economicData_MarketEconomicEntity != null)) {
      object.setEconomicData(economicData_MarketEconomicEntity);
    }
    // maxSize is an int, so a plain comparison is enough: previous 3 and new 5 calls
    // setMaxSize(5), while 5 and 5 skips it.
    if (maxSize_Int != that.maxSize_Int) {
      object.setMaxSize(maxSize_Int);
    }
  }

  @Override
  public MarketEconomicCardView buildView(ViewGroup parent) {
    MarketEconomicCardView v = new MarketEconomicCardView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Nullable
  public MarketEconomicEntity getEconomicData() {
    return economicData_MarketEconomicEntity;
  }

  @Override
  public MarketEconomicCardViewModel setEconomicEntity(
      @Nullable MarketEconomicEntity economicData) {
    // onMutation runs before the write, so a rejected change leaves the stored entity untouched.
    onMutation();
    this.economicData_MarketEconomicEntity = economicData;
    return this;
  }

  @Override
  public void handlePostBind(MarketEconomicCardView object, int position) {
    OnModelBoundListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener = onModelBoundListener;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketEconomicCardView object,
      int position) {
  }

  @Override
  public MarketEconomicCardViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MarketEconomicCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketEconomicCardViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MarketEconomicCardViewModel id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketEconomicCardViewModel id(@Nullable CharSequence id, long hash) {
    super.id(id, hash);
    return this;
  }

  @Override
  public MarketEconomicCardViewModel id(@Nullable CharSequence id,
      @Nullable CharSequence... idSuffixes) {
    super.id(id, idSuffixes);
    return this;
  }

  @Override
  public MarketEconomicCardViewModel id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MarketEconomicCardViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public int getMaxSize() {
    return maxSize_Int;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MarketEconomicCardViewModel)) {
        return false;
    }
    if (!super.equals(o)) {
        return false;
    }
    MarketEconomicCardViewModel that = (MarketEconomicCardViewModel) o;
    // Only null-ness is compared, so replacing one non-null listener with another does not make
    // the models unequal or cause a rebind.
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
    if ((economicData_MarketEconomicEntity != null ? !economicData_MarketEconomicEntity.equals(that.economicData_MarketEconomicEntity) : that.economicData_MarketEconomicEntity != null)) {
        return false;
    }
    if (maxSize_Int != that.maxSize_Int) {
        return false;
    }
    return true;
  }

  /**
   * The argument is stored as maxSize_Int and reaches the view through the view's setMaxSize.
   */
  @Override
  public MarketEconomicCardViewModel setMaxSize(int maxSize) {
    onMutation();
    this.maxSize_Int = maxSize;
    return this;
  }

  @Override
  public MarketEconomicCardViewModel onBind(
      OnModelBoundListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (economicData_MarketEconomicEntity != null ? economicData_MarketEconomicEntity.hashCode() : 0);
    result = 31 * result + maxSize_Int;
    return result;
  }

  @Override
  public MarketEconomicCardViewModel onUnbind(
      OnModelUnboundListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public MarketEconomicCardViewModel onVisibilityChanged(
      OnModelVisibilityChangedListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, MarketEconomicCardView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public MarketEconomicCardViewModelBuilder setSpanSizeOverride(
      @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Returns the same instance as spanSizeOverride, typed as the builder interface.
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public MarketEconomicCardViewModel onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, MarketEconomicCardView view) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, state);
    }
    super.onVisibilityStateChanged(state, view);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public MarketEconomicCardViewModel reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    economicData_MarketEconomicEntity = null;
    maxSize_Int = 0;
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public MarketEconomicCardViewModel show() {
    super.show();
    return this;
  }

  @Override
  public MarketEconomicCardViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MarketEconomicCardViewModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(MarketEconomicCardView object) {
    super.unbind(object);
    OnModelUnboundListener<MarketEconomicCardViewModel, MarketEconomicCardView> listener = onModelUnboundListener;
    if (listener != null){
      listener.onModelUnbound(this, object);
    }
  }







  @Override
  public String toString() {
    return "MarketEconomicCardViewModel_{"
        + "economicData_MarketEconomicEntity=" + economicData_MarketEconomicEntity
        + ", maxSize_Int=" + maxSize_Int
        + "}"
        + super.toString();
  }






}
