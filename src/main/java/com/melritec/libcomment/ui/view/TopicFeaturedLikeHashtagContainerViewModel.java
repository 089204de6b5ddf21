/*
 * Describes one row that shows a list of nested Epoxy models, with sizing and padding options that
 * use Carousel.Padding. Each option setter stores its value and marks a bit in
 * assignedAttributes_epoxyGeneratedModel; the two item-count forms exclude each other, as do the
 * three padding forms, so setting one clears the others' bits and values. bind reads those bits to
 * choose which view setter to call, the two-argument bind compares with the previously bound model
 * to call only the setters whose values changed, and unbind clears the view. equals and hashCode
 * cover every option and the models list, which decides when diffing rebinds the row.
 */
package com.melritec.libcomment.ui.view;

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
 * Implements TopicFeaturedLikeHashtagContainerViewModelBuilder, so every setter returns this
 * concrete type for chaining.
 */
public class TopicFeaturedLikeHashtagContainerViewModel
  extends EpoxyModel<TopicFeaturedLikeHashtagContainerView>
  implements GeneratedModel<TopicFeaturedLikeHashtagContainerView>, TopicFeaturedLikeHashtagContainerViewModelBuilder
{
  /**
   * Lifecycle callbacks, null until set and null again after reset; equals and hashCode see only
   * whether each is set.
   */
  private OnModelBoundListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Marked NonNull yet null until models is called, and reset sets it back to null.
   */
  @NonNull
  private List<? extends EpoxyModel<?>> models;
  // Bits 1-2 (item count) and 3-5 (padding) record which of the mutually exclusive attributes was set.
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);
  /**
   * Defaults that bind falls back on when no setter of a group ran: 0.0F views on screen, 0
   * prefetch items, paddingRes 0, paddingDp -1 and no Padding.
   */
  private boolean hasFixedSize = false;
  private float numViewsToShowOnScreen = 0.0F;
  private int initialPrefetchItemCount = 0;
  @DimenRes
  private int paddingRes = 0;
  @Dimension(unit = 0)
  private int paddingDp = -1;
  @Nullable
  private Carousel.Padding padding = null;
  
  @Override
  public void unbind(TopicFeaturedLikeHashtagContainerView view)
  {
    // The unbound callback sees the view before clear runs on it.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.clear();
  }
  
  @Override
  public boolean shouldSaveViewState()
  {
    // Returning true asks Epoxy to save this view's state when it is recycled and restore it when
    // the model is bound again.
    return true;
  }
  
  @Override
  public void bind(TopicFeaturedLikeHashtagContainerView view)
  {
    super.bind(view);
    // Exactly one padding setter is applied, checked in the order res, dp, Padding; with none set,
    // setPaddingDp receives the default -1. Example: paddingRes(r) then paddingDp(8) leaves only
    // bit 4, so this calls setPaddingDp(8).
    if (assignedAttributes_epoxyGeneratedModel.get(3))
    {
      view.setPaddingRes(this.paddingRes);
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(4))
    {
      view.setPaddingDp(this.paddingDp);
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(5))
    {
      view.setPadding(this.padding);
    }
    else
    {
      view.setPaddingDp(this.paddingDp);
    }
    // hasFixedSize has no bit, so it is applied on every full bind.
    view.setHasFixedSize(this.hasFixedSize);
    // Same choice for item count: bit 1 calls setNumViewsToShowOnScreen, bit 2 calls
    // setInitialPrefetchItemCount, and neither calls setNumViewsToShowOnScreen with 0.0F.
    if (assignedAttributes_epoxyGeneratedModel.get(1))
    {
      view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(2))
    {
      view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
    }
    else
    {
      view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
    }
    // setModels comes after all options, so the view has its padding and sizing before it receives
    // the list.
    view.setModels(models);
  }
  
  @Override
  public void bind(TopicFeaturedLikeHashtagContainerView view, EpoxyModel previouslyBoundModel)
  {
    // A model of another class gives nothing to compare against, so this falls back to the full
    // bind.
    if (!(previouslyBoundModel instanceof TopicFeaturedLikeHashtagContainerViewModel))
    {
      bind(view);
      return;
    }
    TopicFeaturedLikeHashtagContainerViewModel that = (TopicFeaturedLikeHashtagContainerViewModel)previouslyBoundModel;
    super.bind(view);
    // Padding is pushed only when the chosen form's value differs from the previous model's field,
    // or when this model chose no form but the previous one did.
    if (assignedAttributes_epoxyGeneratedModel.get(3))
    {
      if (paddingRes != that.paddingRes) {
        view.setPaddingRes(this.paddingRes);
      }
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(4))
    {
      if (paddingDp != that.paddingDp) {
        view.setPaddingDp(this.paddingDp);
      }
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(5))
    {
      // A Padding value can only be compared if the previous model also chose Padding; otherwise
      // it is set outright.
      if (that.assignedAttributes_epoxyGeneratedModel.get(5))
      {
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
          view.setPadding(this.padding);
        }
      }
      else {
        view.setPadding(this.padding);
      }
    }
    else if ((that.assignedAttributes_epoxyGeneratedModel.get(3)) || (that.assignedAttributes_epoxyGeneratedModel.get(4)) || (that.assignedAttributes_epoxyGeneratedModel.get(5))) {
      // Example: the previous model used paddingDp(8) and this one set no padding, so the view
      // gets setPaddingDp(-1), the default.
      view.setPaddingDp(this.paddingDp);
    }
    if (hasFixedSize != that.hasFixedSize) {
      view.setHasFixedSize(this.hasFixedSize);
    }
    // Float.compare is used rather than ==, so NaN matches itself and 0.0F differs from -0.0F.
    if (assignedAttributes_epoxyGeneratedModel.get(1))
    {
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
      }
    }
    else if (assignedAttributes_epoxyGeneratedModel.get(2))
    {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
      }
    }
    else if ((that.assignedAttributes_epoxyGeneratedModel.get(1)) || (that.assignedAttributes_epoxyGeneratedModel.get(2))) {
      // This model chose no item-count form but the previous one did, so the view gets
      // numViewsToShowOnScreen, which is 0.0F in that case.
      view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
    }
    // List.equals compares the nested models pairwise with their own equals; an equal list skips
    // setModels.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      view.setModels(this.models);
    }
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerView buildView(ViewGroup parent)
  {
    TopicFeaturedLikeHashtagContainerView view = new TopicFeaturedLikeHashtagContainerView(parent.getContext());
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }
  
  @Override
  public void handlePostBind(TopicFeaturedLikeHashtagContainerView view, int position) {
    // The bound callback runs after bind has applied every option and the models.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TopicFeaturedLikeHashtagContainerView view, int position) {}
  
  /**
   * Unlike the other options, this sets no bit, since it has no competing form.
   */
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel hasFixedSize(boolean hasFixedSize)
  {
    onMutation();
    this.hasFixedSize = hasFixedSize;
    return this;
  }
  
  public boolean getHasFixedSize()
  {
    return hasFixedSize;
  }
  
  /**
   * hide, show, spanSizeOverride and the id overloads only forward to EpoxyModel and return this
   * for chaining.
   */
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel hide()
  {
    super.hide();
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel id(long id)
  {
    super.id(id);
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel id(long id1, long id2)
  {
    super.id(id1, id2);
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel id(@Nullable CharSequence key)
  {
    super.id(key);
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel id(@Nullable CharSequence key, long id)
  {
    super.id(key, id);
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys)
  {
    super.id(key, otherKeys);
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel id(@Nullable Number... ids)
  {
    super.id(ids);
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel initialPrefetchItemCount(int initialPrefetchItemCount)
  {
    // Choosing prefetch clears bit 1 and zeroes numViewsToShowOnScreen, so equals and hashCode see
    // only the chosen form. Example: numViewsToShowOnScreen(2.5f) then initialPrefetchItemCount(3)
    // leaves bit 2, 0.0F and 3.
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(1);
    numViewsToShowOnScreen = 0.0F;
    onMutation();
    this.initialPrefetchItemCount = initialPrefetchItemCount;
    return this;
  }
  
  public int getInitialPrefetchItemCount()
  {
    return initialPrefetchItemCount;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopicFeaturedLikeHashtagContainerViewModel)) {
      return false;
    }
    // Compares every option field and the models list, but listeners only by presence. Because the
    // exclusive setters reset the other forms' values, two models that reached the same choice
    // through different call orders compare equal.
    if (!super.equals(o)) {
      return false;
    }
    TopicFeaturedLikeHashtagContainerViewModel that = (TopicFeaturedLikeHashtagContainerViewModel)o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (hasFixedSize != that.hasFixedSize) {
      return false;
    }
    if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
      return false;
    }
    if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
      return false;
    }
    if (paddingRes != that.paddingRes) {
      return false;
    }
    if (paddingDp != that.paddingDp) {
      return false;
    }
    if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel layout(@LayoutRes int layoutRes)
  {
    // Always throws, because buildView creates the view without a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel models(@NonNull List<? extends EpoxyModel<?>> models)
  {
    // onMutation runs before the field changes so EpoxyModel's own mutation check sees the change.
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.models = models;
    return this;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the same fields that equals compares; numViewsToShowOnScreen adds 0 when it is 0.0F
    // and its raw bits otherwise, so 1.0F adds 0x3F800000.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (hasFixedSize ? 1 : 0);
    result = 31 * result + (numViewsToShowOnScreen != 0.0F ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
    result = 31 * result + initialPrefetchItemCount;
    result = 31 * result + paddingRes;
    result = 31 * result + paddingDp;
    result = 31 * result + (padding != null ? padding.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }
  
  @NonNull
  public List<? extends EpoxyModel<?>> getModels()
  {
    return models;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel numViewsToShowOnScreen(float numViewsToShowOnScreen)
  {
    // Mirror of initialPrefetchItemCount: bit 1 set, bit 2 cleared and the prefetch count zeroed.
    assignedAttributes_epoxyGeneratedModel.set(1);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    initialPrefetchItemCount = 0;
    onMutation();
    this.numViewsToShowOnScreen = numViewsToShowOnScreen;
    return this;
  }
  
  @Override
  @LayoutRes
  protected int getDefaultLayout()
  {
    // Always throws, since the row has no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }
  
  public float getNumViewsToShowOnScreen()
  {
    return numViewsToShowOnScreen;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel onBind(OnModelBoundListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener)
  {
    onMutation();
    onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel onUnbind(OnModelUnboundListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener)
  {
    onMutation();
    onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount)
  {
    // Takes the whole row in a grid: with 4 spans this returns 4.
    return totalSpanCount;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener)
  {
    onMutation();
    onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  protected int getViewType()
  {
    // Returns 0 rather than a layout id, since this model has no layout resource.
    return 0;
  }
  
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicFeaturedLikeHashtagContainerView view)
  {
    // The model's listener runs before EpoxyModel's own handling; onVisibilityStateChanged keeps
    // the same order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedLikeHashtagContainerViewModel, TopicFeaturedLikeHashtagContainerView> listener)
  {
    onMutation();
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }
  
  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicFeaturedLikeHashtagContainerView view)
  {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel paddingDp(@Dimension(unit = 0) int paddingDp)
  {
    // Choosing dp clears the resource and Padding forms and sets them to 0 and null, the same
    // values reset uses.
    assignedAttributes_epoxyGeneratedModel.set(4);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    paddingRes = 0;
    assignedAttributes_epoxyGeneratedModel.clear(5);
    padding = null;
    onMutation();
    this.paddingDp = paddingDp;
    return this;
  }
  
  @Dimension(unit = 0)
  public int getPaddingDp()
  {
    return paddingDp;
  }
  
  @Nullable
  public Carousel.Padding getPadding()
  {
    return padding;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel padding(@Nullable Carousel.Padding padding)
  {
    // Choosing Padding sets paddingDp back to -1, so a later bind with no dp form still sees the
    // default.
    assignedAttributes_epoxyGeneratedModel.set(5);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    paddingRes = 0;
    assignedAttributes_epoxyGeneratedModel.clear(4);
    paddingDp = -1;
    onMutation();
    this.padding = padding;
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel paddingRes(@DimenRes int paddingRes)
  {
    // Choosing a dimension resource clears the dp and Padding forms, resetting them to -1 and
    // null.
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(4);
    paddingDp = -1;
    assignedAttributes_epoxyGeneratedModel.clear(5);
    padding = null;
    onMutation();
    this.paddingRes = paddingRes;
    return this;
  }
  
  @DimenRes
  public int getPaddingRes()
  {
    return paddingRes;
  }
  
  @Override
  public String toString()
  {
    return "TopicFeaturedLikeHashtagContainerViewModel_{hasFixedSize_Boolean=" + hasFixedSize + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount + ", paddingRes_Int=" + paddingRes + ", paddingDp_Int=" + paddingDp + ", padding_Padding=" + padding + ", models_List=" + models + "}" + super.toString();
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel reset()
  {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing every bit together with the field defaults makes a reset model bind the same way as
    // a new one.
    assignedAttributes_epoxyGeneratedModel.clear();
    hasFixedSize = false;
    numViewsToShowOnScreen = 0.0F;
    initialPrefetchItemCount = 0;
    paddingRes = 0;
    paddingDp = -1;
    padding = null;
    models = null;
    super.reset();
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel show()
  {
    super.show();
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel show(boolean show)
  {
    super.show(show);
    return this;
  }
  
  @Override
  public TopicFeaturedLikeHashtagContainerViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback)
  {
    super.spanSizeOverride(callback);
    return this;
  }
}
