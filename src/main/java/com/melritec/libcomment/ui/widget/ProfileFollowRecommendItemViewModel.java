/*
 * Binds follow-recommendation data onto a ProfileFollowRecommendItemView that it builds in code
 * rather than inflating from a layout. Callers set the position, followUser and closeClickAction
 * props and optional listeners through the chained builder methods, and each of those setters
 * calls onMutation before storing the value. On bind the props are pushed into the view's setters;
 * when Epoxy supplies the previous model for the same view, only props that differ are pushed
 * again. equals and hashCode compare props by value but lambdas and listeners only by whether they
 * are set, and Epoxy's diffing relies on that comparison to decide whether a row changed.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.FollowUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model binding a {@link ProfileFollowRecommendItemView}.
 */
public class ProfileFollowRecommendItemViewModel extends EpoxyModel<ProfileFollowRecommendItemView> implements GeneratedModel<ProfileFollowRecommendItemView>, ProfileFollowRecommendItemModelBuilder {

    /**
     * Optional callbacks set through the builder; each one is invoked only when it is non-null,
     * and reset() clears all four.
     */
    private OnModelBoundListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * All three props start as null and reset() resets them to null, so a prop that was never set binds
     * null onto the view.
     */
    @Nullable
    private Integer position_Integer = null;

    @Nullable
    private FollowUser followUser_FollowUser = null;

    @Nullable
    private Function1<? super String, Unit> closeClickAction_Function1 = null;

    @Override
    public int getSpanSize(int position, int itemCount, int spanSize) {
        return position;
    }

    /**
     * onMutation lets Epoxy reject a change made after this model was added to a controller; the
     * value is only stored here and reaches the view at the next bind.
     */
    @Override
    public ProfileFollowRecommendItemViewModel position(@Nullable Integer position) {
        this.onMutation();
        this.position_Integer = position;
        return this;
    }

    @Nullable
    public Integer getPosition() {
        return this.position_Integer;
    }

    @Override
    public ProfileFollowRecommendItemViewModel followUser(@Nullable FollowUser followUser) {
        this.onMutation();
        this.followUser_FollowUser = followUser;
        return this;
    }

    @Nullable
    public FollowUser getFollowUser() {
        return this.followUser_FollowUser;
    }

    /**
     * The action is stored by reference. equals, hashCode and the diffing bind look only at
     * whether it is null, so replacing one non-null action with another does not make two models
     * differ.
     */
    @Override
    public ProfileFollowRecommendItemViewModel closeClickAction(@Nullable Function1<? super String, Unit> closeClickAction) {
        this.onMutation();
        this.closeClickAction_Function1 = closeClickAction;
        return this;
    }

