/*
 * Epoxy model for a TopicCommentMoreView inflated from the layout view_topic_comment_more,
 * carrying one click listener and four optional lifecycle listeners. Binding sets the click
 * listener on the view, either fully or by comparing with the previous model, and handlePostBind
 * then reports the bind to its listener. Visibility callbacks reach their listeners before the
 * base class. Unbind reports the unbind and removes the click handler from the view. Every setter
 * calls onMutation before writing, and equals and hashCode compare only whether each listener is
 * set.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * A [EpoxyModel] representing a [TopicCommentMoreView].
 */
public class TopicCommentMoreViewModel
  extends EpoxyModel<TopicCommentMoreView>
  implements GeneratedModel<TopicCommentMoreView>, TopicCommentMoreModelBuilder {
  /**
   * Optional lifecycle listeners, null until set and cleared by reset(); the unbound one is held
   * in onModelUnboundListener2, which setOnModelUnboundListener writes.
   */
  private OnModelBoundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelBoundListener;
  private OnModelUnboundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelUnboundListener2;
  private OnModelVisibilityStateChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityChangedListener;
  /**
   * Null means the view gets no click handler. reset() and both setters can leave it null.
   */
  @Nullable
  private View.OnClickListener clickListener = null;

  /**
   * Full bind: the listener is set even when null, so a view reused from another model drops that
   * model's handler.
   */
  @Override
  public void bind(TopicCommentMoreView object) {
    super.bind(object);
    object.setClickListener(clickListener);
  }

  /**
   * A previous model of another type gives nothing to compare against, so the full path in bind(view)
   * runs.
   */
  @Override
  public void bind(TopicCommentMoreView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TopicCommentMoreViewModel)) {
      bind(object);
      return;
    }
    TopicCommentMoreViewModel that = (TopicCommentMoreViewModel) previousModel;
    // super.bind(view) rather than bind(view), so the listener is set only when its presence changed.
    super.bind(object);
    // Only rebind the listener when its presence changed
    if ((this.clickListener == null) != (that.clickListener == null)) {
      // Example: no listener before and one now makes the check true and sets it; two different
      // non-null listeners leave the view holding the earlier handler.
      object.setClickListener(this.clickListener);
    }
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * onMutation() runs before the field changes, as in every setter here. Null removes the listener.
   */
  @Override
  public TopicCommentMoreViewModel setClickListener(@Nullable View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Wraps an Epoxy model click listener in WrappedEpoxyModelClickListener so it fits the
   * View.OnClickListener field; null clears it.
   */
  @Override
  public TopicCommentMoreViewModel setClickListener(@Nullable OnModelClickListener<TopicCommentMoreViewModel, TopicCommentMoreView> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Only tells the bound listener, passing this model, the view and its position; nothing else
   * runs after the bind here.
   */
  @Override
  public void handlePostBind(final TopicCommentMoreView object, int position) {
    if (this.onModelBoundListener != null) {
      this.onModelBoundListener.onModelBound(this, object, position);
    }
  }

  /**
   * Left empty: nothing is prepared before bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TopicCommentMoreView object, int position) {
  }

  /**
   * This and the id, show and spanSizeOverride overrides only call the base class and return this,
   * keeping a call chain typed to this model.
   */
  @Override
  public TopicCommentMoreViewModel hide() {
    super.hide();
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Passes the resource on through super.layout(int) and returns this, keeping the chain typed to this
   * model.
   */
  @Override
  public TopicCommentMoreViewModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel setOnModelBoundListener(OnModelBoundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  /**
   * Beyond super.equals, only each listener's presence counts: different non-null click listeners
   * still compare equal, while a set one and a null one do not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TopicCommentMoreViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopicCommentMoreViewModel that = (TopicCommentMoreViewModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener2 == null) != (that.onModelUnboundListener2 == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    return !((clickListener == null) != (that.clickListener == null));
  }

  @Override
  public TopicCommentMoreViewModel setOnModelUnboundListener(OnModelUnboundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener2 = onModelUnboundListener;
    return this;
  }

  /**
   * Adds 1 or 0 per listener in the same order as equals; with base hash h and only the bound
   * listener set, the steps give 31h+1, then 31^2h+31, and so on to 31^5 times h plus 923521
   * (31^4), wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener2 != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public TopicCommentMoreViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener = onVisibilityChangedListener;
    return this;
  }

  /**
   * The listener runs before the base class handles the change.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TopicCommentMoreView object) {
    if (this.onVisibilityChangedListener != null) {
      this.onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Layout used when no other layout has been set through layout(int).
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.view_topic_comment_more;
  }

  @Override
  public TopicCommentMoreViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
    return this;
  }

  /**
   * Listener first, then the base class, as in onVisibilityChanged.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicCommentMoreView object) {
    if (this.onVisibilityStateChangedListener != null) {
      this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }


  /**
   * Clears the five listeners this class holds before the base class resets its own state.
   */
  @Override
  public TopicCommentMoreViewModel reset() {
    this.onModelBoundListener = null;
    this.onModelUnboundListener2 = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    clickListener = null;
    super.reset();
    return this;
  }

  /**
   * Returns the full span count, so the item takes a whole row; with 2 spans it returns 2.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public TopicCommentMoreViewModel show() {
    super.show();
    return this;
  }

  @Override
  public TopicCommentMoreViewModel show(boolean shown) {
    super.show(shown);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The base class unbinds first, then the unbound listener is told, then the click handler is
   * removed from the view.
   */
  @Override
  public void unbind(TopicCommentMoreView object) {
    super.unbind(object);
    if (this.onModelUnboundListener2 != null) {
      this.onModelUnboundListener2.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }




  /**
   * Includes only the click listener, then the base class's string.
   */
  @Override
  public String toString() {
    return "TopicCommentMoreViewModel_{clickListener_OnClickListener=" + clickListener + "}" + super.toString();
  }




}
