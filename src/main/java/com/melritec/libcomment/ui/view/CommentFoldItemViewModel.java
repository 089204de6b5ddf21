/*
 * Holds the data and callbacks for one CommentFoldItemView row in an Epoxy list and copies them
 * onto the view when Epoxy binds it. Each setter calls onMutation() before writing its field and
 * returns this, so builder calls chain, and reset() puts every field back to null. On a rebind,
 * bind(view, previousModel) pushes only the values that differ from the previous model's, compared
 * the same way equals and hashCode compare them. handlePostBind then notifies the bound listener
 * and calls afterPropsSet(), and unbind clears the two callbacks on the view after the unbind
 * listener has run.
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
import com.melritec.android.mdcomment.export.entity.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a CommentFoldItemView that is built in code rather than inflated: buildView creates the
 * view, while getDefaultLayout() and layout(int) throw.
 */
public class CommentFoldItemViewModel extends EpoxyModel<CommentFoldItemView>
        implements GeneratedModel<CommentFoldItemView>, CommentFoldItemViewModelBuilder {
    /**
     * Optional lifecycle and visibility listeners, set through onBind, onUnbind,
     * onVisibilityStateChanged and onVisibilityChanged and called from handlePostBind, unbind and
     * the two visibility handlers; equals and hashCode look only at whether each one is set.
     */
    private OnModelBoundListener<CommentFoldItemViewModel, CommentFoldItemView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CommentFoldItemViewModel, CommentFoldItemView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CommentFoldItemViewModel, CommentFoldItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<CommentFoldItemViewModel, CommentFoldItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * position and comment are compared by value in equals, hashCode and bind(view, previousModel). The two callbacks
     * below count only by nullness.
     */
    @Nullable
    private Integer position_Integer = null;
    @Nullable
    private Comment comment_Comment = null;
    /**
     * Passed to the view as is on bind; unbind sets the view's copy back to null, while the model
     * keeps its own reference until reset() or another setter call.
     */
    @Nullable
    private Function0<Unit> replyClickAction_Function0 = null;
    @Nullable
    private Function1<? super Comment, Unit> longClickListener_Function1 = null;

    /**
     * EpoxyModel's default view type comes from getLayout(), which would reach getDefaultLayout()
     * and throw here; returning 0 keeps that path from being taken for this programmatically built
     * view.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public CommentFoldItemViewModel comment(@Nullable Comment comment) {
        // onMutation() runs before the write so EpoxyModel can reject changes to a model already
        // added to a controller; every setter and listener setter in this class keeps this order.
        onMutation();
        this.comment_Comment = comment;
        return this;
    }

    @Nullable
    public Comment getComment() {
        return comment_Comment;
    }

    @Override
    public CommentFoldItemViewModel position(@Nullable Integer position) {
        onMutation();
        this.position_Integer = position;
        return this;
    }

    @Nullable
    public Integer getPosition() {
        return position_Integer;
    }

    @Override
    public CommentFoldItemViewModel replyClickAction(@Nullable Function0<Unit> replyClickAction) {
        onMutation();
        this.replyClickAction_Function0 = replyClickAction;
        return this;
    }

    @Nullable
    public Function0<Unit> getReplyClickAction() {
        return replyClickAction_Function0;
    }

    @Override
    public CommentFoldItemViewModel longClickListener(@Nullable Function1<? super Comment, Unit> longClickListener) {
        onMutation();
        this.longClickListener_Function1 = longClickListener;
        return this;
    }

    @Nullable
    public Function1<? super Comment, Unit> getLongClickListener() {
        return longClickListener_Function1;
    }

    @Override
    public CommentFoldItemView buildView(ViewGroup viewGroup) {
        // The view is created directly from the parent's context; no layout resource is inflated,
        // which is why getDefaultLayout() and layout(int) both throw.
        CommentFoldItemView commentFoldItemView = new CommentFoldItemView(viewGroup.getContext());
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the row fills the
        // parent's width and its height follows its content.
        commentFoldItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return commentFoldItemView;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Nothing should reach this, because getViewType() is overridden and buildView() supplies
        // the view; a call here means a code path that expects a layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePostBind(CommentFoldItemView commentFoldItemView, int position) {
        // Runs after the bind methods, so the bound listener sees the view with every property
        // already applied; afterPropsSet() is called last, after the listener returns.
        OnModelBoundListener<CommentFoldItemViewModel, CommentFoldItemView> listener = this.onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, commentFoldItemView, position);
        }
        commentFoldItemView.afterPropsSet();
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, so in a grid with 3 spans per row this model takes all 3
        // and always sits alone on its row.
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentFoldItemView commentFoldItemView, int position) {
    }

    @Override
    public CommentFoldItemViewModel hide() {
        // Overridden only to return this type so chained builder calls keep it; show,
        // spanSizeOverride and the id overloads do the same.
        super.hide();
        return this;
    }

    @Override
    public CommentFoldItemViewModel onBind(OnModelBoundListener<CommentFoldItemViewModel, CommentFoldItemView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentFoldItemViewModel onUnbind(OnModelUnboundListener<CommentFoldItemViewModel, CommentFoldItemView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }


    @Override
    public CommentFoldItemViewModel reset() {
        // Clears all listeners and properties to their initializer values before EpoxyModel's own
        // reset, so the model is left as a newly built one would be.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.position_Integer = null;
        this.comment_Comment = null;
        this.replyClickAction_Function0 = null;
        this.longClickListener_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public CommentFoldItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<CommentFoldItemViewModel, CommentFoldItemView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentFoldItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentFoldItemViewModel, CommentFoldItemView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public CommentFoldItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        // Delegates to EpoxyModel and returns this for chaining; getSpanSize above is what answers
        // when no override callback applies.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(CommentFoldItemView commentFoldItemView) {
        // The base unbind and the unbind listener run first, while the view still holds this
        // model's callbacks.
        super.unbind(commentFoldItemView);
        OnModelUnboundListener<CommentFoldItemViewModel, CommentFoldItemView> listener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, commentFoldItemView);
        }
        // Drops both callbacks from the view so a recycled view keeps no reference to this model's
        // functions; comment and position stay on the view until the next bind overwrites them.
        commentFoldItemView.setReplyClickAction(null);
        commentFoldItemView.setLongClickListener(null);
    }

    /**
     * Pushes all four properties unconditionally. bind(view, previousModel) falls back to this when the previous model is
     * of another type.
     */
    @Override
    public void bind(CommentFoldItemView commentFoldItemView) {
        super.bind(commentFoldItemView);
        // All four setters run on every full bind, so a null property also clears whatever the
        // view held from an earlier model.
        commentFoldItemView.setLongClickListener(this.longClickListener_Function1);
        commentFoldItemView.setComment(this.comment_Comment);
        commentFoldItemView.setReplyClickAction(this.replyClickAction_Function0);
        commentFoldItemView.setPosition(this.position_Integer);
    }

    @Override
    public void bind(CommentFoldItemView commentFoldItemView, EpoxyModel previousModel) {
        // A model of another type gives nothing to diff against, so the full bind pushes every
        // property.
        if (!(previousModel instanceof CommentFoldItemViewModel)) {
            bind(commentFoldItemView);
            return;
        }
        CommentFoldItemViewModel commentFoldItemViewModel = (CommentFoldItemViewModel) previousModel;
        // EpoxyModel's base bind runs on this path too, matching the full bind.
        super.bind(commentFoldItemView);
        // A callback is re-pushed only when one model has it and the other does not; replacing one
        // non-null long-click listener with another non-null one leaves the view's current
        // listener in place.
        if ((this.longClickListener_Function1 == null) != (commentFoldItemViewModel.longClickListener_Function1 == null)) {
            commentFoldItemView.setLongClickListener(this.longClickListener_Function1);
        }
        // Null-aware value check: previous comment A and this comment A skips the call, this
        // comment B calls setComment(B), and this null with previous A calls setComment(null) to
        // clear the view.
        Comment comment = this.comment_Comment;
        if (comment != null) {
            if (!comment.equals(commentFoldItemViewModel.comment_Comment)) {
                commentFoldItemView.setComment(this.comment_Comment);
            }
        } else if (commentFoldItemViewModel.comment_Comment != null) {
            commentFoldItemView.setComment(this.comment_Comment);
        }
        if ((this.replyClickAction_Function0 == null) != (commentFoldItemViewModel.replyClickAction_Function0 == null)) {
            commentFoldItemView.setReplyClickAction(this.replyClickAction_Function0);
        }
        // Same rule as the comment: previous 3 and this 3 skips the call, previous 3 and this 4
        // calls setPosition(4), previous 3 and this null calls setPosition(null), both null skips
        // it.
        Integer num2 = this.position_Integer;
        if (num2 != null) {
            if (!num2.equals(commentFoldItemViewModel.position_Integer)) {
                commentFoldItemView.setPosition(this.position_Integer);
            }
        } else if (commentFoldItemViewModel.position_Integer != null) {
            commentFoldItemView.setPosition(this.position_Integer);
        }
    }


    /**
     * Each id overload calls the superclass method directly; calling this.id(long) here would
     * recurse.
     */






    @Override
    public CommentFoldItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentFoldItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentFoldItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommentFoldItemViewModel id(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public CommentFoldItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... value) {
        super.id(key, value);
        return this;
    }

    @Override
    public CommentFoldItemViewModel id(@androidx.annotation.Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public CommentFoldItemViewModel show(boolean show) {
        // Delegates to EpoxyModel's visibility flag; show() and hide() are the fixed forms of the
        // same call.
        super.show(show);
        return this;
    }

    @Override
    public CommentFoldItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public CommentFoldItemViewModel layout(@LayoutRes int layoutRes) {
        // Throws for any value, because buildView() creates the view and no layout resource
        // applies to this model.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentFoldItemView commentFoldItemView) {
        // The model's own listener hears the change before EpoxyModel's handler runs.
        OnModelVisibilityChangedListener<CommentFoldItemViewModel, CommentFoldItemView> listener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, commentFoldItemView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, commentFoldItemView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentFoldItemView commentFoldItemView) {
        // Same order as onVisibilityChanged: the listener first, then EpoxyModel's handler.
        OnModelVisibilityStateChangedListener<CommentFoldItemViewModel, CommentFoldItemView> listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, commentFoldItemView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, commentFoldItemView);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns early; then the type and EpoxyModel's base state must match before this
        // model's own fields are compared.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommentFoldItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CommentFoldItemViewModel commentFoldItemViewModel = (CommentFoldItemViewModel) obj;
        // Listeners and callbacks are compared only by whether they are set, so two models holding
        // different non-null reply actions are still equal when everything else matches.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (commentFoldItemViewModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (commentFoldItemViewModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (commentFoldItemViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (commentFoldItemViewModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // position and comment use null-aware equals: null matches only null, and a non-null value
        // must be equal by its own equals.
        Integer num = this.position_Integer;
        if (num == null ? commentFoldItemViewModel.position_Integer != null : !num.equals(commentFoldItemViewModel.position_Integer)) {
            return false;
        }
        Comment comment = this.comment_Comment;
        if (comment == null ? commentFoldItemViewModel.comment_Comment != null : !comment.equals(commentFoldItemViewModel.comment_Comment)) {
            return false;
        }
        if ((this.replyClickAction_Function0 == null) != (commentFoldItemViewModel.replyClickAction_Function0 == null)) {
            return false;
        }
        return (this.longClickListener_Function1 == null) == (commentFoldItemViewModel.longClickListener_Function1 == null);
    }

    @Override
    public int hashCode() {
        // Folds each field in the same order as equals with the pattern running * 31 + term; a
        // listener or callback adds 1 when set and 0 when not, so models that equals treats alike
        // also hash alike. With base hash h and only the bound listener set, the first step gives
        // h*31 + 1. The int arithmetic wraps on overflow.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        Integer num = this.position_Integer;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        Comment comment = this.comment_Comment;
        return ((((hashCode2 + (comment != null ? comment.hashCode() : 0)) * 31) + (this.replyClickAction_Function0 != null ? 1 : 0)) * 31) + (this.longClickListener_Function1 == null ? 0 : 1);
    }

    @Override
    public String toString() {
        // Prints only position and comment, then EpoxyModel's own string; listeners and callbacks
        // are not shown.
        return "CommentFoldItemViewModel_{position_Integer=" + this.position_Integer + ", comment_Comment=" + this.comment_Comment + "}" + super.toString();
    }


}
