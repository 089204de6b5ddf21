/*
 * Holds a comment body and a Kotlin click action for a ProfileCommentItemView and sets them on the
 * view when Epoxy binds a row. The view is inflated from the resource returned by
 * getDefaultLayout, and layout(int) hands a different resource to the base class. Setters call
 * onMutation() before storing a value. The diffing bind sets only what differs from the previous
 * model: the body is compared by value and the action only by presence. Four optional callbacks
 * run at bind, unbind and visibility events, and reset() nulls every field before the base reset.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model binding a comment body and a click action to {@link ProfileCommentItemView}.
 */
public class ProfileCommentItemViewModel extends com.airbnb.epoxy.EpoxyModel<ProfileCommentItemView> implements com.airbnb.epoxy.GeneratedModel<ProfileCommentItemView>, ProfileCommentItemViewModelBuilder {
    /**
     * Optional callbacks, each called only when non-null. equals and hashCode count them only by
     * presence.
     */
    private com.airbnb.epoxy.OnModelBoundListener<ProfileCommentItemViewModel, ProfileCommentItemView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<ProfileCommentItemViewModel, ProfileCommentItemView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> onVisibilityChangedListener_epoxyGeneratedModel;

    @Nullable
    public String getCommentBody() {
        return this.commentBody;
    }

    /**
     * Passed to the view's setCommentBody on each full bind, and on a diffing bind when it differs
     * from the previous model's body.
     */
    @Nullable
    private String commentBody = null;

    @Nullable
    public Function0<Unit> getCommentClickAction() {
        return this.commentClickAction;
    }

    /**
     * No-argument Kotlin action passed to the view. unbind replaces it on the view with null.
     */
    @Nullable
    private Function0<Unit> commentClickAction = null;

    /**
     * Sets the click action first and then the body, both without any comparison.
     */
    @Override
    public void bind(ProfileCommentItemView object) {
        super.bind(object);
        object.setCommentClickAction(commentClickAction);
        object.setCommentBody(commentBody);
    }

    @Override
    public void bind(ProfileCommentItemView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class cannot be compared field by field, so the full bind
        // runs.
        if (!(previousModel instanceof ProfileCommentItemViewModel)) {
            bind(object);
            return;
        }
        ProfileCommentItemViewModel that = (ProfileCommentItemViewModel) previousModel;
        super.bind(object);
        // The action is set again only when it changes between null and non-null, the same test
        // that equals uses.
        if ((commentClickAction == null) != (that.commentClickAction == null)) {
            object.setCommentClickAction(commentClickAction);
        }
        String tempCommentBody = commentBody;
        String thatCommentBody = that.commentBody;
        // For example, a body of "hi" after a previous "hi" skips the call, "hi" after null calls
        // setCommentBody, and null after null skips it.
        if (tempCommentBody != null ? !tempCommentBody.equals(thatCommentBody) : thatCommentBody != null) {
            object.setCommentBody(commentBody);
        }
    }

    @Override
    public void handlePostBind(ProfileCommentItemView object, int position) {
        // The listener is copied to a local before the null check. It runs ahead of afterPropsSet() on the
        // view.
        com.airbnb.epoxy.OnModelBoundListener<ProfileCommentItemViewModel, ProfileCommentItemView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
        object.afterPropsSet();
    }

    /**
     * Left empty: nothing is prepared on the view before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileCommentItemView object, int position) {

    }

    /**
     * This wrapper and the show, id and spanSizeOverride wrappers call the base class and return
     * this model's own type, so fluent chains keep access to its setters.
     */
    @Override
    public ProfileCommentItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ProfileCommentItemViewModel id(long id) {
        // Calls super.id(long) directly. Without super the call lands in this method again, so it would
        // loop until the stack overflows.
        super.id(id);
        return this;
    }

    @Override
    public ProfileCommentItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProfileCommentItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProfileCommentItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ProfileCommentItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ProfileCommentItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ProfileCommentItemViewModel layout(@LayoutRes int layoutRes) {
        // Calls super.layout(int) for the same reason.
        super.layout(layoutRes);
        return this;
    }

    /**
     * Two models with equal bodies and the same set of present callbacks and action are equal,
     * even when the callback or action objects differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProfileCommentItemViewModel)) return false;
        if (!super.equals(o)) return false;
        ProfileCommentItemViewModel that = (ProfileCommentItemViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (commentBody != null ? !commentBody.equals(that.commentBody) : that.commentBody != null) return false;
        if ((commentClickAction == null) != (that.commentClickAction == null)) return false;
        return true;
    }

    /**
     * Matches equals field by field. Each present callback or action adds 1 before the next
     * multiplication by 31, and the body adds its String hash, or 0 when it is null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (commentBody != null ? commentBody.hashCode() : 0);
        result = 31 * result + (commentClickAction != null ? 1 : 0);
        return result;
    }

    /**
     * As in every setter here, onMutation() runs before the field is written.
     */
    @Override
    public ProfileCommentItemViewModel setCommentBody(@Nullable String commentBody) {
        onMutation();
        this.commentBody = commentBody;
        return this;
    }

    @Override
    public ProfileCommentItemViewModel setCommentClickAction(@Nullable Function0<Unit> commentClickAction) {
        onMutation();
        this.commentClickAction = commentClickAction;
        return this;
    }

    /**
     * The listener stored here is called from handlePostBind with the bound position.
     */
    @Override
    public ProfileCommentItemViewModel setOnModelBoundListener(com.airbnb.epoxy.OnModelBoundListener<ProfileCommentItemViewModel, ProfileCommentItemView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    /**
     * The listener stored here is called from unbind, after the base class has unbound.
     */
    @Override
    public ProfileCommentItemViewModel setOnModelUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<ProfileCommentItemViewModel, ProfileCommentItemView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public ProfileCommentItemViewModel setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> onVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    /**
     * Passes this model, the view, both percentages and both pixel sizes to the listener first,
     * and then calls the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileCommentItemView view) {
        com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The default resource the view is inflated from, unless layout(int) supplies another.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_profile_comment_item;
    }

    @Override
    public ProfileCommentItemViewModel setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> onVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
        return this;
    }

    /**
     * Alias on the builder interface that forwards to spanSizeOverride.
     */
    @Override
    public ProfileCommentItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    /**
     * Same order as onVisibilityChanged: the listener runs first and the base class after it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileCommentItemView view) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileCommentItemViewModel, ProfileCommentItemView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityStateChanged(this, view, visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Nulls the callbacks, body and action, then lets the base class reset its own state.
     */
    @Override
    public ProfileCommentItemViewModel reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.commentBody = null;
        this.commentClickAction = null;

        super.reset();
        return this;
    }

    /**
     * Always takes the full span count, so the item fills a whole grid row at any position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public ProfileCommentItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ProfileCommentItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProfileCommentItemViewModel spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * After the base unbind and the unbound callback, the view's action is set to null so a
     * recycled view cannot run this model's action. The body text stays until the next bind.
     */
    @Override
    public void unbind(ProfileCommentItemView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setCommentClickAction(null);
    }




    /**
     * Only the body is listed; the action and callbacks are omitted. The base model's string
     * follows it.
     */
    @Override
    public String toString() {
        return "ProfileCommentItemViewModel_{" +
                "commentBody_String=" + commentBody +
                "}" + super.toString();
    }




}
