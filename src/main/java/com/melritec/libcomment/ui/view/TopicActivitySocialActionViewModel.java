/*
 * Describes a social-action row for a topic as an Epoxy model that holds a single TopicTarget and
 * pushes it onto a TopicActivitySocialActionView. setTarget marks bit 0 of assignedFlags and
 * stores the value. bind writes the target to the view, or, during a diff, writes it only when it
 * differs from the previous model's target. Listeners set through the builder methods are invoked
 * from handlePostBind, unbind and the visibility callbacks. reset() clears the listeners, the flag
 * and the target together. equals and hashCode compare the target by value and the listeners by
 * presence only.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicTarget;
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;

public class TopicActivitySocialActionViewModel extends EpoxyModel<TopicActivitySocialActionView>
    implements GeneratedModel<TopicActivitySocialActionView>, TopicActivitySocialActionViewModelBuilder {
  /**
   * Optional lifecycle listeners, null until set and nulled again by reset().
   */
  private OnModelBoundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that setTarget has been called. reset() clears it.
   */
  private final BitSet assignedFlags = new BitSet(1);
  /**
   * Despite the not-null mark, this is null until setTarget runs and again after reset(). In that state
   * bind(view) passes null to the view.
   */
  @NotNull
  private TopicTarget target;

  /**
   * Sets nothing, so the target starts null and bit 0 starts clear.
   */
  public TopicActivitySocialActionViewModel() {
  }

  /**
   * Full bind writes the target unconditionally, null included.
   */
  @Override
  public void bind(TopicActivitySocialActionView object) {
    super.bind(object);
    object.setTarget(target);
  }

  /**
   * Diff bind: a previous model of another class gets the full bind. Otherwise setTarget is called
   * only when the targets differ by equals, or when exactly one of them is null. For example, two
   * equal non-null targets skip the view call entirely.
   */
  @Override
  public void bind(TopicActivitySocialActionView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TopicActivitySocialActionViewModel)) {
      bind(object);
      return;
    }
    TopicActivitySocialActionViewModel that = (TopicActivitySocialActionViewModel) previousModel;
    super.bind(object);
    if ((target != null ? !target.equals(that.target) : that.target != null)) {
      object.setTarget(target);
    }
  }

  /**
   * Only runs the bound listener; nothing else on the view is touched after binding.
   */
  @Override
  public void handlePostBind(TopicActivitySocialActionView object, int position) {
    OnModelBoundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> boundListener = onBindListener_epoxyGeneratedModel;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
  }

  /**
   * Left empty: nothing is prepared or checked before bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TopicActivitySocialActionView object, int position) {
  }

  /**
   * The assigned flag is set before onMutation() and the field change. Passing null still sets the flag.
   */
  @Override
  public TopicActivitySocialActionViewModel setTarget(@NotNull TopicTarget target) {
    assignedFlags.set(0);
    onMutation();
    this.target = target;
    return this;
  }

  @NotNull
  public TopicTarget getTarget() {
    return target;
  }

  @Override
  public TopicActivitySocialActionViewModel hide() {
    super.hide();
    return this;
  }

  /**
   * The id setters forward to the base id overloads and return this model, so a chain keeps its
   * concrete type. setIdLong takes one long, setIdPair two longs, setKey a string, setKeyWithId a
   * string and a long, withKeyAndSuffixes several strings, and withIds numbers.
   */
  @Override
  public TopicActivitySocialActionViewModel setIdLong(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel setIdPair(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel setKey(
      @Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel setKeyWithId(
      @Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel withKeyAndSuffixes(
      @Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel withIds(
      @Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Replaces the layout; without this call, getDefaultLayout gives
   * view_topic_activity_social_action.
   */
  @Override
  public TopicActivitySocialActionViewModel setLayout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Listener setters call onMutation just as setTarget does. Because equals checks listener
   * nullness, setting the first listener makes this model unequal to one without it.
   */
  @Override
  public TopicActivitySocialActionViewModel setOnBindListener(
      OnModelBoundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onBindListener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel setOnUnbindListener(
      OnModelUnboundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onUnbindListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
    return this;
  }

  /**
   * The listener hears the new state before the base model handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, TopicActivitySocialActionView object) {
    OnModelVisibilityStateChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> visibilityStateChangedListener = onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TopicActivitySocialActionViewModel setOnVisibilityChangedListener(
      OnModelVisibilityChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onVisibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    return this;
  }

  /**
   * Passes both percentages and both pixel sizes to the listener first, then to the base handling.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TopicActivitySocialActionView object) {
    OnModelVisibilityChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> visibilityChangedListener = onVisibilityChangedListener_epoxyGeneratedModel;
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Clears the listeners, the assigned bit and the target before the base reset, so a reused
   * model's own fields return to the constructor's state.
   */
  @Override
  public TopicActivitySocialActionViewModel reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedFlags.clear();
    target = null;
    super.reset();
    return this;
  }

  @Override
  public TopicActivitySocialActionViewModel show() {
    super.show();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.view_topic_activity_social_action;
  }

  @Override
  public TopicActivitySocialActionViewModel show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * Builder-facing span override: delegates to spanSizeOverride, which returns this model, and
   * hands it back as the builder type.
   */
  @Override
  public TopicActivitySocialActionViewModelBuilder setSpanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public TopicActivitySocialActionViewModel spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int position, int totalSpanCount, int itemCount) {
    return position;
  }

  /**
   * The unbind listener runs after the base unbind; the target is left on the view.
   */
  @Override
  public void unbind(TopicActivitySocialActionView object) {
    super.unbind(object);
    OnModelUnboundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> unbindListener = onUnbindListener_epoxyGeneratedModel;
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * Listeners count only by presence and the target by equals. assignedFlags takes no part, so a
   * model given setTarget(null) equals one whose target was never set.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TopicActivitySocialActionViewModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    TopicActivitySocialActionViewModel that = (TopicActivitySocialActionViewModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((target != null ? !target.equals(that.target) : that.target != null)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals. With no listeners and a null target, the five steps add 0, giving
   * super.hashCode() times 28629151 (31 to the fifth power), wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (target != null ? target.hashCode() : 0);
    return result;
  }

  /**
   * Shows only the target and the base description.
   */
  @Override
  public String toString() {
    return "TopicActivitySocialActionViewModel_{" +
        "target_TopicTarget=" + target +
        "}" +
        super.toString();
  }
}
