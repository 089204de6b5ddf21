/*
 * Builds a CarouselGrideItemView in code and holds the settings Epoxy pushes onto it: padding,
 * fixed size, how many items to show or prefetch, and the child models. Callers chain the setters.
 * Each setter calls onMutation, and the padding and count setters record in a BitSet which form
 * was chosen; the last call in each group wins. Epoxy then calls buildView, then bind or the
 * two-argument bind that takes the previously bound model, then the bound and visibility hooks,
 * and finally unbind. equals and hashCode cover every attribute plus whether each listener is set,
 * and Epoxy's diffing relies on them.
 */
package com.melritec.market.mvp.ui.widget.industry;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

/**
 * Epoxy model that builds and binds a {@link CarouselGrideItemView} programmatically.
 */
public class CarouselGrideItemViewModel extends EpoxyModel<CarouselGrideItemView>
    implements GeneratedModel<CarouselGrideItemView>, CarouselGrideItemViewModelBuilder {

  /**
   * Called from handlePostBind with the adapter position once the attributes are on the view.
   */
  private OnModelBoundListener<CarouselGrideItemViewModel, CarouselGrideItemView> onModelBoundListener_epoxyGeneratedModelFieldOnly;
  private OnModelUnboundListener<CarouselGrideItemViewModel, CarouselGrideItemView> onModelUnboundListener_epoxyGeneratedModelFieldOnly;
  /**
   * Set by setOnVisibilityChangedListener and invoked from onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<CarouselGrideItemViewModel, CarouselGrideItemView> onVisibilityChangedListener_epoxyGeneratedModelFieldOnly;
  /**
   * Set by setOnVisibilityStateChangedListener and invoked from onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<CarouselGrideItemViewModel, CarouselGrideItemView> onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly;

  // Bits record which attributes were set; padding and item-count attributes form exclusive groups.
  private final BitSet flags = new BitSet(7);
  /**
   * Has no flag bit, so the full bind pushes it every time, and the diffing bind pushes it
   * whenever it differs from the previous model; false is both the start value and what reset
   * restores.
   */
  private boolean hasFixedSize_Boolean = false;
  /**
   * 0 when neither item-count setter was called. bind still passes this 0 to
   * setNumViewsToShowOnScreen in that case.
   */
  private float numViewsToShowOnScreen_Float = 0;
  /**
   * Stays 0 unless setInitialPrefetchItemCount was the last count setter called;
   * setNumViewsToShowOnScreen puts it back to 0.
   */
  private int initialPrefetchItemCount_Int = 0;
  /**
   * 0 means no resource was chosen; setPaddingDp, setPadding and reset all write 0 back here.
   */
  @DimenRes
  private int paddingRes_Int = 0;
  /**
   * -1 is the dp default. setPaddingRes and setPadding reset it to -1, and bind applies it when no
   * padding setter was called.
   */
  @Dimension(unit = Dimension.DP)
  private int paddingDp_Int = -1;
  /**
   * Applied only while flag bit 5 is set; the dp and res setters put it back to null.
   */
  @Nullable
  private Carousel.Padding padding_Padding = null;
  /**
   * Compared with List.equals in equals and in the diffing bind, so a new list holding equal
   * models does not lead to another setModels call.
   */
  @NonNull
  private List<? extends EpoxyModel<?>> models_List;

  /**
   * The superclass step runs first, then the unbound listener, then clear() on the view, so the
   * listener sees the view before clear() runs.
   */
  @Override
  public void unbind(CarouselGrideItemView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModelFieldOnly != null) {
      onModelUnboundListener_epoxyGeneratedModelFieldOnly.onModelUnbound(this, object);
    }
    object.clear();
  }

  /**
   * Returning true asks Epoxy to save this view's state when it is unbound and restore it when a
   * model with the same id is bound again.
   */
  @Override
  public boolean shouldSaveViewState() {
    return true;
  }

  /**
   * Full bind, used on a first bind and when the previous model is another class. Bits 3, 4 and 5
   * mark paddingRes, paddingDp and Padding, and bits 1 and 2 mark the visible-count and
   * prefetch-count options. Because the setters clear the rival bits, at most one bit per group is
   * set. With no padding setter called, the view gets setPaddingDp(-1); with no count setter
   * called, it gets setNumViewsToShowOnScreen(0).
   */
  @Override
  public void bind(CarouselGrideItemView object) {
    super.bind(object);
    if (flags.get(3)) {
      object.setPaddingRes(paddingRes_Int);
    } else if (flags.get(4)) {
      object.setPaddingDp(paddingDp_Int);
    } else if (flags.get(5)) {
      object.setPadding(padding_Padding);
    } else {
      object.setPaddingDp(paddingDp_Int);
    }
    object.setHasFixedSize(hasFixedSize_Boolean);
    if (flags.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (flags.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    object.setModels(models_List);
  }

  /**
   * Diff bind against the model last bound to this view: only changed attributes are pushed. If
   * the previous model is another type, the full bind runs instead.
   */
  @Override
  public void bind(CarouselGrideItemView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so the one-argument bind
    // pushes every attribute.
    if (!(previousModel instanceof CarouselGrideItemViewModel)) {
      bind(object);
      return;
    }
    CarouselGrideItemViewModel that = (CarouselGrideItemViewModel) previousModel;
    // Calls super.bind rather than this.bind, so the full attribute push is skipped here.
    super.bind(object);
    // Each padding form compares only its own field with the same field on the previous model; a
    // matching value makes no call to the view.
    if (flags.get(3)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else if (flags.get(4)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (flags.get(5)) {
      // When the previous model also used a Padding object, the two are compared null-safely with
      // equals. Otherwise the view last received a res or dp value, so the Padding is pushed
      // without comparing.
      if (that.flags.get(5)) {
        if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
          object.setPadding(padding_Padding);
        }
      } else {
        object.setPadding(padding_Padding);
      }
    } else if (that.flags.get(3) || that.flags.get(4) || that.flags.get(5)) {
      // Reached when this model chose no padding form but the previous one did. Example: the
      // previous model called setPaddingDp(8) and this one called nothing, so bit 4 is set on
      // that, and setPaddingDp(-1) replaces the 8. When neither model chose a form, nothing is
      // sent.
      object.setPaddingDp(paddingDp_Int);
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      object.setHasFixedSize(hasFixedSize_Boolean);
    }
    if (flags.get(1)) {
      // Float.compare is used here as in equals: it treats two NaNs as equal and tells 0.0f and
      // -0.0f apart.
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (flags.get(2)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else if (that.flags.get(1) || that.flags.get(2)) {
      // This model chose neither count option but the previous one did, so the default goes out.
      // Example: the previous model called setInitialPrefetchItemCount(4) and this one neither
      // setter, so bit 2 on that leads to setNumViewsToShowOnScreen(0).
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // Null-safe List.equals; when both lists are null, no call is made.
    if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
      object.setModels(models_List);
    }
  }

  /**
   * Creates the view from the parent's context with MarginLayoutParams of full width and
   * wrap-content height; no layout resource is inflated.
   */
  @Override
  public CarouselGrideItemView buildView(ViewGroup parent) {
    CarouselGrideItemView view = new CarouselGrideItemView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Runs after bind, so the bound listener sees a view that already carries every attribute; a
   * null listener is skipped.
   */
  @Override
  public void handlePostBind(CarouselGrideItemView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModelFieldOnly != null) {
      onModelBoundListener_epoxyGeneratedModelFieldOnly.onModelBound(this, object, position);
    }
  }

  /**
   * Nothing needs preparing before bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CarouselGrideItemView object, int position) {
  }

  /**
   * Calls onMutation before storing, so Epoxy can check that the model may still be changed.
   */
  @Override
  public CarouselGrideItemViewModel setHasFixedSize(boolean hasFixedSize) {
    onMutation();
    this.hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  public boolean getHasFixedSize() {
    return hasFixedSize_Boolean;
  }

  /**
   * Returns this class rather than EpoxyModel so that builder chains keep the concrete type; show
   * and spanSizeOverride below do the same.
   */
  @Override
  public CarouselGrideItemViewModel hide() {
    super.hide();
    return this;
  }

  /**
   * The id setters forward to the matching EpoxyModel.id overload; the id overrides further down
   * call back into these, so both names share one path.
   */
  @Override
  public CarouselGrideItemViewModel setIdLong(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarouselGrideItemViewModel setIdLongs(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public CarouselGrideItemViewModel setId(@Nullable CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public CarouselGrideItemViewModel setIdWithLong(@Nullable CharSequence charSequence, long id) {
    super.id(charSequence, id);
    return this;
  }

  @Override
  public CarouselGrideItemViewModel setIdWithSequences(@Nullable CharSequence charSequence,
      @Nullable CharSequence... charSequences) {
    super.id(charSequence, charSequences);
    return this;
  }

  @Override
  public CarouselGrideItemViewModel setIds(@Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  /**
   * Choosing a prefetch count cancels the visible-count option: bit 1 is cleared and its value is
   * set to 0. Example: setNumViewsToShowOnScreen(2.5f) then setInitialPrefetchItemCount(3) leaves
   * bit 2 set, with 0 and 3 stored, so bind calls setInitialPrefetchItemCount(3).
   */
  @Override
  public CarouselGrideItemViewModel setInitialPrefetchItemCount(
      int initialPrefetchItemCount) {
    flags.set(2);
    flags.clear(1);
    numViewsToShowOnScreen_Float = 0;
    onMutation();
    this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
    return this;
  }

  public int getInitialPrefetchItemCount() {
    return initialPrefetchItemCount_Int;
  }

  /**
   * Compares every field regardless of flags. The setters reset the fields of the losing option,
   * which keeps this consistent with what bind applies.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CarouselGrideItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarouselGrideItemViewModel that = (CarouselGrideItemViewModel) o;
    // Because only null-ness is compared, replacing one non-null listener with another leaves two
    // models equal and their hashes the same.
    if ((onModelBoundListener_epoxyGeneratedModelFieldOnly == null) != (that.onModelBoundListener_epoxyGeneratedModelFieldOnly == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModelFieldOnly == null) != (that.onModelUnboundListener_epoxyGeneratedModelFieldOnly == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModelFieldOnly == null) != (that.onVisibilityChangedListener_epoxyGeneratedModelFieldOnly == null)) {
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
    if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
      return false;
    }
    if ((models_List != null ? !models_List.equals(that.models_List) : that.models_List != null)) {
      return false;
    }
    return true;
  }

  /**
   * A layout resource cannot apply because buildView creates the view in code, so any call throws
   * UnsupportedOperationException.
   */
  @Override
  public CarouselGrideItemViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Keeps the caller's list object itself; bind hands that same object to the view's setModels.
   */
  @Override
  public CarouselGrideItemViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    flags.set(6);
    onMutation();
    this.models_List = models;
    return this;
  }

  /**
   * Follows equals field by field, folding each term in with 31; each listener adds 1 or 0 by
   * presence. The float term is 0 for both 0.0f and -0.0f, because -0.0f != +0.0f is false. equals
   * tells those two apart, which stays consistent, since unequal models may share a hash.
   */
  @Override
  public int hashCode() {
    //noinspection PointlessArithmeticExpression
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  @NonNull
  public List<? extends EpoxyModel<?>> getModels() {
    return models_List;
  }

  /**
   * Mirror of setInitialPrefetchItemCount: bit 2 is cleared and the prefetch count is zeroed, so
   * whichever of the two setters ran last decides what bind applies.
   */
  @Override
  public CarouselGrideItemViewModel setNumViewsToShowOnScreen(
      float numViewsToShowOnScreen) {
    flags.set(1);
    flags.clear(2);
    initialPrefetchItemCount_Int = 0;
    onMutation();
    this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
    return this;
  }

  /**
   * Throws for the same reason as layout: this model has no layout resource.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public float getNumViewsToShowOnScreen() {
    return numViewsToShowOnScreen_Float;
  }

  /**
   * Builder-named alias that returns the result of spanSizeOverride.
   */
  @Override
  public CarouselGrideItemViewModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public CarouselGrideItemViewModel setOnModelBoundListener(
      OnModelBoundListener<CarouselGrideItemViewModel, CarouselGrideItemView> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModelFieldOnly = onModelBoundListener;
    return this;
  }

  @Override
  public CarouselGrideItemViewModel setOnModelUnboundListener(
      OnModelUnboundListener<CarouselGrideItemViewModel, CarouselGrideItemView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModelFieldOnly = onModelUnboundListener;
    return this;
  }

  /**
   * Takes the whole row of a grid: with totalSpanCount 4 it returns 4, whatever the position or
   * item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public CarouselGrideItemViewModel setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<CarouselGrideItemViewModel, CarouselGrideItemView> onVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModelFieldOnly = onVisibilityChangedListener;
    return this;
  }

  /**
   * Returns 0 instead of a type based on a layout id, since both layout and getDefaultLayout throw
   * for this model.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The listener runs first, then the superclass step; a null listener is skipped.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, CarouselGrideItemView object) {
    if (onVisibilityChangedListener_epoxyGeneratedModelFieldOnly != null) {
      onVisibilityChangedListener_epoxyGeneratedModelFieldOnly.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, object);
  }

  @Override
  public CarouselGrideItemViewModel setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<CarouselGrideItemViewModel, CarouselGrideItemView> onVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly = onVisibilityStateChangedListener;
    return this;
  }

  /**
   * Same order as onVisibilityChanged: the listener first, then the superclass.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, CarouselGrideItemView object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The three padding forms are exclusive, and the last setter wins. The others' flags are cleared
   * and their fields reset to res 0 and dp -1. A null Padding still sets flag 5, so bind passes null
   * to the view instead of falling back to dp.
   */
  @Override
  public CarouselGrideItemViewModel setPadding(@Nullable Carousel.Padding padding) {
    flags.set(5);
    flags.clear(3);
    paddingRes_Int = 0;
    flags.clear(4);
    paddingDp_Int = -1;
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  /**
   * These EpoxyModel id overloads route to the setId methods above, so calls through either name
   * end in the same super.id call.
   */
  @Override
  public EpoxyModel id(long id) {
    return setIdLong(id);
  }

  /**
   * Example: setPaddingRes(r) then setPaddingDp(8) leaves only bit 4 set, with paddingRes 0 and
   * Padding null, so bind calls setPaddingDp(8).
   */
  @Override
  public CarouselGrideItemViewModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
    flags.set(4);
    flags.clear(3);
    paddingRes_Int = 0;
    flags.clear(5);
    padding_Padding = null;
    onMutation();
    this.paddingDp_Int = paddingDp;
    return this;
  }

  @Override
  public EpoxyModel id(long id, long id2) {
    return setIdLongs(id, id2);
  }

  @Dimension(unit = Dimension.DP)
  public int getPaddingDp() {
    return paddingDp_Int;
  }

  @Override
  public EpoxyModel id(@Nullable CharSequence charSequence) {
    return setId(charSequence);
  }

  @Nullable
  public Carousel.Padding getPadding() {
    return padding_Padding;
  }

  /**
   * Lists the attribute fields, but not the listeners or flag bits, then appends the superclass
   * text.
   */
  @Override
  public String toString() {
    return "CarouselGrideItemViewModel_{"
        + "hasFixedSize_Boolean=" + hasFixedSize_Boolean
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
        + ", paddingRes_Int=" + paddingRes_Int
        + ", paddingDp_Int=" + paddingDp_Int
        + ", padding_Padding=" + padding_Padding
        + ", models_List=" + models_List
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel id(@Nullable CharSequence charSequence, long id) {
    return setIdWithLong(charSequence, id);
  }

  /**
   * The res form beats the other two: dp goes back to -1 and Padding to null. A res of 0 still
   * sets bit 3, so bind passes 0 to setPaddingRes rather than falling back to dp.
   */
  @Override
  public CarouselGrideItemViewModel setPaddingRes(@DimenRes int paddingRes) {
    flags.set(3);
    flags.clear(4);
    paddingDp_Int = -1;
    flags.clear(5);
    padding_Padding = null;
    onMutation();
    this.paddingRes_Int = paddingRes;
    return this;
  }

  @Override
  public EpoxyModel id(@Nullable CharSequence charSequence, @Nullable CharSequence[] charSequences) {
    return setIdWithSequences(charSequence, charSequences);
  }

  @DimenRes
  public int getPaddingRes() {
    return paddingRes_Int;
  }

  @Override
  public EpoxyModel id(@Nullable Number[] numbers) {
    return setIds(numbers);
  }

  /**
   * Returns every field and flag bit to its starting value, then lets the superclass reset its own
   * state last.
   */
  @Override
  public CarouselGrideItemViewModel reset() {
    onModelBoundListener_epoxyGeneratedModelFieldOnly = null;
    onModelUnboundListener_epoxyGeneratedModelFieldOnly = null;
    onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly = null;
    onVisibilityChangedListener_epoxyGeneratedModelFieldOnly = null;
    flags.clear();
    hasFixedSize_Boolean = false;
    numViewsToShowOnScreen_Float = 0;
    initialPrefetchItemCount_Int = 0;
    paddingRes_Int = 0;
    paddingDp_Int = -1;
    padding_Padding = null;
    models_List = null;
    super.reset();
    return this;
  }

  @Override
  public CarouselGrideItemViewModel show() {
    super.show();
    return this;
  }

  /**
   * show(false) hides the model through the superclass; returning this keeps the chain typed.
   */
  @Override
  public CarouselGrideItemViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CarouselGrideItemViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
