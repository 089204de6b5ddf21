/*
 * Holds the props for one comment row and pushes them into a CommentItemView. The props are a
 * nullable comment, a position, an animation flag and three callbacks, and the model also carries
 * four lifecycle listeners. A full bind copies every prop. A bind against the previous model
 * copies only the props that differ, judged by the same rules equals uses. After either bind,
 * handlePostBind runs the bind listener and then the view's afterPropsSet. unbind takes the
 * model's callbacks off the view, and reset() puts every field back to its declared default.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.libcomment.R;

import listener.CommonVisibleListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for one comment row, inflated from item_comment_view. Every setter calls onMutation() before
 * writing its field. Each field must also appear in hashCode, equals, bind(view), bind(view, previousModel) and reset() so that
 * binding and diffing agree.
 */
public class CommentItemViewModel extends EpoxyModel<CommentItemView> implements GeneratedModel<CommentItemView>, CommentItemViewModelBuilder {
    /**
     * The four lifecycle listeners count only by presence in hashCode and equals. Two models that
     * hold different non-null listeners therefore compare as equal.
     */
    private OnModelVisibilityChangedListener<CommentItemViewModel, CommentItemView> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelBoundListener<CommentItemViewModel, CommentItemView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommentItemViewModel, CommentItemView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommentItemViewModel, CommentItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Sent to the view through setNeedAnim. It stays false until setExpanded(true) is called.
     */
    private boolean needAnim_Boolean = false;
    @Nullable
    private Comment comment_Comment = null;
    @Nullable
    private Integer position_Integer = null;
    @Nullable
    private Function0<Unit> replyClickAction_Function0 = null;
    @Nullable
    private Function1<? super Comment, Unit> longClickListener_Function1 = null;
    @Nullable
    private CommonVisibleListener<Comment> visibleListener_ICommonVisibleListener = null;

    public CommentItemViewModel() {
    }

    /**
     * Epoxy inflates this layout unless withLayout or layout(int) supplies another one for this
     * model.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_comment_view;
    }

    /**
     * Returning the full count makes the row fill a whole grid line whatever its position or the
     * item count. For example, 3 columns give 3 of 3 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Starts from the base model's hash and folds in each field with a multiplier of 31. Callbacks
     * and listeners add 1 when set and 0 when null, so a fresh lambda on every rebuild leaves the
     * hash unchanged. For example, needAnim true adds 1 at its step and false adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.needAnim_Boolean ? 1 : 0);
        result = 31 * result + (this.comment_Comment != null ? this.comment_Comment.hashCode() : 0);
        result = 31 * result + (this.position_Integer != null ? this.position_Integer.hashCode() : 0);
        result = 31 * result + (this.replyClickAction_Function0 != null ? 1 : 0);
        result = 31 * result + (this.longClickListener_Function1 != null ? 1 : 0);
        result = 31 * result + (this.visibleListener_ICommonVisibleListener != null ? 1 : 0);
        return result;
    }

    /**
     * Must stay in step with hashCode. It checks the same fields, counts callbacks and listeners
     * by presence, and compares comment and position by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CommentItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CommentItemViewModel that = (CommentItemViewModel) o;
            if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.needAnim_Boolean != that.needAnim_Boolean) {
                return false;
            } else {
                // Null-safe comparison: two nulls match, but a null against a value does not.
                if (this.comment_Comment != null) {
                    if (!this.comment_Comment.equals(that.comment_Comment)) {
                        return false;
                    }
                } else if (that.comment_Comment != null) {
                    return false;
                }

                if (this.position_Integer != null) {
                    if (!this.position_Integer.equals(that.position_Integer)) {
                        return false;
                    }
                } else if (that.position_Integer != null) {
                    return false;
                }

                if ((this.replyClickAction_Function0 == null) != (that.replyClickAction_Function0 == null)) {
                    return false;
                } else if ((this.longClickListener_Function1 == null) != (that.longClickListener_Function1 == null)) {
                    return false;
                } else {
                    // The last check becomes the result. It is true only when both visible
                    // listeners are null or both are set.
                    return (this.visibleListener_ICommonVisibleListener == null) == (that.visibleListener_ICommonVisibleListener == null);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only the flag, comment, position and visible listener are printed. The click callbacks
        // and the lifecycle listeners are left out.
        return "CommentItemViewModel_{needAnim_Boolean=" + this.needAnim_Boolean + ", comment_Comment=" + this.comment_Comment + ", position_Integer=" + this.position_Integer + ", visibleListener_ICommonVisibleListener=" + this.visibleListener_ICommonVisibleListener + "}" + super.toString();
    }

    /**
     * Full bind, used for a fresh view or when the previous model is of another class. Every prop
     * is pushed, nulls included, so nothing from an earlier row is left on the view.
     */
    @Override
    public void bind(CommentItemView view) {
        super.bind(view);
        view.setLongClickListener(this.longClickListener_Function1);
        view.setComment(this.comment_Comment);
        view.setNeedAnim(this.needAnim_Boolean);
        view.setReplyClickAction(this.replyClickAction_Function0);
        view.setPosition(this.position_Integer);
        view.setVisibleListener(this.visibleListener_ICommonVisibleListener);
    }

