/*
 * Describes one full-width ranking row for an Epoxy list, bound to a MarketRankPoxy view inflated
 * from the market_rank_poxy layout. It carries a list of first-level rank tags, a selected index
 * and a child callback, which fluent setters store after calling onMutation. The diffing bind
 * pushes only changed values, comparing the list by its elements and the callback only by whether
 * it is set. unbind notifies the unbind listener and then clears the view's callback. equals and
 * hashCode mirror those comparisons.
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
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankFirstTag;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike the heat-map model, layout is honoured here and getDefaultLayout names a resource, so the
 * view comes from a layout file, not from code.
 */
public class MarketRankPoxyModel extends EpoxyModel<MarketRankPoxy> implements GeneratedModel<MarketRankPoxy>, MarketRankPoxyModelBuilder {
  private OnModelBoundListener<MarketRankPoxyModel, MarketRankPoxy> onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MarketRankPoxyModel, MarketRankPoxy> onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MarketRankPoxyModel, MarketRankPoxy> onVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MarketRankPoxyModel, MarketRankPoxy> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Null by default and after reset; bind passes it to setRankIndicator as it is.
   */
  @Nullable
  private List<MarketRankFirstTag> rankIndicator_List = null;

  /**
   * Zero by default and after reset. It is passed to setCurrentIndex with no range check in this
   * model.
   */
  private int currentIndex_Int = 0;

  /**
   * Compared only by presence in bind and equals, and cleared from the view on unbind.
   */
  @Nullable
  private MarketRankPoxy.Callback mChildListener_RankChildTagListener = null;


  @Override
  public void bind(MarketRankPoxy object) {
    super.bind(object);
    object.setRankIndicator(rankIndicator_List);
    object.setCurrentIndex(currentIndex_Int);
    object.setMChildListener(mChildListener_RankChildTagListener);
  }

