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
   * As with the other listener fields here, equals and hashCode only check whether a listener is
   * set. onModelUnboundListener2 holds whatever setOnModelUnboundListener receives.
   */
  private OnModelBoundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelBoundListener;
  private OnModelUnboundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelUnboundListener2;
  private OnModelVisibilityStateChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityChangedListener;
  /**
   * Null means the view gets no click handler. Ha and both setters can leave it null.
   */
  @Nullable
  private View.OnClickListener clickListener = null;

  /**
   * Pushes the current click listener onto the view after the superclass step, null included.
   */
  @Override
  public void fa(TopicCommentMoreView object) {
    super.fa(object);
    object.setClickListener(clickListener);
  }

  /**
   * A previous model of another type gives nothing to compare against, so the full path in fa
   * runs.
   */
  @Override
  public void ga(TopicCommentMoreView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TopicCommentMoreViewModel)) {
      fa(object);
      return;
    }
    TopicCommentMoreViewModel that = (TopicCommentMoreViewModel) previousModel;
    // super.fa rather than fa, so the listener is set only when its presence changed.
    super.fa(object);
    // Only rebind the listener when its presence changed
    if ((this.clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(this.clickListener);
    }
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Ba() runs before the field changes, as in every setter here. Null removes the listener.
   */
  @Override
  public TopicCommentMoreViewModel setClickListener(@Nullable View.OnClickListener clickListener) {
    Ba();
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Wraps the model-aware listener to fit the View.OnClickListener field. Null clears it rather
   * than being wrapped.
   */
  @Override
  public TopicCommentMoreViewModel setClickListener(@Nullable OnModelClickListener<TopicCommentMoreViewModel, TopicCommentMoreView> clickListener) {
    Ba();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Only the bound listener runs here; nothing further is done to the view.
   */
  @Override
  public void e3(final TopicCommentMoreView object, int position) {
    if (this.onModelBoundListener != null) {
      this.onModelBoundListener.a(this, object, position);
    }
  }

  @Override
  public void a6(EpoxyViewHolder holder, TopicCommentMoreView object, int position) {
  }

  @Override
  public TopicCommentMoreViewModel pa() {
    super.pa();
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(long id) {
    super.ra(id);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(long id1, long id2) {
    super.sa(id1, id2);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable CharSequence key) {
    super.ta(key);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable CharSequence key1, long id2) {
    super.ua(key1, id2);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.va(key, otherKeys);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel id(@androidx.annotation.Nullable Number... ids) {
    super.wa(ids);
    return this;
  }

  /**
   * Passes the resource on through super.za and returns this, keeping the chain typed to this
   * model.
   */
  @Override
  public TopicCommentMoreViewModel layout(@LayoutRes int layoutRes) {
    super.za(layoutRes);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel setOnModelBoundListener(OnModelBoundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelBoundListener) {
    Ba();
    this.onModelBoundListener = onModelBoundListener;
    return this;
  }

  /**
   * Listeners count only by presence, so two models with different non-null listeners are equal.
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
    Ba();
    this.onModelUnboundListener2 = onModelUnboundListener;
    return this;
  }

  /**
   * Mirrors equals. Example: with only clickListener set, the result is super.hashCode() × 31^5 +
   * 1.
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
    Ba();
    this.onVisibilityChangedListener = onVisibilityChangedListener;
    return this;
  }

  /**
   * The visibility listener runs before the superclass handler and gets the same measurements.
   */
  @Override
  public void Ea(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TopicCommentMoreView object) {
    if (this.onVisibilityChangedListener != null) {
      this.onVisibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.Ea(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Returns the layout resource this model is tied to.
   */
  @Override
  @LayoutRes
  protected int ja() {
    return R.layout.view_topic_comment_more;
  }

  @Override
  public TopicCommentMoreViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityStateChangedListener) {
    Ba();
    this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void Fa(int visibilityState, TopicCommentMoreView object) {
    if (this.onVisibilityStateChangedListener != null) {
      this.onVisibilityStateChangedListener.a(this, object, visibilityState);
    }
    super.Fa(visibilityState, object);
  }

  @Override
  public TopicCommentMoreModelBuilder spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeCallback) {
    return Ma(spanSizeCallback);
  }

  /**
   * Drops every listener before the superclass step, then returns this for chaining.
   */
  @Override
  public TopicCommentMoreViewModel Ha() {
    this.onModelBoundListener = null;
    this.onModelUnboundListener2 = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    clickListener = null;
    super.Ha();
    return this;
  }

  /**
   * Always takes the whole row: with 4 spans this returns 4.
   */
  @Override
  public int ma(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public TopicCommentMoreViewModel Ja() {
    super.Ja();
    return this;
  }

  @Override
  public TopicCommentMoreViewModel Ka(boolean shown) {
    super.Ka(shown);
    return this;
  }

  @Override
  public TopicCommentMoreViewModel Ma(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
    super.Ma(spanSizeOverride);
    return this;
  }

  /**
   * Clearing the click listener after the unbound callback keeps a recycled view from firing this
   * model's handler.
   */
  @Override
  public void Na(TopicCommentMoreView object) {
    super.Na(object);
    if (this.onModelUnboundListener2 != null) {
      this.onModelUnboundListener2.a(this, object);
    }
    object.setClickListener(null);
  }

  /**
   * Each base id call goes through the typed id method, which calls back into super, so this model
   * is returned.
   */
  @Override
  public EpoxyModel ra(long id) {
    return id(id);
  }

  @Override
  public EpoxyModel sa(long id1, long id2) {
    return id(id1, id2);
  }

  @Override
  public EpoxyModel ta(@androidx.annotation.Nullable CharSequence key) {
    return id(key);
  }

  @Override
  public String toString() {
    return "TopicCommentMoreViewModel_{clickListener_OnClickListener=" + clickListener + "}" + super.toString();
  }

  @Override
  public EpoxyModel ua(@androidx.annotation.Nullable CharSequence key, long id) {
    return id(key, id);
  }

  @Override
  public EpoxyModel va(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence[] key2) {
    return id(key1, key2);
  }

  @Override
  public EpoxyModel wa(@androidx.annotation.Nullable Number[] ids) {
    return id(ids);
  }

  /**
   * Routes through layout, which calls super.za, so the chain stays on this model.
   */
  @Override
  public EpoxyModel za(@LayoutRes int layoutRes) {
    return layout(layoutRes);
  }
}
