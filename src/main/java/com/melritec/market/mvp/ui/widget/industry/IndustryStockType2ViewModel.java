/*
 * Holds the properties of one selectable industry type chip and applies them to an
 * IndustryStockType2View: a full bind pushes every property, a diff bind pushes only what changed
 * since the previous model, and handlePostBind then calls the bound listener and afterPropsSet so
 * the view renders the name and highlight. equals and hashCode cover the name, the selected flag
 * and only the presence of each listener, so two models holding different listener instances count
 * as equal in Epoxy's diffing. Every setter calls onMutation before writing, and reset returns
 * each field to its initial value.
 */
package com.melritec.market.mvp.ui.widget.industry;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.R;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model of a selectable industry type chip ({@link IndustryStockType2View}): its name, whether
 * it is the selected one, and who hears a tap (a plain click listener and the model-aware state listener).
 */
public class IndustryStockType2ViewModel extends EpoxyModel<IndustryStockType2View>
    implements GeneratedModel<IndustryStockType2View>, IndustryStockType2ViewModelBuilder {

  /**
   * Listeners count only by presence in equals and hashCode.
   */
  private OnModelBoundListener<IndustryStockType2ViewModel, IndustryStockType2View> onModelBoundListener_epoxyGeneratedModelFieldOnly;
  private OnModelUnboundListener<IndustryStockType2ViewModel, IndustryStockType2View> onModelUnboundListener_epoxyGeneratedModelFieldOnly;
  /**
   * Set by setOnVisibilityChangedListener and invoked from onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<IndustryStockType2ViewModel, IndustryStockType2View> onVisibilityChangedListener_epoxyGeneratedModelFieldOnly;
  /**
   * Set by setOnVisibilityStateChangedListener and invoked from onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<IndustryStockType2ViewModel, IndustryStockType2View> onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly;

  /**
   * Starts as "" rather than null, and reset restores "". setTypeName can still store null.
   */
  @Nullable
  private String typeName_String = "";
  /**
   * Pushed to the view with View.setSelected; afterPropsSet reads it back through isSelected to
   * highlight the name.
   */
  private boolean selected_Boolean = false;
  @Nullable
  private android.view.View.OnClickListener onStateChangedListener_OnClickListener = null;
  @Nullable
  private android.view.View.OnClickListener onClickListener_OnClickListener = null;

  /**
   * Full bind that pushes the type name, null included.
   */
  @Override
  public void bind(IndustryStockType2View object) {
    super.bind(object);
    // The view only stores the name here; its TextView is updated later, in afterPropsSet called
    // from handlePostBind.
    object.setTypeName(typeName_String);
    object.setSelected(selected_Boolean);
    // On a tap the view calls this state listener before the plain click listener, whatever order
    // the two are set in.
    object.setOnStateChangedListener(onStateChangedListener_OnClickListener);
    object.setOnClickListener(onClickListener_OnClickListener);
  }

  /**
   * Diff bind: the type name is pushed only when it differs from the previous model's, compared
   * null-safely. If the previous model is another type, the full bind runs instead.
   */
  @Override
  public void bind(IndustryStockType2View object, EpoxyModel previousModel) {
    // A previous model of another class has nothing to compare against, so every property must be
    // pushed.
    if (!(previousModel instanceof IndustryStockType2ViewModel)) {
      bind(object);
      return;
    }
    IndustryStockType2ViewModel that = (IndustryStockType2ViewModel) previousModel;
    // Calls super.bind rather than this.bind, so the full push is skipped.
    super.bind(object);
    // Example: previous "Bank", new "Bank" skips the call; previous null, new "" pushes "", since
    // "".equals(null) is false; previous "", new null pushes null.
    if ((typeName_String != null ? !typeName_String.equals(that.typeName_String) : that.typeName_String != null)) {
      object.setTypeName(typeName_String);
    }
    if (selected_Boolean != that.selected_Boolean) {
      object.setSelected(selected_Boolean);
    }
    // Listeners are compared only by presence: when both models hold a listener, even a different
    // one, the view keeps the one it already has.
    if ((onStateChangedListener_OnClickListener == null) != (that.onStateChangedListener_OnClickListener == null)) {
      object.setOnStateChangedListener(onStateChangedListener_OnClickListener);
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      object.setOnClickListener(onClickListener_OnClickListener);
    }
  }

  /**
   * afterPropsSet runs on every bind, diff binds included, and only after the bound listener, so
   * the listener sees the view before afterPropsSet.
   */
  @Override
  public void handlePostBind(IndustryStockType2View object, int position) {
    // The bound listener gets this model, the view and its adapter position.
    if (onModelBoundListener_epoxyGeneratedModelFieldOnly != null) {
      onModelBoundListener_epoxyGeneratedModelFieldOnly.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }

  /**
   * Nothing runs before bind for this model.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, IndustryStockType2View object, int position) {
  }

  @Override
  public IndustryStockType2ViewModel hide() {
    // hide, show and show(boolean) only narrow the return type, so a chain keeps this class.
    super.hide();
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setIdLong(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setIdLongs(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setId(@androidx.annotation.Nullable CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setIdWithLong(@androidx.annotation.Nullable CharSequence charSequence, long id) {
    super.id(charSequence, id);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setIdWithSequences(@androidx.annotation.Nullable CharSequence charSequence,
      @androidx.annotation.Nullable CharSequence... charSequences) {
    super.id(charSequence, charSequences);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setIds(@androidx.annotation.Nullable Number... numbers) {
    super.id(numbers);
    return this;
  }

  /**
   * Calls super.layout, not this.layout, because layout delegates here and this avoids recursion.
   */
  @Override
  public IndustryStockType2ViewModel setLayout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setOnModelBoundListener(
      OnModelBoundListener<IndustryStockType2ViewModel, IndustryStockType2View> onModelBoundListener) {
    // onMutation lets Epoxy check that the model is not changed after a controller has added it;
    // the same call precedes every field write below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModelFieldOnly = onModelBoundListener;
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setOnModelUnboundListener(
      OnModelUnboundListener<IndustryStockType2ViewModel, IndustryStockType2View> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModelFieldOnly = onModelUnboundListener;
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<IndustryStockType2ViewModel, IndustryStockType2View> onVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModelFieldOnly = onVisibilityChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, IndustryStockType2View object) {
    // The listener receives the model and view, then the visible percentages and pixel sizes in
    // the same order as this method's parameters.
    if (onVisibilityChangedListener_epoxyGeneratedModelFieldOnly != null) {
      onVisibilityChangedListener_epoxyGeneratedModelFieldOnly.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof IndustryStockType2ViewModel)) {
      return false;
    }
    // The superclass compares its own model state before this class's fields are checked.
    if (!super.equals(o)) {
      return false;
    }
    IndustryStockType2ViewModel that = (IndustryStockType2ViewModel) o;
    // Each listener pair is equal when both are null or both are set; the instances themselves are
    // not compared.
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
    // Same null-safe test as the diff bind: two nulls are equal, while null and "" are not.
    if ((typeName_String != null ? !typeName_String.equals(that.typeName_String) : that.typeName_String != null)) {
      return false;
    }
    if (selected_Boolean != that.selected_Boolean) {
      return false;
    }
    if ((onStateChangedListener_OnClickListener == null) != (that.onStateChangedListener_OnClickListener == null)) {
      return false;
    }
    if ((onClickListener_OnClickListener == null) != (that.onClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public IndustryStockType2ViewModel setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<IndustryStockType2ViewModel, IndustryStockType2View> onVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly = onVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, IndustryStockType2View object) {
    // The listener gets the model, the view and the new visibility state; with no listener only
    // the superclass hook runs.
    if (onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Used when no layout has been set through setLayout or layout.
    return R.layout.item_industry_stock_type_2;
  }

  @Override
  public IndustryStockType2ViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public IndustryStockType2ViewModelBuilder setSpanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Routes through spanSizeOverride, which calls super and returns this, so both entry points
    // store the same callback.
    return spanSizeOverride(spanSizeOverride);
  }

  /**
   * Each listener adds only 1 or 0, matching equals. A null type name adds 0.
   */
  @Override
  public int hashCode() {
    //noinspection PointlessArithmeticExpression
    int result = super.hashCode();
    // Example: with no listeners, a null name and selected true, the selected step adds 1, which
    // the two remaining steps multiply to 961 in the result.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModelFieldOnly != null ? 1 : 0);
    result = 31 * result + (typeName_String != null ? typeName_String.hashCode() : 0);
    result = 31 * result + (selected_Boolean ? 1 : 0);
    result = 31 * result + (onStateChangedListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public IndustryStockType2ViewModel setTypeName(@Nullable String typeName) {
    // A null name is kept as null; afterPropsSet shows the placeholder for null or "".
    onMutation();
    this.typeName_String = typeName;
    return this;
  }

  /**
   * Resets listeners and restores "" before the superclass step, so the state matches a fresh
   * model.
   */
  @Override
  public IndustryStockType2ViewModel setSelected(boolean selected) {
    // Only the flag changes here; the view's selected state follows on the next bind.
    onMutation();
    this.selected_Boolean = selected;
    return this;
  }

  /** A tap reaches the listener with this model, its view and position; null removes it. */
  @Override
  public IndustryStockType2ViewModel setOnStateChangedListener(
      @Nullable OnModelClickListener<IndustryStockType2ViewModel, IndustryStockType2View> onStateChangedListener) {
    onMutation();
    // Wrapping here leaves a plain View.OnClickListener in the field, which is what bind hands to
    // the view.
    this.onStateChangedListener_OnClickListener = onStateChangedListener == null ? null
        : new WrappedEpoxyModelClickListener<>(onStateChangedListener);
    return this;
  }

  @Override
  public IndustryStockType2ViewModel setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
    onMutation();
    // Stored as given, without wrapping, so this listener gets only the clicked view.
    this.onClickListener_OnClickListener = onClickListener;
    return this;
  }

  /**
   * Reports the model's flag, which can differ from the view's until the next bind.
   */
  public boolean getSelected() {
    return selected_Boolean;
  }

  @Override
  public IndustryStockType2ViewModel reset() {
    // Listeners first, then properties, then super.reset, so the superclass reset runs on a model
    // whose own fields are already at their initial values.
    onModelBoundListener_epoxyGeneratedModelFieldOnly = null;
    onModelUnboundListener_epoxyGeneratedModelFieldOnly = null;
    onVisibilityStateChangedListener_epoxyGeneratedModelFieldOnly = null;
    onVisibilityChangedListener_epoxyGeneratedModelFieldOnly = null;
    typeName_String = "";
    selected_Boolean = false;
    onStateChangedListener_OnClickListener = null;
    onClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public IndustryStockType2ViewModel show() {
    super.show();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid the chip fills a whole row, e.g. 4 of 4 spans.
    return totalSpanCount;
  }

  @Nullable
  public String getTypeName() {
    return typeName_String;
  }

  /**
   * Only the unbound listener runs after the superclass step. No view call follows.
   */
  @Override
  public void unbind(IndustryStockType2View object) {
    super.unbind(object);
    // The listener receives this model and the view being released.
    if (onModelUnboundListener_epoxyGeneratedModelFieldOnly != null) {
      onModelUnboundListener_epoxyGeneratedModelFieldOnly.onModelUnbound(this, object);
    }
  }

  /**
   * Each id overload delegates to its builder setter, which calls super.id, so there is no loop.
   */
  @Override
  public EpoxyModel id(long id) {
    // Returns the same model as the builder setter, typed as EpoxyModel to match the superclass
    // signature; the same holds for the other id overloads and for layout.
    return setIdLong(id);
  }

  @Override
  public EpoxyModel id(long id, long id2) {
    return setIdLongs(id, id2);
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence) {
    return setId(charSequence);
  }

  @Override
  public String toString() {
    // Prints only the type name and the selected flag, then the superclass's text; listeners are
    // left out.
    return "IndustryStockType2ViewModel_{"
        + "typeName_String=" + typeName_String
        + ", selected_Boolean=" + selected_Boolean
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence, long id) {
    return setIdWithLong(charSequence, id);
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable CharSequence charSequence,
      @androidx.annotation.Nullable CharSequence[] charSequences) {
    return setIdWithSequences(charSequence, charSequences);
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable Number[] numbers) {
    return setIds(numbers);
  }

  @Override
  public EpoxyModel layout(@LayoutRes int layoutRes) {
    // layout and setLayout thus both end in super.layout, with this model returned.
    return setLayout(layoutRes);
  }

}
