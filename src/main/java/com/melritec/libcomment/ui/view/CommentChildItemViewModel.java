/*
 * Describes one child comment row for an Epoxy list. It holds a Comment, a target id, a parent id
 * and a reply-click callback, and pushes them onto a CommentChildItemView. Chained setters fill
 * the fields before the model is added. Epoxy then calls bind with the view, or bind with the
 * previous model during a diff so that only changed values reach the view. handlePostBind runs the
 * optional bound listener and then afterPropsSet, and unbind drops the reply callback from the
 * view. equals and hashCode compare data fields by value, but callbacks and listeners only by
 * whether they are set.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Exposes its state through CommentChildItemViewModelBuilder, and the builder setters here return
 * this same model so calls can chain.
 */
public class CommentChildItemViewModel extends EpoxyModel<CommentChildItemView>
    implements GeneratedModel<CommentChildItemView>, CommentChildItemViewModelBuilder {
  /**
   * Optional lifecycle listeners; each stays null until its setter runs, and reset() nulls them
   * again.
   */
  private OnModelBoundListener<CommentChildItemViewModel, CommentChildItemView> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CommentChildItemViewModel, CommentChildItemView> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CommentChildItemViewModel, CommentChildItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CommentChildItemViewModel, CommentChildItemView> onVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * View properties, all null until set; bind copies them to setTargetId, setComment, setParentId
   * and setReplyClickAction on the view.
   */
  private Comment comment_Comment;
  private String targetId_String;
  private String parentId_String;
  private Function0<Unit> replyClickAction_OnActionListener;

  /**
   * Nulls every property explicitly, which is the same property state that reset() leaves.
   */
  public CommentChildItemViewModel() {
    comment_Comment = null;
    targetId_String = null;
    parentId_String = null;
    replyClickAction_OnActionListener = null;
  }

  /**
   * Full bind, used for a fresh view: all four properties are written even when null, so a
   * recycled view does not keep the last row's values.
   */
  @Override
  public void bind(CommentChildItemView object) {
    super.bind(object);
    object.setTargetId(targetId_String);
    object.setComment(comment_Comment);
    object.setParentId(parentId_String);
    object.setReplyClickAction(replyClickAction_OnActionListener);
  }

  /**
   * Diff bind: when the previous model is of this class, only values that differ are written. For
   * example, a previous targetId "a" and a new "a" skips setTargetId, while a new null against a
   * previous "a" calls setTargetId(null). Any other previous model type falls back to the full
   * bind.
   */
  @Override
  public void bind(CommentChildItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CommentChildItemViewModel)) {
      bind(object);
      return;
    }
    CommentChildItemViewModel that = (CommentChildItemViewModel) previousModel;
    super.bind(object);
    if ((targetId_String != null ? !targetId_String.equals(that.targetId_String) : that.targetId_String != null)) {
      object.setTargetId(targetId_String);
    }
    if ((comment_Comment != null ? !comment_Comment.equals(that.comment_Comment) : that.comment_Comment != null)) {
      object.setComment(comment_Comment);
    }
    if ((parentId_String != null ? !parentId_String.equals(that.parentId_String) : that.parentId_String != null)) {
      object.setParentId(parentId_String);
    }
    // The callback is compared only by nullness, so replacing one non-null action with another
    // non-null action does not push the new one to the view here.
    if ((replyClickAction_OnActionListener == null) != (that.replyClickAction_OnActionListener == null)) {
      object.setReplyClickAction(replyClickAction_OnActionListener);
    }
  }

  /**
   * Runs after the properties are on the view. The bound listener sees the row first, and
   * afterPropsSet is then called on the view as the last step of the bind sequence.
   */
  @Override
  public void handlePostBind(CommentChildItemView object, int position) {
    OnModelBoundListener<CommentChildItemViewModel, CommentChildItemView> boundListener = onBindListener_epoxyGeneratedModel;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    object.afterPropsSet();
  }

  /**
   * Left empty, so nothing is prepared or checked before bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CommentChildItemView object, int position) {
  }

  @Nullable
  public Comment getComment() {
    return comment_Comment;
  }

  /**
   * Each property setter calls onMutation() before the field changes and returns this so calls can chain.
   */
  @Override
  public CommentChildItemViewModel setComment(
      @Nullable Comment comment) {
    onMutation();
    this.comment_Comment = comment;
    return this;
  }

  @Nullable
  public String getTargetId() {
    return targetId_String;
  }

  @Override
  public CommentChildItemViewModel setTargetId(
      @Nullable String targetId) {
    onMutation();
    this.targetId_String = targetId;
    return this;
  }

  @Nullable
  public String getParentId() {
    return parentId_String;
  }

  @Override
  public CommentChildItemViewModel setParentId(
      @Nullable String parentId) {
    onMutation();
    this.parentId_String = parentId;
    return this;
  }

  @Nullable
  public Function0<Unit> getReplyClickAction() {
    return replyClickAction_OnActionListener;
  }

  /**
   * Despite its name, this stores the reply-click callback: getReplyClickAction returns it, and
   * bind passes it to setReplyClickAction.
   */
  @Override
  public CommentChildItemViewModel setOnActionListener(
      @Nullable Function0<Unit> onActionListener) {
    onMutation();
    this.replyClickAction_OnActionListener = onActionListener;
    return this;
  }

  @Override
  public CommentChildItemViewModel hide() {
    super.hide();
    return this;
  }

  /**
   * Each id overload forwards to the base id method and returns this model typed as this class, so
   * a chain keeps access to the comment setters.
   */
  @Override
  public CommentChildItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CommentChildItemViewModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CommentChildItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CommentChildItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CommentChildItemViewModel id(@androidx.annotation.Nullable CharSequence key1,
      @androidx.annotation.Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CommentChildItemViewModel id(@androidx.annotation.Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Overrides the layout resource; without this call, getDefaultLayout supplies
   * item_comment_child_view.
   */
  @Override
  public CommentChildItemViewModel layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Listener setters also go through onMutation, so they count as model changes. Through equals,
   * moving a listener from null to set changes whether a diff sees the model as updated.
   */
  @Override
  public CommentChildItemViewModel setOnBindListener(
      OnModelBoundListener<CommentChildItemViewModel, CommentChildItemView> onBindListener) {
    onMutation();
    this.onBindListener_epoxyGeneratedModel = onBindListener;
    return this;
  }

  @Override
  public CommentChildItemViewModel setOnUnbindListener(
      OnModelUnboundListener<CommentChildItemViewModel, CommentChildItemView> onUnbindListener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    return this;
  }

  @Override
  public CommentChildItemViewModel setOnVisibilityStateChangedListener(
      OnModelVisibilityStateChangedListener<CommentChildItemViewModel, CommentChildItemView> onVisibilityStateChangedListener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
    return this;
  }

  /**
   * The custom listener is told first, and the base model then handles the visibility state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, CommentChildItemView object) {
    OnModelVisibilityStateChangedListener<CommentChildItemViewModel, CommentChildItemView> visibilityStateChangedListener = onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CommentChildItemViewModel setVisibilityChangedListener(
      OnModelVisibilityChangedListener<CommentChildItemViewModel, CommentChildItemView> visibilityChangedListener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = visibilityChangedListener;
    return this;
  }

  /**
   * Same order as for visibility state: the listener receives the percentages and pixel sizes
   * first, then the base handling runs.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, CommentChildItemView object) {
    OnModelVisibilityChangedListener<CommentChildItemViewModel, CommentChildItemView> visibilityChangedListener = onVisibilityChangedListener_epoxyGeneratedModel;
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Clears all four listeners and all four properties, then lets the base class reset its own
   * state; returns this for chaining.
   */
  @Override
  public CommentChildItemViewModel reset() {
    onBindListener_epoxyGeneratedModel = null;
    onUnbindListener_epoxyGeneratedModel = null;
    onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onVisibilityChangedListener_epoxyGeneratedModel = null;
    comment_Comment = null;
    targetId_String = null;
    parentId_String = null;
    replyClickAction_OnActionListener = null;
    super.reset();
    return this;
  }

  @Override
  public CommentChildItemViewModel show() {
    super.show();
    return this;
  }

  @Override
  public CommentChildItemViewModel show(boolean show) {
    super.show(show);
    return this;
  }


  @Override
  public CommentChildItemViewModel spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getSpanSize(int position, int totalSpanCount, int itemCount) {
    return position;
  }

  /**
   * The unbind listener runs after the base unbind. The view's reply action is then nulled, so a
   * recycled view holds no callback from this row.
   */
  @Override
  public void unbind(CommentChildItemView object) {
    super.unbind(object);
    OnModelUnboundListener<CommentChildItemViewModel, CommentChildItemView> unbindListener = onUnbindListener_epoxyGeneratedModel;
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
    object.setReplyClickAction(null);
  }

  /**
   * Epoxy's diff uses this to decide whether a row changed. Data fields must be equal by value,
   * while the four listeners and the reply action only need matching nullness.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CommentChildItemViewModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    CommentChildItemViewModel that = (CommentChildItemViewModel) o;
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
    if ((comment_Comment != null ? !comment_Comment.equals(that.comment_Comment) : that.comment_Comment != null)) {
      return false;
    }
    if ((targetId_String != null ? !targetId_String.equals(that.targetId_String) : that.targetId_String != null)) {
      return false;
    }
    if ((parentId_String != null ? !parentId_String.equals(that.parentId_String) : that.parentId_String != null)) {
      return false;
    }
    if ((replyClickAction_OnActionListener == null) != (that.replyClickAction_OnActionListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike, with each callback adding 1 or 0. With every
   * field null, each of the eight steps adds 0, so the result is super.hashCode() times 31 to the
   * eighth power, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (comment_Comment != null ? comment_Comment.hashCode() : 0);
    result = 31 * result + (targetId_String != null ? targetId_String.hashCode() : 0);
    result = 31 * result + (parentId_String != null ? parentId_String.hashCode() : 0);
    result = 31 * result + (replyClickAction_OnActionListener != null ? 1 : 0);
    return result;
  }

  /**
   * Prints the three data fields and the base description; the listeners and the reply action are
   * left out.
   */
  @Override
  public String toString() {
    return "CommentChildItemViewModel_{" +
        "comment_Comment=" + comment_Comment +
        ", targetId_String=" + targetId_String +
        ", parentId_String=" + parentId_String +
        "}" +
        super.toString();
  }

  /**
   * Used when no layout was set through layout(int).
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    return R.layout.item_comment_child_view;
  }
}
