/*
 * Holds the settings for one full-width MarketIndexPoxyView row in an Epoxy list and pushes them
 * onto the view when Epoxy binds it. Chainable setters record the values. The padding setters and
 * the item-count setters each form a group: setting one member resets the others and records the
 * choice in setFlags. bind copies every value to the view, while the two-argument bind compares
 * against the previous model and only touches what changed, using the same flags to choose which
 * padding or count setter runs. equals and hashCode cover the same fields, comparing listeners
 * only by whether they are set, and reset restores every declared default.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.GlobalHotETFData;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class MarketIndexPoxyViewModel
        extends EpoxyModel<MarketIndexPoxyView>
        implements GeneratedModel<MarketIndexPoxyView>, MarketIndexPoxyViewBuilder {

  // Tracks which of the mutually exclusive attributes were set explicitly.
  private final BitSet setFlags = new BitSet(10);
  /**
   * Passed to the view as is, null included; setGlobalHotEtfs assigns it without touching
   * setFlags.
   */
  @Nullable
  private List<? extends GlobalHotETFData> globalHotDataList_List = null;
  private int viewVisible_Int = 0;
  private OnModelBoundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> modelBoundListener;
  private OnModelUnboundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> modelUnboundListener;
  private OnModelVisibilityStateChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> visibilityChangedListener;
  @Nullable
  private View.OnLayoutChangeListener onLayoutChangeListener_OnLayoutChangeListener = null;
  private boolean hasFixedSize_Boolean = false;
  @NonNull
  private List<? extends EpoxyModel<?>> models_List;
  /**
   * Shares a group with initialPrefetchItemCount_Int: setting either one zeroes the other and
   * swaps flag 4 for flag 5 or back, so only one of the two flags is ever set.
   */
  private float numViewsToShowOnScreen_Float = 0.0f;
  private int initialPrefetchItemCount_Int = 0;
  /**
   * One of three padding fields, tracked by flags 6, 7 and 8; each padding setter returns the
   * other two fields to their defaults of 0, -1 and null and clears their flags.
   */
  @DimenRes
  private int paddingRes_Int = 0;
  /**
   * -1 is the value used when no padding setter has been called. In that case both binds pass it to
   * setPaddingDp.
   */
  @Dimension(unit = Dimension.DP)
  private int paddingDp_Int = -1;
  @androidx.annotation.Nullable
  private Carousel.Padding padding_Padding = null;

  /**
   * Drops all four listeners and the flags and restores each field to its declared default before
   * super.reset runs, so a later bind falls through to the default branches for padding and for
   * the item count.
   */
  @Override
  public MarketIndexPoxyViewModel reset() {
    modelBoundListener = null;
    modelUnboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    setFlags.clear();
    globalHotDataList_List = null;
    viewVisible_Int = 0;
    onLayoutChangeListener_OnLayoutChangeListener = null;
    hasFixedSize_Boolean = false;
    numViewsToShowOnScreen_Float = 0.0f;
    initialPrefetchItemCount_Int = 0;
    paddingRes_Int = 0;
    paddingDp_Int = -1;
    padding_Padding = null;
    models_List = null;
    super.reset();
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel show() {
    super.show();
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel show(boolean considerEqual) {
    super.show(considerEqual);
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel spanSizeOverride(
          @androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The unbound listener runs after super.unbind but before the view's layout listener is detached
   * and clear() is called on the view.
   */
  @Override
  public void unbind(MarketIndexPoxyView marketIndexPoxyView) {
    super.unbind(marketIndexPoxyView);
    if (modelUnboundListener != null) {
      modelUnboundListener.onModelUnbound(this, marketIndexPoxyView);
    }
    marketIndexPoxyView.setOnLayoutChangeListener(null);
    marketIndexPoxyView.clear();
  }

  public int getViewVisible() {
    return viewVisible_Int;
  }

  /**
   * Stores the value that bind passes to setViewVisible.
   */
  @Override
  public MarketIndexPoxyViewModel setViewVisible(int viewVisible) {
    // onMutation runs before the assignment so Epoxy can reject a change to a model it has already
    // taken into a built list.
    onMutation();
    this.viewVisible_Int = viewVisible;
    return this;
  }

  /**
   * Pushes every attribute, but only one padding setter runs: flag 6 is checked first, then 7,
   * then 8, and since each padding setter clears the other flags, at most one of them is set.
   * Flags 4 and 5 choose between the two count setters in the same way, and with neither set,
   * setNumViewsToShowOnScreen receives 0.0f. Example: setPaddingRes(r) followed by setPaddingDp(8)
   * leaves only flag 7, so the view gets setPaddingDp(8).
   */
  @Override
  public void bind(MarketIndexPoxyView marketIndexPoxyView) {
    super.bind(marketIndexPoxyView);
    marketIndexPoxyView.setViewVisible(viewVisible_Int);
    if (setFlags.get(6)) {
      marketIndexPoxyView.setPaddingRes(paddingRes_Int);
    } else if (setFlags.get(7)) {
      marketIndexPoxyView.setPaddingDp(paddingDp_Int);
    } else if (setFlags.get(8)) {
      marketIndexPoxyView.setPadding(padding_Padding);
    } else {
      marketIndexPoxyView.setPaddingDp(paddingDp_Int);
    }
    marketIndexPoxyView.setGlobalHotDataList(globalHotDataList_List);
    marketIndexPoxyView.setHasFixedSize(hasFixedSize_Boolean);
    if (setFlags.get(4)) {
      marketIndexPoxyView.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (setFlags.get(5)) {
      marketIndexPoxyView.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      marketIndexPoxyView.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    marketIndexPoxyView.setModels(models_List);
    marketIndexPoxyView.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener
    );
  }

  /**
   * Against a model of another class, every attribute is pushed. Otherwise only values that differ
   * from previousModel reach the view. super.bind is called rather than bind so the full push is
   * skipped.
   */
  @Override
  public void bind(MarketIndexPoxyView marketIndexPoxyView, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketIndexPoxyViewModel)) {
      bind(marketIndexPoxyView);
      return;
    }
    MarketIndexPoxyViewModel that = (MarketIndexPoxyViewModel) previousModel;
    super.bind(marketIndexPoxyView);
    if (viewVisible_Int != that.viewVisible_Int) {
      marketIndexPoxyView.setViewVisible(viewVisible_Int);
    }
    // When this model chose a padding form, that value is pushed only if it differs from the
    // previous model's value in the same field.
    if (setFlags.get(6)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        marketIndexPoxyView.setPaddingRes(paddingRes_Int);
      }
    } else if (setFlags.get(7)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        marketIndexPoxyView.setPaddingDp(paddingDp_Int);
      }
    } else if (setFlags.get(8)) {
      // Also pushed when the previous model used a different padding form, even if both Padding
      // objects are null, because the view may still hold the padding from that other form.
      if (!that.setFlags.get(8)
              || (padding_Padding != null ? !padding_Padding
              .equals(that.padding_Padding) : that.padding_Padding != null)) {
        marketIndexPoxyView.setPadding(padding_Padding);
      }
    } else if (that.setFlags.get(6) || that.setFlags.get(7) || that.setFlags.get(8)) {
      marketIndexPoxyView.setPaddingDp(paddingDp_Int);
    }
    // Compared with equals, so a list equal to the previous one is not pushed again, and that
    // includes the same instance changed in place.
    if (globalHotDataList_List != null ? !globalHotDataList_List
            .equals(that.globalHotDataList_List) : that.globalHotDataList_List != null) {
      marketIndexPoxyView.setGlobalHotDataList(globalHotDataList_List);
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      marketIndexPoxyView.setHasFixedSize(hasFixedSize_Boolean);
    }
    // Mirrors the padding scheme. If only the previous model set a count,
    // setNumViewsToShowOnScreen puts back 0.0f, which is the value the field holds whenever flag 4
    // is clear.
    if (setFlags.get(4)) {
      // Float.compare treats NaN as equal to itself and 0.0f and -0.0f as different, unlike the ==
      // operator.
      if (Float.compare(that.numViewsToShowOnScreen_Float,
              numViewsToShowOnScreen_Float) != 0) {
        marketIndexPoxyView.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (setFlags.get(5)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        marketIndexPoxyView.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else if (that.setFlags.get(4) || that.setFlags.get(5)) {
      marketIndexPoxyView.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      marketIndexPoxyView.setModels(models_List);
    }
    // Listeners are compared only by nullness, so replacing one non-null listener with another
    // does not reach the view on this path.
    if ((onLayoutChangeListener_OnLayoutChangeListener == null) !=
            (that.onLayoutChangeListener_OnLayoutChangeListener == null)) {
      marketIndexPoxyView.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener
      );
    }
  }

  /**
   * The view is created in code with full width and content height, which is why getDefaultLayout and layout reject
   * layout resources.
   */
  @Override
  public MarketIndexPoxyView buildView(ViewGroup parent) {
    MarketIndexPoxyView view = new MarketIndexPoxyView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }


  /**
   * Unlike the padding and count setters, this sets no flag. bind always pushes the list, and the
   * diff bind pushes it only when it differs by equals.
   */
  @Override
  public MarketIndexPoxyViewModel setGlobalHotEtfs(@Nullable List<? extends GlobalHotETFData> globalHotETFDataList){
    onMutation();
    this.globalHotDataList_List = globalHotETFDataList;
    return this;
  }

  @Nullable
  public List<? extends GlobalHotETFData> getGlobalHotDataList() {
    return globalHotDataList_List;
  }

  /**
   * Registers a listener that is called after this model is bound to a view.
   */
  @Override
  public MarketIndexPoxyViewModel onBind(
          OnModelBoundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener) {
    onMutation();
    this.modelBoundListener = listener;
    return this;
  }

  /**
   * Overridden because EpoxyModel's default derives the view type from the layout, and
   * getDefaultLayout throws in this class.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  @Nullable
  public View.OnLayoutChangeListener getOnLayoutChangeListener() {
    return onLayoutChangeListener_OnLayoutChangeListener;
  }

  @Override
  public MarketIndexPoxyViewModel setOnLayoutChangeListener(@Nullable View
          .OnLayoutChangeListener onLayoutChangeListener) {
    onMutation();
    this.onLayoutChangeListener_OnLayoutChangeListener = onLayoutChangeListener;
    return this;
  }

  /**
   * Registers a listener that is called when this model is unbound from a view.
   */
  @Override
  public MarketIndexPoxyViewModel onUnbind(
          OnModelUnboundListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener) {
    onMutation();
    this.modelUnboundListener = listener;
    return this;
  }

  /**
   * Registers a listener that is called when the visible area of this model's view changes.
   */
  @Override
  public MarketIndexPoxyViewModel onVisibilityChanged(
          OnModelVisibilityChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * The model's own listener is notified first, and then the base class handles the same event.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                 int visibleTop, int visibleBottom, MarketIndexPoxyView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
              visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
  }

  /**
   * Registers a listener that is called when the visibility state of this model's view changes.
   */
  @Override
  public MarketIndexPoxyViewModel onVisibilityStateChanged(
          OnModelVisibilityStateChangedListener<MarketIndexPoxyViewModel, MarketIndexPoxyView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MarketIndexPoxyView view) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public String toString() {
    return "MarketIndexPoxyViewModel_{" +
            "globalHotDataList_List=" + globalHotDataList_List +
            ", viewVisible_Int=" + viewVisible_Int +
            ", onLayoutChangeListener_OnLayoutChangeListener=" + onLayoutChangeListener_OnLayoutChangeListener +
            ", hasFixedSize_Boolean=" + hasFixedSize_Boolean +
            ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
            ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
            ", paddingRes_Int=" + paddingRes_Int +
            ", paddingDp_Int=" + paddingDp_Int +
            ", padding_Padding=" + padding_Padding +
            ", models_List=" + models_List +
            "}" + super.toString();
  }

  /**
   * Flag 8 is set even when padding is null, so bind then calls setPadding(null) instead of
   * falling back to setPaddingDp.
   */
  @Override
  public MarketIndexPoxyViewModel setCarouselPadding(@androidx.annotation.Nullable Carousel.Padding padding) {
    setFlags.set(8);
    setFlags.clear(6);
    paddingRes_Int = 0;
    setFlags.clear(7);
    paddingDp_Int = -1;
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
    setFlags.set(7);
    setFlags.clear(6);
    paddingRes_Int = 0;
    setFlags.clear(8);
    padding_Padding = null;
    onMutation();
    this.paddingDp_Int = paddingDp;
    return this;
  }

  @Dimension(unit = Dimension.DP)
  public int getPaddingDp() {
    return paddingDp_Int;
  }

  @androidx.annotation.Nullable
  public Carousel.Padding getPadding() {
    return padding_Padding;
  }

  @Override
  public MarketIndexPoxyViewModel setPaddingRes(@DimenRes int paddingRes) {
    setFlags.set(6);
    setFlags.clear(7);
    paddingDp_Int = -1;
    setFlags.clear(8);
    padding_Padding = null;
    onMutation();
    this.paddingRes_Int = paddingRes;
    return this;
  }

  @DimenRes
  public int getPaddingRes() {
    return paddingRes_Int;
  }

  @Override
  public MarketIndexPoxyViewModel setHasFixedSize(boolean hasFixedSize) {
    onMutation();
    this.hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  public boolean isHasFixedSize() {
    return hasFixedSize_Boolean;
  }

  @Override
  public MarketIndexPoxyViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    setFlags.set(9);
    onMutation();
    this.models_List = models;
    return this;
  }

  @NonNull
  public List<? extends EpoxyModel<?>> getModels() {
    return models_List;
  }

  /**
   * Each id overload calls the superclass form directly; calling this class's instead would loop.
   */
  @Override
  public MarketIndexPoxyViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketIndexPoxyViewModel idWithLong(@androidx.annotation.Nullable CharSequence key,
                                             long id) {
    super.id(key, id);
    return this;
  }

  public MarketIndexPoxyViewModel idWithSequences(
          @androidx.annotation.Nullable CharSequence key,
          @androidx.annotation.Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public MarketIndexPoxyViewModel idNumbers(
          @androidx.annotation.Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  /**
   * Routed through idWithLong, which calls super.id(key, id), so both names produce the same id.
   */
  @Override
  public MarketIndexPoxyViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    return idWithLong(key, id);
  }

  @Override
  public MarketIndexPoxyViewModel id(@androidx.annotation.Nullable CharSequence key,
                       @androidx.annotation.Nullable CharSequence... keys) {
    return idWithSequences(key, keys);
  }

  @Override
  public MarketIndexPoxyViewModel id(@androidx.annotation.Nullable Number... numbers) {
    return idNumbers(numbers);
  }


  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MarketIndexPoxyViewModel layout(@androidx.annotation.LayoutRes int layoutRes) {
    throw new UnsupportedOperationException(
            "Layout resources are unsupported with programmatic views.");
  }

  /**
   * The row always spans every column: in a grid of 3 spans it returns 3, whatever its position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Listeners count only by whether they are set, which matches the 1 or 0 that hashCode uses for
   * them. Every other field is compared by value, including all members of each exclusive group,
   * while setFlags itself is not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MarketIndexPoxyViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MarketIndexPoxyViewModel that = (MarketIndexPoxyViewModel) o;
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) !=
            (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) !=
            (that.visibilityChangedListener == null)) {
      return false;
    }
    if (globalHotDataList_List != null ? !globalHotDataList_List
            .equals(that.globalHotDataList_List) : that.globalHotDataList_List != null) {
      return false;
    }
    if (viewVisible_Int != that.viewVisible_Int) {
      return false;
    }
    if ((onLayoutChangeListener_OnLayoutChangeListener == null) !=
            (that.onLayoutChangeListener_OnLayoutChangeListener == null)) {
      return false;
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
      return false;
    }
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
      return false;
    }
    if (paddingRes_Int != that.paddingRes_Int) {
      return false;
    }
    if (paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
    if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
      return false;
    }
    return models_List != null ? models_List.equals(that.models_List) : that.models_List == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (modelUnboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (globalHotDataList_List != null ? globalHotDataList_List.hashCode() : 0);
    result = 31 * result + viewVisible_Int;
    result = 31 * result + (onLayoutChangeListener_OnLayoutChangeListener != null ? 1 : 0);
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // Zero maps to 0. -0.0f also satisfies == +0.0f and so hashes to 0 as well, which keeps the
    // hash of 0.0f and -0.0f the same even though Float.compare in equals separates them.
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float
            .floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  /**
   * Example: setInitialPrefetchItemCount(4) followed by setNumViewsToShowOnScreen(2.5f) leaves
   * only flag 4 and a prefetch count of 0, so bind calls setNumViewsToShowOnScreen(2.5f).
   */
  @Override
  public MarketIndexPoxyViewModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
    setFlags.set(4);
    setFlags.clear(5);
    initialPrefetchItemCount_Int = 0;
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  public float getNumViewsToShowOnScreen() {
    return numViewsToShowOnScreen_Float;
  }

  @Override
  public MarketIndexPoxyViewModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
    setFlags.set(5);
    setFlags.clear(4);
    numViewsToShowOnScreen_Float = 0.0f;
    onMutation();
    this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
    return this;
  }

  public int getInitialPrefetchItemCount() {
    return initialPrefetchItemCount_Int;
  }

  /**
   * Left empty: nothing has to happen before this model is bound.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketIndexPoxyView object,
                 int position) {

  }

  /**
   * Gives the bound listener the adapter position, which bind itself does not receive.
   */
  @Override
  public void handlePostBind(MarketIndexPoxyView object, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, object, position);
    }
  }
}
