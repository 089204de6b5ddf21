/*
 * Describes one list row built from a ContainerEvent and applies it to a ContainerEventItemView
 * that buildView creates in code. Chainable setters record the event, its position, the divider
 * and expanded flags and a click callback, and each calls onMutation before writing. bind copies
 * every prop to the view. The two-argument bind compares this model with the previously bound one
 * and pushes only the props that changed. handlePostBind then calls afterPropsSet once the props
 * are in place. equals and hashCode cover the props but look only at whether listeners and the
 * callback are null, and reset returns every field to its declared initial value.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.ContainerEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class ContainerEventItemViewModel_ extends EpoxyModel<ContainerEventItemView>
    implements GeneratedModel<ContainerEventItemView>, ContainerEventItemViewModelBuilder {
  /**
   * Called from handlePostBind before the view's afterPropsSet. Only whether it is set counts in
   * equals and hashCode.
   */
  private OnModelBoundListener<ContainerEventItemViewModel_, ContainerEventItemView> boundListener;

  /**
   * Invoked from unbind, after the base unbind and before the view's click callback is cleared.
   */
  private OnModelUnboundListener<ContainerEventItemViewModel_, ContainerEventItemView> unboundListener;

  /**
   * Invoked in onVisibilityStateChanged before the base class handles the same event.
   */
  private OnModelVisibilityStateChangedListener<ContainerEventItemViewModel_, ContainerEventItemView> visibilityStateChangedListener;

  /**
   * Receives the model, the view, the visible fractions and the pixel sizes from
   * onVisibilityChanged.
   */
  private OnModelVisibilityChangedListener<ContainerEventItemViewModel_, ContainerEventItemView> visibilityChangedListener;

  /**
   * Compared with equals both when deciding whether to rebind it and in this model's equals. Null
   * is passed to setItem unchanged.
   */
  @Nullable
  private ContainerEvent item = null;

  /**
   * Starts at 0, the same value reset() restores, so a reset model compares equal to a fresh one.
   */
  private int position = 0;

  /**
   * Written only by setShowDivider, so setShowDivider(true) leaves it false and
   * setShowDivider(false) makes it true.
   */
  private boolean last = false;

  private boolean expand = false;

  /**
   * Handed to the view in bind and set to null on the view in unbind.
   */
  @Nullable
  private Function1<? super ContainerEvent, Unit> itemClickCallback = null;

  @Override
  public void bind(ContainerEventItemView object) {
    // The base bind runs first, then each prop is pushed. afterPropsSet is not called here but
    // later, in handlePostBind.
    super.bind(object);
    object.setLast(last);
    object.setItemClickCallback(itemClickCallback);
    object.setExpand(expand);
    object.setItem(item);
    object.setPosition(position);
  }

  // Only pushes the props that differ from the previously bound model.
  @Override
  public void bind(ContainerEventItemView object, EpoxyModel previousModel) {
    // A null previous model, or one of another class, fails this check and gets the full bind
    // instead.
    if (!(previousModel instanceof ContainerEventItemViewModel_)) {
      bind(object);
      return;
    }
    ContainerEventItemViewModel_ that = (ContainerEventItemViewModel_) previousModel;
    super.bind(object);
    if (this.last != that.last) {
      object.setLast(last);
    }
    // Compared by null-ness only, so replacing one non-null callback with another does not call
    // setItemClickCallback here.
    if ((itemClickCallback == null) != (that.itemClickCallback == null)) {
      object.setItemClickCallback(itemClickCallback);
    }
    if (this.expand != that.expand) {
      object.setExpand(expand);
    }
    // Null-safe comparison: both null counts as unchanged, and otherwise the new item is compared
    // with equals against the old one.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      object.setItem(item);
    }
    if (this.position != that.position) {
      object.setPosition(position);
    }
  }

  @Override
  public ContainerEventItemView buildView(ViewGroup parent) {
    // A new view is made on each call from the parent's context, with full width and content
    // height as margin layout params.
    ContainerEventItemView v = new ContainerEventItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public ContainerEventItemViewModel_ setShowDivider(boolean showDivider) {
    // onMutation runs before the field is written, as in every setter of this model, so the base
    // model can check the change first.
    onMutation();
    // A divider is shown on all but the last item, so the flag is stored inverted in last.
    last = !showDivider;
    return this;
  }

  public boolean getExpand() {
    return expand;
  }

  @Override
  public void handlePostBind(final ContainerEventItemView object, int position) {
    // The bound listener sees the view before afterPropsSet runs on it.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }

  /**
   * Does nothing before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ContainerEventItemView object, int position) {
  }

  @Override
  public ContainerEventItemViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload delegates to the base id and returns this as the concrete model type, so
   * builder chains keep their type.
   */
  @Override
  public ContainerEventItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContainerEventItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContainerEventItemViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContainerEventItemViewModel_ id(@androidx.annotation.Nullable CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public ContainerEventItemViewModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContainerEventItemViewModel_ id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Nullable
  public ContainerEvent getItem() {
    return item;
  }

  /**
   * Stores the event under item. Passing null clears it, and bind then hands null to setItem.
   */
  @Override
  public ContainerEventItemViewModel_ setEvent(@Nullable ContainerEvent item) {
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Listeners and the click callback count only by null-ness, item uses equals and the primitives
   * compare directly. For example, two models that differ only in which non-null callback they
   * hold are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContainerEventItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    ContainerEventItemViewModel_ that = (ContainerEventItemViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (item != null ? !item.equals(that.item) : that.item != null) return false;
    if (position != that.position) return false;
    if (last != that.last) return false;
    if (expand != that.expand) return false;
    if ((itemClickCallback == null) != (that.itemClickCallback == null)) return false;
    return true;
  }

  @Override
  public ContainerEventItemViewModel_ setEventClickListener(@Nullable Function1<? super ContainerEvent, Unit> itemClickCallback) {
    onMutation();
    this.itemClickCallback = itemClickCallback;
    return this;
  }

  @Nullable
  public Function1<? super ContainerEvent, Unit> getItemClickCallback() {
    return itemClickCallback;
  }

  /**
   * Mirrors equals so that equal models hash alike: each listener or the callback adds 1 if set
   * and 0 if not. For example, with only boundListener set, that step gives 31 times the base hash
   * plus 1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + position;
    result = 31 * result + (last ? 1 : 0);
    result = 31 * result + (expand ? 1 : 0);
    result = 31 * result + (itemClickCallback != null ? 1 : 0);
    return result;
  }

  /**
   * Stored as is and pushed through setExpand at the next bind.
   */
  @Override
  public ContainerEventItemViewModel_ setExpanded(boolean expand) {
    onMutation();
    this.expand = expand;
    return this;
  }

  public boolean getLast() {
    return last;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view always comes from buildView, so any path that asks for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Throws for every argument, so a builder chain must not call layout on this model.
   */
  @Override
  public ContainerEventItemViewModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }


  @Override
  public ContainerEventItemViewModel_ onBind(OnModelBoundListener<ContainerEventItemViewModel_, ContainerEventItemView> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public ContainerEventItemViewModel_ onUnbind(OnModelUnboundListener<ContainerEventItemViewModel_, ContainerEventItemView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  /**
   * Returns the full span count, so in a grid the row takes a whole line. For example, with 3
   * spans it takes all 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public ContainerEventItemViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerEventItemViewModel_, ContainerEventItemView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContainerEventItemView view) {
    // The model's own listener is told first, then the base class gets the event.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
          percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public ContainerEventItemViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ContainerEventItemViewModel_, ContainerEventItemView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContainerEventItemView view) {
    // Same order as visibility changes: the registered listener first, then the base class.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public int getPosition() {
    return position;
  }

  // Bridges the base model's id setters to the builder variants.

  @Override
  public ContainerEventItemViewModel_ setPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }


  @Override
  public ContainerEventItemViewModel_ reset() {
    // Listeners are cleared and each prop returns to its declared value before the base reset
    // runs.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    item = null;
    position = 0;
    last = false;
    expand = false;
    itemClickCallback = null;
    super.reset();
    return this;
  }


  @Override
  public ContainerEventItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public String toString() {
    // Prints item, position, last and expand only, leaving out listeners and the callback, then
    // appends the base string.
    return "ContainerEventItemViewModel_{" +
        "item_ContainerEvent=" + item +
        ", position_Int=" + position +
        ", last_Boolean=" + last +
        ", expand_Boolean=" + expand +
        "}" + super.toString();
  }


  @Override
  public ContainerEventItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  public ContainerEventItemViewModel_ spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }


  @Override
  public void unbind(ContainerEventItemView object) {
    // The base unbind runs first, then the unbound listener, and finally the view's callback is
    // set to null so the view does not keep it after unbinding.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setItemClickCallback(null);
  }
}
