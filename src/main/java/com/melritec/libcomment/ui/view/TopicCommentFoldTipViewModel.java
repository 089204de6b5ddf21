/*
 * Describes a full-width list row for the Epoxy library that carries no data of its own: it builds
 * a TopicCommentFoldTipView in code and forwards bind, unbind and visibility events to four
 * optional lifecycle listeners. Listener setters call onMutation() before writing and return this
 * for chaining. With no content fields, equals and hashCode depend only on the base EpoxyModel
 * state and on which listeners are set, so a rebind after a diff is driven by those alone.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class TopicCommentFoldTipViewModel extends EpoxyModel<TopicCommentFoldTipView>
    implements
        GeneratedModel<TopicCommentFoldTipView>,
        TopicCommentFoldTipViewModelBuilder {

  /**
   * Each listener is optional and affects equality only by whether it is null.
   */
  private OnModelBoundListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void bind(TopicCommentFoldTipView object) {
    // Nothing is pushed to the view; the base bind is the whole bind.
    super.bind(object);
  }

  /**
   * A previous model of another type gives nothing to diff against, so the view gets the full bind(view)
   * pass. A previous TopicCommentFoldTipViewModel only needs super.bind(view), because this class has no
   * fields to compare.
   */
  @Override
  public void bind(final TopicCommentFoldTipView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TopicCommentFoldTipViewModel)) {
      bind(object);
      return;
    }
    super.bind(object);
  }

  @Override
  public TopicCommentFoldTipView buildView(ViewGroup parent) {
    // Built in code from the parent's context, full width and wrapping its content height, in
    // margin-aware layout params.
    TopicCommentFoldTipView v =  new TopicCommentFoldTipView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(
      TopicCommentFoldTipView object, int position) {
    // Calls the bound listener, if set, with the adapter position; nothing else happens after
    // bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  /**
   * Left empty: no work is needed before bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TopicCommentFoldTipView object,
      int position) {
  }

  /**
   * hide and show forward to EpoxyModel and return this typed model so builder calls keep
   * chaining.
   */
  @Override
  public TopicCommentFoldTipViewModel hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload forwards to the matching EpoxyModel.id and returns this as the concrete type.
   */
  @Override
  public TopicCommentFoldTipViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel id(@Nullable Number... otherIds) {
    super.id(otherIds);
    return this;
  }

  /**
   * Always throws, since the view comes from buildView rather than a layout resource;
   * getDefaultLayout does the same.
   */
  @Override
  public TopicCommentFoldTipViewModel layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * onMutation() runs before the field is assigned; every listener setter in this class keeps that order.
   */
  @Override
  public TopicCommentFoldTipViewModel onBind(
      OnModelBoundListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel onUnbind(
      OnModelUnboundListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener) {
    // Stores the listener that unbind() calls after the base unbind has run.
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stores the listener that onVisibilityChanged(float, float, int, int, view) calls before the
   * base class.
   */
  @Override
  public TopicCommentFoldTipViewModel onVisibilityChanged(
      OnModelVisibilityChangedListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Equal when super.equals holds and each of the four listeners is set on both sides or missing
   * on both. Example: two models with the same id where only one has an unbind listener compare
   * false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopicCommentFoldTipViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopicCommentFoldTipViewModel that = (TopicCommentFoldTipViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The last check is returned directly: true only if both or neither have a visibility-changed
    // listener.
    return (onModelVisibilityChangedListener_epoxyGeneratedModel == null) == (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null);
  }

  /**
   * The listener, if any, receives the visibility figures before the base class handles them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, TopicCommentFoldTipView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  /**
   * Stores the listener that onVisibilityStateChanged(int, view) calls with the state value.
   */
  @Override
  public TopicCommentFoldTipViewModel onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TopicCommentFoldTipViewModel, TopicCommentFoldTipView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Matches equals so equal models hash alike: each listener adds 1 if set and 0 if not, folded
   * onto the base hash with the usual multiplier of 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  /**
   * Same order as onVisibilityChanged: listener first, then the base class.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicCommentFoldTipView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Drops all four listeners before calling super.reset(), then returns this for chaining.
   */
  @Override
  public TopicCommentFoldTipViewModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TopicCommentFoldTipViewModel show() {
    super.show();
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel show(boolean shown) {
    super.show(shown);
    return this;
  }

  @Override
  public TopicCommentFoldTipViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Always spans the whole row, e.g. 4 of 4 columns, whatever position and itemCount are.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * super.unbind(view) runs first; only then does the unbound listener receive the view.
   */
  @Override
  public void unbind(TopicCommentFoldTipView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Prints empty braces because the model has no fields, followed by the base class's text.
   */
  @Override
  public String toString() {
    return "TopicCommentFoldTipViewModel_{}" + super.toString();
  }

}