  /**
   * Example: the previous model had index 2 and an equal list, and this one has index 3, so only
   * setCurrentIndex runs.
   */
  @Override
  public void bind(MarketRankPoxy object, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketRankPoxyModel)) {
      bind(object);
      return;
    }
    MarketRankPoxyModel that = (MarketRankPoxyModel) previousModel;
    super.bind(object);
    // List.equals compares the tags in order, so an equal list in a new instance is not pushed
    // again.
    if ((rankIndicator_List != null) ? !rankIndicator_List.equals(that.rankIndicator_List) : that.rankIndicator_List != null) {
      object.setRankIndicator(rankIndicator_List);
    }
    if (currentIndex_Int != that.currentIndex_Int) {
      object.setCurrentIndex(currentIndex_Int);
    }
    // The callback is pushed only when it goes from unset to set or back, which is the same
    // presence test equals uses.
    if ((mChildListener_RankChildTagListener == null) != (that.mChildListener_RankChildTagListener == null)) {
      object.setMChildListener(mChildListener_RankChildTagListener);
    }
  }


  public int currentIndex() {
    return this.currentIndex_Int;
  }


  @Override
  public MarketRankPoxyModel currentIndex(int currentIndex) {
    // onMutation runs before the field is written, as in every setter here.
    onMutation();
    this.currentIndex_Int = currentIndex;
    return this;
  }

  /**
   * Only the bind listener runs after binding; this model has no afterPropsSet step.
   */
  @Override
  public void handlePostBind(MarketRankPoxy object, int position) {
    // Read into a local so the null check and the call use the same reference.
    OnModelBoundListener<MarketRankPoxyModel, MarketRankPoxy> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
  }


  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketRankPoxy object, int position) {

  }

  @Override
  public MarketRankPoxyModel hide() {
    super.hide();
    return this;
  }

  /**
   * This calls super.id, not this.id, which would recurse without end. This applies to every id
   * overload.
   */
  @Override
  public MarketRankPoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketRankPoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MarketRankPoxyModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MarketRankPoxyModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MarketRankPoxyModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MarketRankPoxyModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Stores the given layout resource in the base model, in place of the default from
   * getDefaultLayout.
   */
  @Override
  public MarketRankPoxyModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Nullable
  public MarketRankPoxy.Callback mChildListener() {
    return this.mChildListener_RankChildTagListener;
  }

  @Override
  public MarketRankPoxyModel mChildListener(@Nullable MarketRankPoxy.Callback mChildListener) {
    onMutation();
    this.mChildListener_RankChildTagListener = mChildListener;
    return this;
  }

  /**
   * The child callback and the four listeners count only by presence, matching the diffing bind.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MarketRankPoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MarketRankPoxyModel that = (MarketRankPoxyModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((rankIndicator_List != null) ? !rankIndicator_List.equals(that.rankIndicator_List) : that.rankIndicator_List != null) {
      return false;
    }
    if (currentIndex_Int != that.currentIndex_Int) {
      return false;
    }
    if ((mChildListener_RankChildTagListener == null) != (that.mChildListener_RankChildTagListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public MarketRankPoxyModel onBind(OnModelBoundListener<MarketRankPoxyModel, MarketRankPoxy> value) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = value;
    return this;
  }

  @Override
  public MarketRankPoxyModel onUnbind(OnModelUnboundListener<MarketRankPoxyModel, MarketRankPoxy> value) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = value;
    return this;
  }

  /**
   * Listener and callback fields add 1 or 0. Example: with only currentIndex differing by 1, the
   * results end up 31 apart, because one more multiplication follows.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (rankIndicator_List != null ? rankIndicator_List.hashCode() : 0);
    result = 31 * result + currentIndex_Int;
    result = 31 * result + (mChildListener_RankChildTagListener != null ? 1 : 0);
    return result;
  }

  @Override
  public MarketRankPoxyModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketRankPoxyModel, MarketRankPoxy> value
      ) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = value;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int heightVisible, final int widthVisible,
      MarketRankPoxy object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null)  {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, heightVisible, widthVisible, object);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Default resource that the view is inflated from when layout was not called.
    return R.layout.market_rank_poxy;
  }

  @Override
  public MarketRankPoxyModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankPoxyModel, MarketRankPoxy> value) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = value;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, MarketRankPoxy object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null)  {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
  @Override
  public MarketRankPoxyModel rankIndicator(@Nullable List<MarketRankFirstTag> rankIndicator) {
    onMutation();
    this.rankIndicator_List = rankIndicator;
    return this;
  }

  /**
   * Returns the full span count, so the row spans the whole grid width.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Nullable
  public List<MarketRankFirstTag> rankIndicator() {
    return this.rankIndicator_List;
  }

  /**
   * Clears the listeners, the list, the index and the callback, then runs the base reset. This
   * model keeps no validator bits to clear.
   */
  @Override
  public MarketRankPoxyModel reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.rankIndicator_List = null;
    this.currentIndex_Int = 0;
    this.mChildListener_RankChildTagListener = null;
    super.reset();
    return this;
  }

  @Override
  public MarketRankPoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public MarketRankPoxyModel show(boolean show) {
    super.show(show);
    return this;
  }
  @Override
  public MarketRankPoxyModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  // The base model's id setters forward to the builder overloads above.
  @Override
  public void unbind(MarketRankPoxy object) {
    // Base unbind runs first, then the unbind listener, and the view's callback is cleared last,
    // so the listener still sees the view with its callback set.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Dropping the callback means a recycled view no longer holds this row's handler after
    // unbinding.
    object.setMChildListener(null);
  }

  @Override
  public String toString() {
    // Lists this model's properties first, then appends the base model's string.
    return "MarketRankPoxyModel_{rankIndicator_List=" + rankIndicator_List
        + ", currentIndex_Int=" + currentIndex_Int
        + ", mChildListener_RankChildTagListener=" + mChildListener_RankChildTagListener
        + "}"
        + super.toString();
  }

}