    @Nullable
    public Function1<? super String, Unit> getCloseClickAction() {
        return this.closeClickAction_Function1;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public ProfileFollowRecommendItemViewModel onModelBound(OnModelBoundListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener_epoxyGeneratedModel) {
        onMutation();
        onModelBoundListener_epoxyGeneratedModel = listener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileFollowRecommendItemView object, int position) {
    }

    /**
     * Runs the registered bound listener first and then afterPropsSet, so afterPropsSet sees every
     * prop that bind has already set; afterPropsSet runs whether or not a listener is registered.
     */
    @Override
    public void handlePostBind(ProfileFollowRecommendItemView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    @Override
    public ProfileFollowRecommendItemViewModel onUnbind(OnModelUnboundListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener_epoxyGeneratedModel) {
        onMutation();
        onModelUnboundListener_epoxyGeneratedModel = listener_epoxyGeneratedModel;
        return this;
    }

    /**
     * Calls the unbound listener after the base unbind, then clears the view's close action so a
     * recycled view keeps no callback from this model; the other props stay on the view until the
     * next bind overwrites them.
     */
    @Override
    public void unbind(ProfileFollowRecommendItemView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setCloseClickAction(null);
    }

    @Override
    public ProfileFollowRecommendItemViewModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener_epoxyGeneratedModel) {
        onMutation();
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel onVisibilityChanged(
            OnModelVisibilityChangedListener<ProfileFollowRecommendItemViewModel, ProfileFollowRecommendItemView> listener_epoxyGeneratedModel) {
        onMutation();
        onModelVisibilityChangedListener_epoxyGeneratedModel = listener_epoxyGeneratedModel;
        return this;
    }

    /**
     * This model's own listener is told first, with the state as its last argument, and the base
     * handler runs afterwards.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileFollowRecommendItemView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Same order as onVisibilityStateChanged: the listener is called first with this model and the
     * view, then the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileFollowRecommendItemView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Overridden only to return this concrete type, so chained builder calls keep their type;
     * show, show(boolean) and spanSizeOverride follow the same pattern.
     */
    @Override
    public ProfileFollowRecommendItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel longId(long id ) {
        // The builder id setters must call super. The id overloads are overridden to call these setters, so
        // calling them without super would recurse forever.
        super.id(id );
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel longIdPair(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel charSequenceId(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel charSequenceIdWithSalt(
            @androidx.annotation.Nullable CharSequence id, long hash) {
        super.id(id, hash);
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel charSequenceIds(@androidx.annotation.Nullable CharSequence id,
            @androidx.annotation.Nullable CharSequence... other) {
        super.id(id, other);
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel numberIds(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    // The base model's id setters route through the builder methods above.
    @Override
    public EpoxyModel<ProfileFollowRecommendItemView> id(long id) {
        // For example, id(5L) calls longId(5L), which calls super.id(5L) and returns this, so both
        // entry points set the same id.
        return longId(id);
    }

    @Override
    public EpoxyModel<ProfileFollowRecommendItemView> id(long id, long id2) {
        return longIdPair(id, id2);
    }

    @Override
    public EpoxyModel<ProfileFollowRecommendItemView> id(@androidx.annotation.Nullable CharSequence id) {
        return charSequenceId(id);
    }

    @Override
    public EpoxyModel<ProfileFollowRecommendItemView> id(@androidx.annotation.Nullable CharSequence id, long hash) {
        return charSequenceIdWithSalt(id, hash);
    }

    @Override
    public EpoxyModel<ProfileFollowRecommendItemView> id(@androidx.annotation.Nullable CharSequence id,
            @androidx.annotation.Nullable CharSequence... other) {
        return charSequenceIds(id, other);
    }

    @Override
    public EpoxyModel<ProfileFollowRecommendItemView> id(@androidx.annotation.Nullable Number... numbers) {
        return numberIds(numbers);
    }

    /**
     * buildView creates the view, so this model has no layout resource; asking for one throws, as
     * layout(int) below does.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ProfileFollowRecommendItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel show(boolean hide) {
        super.show(hide);
        return this;
    }

    @Override
    public ProfileFollowRecommendItemViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ProfileFollowRecommendItemViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Clears the four listeners and three props before the base reset, which returns the model to
     * its initial all-null state so it can be configured again.
     */
    @Override
    public ProfileFollowRecommendItemViewModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        position_Integer = null;
        followUser_FollowUser = null;
        closeClickAction_Function1 = null;
        super.reset();
        return this;
    }

    /**
     * Sets every prop on the view, nulls included, in the order followUser, position,
     * closeClickAction; the view's afterPropsSet is called afterwards from handlePostBind.
     */
    @Override
    public void bind(ProfileFollowRecommendItemView object) {
        super.bind(object);
        object.setFollowUser(followUser_FollowUser);
        object.setPosition(position_Integer);
        object.setCloseClickAction(closeClickAction_Function1);
    }

    /**
     * Diffing bind used when Epoxy has a previous model for this view. A previous model of another
     * class falls back to a full bind. Otherwise each prop is pushed only if it changed: with a
     * previous position of 2, a new position of 2 and a different followUser, only setFollowUser
     * runs.
     */
    @Override
    public void bind(ProfileFollowRecommendItemView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ProfileFollowRecommendItemViewModel)) {
            bind(object);
            return;
        }
        ProfileFollowRecommendItemViewModel that = (ProfileFollowRecommendItemViewModel) previousModel;
        super.bind(object);
        if (followUser_FollowUser != null ? !followUser_FollowUser.equals(that.followUser_FollowUser) : that.followUser_FollowUser != null) {
            object.setFollowUser(followUser_FollowUser);
        }
        if (position_Integer != null ? !position_Integer.equals(that.position_Integer) : that.position_Integer != null) {
            object.setPosition(position_Integer);
        }
        // The action is compared only by nullness, as in equals, so it is set again only when it
        // appears or disappears.
        if ((closeClickAction_Function1 == null) != (that.closeClickAction_Function1 == null)) {
            object.setCloseClickAction(closeClickAction_Function1);
        }
    }

    /**
     * Creates the view in code from the parent's context with wrap-content width and height;
     * MarginLayoutParams allows the row to carry margins.
     */
    @Override
    public ProfileFollowRecommendItemView buildView(ViewGroup parent) {
        ProfileFollowRecommendItemView view = new ProfileFollowRecommendItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Two models are equal when the base fields match, the same listeners are set or unset,
     * position and followUser are equal by value, and both have or both lack a close action; the
     * contents of the listeners and of the action are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProfileFollowRecommendItemViewModel)) return false;
        if (!super.equals(o)) return false;
        ProfileFollowRecommendItemViewModel that = (ProfileFollowRecommendItemViewModel) o;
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
        if (position_Integer != null ? !position_Integer.equals(that.position_Integer) : that.position_Integer != null) {
            return false;
        }
        if (followUser_FollowUser != null ? !followUser_FollowUser.equals(that.followUser_FollowUser) : that.followUser_FollowUser != null) {
            return false;
        }
        return (closeClickAction_Function1 == null) == (that.closeClickAction_Function1 == null);
    }

    /**
     * Mirrors equals: each listener and the close action add 1 or 0, and the two value props add
     * their own hash codes, so models that equals treats as equal always hash alike. With every
     * field null, the result is the base hash times 31 to the seventh power, with int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (position_Integer != null ? position_Integer.hashCode() : 0);
        result = 31 * result + (followUser_FollowUser != null ? followUser_FollowUser.hashCode() : 0);
        result = 31 * result + (closeClickAction_Function1 != null ? 1 : 0);
        return result;
    }

    /**
     * Lists only position and followUser, then appends the base model's string; the listeners and
     * the close action are left out.
     */
    @Override
    public String toString() {
        return "ProfileFollowRecommendItemViewModel_{" +
                "position_Integer=" + position_Integer +
                ", followUser_FollowUser=" + followUser_FollowUser +
                "}" + super.toString();
    }
}
