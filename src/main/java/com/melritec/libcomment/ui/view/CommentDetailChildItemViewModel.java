/*
 * Describes one child comment row of a comment detail list for an Epoxy RecyclerView, holding the
 * comment, its target and parent ids, a start padding, a position and two callbacks. Chained
 * setters fill the fields while the list is built. When Epoxy binds, the values are pushed into a
 * CommentDetailChildItemView, and the view's onPropsSet follows once every setter has run. equals
 * and hashCode let Epoxy diff the rows. On unbind the view's callbacks are cleared so a recycled
 * view drops this row's lambdas.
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
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Each setter and fluent id, layout or show override returns this class rather than EpoxyModel, so
 * calls can be chained in a builder-style chain.
 */
public class CommentDetailChildItemViewModel extends
        EpoxyModel<CommentDetailChildItemView> implements GeneratedModel<CommentDetailChildItemView>, CommentDetailChildItemViewModelBuilder {
    /**
     * Boxed so that null can mean unset, and null is passed to the view as it is.
     */
    @Nullable
    private Integer position = null;

    /**
     * Starts at 0; reset() restores it to 0.
     */
    private int paddingStartValue = 0;

    @Nullable
    private Comment comment = null;

    @Nullable
    private String targetId = null;

    @Nullable
    private String parentId = null;

    /**
     * Kotlin no-argument callback, compared only by whether it is set, never by identity.
     */
    @Nullable
    private Function0<Unit> replyClickAction = null;

    /**
     * Receives the Comment that was long-pressed; like replyClickAction, only its presence counts
     * in equals and partial binds.
     */
    @Nullable
    private Function1<? super Comment, Unit> longClickListener = null;

    @Override
    public CommentDetailChildItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Used unless layout(int) sets another resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_comment_detail_child_view;
    }

    /**
     * Full bind applies all seven properties unconditionally, including nulls, so a recycled view
     * is fully overwritten.
     */
    @Override
    public void bind(CommentDetailChildItemView view) {
        super.bind(view);
        view.setTargetId(targetId);
        view.setLongClickListener(longClickListener);
        view.setComment(comment);
        view.setParentId(parentId);
        view.setReplyClickAction(replyClickAction);
        view.setPaddingStartValue(paddingStartValue);
        view.setPosition(position);
    }

    /**
     * Partial rebind used when a row is updated in place: setters are called only for properties
     * that differ from the previously bound model.
     */
    @Override
    public void bind(CommentDetailChildItemView view, EpoxyModel<?> previousModel) {
        // A previous model of another class tells nothing about what the view holds, so everything
        // is applied.
        if (!(previousModel instanceof CommentDetailChildItemViewModel)) {
            bind(view);
            return;
        }
        CommentDetailChildItemViewModel that = (CommentDetailChildItemViewModel) previousModel;
        super.bind(view);
        // Null-safe comparison: the setter runs if exactly one side is null, or both are non-null
        // and not equals. For example, "a" to null calls setTargetId(null), while null to null
        // skips it.
        if (targetId != null ? !targetId.equals(that.targetId) : that.targetId != null) {
            view.setTargetId(targetId);
        }
        // Callbacks are matched only on being null or not, which mirrors equals; a different
        // non-null lambda therefore does not trigger setLongClickListener.
        if ((longClickListener == null) != (that.longClickListener == null)) {
            view.setLongClickListener(longClickListener);
        }
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
            view.setComment(comment);
        }
        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) {
            view.setParentId(parentId);
        }

        if ((replyClickAction == null) != (that.replyClickAction == null)) {
            view.setReplyClickAction(replyClickAction);
        }
        // Primitive compare; going from 0 to 16 calls setPaddingStartValue(16) and nothing else if
        // every other field matches.
        if (paddingStartValue != that.paddingStartValue) {
            view.setPaddingStartValue(paddingStartValue);
        }
        if (position != null ? !position.equals(that.position) : that.position != null) {
            view.setPosition(position);
        }
    }

    /**
     * Runs after either bind overload, so onPropsSet sees every property already set; the bound
     * listener is told first.
     */
    @Override
    public void handlePostBind(CommentDetailChildItemView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // Runs once all properties have been applied to the view
        view.onPropsSet();

    }

    /**
     * No work is needed before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentDetailChildItemView holderView, int position) {
    }

    /**
     * Notifies the unbound listener, then nulls both view callbacks so a recycled view cannot call
     * back into this row's lambdas.
     */
    @Override
    public void unbind(CommentDetailChildItemView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        view.setReplyClickAction(null);
        view.setLongClickListener(null);
    }

    /**
     * Always spans the whole row: with spanCount 3 the item takes all 3 columns, whatever the
     * position or item count.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public CommentDetailChildItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Used by Epoxy's diffing to decide whether a row changed; must stay consistent with hashCode
     * below.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentDetailChildItemViewModel)) return false;
        // The base model's own state is checked before this class's fields.
        if (!super.equals(o)) return false;
        CommentDetailChildItemViewModel that = (CommentDetailChildItemViewModel) o;
        // Listeners count only by whether they are set, so two models with different non-null
        // listeners are equal if all else matches.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if (position != null ? !position.equals(that.position) : that.position != null) return false;
        if (paddingStartValue != that.paddingStartValue) return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) return false;
        if (targetId != null ? !targetId.equals(that.targetId) : that.targetId != null) return false;
        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
        if ((replyClickAction == null) != (that.replyClickAction == null)) return false;
        if ((longClickListener == null) != (that.longClickListener == null)) return false;
        return true;
    }

    /**
     * onMutation is called before each field change so the base model can check that it may still
     * be modified.
     */
    @Override
    public CommentDetailChildItemViewModel onModelBound(OnModelBoundListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel onModelUnbound(OnModelUnboundListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Mirrors equals field by field in the same order: each listener or callback adds 1 if set and
     * 0 if not, so with only boundListener set the first step gives 31 * h + 1, where h is
     * super.hashCode().
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        // The int is added directly; a padding of 16 adds 16 at this step.
        result = 31 * result + paddingStartValue;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (targetId != null ? targetId.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (replyClickAction != null ? 1 : 0);
        result = 31 * result + (longClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public CommentDetailChildItemViewModel onModelVisibilityChanged(OnModelVisibilityChangedListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    /**
     * The optional listener is called before the base model handles the same visibility event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentDetailChildItemView view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CommentDetailChildItemViewModel onModelVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    /**
     * Same order as above: listener first, then the base model.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentDetailChildItemView view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Lifecycle listeners live in this class, not in the base model, and are part of equals and
     * hashCode.
     */
    private OnModelBoundListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> boundListener;

    private OnModelUnboundListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> unboundListener;

    private OnModelVisibilityStateChangedListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> visibilityStateChangedListener;

    private OnModelVisibilityChangedListener<CommentDetailChildItemViewModel, CommentDetailChildItemView> visibilityChangedListener;

    @Override
    public CommentDetailChildItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


    @Nullable
    public Integer getPosition() {
        return position;
    }

    /**
     * Each setter runs onMutation first, stores the value and returns this for chaining; null is
     * accepted and passed to the view on the next bind.
     */
    @Override
    public CommentDetailChildItemViewModel setPosition(@Nullable Integer position) {
        onMutation();
        this.position = position;
        return this;
    }

    public int getPaddingStartValue() {
        return paddingStartValue;
    }

    @Override
    public CommentDetailChildItemViewModel setPaddingStartValue(int paddingStartValue) {
        onMutation();
        this.paddingStartValue = paddingStartValue;
        return this;
    }

    @Nullable
    public Comment getComment() {
        return comment;
    }

    @Override
    public CommentDetailChildItemViewModel setComment(@Nullable Comment comment) {
        onMutation();
        this.comment = comment;
        return this;
    }

    @Nullable
    public String getTargetId() {
        return targetId;
    }

    @Override
    public CommentDetailChildItemViewModel setTargetId(@Nullable String targetId) {
        onMutation();
        this.targetId = targetId;
        return this;
    }

    @Nullable
    public String getParentId() {
        return parentId;
    }

    @Override
    public CommentDetailChildItemViewModel setParentId(@Nullable String parentId) {
        onMutation();
        this.parentId = parentId;
        return this;
    }

    @Nullable
    public Function0<Unit> getReplyClickAction() {
        return replyClickAction;
    }

    @Override
    public CommentDetailChildItemViewModel setReplyClickAction(@Nullable Function0<Unit> replyClickAction) {
        onMutation();
        this.replyClickAction = replyClickAction;
        return this;
    }

    @Nullable
    public Function1<? super Comment, Unit> getLongClickListener() {
        return longClickListener;
    }

    @Override
    public CommentDetailChildItemViewModel setLongClickListener(@Nullable Function1<? super Comment, Unit> longClickListener) {
        onMutation();
        this.longClickListener = longClickListener;
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentDetailChildItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Returns every property to its field default (nulls and padding 0) before the base model
     * resets its own state, leaving the model as if freshly created.
     */
    @Override
    public CommentDetailChildItemViewModel reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.position = null;
        this.paddingStartValue = 0;
        this.comment = null;
        this.targetId = null;
        this.parentId = null;
        this.replyClickAction = null;
        this.longClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Lists only the data fields; callbacks and listeners are left out, and the base model's text
     * is appended.
     */
    @Override
    public String toString() {
        return "CommentDetailChildItemViewModel_{" +
                "position_Integer=" + position +
                ", paddingStartValue_Int=" + paddingStartValue +
                ", comment_Comment=" + comment +
                ", targetId_String=" + targetId +
                ", parentId_String=" + parentId +
                "}" + super.toString();
    }

}