    /**
     * Partial bind for a view that last showed previousModel. A prop is re-sent only when it
     * differs under the rules equals uses. For example, if the comment is equal and the position
     * goes from 3 to 4, only setPosition(4) is called.
     */
    @Override
    public void bind(CommentItemView view, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so the full bind
        // runs instead.
        if (!(previousModel instanceof CommentItemViewModel)) {
            bind(view);
        } else {
            CommentItemViewModel that = (CommentItemViewModel) previousModel;
            super.bind(view);
            // Callbacks are re-sent only when their presence changes, from null to set or from set
            // to null. A change from one non-null lambda to another is not sent here.
            if ((this.longClickListener_Function1 == null) != (that.longClickListener_Function1 == null)) {
                view.setLongClickListener(this.longClickListener_Function1);
            }

            if (this.comment_Comment != null) {
                if (!this.comment_Comment.equals(that.comment_Comment)) {
                    view.setComment(this.comment_Comment);
                }
            } else if (that.comment_Comment != null) {
                view.setComment(this.comment_Comment);
            }

            if (this.needAnim_Boolean != that.needAnim_Boolean) {
                view.setNeedAnim(this.needAnim_Boolean);
            }

            if ((this.replyClickAction_Function0 == null) != (that.replyClickAction_Function0 == null)) {
                view.setReplyClickAction(this.replyClickAction_Function0);
            }

            if (this.position_Integer != null) {
                if (!this.position_Integer.equals(that.position_Integer)) {
                    view.setPosition(this.position_Integer);
                }
            } else if (that.position_Integer != null) {
                view.setPosition(this.position_Integer);
            }

            if ((this.visibleListener_ICommonVisibleListener == null) != (that.visibleListener_ICommonVisibleListener == null)) {
                view.setVisibleListener(this.visibleListener_ICommonVisibleListener);
            }
        }
    }

    /**
     * The unbind listener runs after the base unbind and before the callbacks are cleared, so it
     * still sees them on the view. Clearing them stops a recycled view from firing this row's
     * actions. Comment, position and needAnim stay on the view until the next bind overwrites
     * them.
     */
    @Override
    public void unbind(CommentItemView view) {
        super.unbind(view);
        if (this.onUnbindListener_epoxyGeneratedModel != null) {
            this.onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }

        view.setReplyClickAction(null);
        view.setLongClickListener(null);
        view.setVisibleListener(null);
    }

    @Nullable
    public Comment getComment() {
        return this.comment_Comment;
    }

    @Override
    public CommentItemViewModel setComment(@Nullable Comment comment) {
        this.onMutation();
        this.comment_Comment = comment;
        return this;
    }

    @Override
    public void handlePostBind(CommentItemView view, int position) {
        if (this.onBindListener_epoxyGeneratedModel != null) {
            this.onBindListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }

        view.afterPropsSet();
    }

