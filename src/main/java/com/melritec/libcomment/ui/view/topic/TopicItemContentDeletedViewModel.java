/*
 * Models one full-width row in an Epoxy list that inflates view_topic_item_content_deleted. It
 * holds only the base model's skin background, four paddings and click listener, plus four
 * optional Epoxy listeners. Each setter calls onMutation before writing and returns this, so calls
 * chain. Both bind paths end in the base bind, and the bound, unbound and visibility listeners are
 * called around the base-class calls. equals and hashCode let Epoxy's diffing tell whether the row
 * changed, and they compare listeners only by whether they are set.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

public class TopicItemContentDeletedViewModel extends com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel<TopicItemContentDeletedView>
    implements GeneratedModel<TopicItemContentDeletedView>, TopicItemContentDeletedViewModelBuilder {

  /**
   * Optional callback that handlePostBind calls after each bind. equals and hashCode count only
   * whether it is set, not which instance it is.
   */
  private OnModelBoundListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Optional callback that unbind calls once the base class's unbind has finished.
   */
  private OnModelUnboundListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Receives the visibility state codes that onVisibilityStateChanged forwards, before the base
   * class sees them.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Receives the visible sizes and percentages that onVisibilityChanged forwards, before the base
   * class sees them.
   */
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> onModelVisibilityChangedListener_epoxyGeneratedModel;


  /**
   * onMutation runs before the write, so listener changes get the same check as value changes.
   * Returns this for chaining.
   */
  @Override
  public TopicItemContentDeletedViewModel setOnModelVisibilityStateChangedListener(
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemContentDeletedView view) {
    // The null check keeps the forward optional. The base class is notified in every case, always
    // after the listener.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null)  {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public TopicItemContentDeletedViewModel setPaddingBottom(@Nullable Integer paddingBottom) {
    // onMutation runs first, so a change it rejects leaves the stored padding untouched.
    onMutation();
    super.setPaddingBottom(paddingBottom);
    return this;
  }

  @Nullable
  public Integer getPaddingBottom() {
    return super.getPaddingBottom();
  }

  @Override
  public TopicItemContentDeletedViewModel setPaddingStart(@Nullable Integer paddingStart) {
    onMutation();
    super.setPaddingStart(paddingStart);
    return this;
  }

  @Nullable
  public Integer getPaddingEnd() {
    return super.getPaddingEnd();
  }

  @Override
  public TopicItemContentDeletedViewModel setPaddingTop(@Nullable Integer paddingTop) {
    onMutation();
    super.setPaddingTop(paddingTop);
    return this;
  }

  @Nullable
  public Integer getPaddingStart() {
    return super.getPaddingStart();
  }

  @Override
  public TopicItemContentDeletedViewModel setPaddingEnd(@Nullable Integer paddingEnd) {
    onMutation();
    super.setPaddingEnd(paddingEnd);
    return this;
  }

  @Nullable
  public Integer getPaddingTop() {
    return super.getPaddingTop();
  }

  /**
   * Returns the model to a blank state. The four listeners go to null, and each base value is
   * cleared through the super setters, which skip this class's onMutation call. Only then does the
   * base reset run.
   */
  @Override
  public TopicItemContentDeletedViewModel reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;

    super.setSkinBackground(null);
    super.setPaddingTop(null);
    super.setPaddingEnd(null);
    super.setPaddingBottom(null);
    super.setPaddingStart(null);
    super.setViewClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public TopicItemContentDeletedViewModel hide() {
    // Delegates to the base hide and returns this typed as this model, so builder chains keep the
    // concrete type.
    super.hide();
    return this;
  }

  @Override
  public TopicItemContentDeletedViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TopicItemContentDeletedViewModel setSkinBackground(@Nullable Integer skinBackground) {
    onMutation();
    super.setSkinBackground(skinBackground);
    return this;
  }

  @Nullable
  public Integer getSkinBackground() {
    return super.getSkinBackground();
  }

  /**
   * Always claims the whole row, ignoring position and item count. In a grid of 3 spans this
   * returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public TopicItemContentDeletedViewModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Builder-facing alias that only forwards to spanSizeOverride, so both names store the same
   * callback.
   */
  @Override
  public TopicItemContentDeletedViewModelBuilder setSpanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    return spanSizeOverride(spanSizeCallback);
  }

  /**
   * The base unbind runs first, and the unbound listener is told afterwards with this model and
   * the same view.
   */
  @Override
  public void unbind(TopicItemContentDeletedView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null)  {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Nullable
  public View.OnClickListener getViewClickListener() {
    return super.getViewClickListener();
  }

  @Override
  public TopicItemContentDeletedViewModel setViewClickListener(
      @Nullable View.OnClickListener viewClickListener) {
    onMutation();
    super.setViewClickListener(viewClickListener);
    return this;
  }

  /**
   * Turns a model-aware click listener into the plain View.OnClickListener the base class stores,
   * by wrapping it in WrappedEpoxyModelClickListener. A null clears the stored listener instead of
   * being wrapped. Either way it replaces whatever setViewClickListener stored before.
   */
  @Override
  public TopicItemContentDeletedViewModel setOnModelClickListener(
      @Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> clickListener) {
    onMutation();
    if (clickListener == null) {
      super.setViewClickListener(null);
    } else {
      super.setViewClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  @Override
  public void bind(TopicItemContentDeletedView view) {
    super.bind(view);
  }

  /**
   * Partial-bind entry point. A previous model of another type gets a full bind. Because this
   * model adds no fields of its own, a same-type previous model also just gets the base bind.
   */
  @Override
  public void bind(TopicItemContentDeletedView view, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof TopicItemContentDeletedViewModel)) {
      bind(view);
      return;
    }
    super.bind(view);
  }

  /**
   * Nothing needs preparing before binding for this row.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TopicItemContentDeletedView object,
      final int position) {
  }

  /**
   * Reads the field into a local once, so the null check and the call use the same reference.
   */
  @Override
  public void handlePostBind(final TopicItemContentDeletedView object, int position) {
    OnModelBoundListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
  }

  @Override
  public TopicItemContentDeletedViewModel setOnModelBoundListener(
      OnModelBoundListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopicItemContentDeletedViewModel setOnModelUnboundListener(
      OnModelUnboundListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TopicItemContentDeletedViewModel setOnModelVisibilityChangedListener(
      com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemContentDeletedViewModel, TopicItemContentDeletedView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicItemContentDeletedView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * The layout inflated when setLayout has not picked another one.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.view_topic_item_content_deleted;
  }

  /**
   * Calls super.layout rather than layout. The layout override forwards here, so calling it would
   * recurse without end.
   */
  @Override
  public TopicItemContentDeletedViewModel setLayout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemContentDeletedView> layout(@LayoutRes int layoutRes) {
    return setLayout(layoutRes);
  }

  @Override
  public TopicItemContentDeletedViewModel show() {
    super.show();
    return this;
  }

  /**
   * Each setIdX method calls the matching super.id overload, and each id overload forwards back to
   * setIdX. Calling this.id here instead of super.id would loop forever.
   */
  @Override
  public TopicItemContentDeletedViewModel setIdLong(final long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemContentDeletedView> id(long id) {
    return setIdLong(id);
  }

  @Override
  public TopicItemContentDeletedViewModel setIdLongs(final long id1, final long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemContentDeletedView> id(long id1, long id2) {
    return setIdLongs(id1, id2);
  }

  @Override
  public TopicItemContentDeletedViewModel setIdString(
      @androidx.annotation.Nullable final CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemContentDeletedView> id(@androidx.annotation.Nullable CharSequence id) {
    return setIdString(id);
  }

  @Override
  public TopicItemContentDeletedViewModel setIdWithSuffix(
      @androidx.annotation.Nullable final CharSequence id, final long suffix) {
    super.id(id, suffix);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemContentDeletedView> id(@androidx.annotation.Nullable CharSequence id,
      long suffix) {
    return setIdWithSuffix(id, suffix);
  }

  @Override
  public TopicItemContentDeletedViewModel setIdStrings(
      @androidx.annotation.Nullable final CharSequence id,
      @androidx.annotation.Nullable final CharSequence... idStrings) {
    super.id(id, idStrings);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemContentDeletedView> id(@androidx.annotation.Nullable CharSequence id,
      @androidx.annotation.Nullable CharSequence... idStrings) {
    return setIdStrings(id, idStrings);
  }

  @Override
  public TopicItemContentDeletedViewModel setIds(
      @androidx.annotation.Nullable final Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<TopicItemContentDeletedView> id(@androidx.annotation.Nullable Number... ids) {
    return setIds(ids);
  }

  @Override
  public String toString() {
    // Lists the base-class values, then appends the base toString.
    return "TopicItemContentDeletedViewModel_{"
        + "skinBackground=" + getSkinBackground()
        + ", paddingStart=" + getPaddingStart()
        + ", paddingTop=" + getPaddingTop()
        + ", paddingEnd=" + getPaddingEnd()
        + ", paddingBottom=" + getPaddingBottom()
        + ", viewClickListener=" + getViewClickListener()
        + "}"
        + super.toString();
  }

  /**
   * Epoxy compares models with equals to decide whether a row changed. Listeners, including the
   * view click listener, are compared only by being null or set. Swapping one non-null listener
   * for another therefore leaves two models equal. Every other value uses null-aware equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TopicItemContentDeletedViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TopicItemContentDeletedViewModel that = (TopicItemContentDeletedViewModel) o;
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
    if ((getSkinBackground() != null ? !getSkinBackground().equals(that.getSkinBackground()) : that.getSkinBackground() != null)) {
      return false;
    }
    if ((getPaddingStart() != null ? !getPaddingStart().equals(that.getPaddingStart()) : that.getPaddingStart() != null)) {
      return false;
    }
    if ((getPaddingTop() != null ? !getPaddingTop().equals(that.getPaddingTop()) : that.getPaddingTop() != null)) {
      return false;
    }
    if ((getPaddingEnd() != null ? !getPaddingEnd().equals(that.getPaddingEnd()) : that.getPaddingEnd() != null)) {
      return false;
    }
    if ((getPaddingBottom() != null ? !getPaddingBottom().equals(that.getPaddingBottom()) : that.getPaddingBottom() != null)) {
      return false;
    }
    return (getViewClickListener() == null) == (that.getViewClickListener() == null);
  }

  /**
   * Mirrors equals. Each listener adds 1 or 0, and each nullable Integer adds its hash or 0,
   * folded with multiply-by-31. Example: with super hash h and all four listeners set, the first
   * four steps give (((h*31+1)*31+1)*31+1)*31+1, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getSkinBackground() != null ? getSkinBackground().hashCode() : 0);
    result = 31 * result + (getPaddingStart() != null ? getPaddingStart().hashCode() : 0);
    result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
    result = 31 * result + (getPaddingEnd() != null ? getPaddingEnd().hashCode() : 0);
    result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
    result = 31 * result + (getViewClickListener() != null ? 1 : 0);
    return result;
  }
}
