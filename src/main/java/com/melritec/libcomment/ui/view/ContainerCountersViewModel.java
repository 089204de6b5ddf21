/*
 * Describes one full-width list row for the Epoxy library: it holds a ContainerCounter item and an
 * optional click callback, builds a ContainerCountersView in code, and pushes both values into
 * that view on bind. Setters call onMutation() before writing and return this so calls chain.
 * equals and hashCode cover the base EpoxyModel state, the item, and whether the callback and each
 * of the four lifecycle listeners are set, so Epoxy's diff can tell when a row must be rebound.
 * bind(view, previousModel) then pushes only the values that differ from the previous model.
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
import com.melritec.android.mdcomment.export.entity.ContainerCounter;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ContainerCountersViewModel extends EpoxyModel<ContainerCountersView>
    implements
        GeneratedModel<ContainerCountersView>,
        ContainerCountersViewModelBuilder {

  /**
   * Has no initial value, so it stays null until setCounter runs, and reset() returns it to null.
   */
  @NotNull
  private ContainerCounter item;
  /**
   * Handed to the view through setCallback; equals and hashCode look only at whether it is null,
   * never at which function it is.
   */
  @Nullable
  private Function1<? super ContainerCounter, Unit> counterClickListener = null;

  /**
   * The four lifecycle listeners are optional, are each invoked from the matching hook below when
   * set, and count in equals and hashCode only by whether they are null.
   */
  private OnModelBoundListener<ContainerCountersViewModel, ContainerCountersView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContainerCountersViewModel, ContainerCountersView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContainerCountersViewModel, ContainerCountersView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContainerCountersViewModel, ContainerCountersView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Sized for two bits. Only bit 0 is ever set, by setCounter, and reset() clears it.
   */
  private final BitSet changedFlags = new BitSet(2);

  /**
   * Full bind: after super.bind(view), the callback is applied before the item. Both are passed even when
   * null.
   */
  @Override
  public void bind(ContainerCountersView object) {
    super.bind(object);
    object.setCallback(counterClickListener);
    object.setItem(item);
  }

  @Override
  public void bind(final ContainerCountersView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so the full bind(view) path
    // runs instead.
    if (!(previousModel instanceof ContainerCountersViewModel)) {
      bind(object);
      return;
    }
    ContainerCountersViewModel that = (ContainerCountersViewModel) previousModel;
    super.bind(object);
    // The callback is re-sent only when nullness flips: going from null to non-null, or back,
    // calls setCallback, while two non-null listeners skip the call.
    if ((counterClickListener == null) != (that.counterClickListener == null)) {
      object.setCallback(counterClickListener);
    }
    // Null-safe comparison: if both items are null nothing is sent, if only one is null the new
    // value is sent, and two items not equal by ContainerCounter.equals also send the new item.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      object.setItem(item);
    }
  }

  @Override
  public ContainerCountersView buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, matching the parent's width and
    // wrapping its content height, in margin-aware layout params.
    ContainerCountersView v =  new ContainerCountersView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * onMutation() runs before the assignment. This setter leaves changedFlags alone.
   */
  @Override
  public ContainerCountersViewModel setCounterClickListener(@Nullable Function1<? super ContainerCounter, Unit> counterClickListener) {
    onMutation();
    this.counterClickListener = counterClickListener;
    return this;
  }

  @Nullable
  public Function1<? super ContainerCounter, Unit> getCounterClickListener() {
    return counterClickListener;
  }

  @Override
  public void handlePostBind(
      ContainerCountersView object, int position) {
    // The bound listener runs first with the adapter position, then the view's afterPropsSet() is
    // called; both come after bind has already applied the callback and the item.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }

  /**
   * Left empty: nothing needs to happen before bind for this model.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ContainerCountersView object,
      int position) {
  }

  /**
   * hide, show and show(boolean) forward to the base class and return this typed model so builder
   * calls keep chaining.
   */
  @Override
  public ContainerCountersViewModel hide() {
    super.hide();
    return this;
  }

  /**
   * Each idFrom... method forwards to the matching EpoxyModel.id overload and returns this as the
   * concrete type; the id(...) overrides near the end delegate back to these.
   */
  @Override
  public ContainerCountersViewModel idFromLong(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContainerCountersViewModel idFromLongs(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContainerCountersViewModel idFromCharSequence(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContainerCountersViewModel idFromCharSequenceAndLong(@androidx.annotation.Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ContainerCountersViewModel idFromCharSequences(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContainerCountersViewModel idFromNumbers(@androidx.annotation.Nullable Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  @NotNull
  public ContainerCounter getItem() {
    return item;
  }

  /**
   * Sets bit 0 of changedFlags, then calls onMutation(), then stores the item.
   */
  @Override
  public ContainerCountersViewModel setCounter(@NotNull ContainerCounter item) {
    changedFlags.set(0);
    onMutation();
    this.item = item;
    return this;
  }

  /**
   * Checks run in order: same instance, same class, base EpoxyModel fields through super.equals,
   * presence of each listener, the item by equals, then presence of the callback. Example: two
   * models with equal items where only one has a bound listener are not equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContainerCountersViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContainerCountersViewModel that = (ContainerCountersViewModel) o;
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
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if ((counterClickListener == null) != (that.counterClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Always throws, since the view comes from buildView rather than a layout resource;
   * getDefaultLayout follows the same rule.
   */
  @Override
  public ContainerCountersViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Like the other listener setters, this calls onMutation() before the write and leaves
   * changedFlags untouched.
   */
  @Override
  public ContainerCountersViewModel setOnBindListener(
      OnModelBoundListener<ContainerCountersViewModel, ContainerCountersView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Mirrors equals so equal models hash alike: each listener and the callback add 1 when set and 0
   * when not, the item adds its own hashCode, and every step multiplies the running result by 31
   * with ordinary int wraparound. A model with only a bound listener and a null item adds 1 at the
   * first step and 0 at the rest.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (counterClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public ContainerCountersViewModel setOnUnbindListener(
      OnModelUnboundListener<ContainerCountersViewModel, ContainerCountersView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContainerCountersViewModel setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<ContainerCountersViewModel, ContainerCountersView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * The listener, if any, receives the visibility figures before the base class handles them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, ContainerCountersView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public ContainerCountersViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContainerCountersViewModel setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<ContainerCountersViewModel, ContainerCountersView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Same order as onVisibilityChanged: listener first, then the base class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, ContainerCountersView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Always takes the whole row: with a totalSpanCount of 3 the span is 3, whatever position and
   * itemCount are.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Resets every listener, the flag bits, the item and the callback before calling super.reset().
   */
  @Override
  public ContainerCountersViewModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    changedFlags.clear();
    item = null;
    counterClickListener = null;
    super.reset();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public ContainerCountersViewModel show() {
    super.show();
    return this;
  }

  @Override
  public ContainerCountersViewModel show(boolean shouldShowView) {
    super.show(shouldShowView);
    return this;
  }

  /**
   * Order is super.unbind(view), then the unbound listener, and only then setCallback(null).
   */
  @Override
  public void unbind(ContainerCountersView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the callback last means a view reused for another row holds no reference to this
    // model's function until its next bind.
    object.setCallback(null);
  }

  /**
   * These EpoxyModel id overrides route through the idFrom... methods, so both entry points set
   * the id the same way.
   */
  @Override
  public EpoxyModel id(long id) {
    return idFromLong(id);
  }

  @Override
  public EpoxyModel id(long id1, long id2) {
    return idFromLongs(id1, id2);
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable CharSequence key) {
    return idFromCharSequence(key);
  }

  /**
   * Only the item is printed, followed by the base class's text; the callback and listeners are
   * left out.
   */
  @Override
  public String toString() {
    return "ContainerCountersViewModel_{item_ContainerCounter=" + item + "}" + super.toString();
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable CharSequence key1, long key2) {
    return idFromCharSequenceAndLong(key1, key2);
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    return idFromCharSequences(key, otherKeys);
  }

  @Override
  public EpoxyModel id(@androidx.annotation.Nullable Number... otherIds) {
    return idFromNumbers(otherIds);
  }
}