    // No work is done before binding.
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentItemView object, int position) {
    }

    /**
     * Returns this as the concrete model type so that chained calls keep that type. show and
     * show(boolean) below work the same way.
     */
    @Override
    public CommentItemViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each with* method calls the matching base id overload directly and returns this. The id
     * overrides further down route through these methods.
     */
    @Override
    public CommentItemViewModel withLongId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentItemViewModel withTwoLongIds(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentItemViewModel withStringId(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentItemViewModel withStringIdAndLong(@androidx.annotation.Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CommentItemViewModel withStringIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentItemViewModel withIdNumbers(@androidx.annotation.Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * Replaces item_comment_view for this model only. layout(int) also ends up here.
     */
    @Override
    public CommentItemViewModel withLayout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Stores the long-click listener that bind(view) passes to the view's setLongClickListener.
     */
    @Override
    public CommentItemViewModel setLongClickListener(@Nullable Function1<? super Comment, Unit> listener) {
        this.onMutation();
        this.longClickListener_Function1 = listener;
        return this;
    }

    @Nullable
    public Function1<? super Comment, Unit> getLongClickListener() {
        return this.longClickListener_Function1;
    }

    /**
     * Writes needAnim_Boolean, which isNeedAnim reads back and bind(view) sends through setNeedAnim.
     */
    @Override
    public CommentItemViewModel setExpanded(boolean isExpanded) {
        this.onMutation();
        this.needAnim_Boolean = isExpanded;
        return this;
    }

    public boolean isNeedAnim() {
        return this.needAnim_Boolean;
    }

    /**
     * Stores the bind listener that handlePostBind calls with the adapter position.
     */
    @Override
    public CommentItemViewModel setOnBindListener(OnModelBoundListener<CommentItemViewModel, CommentItemView> onBindListener) {
        this.onMutation();
        this.onBindListener_epoxyGeneratedModel = onBindListener;
        return this;
    }

    /**
     * The stored listener is called in unbind before the view's callbacks are cleared.
     */
    @Override
    public CommentItemViewModel setUnboundListener(OnModelUnboundListener<CommentItemViewModel, CommentItemView> onUnboundListener) {
        this.onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnboundListener;
        return this;
    }

    /**
     * The stored listener is called from onVisibilityChanged, ahead of the base model's handling.
     */
    @Override
    public CommentItemViewModel setVisibilityListener(OnModelVisibilityChangedListener<CommentItemViewModel, CommentItemView> onVisibilityChangedListener) {
        this.onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    /**
     * Goes through spanSizeOverride so the returned builder is this same model.
     */
    @Override
    public CommentItemViewModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverrideCallback) {
        return this.spanSizeOverride(onSpanSizeOverrideCallback);
    }

    /**
     * Passes the visible fractions and pixel sizes to the listener, then to the base model. The
     * view itself gets nothing here, unlike in onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentItemView view) {
        if (this.onVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CommentItemViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<CommentItemViewModel, CommentItemView> onVisibilityStateChanged) {
        this.onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * The order is the model's listener first, then the view's own onVisibilityStateChanged, then
     * the base model.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentItemView view) {
        if (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }

        view.onVisibilityStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * A new value changes equals and hashCode, so a list diff sees the model as changed and the
     * partial bind calls setPosition.
     */
    @Override
    public CommentItemViewModel setPosition(@Nullable Integer position) {
        this.onMutation();
        this.position_Integer = position;
        return this;
    }

    @Nullable
    public Integer getPosition() {
        return this.position_Integer;
    }

    @Override
    public CommentItemViewModel setOnExpandToggle(@Nullable Function0<Unit> listener) {
        this.onMutation();
        this.replyClickAction_Function0 = listener;
        return this;
    }

    @Nullable
    public Function0<Unit> getReplyClickAction() {
        return this.replyClickAction_Function0;
    }

    // The base model's id and layout setters forward to the builder's versions.
    @Override
    public CommentItemViewModel id(long id) {
        // withLongId calls super.id(long), not id(long), which keeps this forwarding from looping back here;
        // the other id and layout forwards work the same way.
        return this.withLongId(id);
    }

    /**
     * Clears every field, listeners included, to its declared default. The base model then resets
     * its own state.
     */
    @Override
    public CommentItemViewModel reset() {
        this.onBindListener_epoxyGeneratedModel = null;
        this.onUnbindListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.needAnim_Boolean = false;
        this.comment_Comment = null;
        this.position_Integer = null;
        this.replyClickAction_Function0 = null;
        this.longClickListener_Function1 = null;
        this.visibleListener_ICommonVisibleListener = null;
        super.reset();
        return this;
    }

    @Override
    public CommentItemViewModel id(long id1, long id2) {
        return this.withTwoLongIds(id1, id2);
    }

    @Override
    public CommentItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentItemViewModel id(@androidx.annotation.Nullable CharSequence id) {
        return this.withStringId(id);
    }

    @Override
    public CommentItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentItemViewModel id(@androidx.annotation.Nullable CharSequence id, long id2) {
        return this.withStringIdAndLong(id, id2);
    }

    /**
     * withSpanSizeOverride also comes through here. The callback goes to the base model, and this
     * method only narrows the return type.
     */
    @Override
    public CommentItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CommentItemViewModel id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence[] otherIds) {
        return this.withStringIds(id, otherIds);
    }

    @Override
    public CommentItemViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return this.withIdNumbers(ids);
    }

    @Nullable
    public CommonVisibleListener<Comment> getVisibleListener() {
        return this.visibleListener_ICommonVisibleListener;
    }

    /**
     * Writes the visible listener field, which bind passes to setVisibleListener and unbind clears
     * from the view.
     */
    @Override
    public CommentItemViewModel setCommentCallback(@Nullable CommonVisibleListener<Comment> listener) {
        this.onMutation();
        this.visibleListener_ICommonVisibleListener = listener;
        return this;
    }

    /**
     * Goes through withLayout, so both entry points share one path into the base layout setter.
     */
    @Override
    public CommentItemViewModel layout(@LayoutRes int res) {
        return this.withLayout(res);
    }
}
