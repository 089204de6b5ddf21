/*
 * Epoxy model that carries a list of users and four optional lifecycle listeners for one
 * FollowedUserItemView, which it creates in code at full width. The diff bind passes the list only
 * when it differs from the previous model's, yet the bound listener and afterPropsSet run after
 * every bind. The property and listener setters pass Epoxy's onMutation check before writing, the
 * id setters forward to EpoxyModel, and reset returns all fields to null.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.User;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link FollowedUserItemView}, built in code (not inflated), written for its builder
 * {@link FollowedUserItemViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class FollowedUserItemViewModel_ extends EpoxyModel<FollowedUserItemView> implements GeneratedModel<FollowedUserItemView>, FollowedUserItemViewModelBuilder {
    private OnModelBoundListener<FollowedUserItemViewModel_, FollowedUserItemView> boundListener;
    private OnModelUnboundListener<FollowedUserItemViewModel_, FollowedUserItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<FollowedUserItemViewModel_, FollowedUserItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<FollowedUserItemViewModel_, FollowedUserItemView> visibilityListener;
    /**
     * Null until setUsers is called; reset sets it back to null.
     */
    private List<? extends User> users = null;

    @Override
    public void bind(FollowedUserItemView view) {
        super.bind(view);
        view.setUsers(users);
    }

    @Override
    public void bind(FollowedUserItemView view, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare with, so a full bind runs
        // instead.
        if (!(previousModel instanceof FollowedUserItemViewModel_)) {
            bind(view);
            return;
        }
        FollowedUserItemViewModel_ that = (FollowedUserItemViewModel_) previousModel;
        super.bind(view);
        // Lists are compared with equals, element by element for standard lists, so a new list
        // holding equal users is not pushed again.
        if ((users != null ? !users.equals(that.users) : that.users != null)) {
            view.setUsers(users);
        }
    }

    @Override
    public FollowedUserItemView buildView(ViewGroup parent) {
        // A new view is built on every call, from the parent's context.
        FollowedUserItemView view = new FollowedUserItemView(parent.getContext());
        // The width fills the parent and the height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This model has no layout resource; Epoxy gets its view from buildView, so asking for a
        // layout fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FollowedUserItemView view, int position) {
    }

    @Override
    public void handlePostBind(FollowedUserItemView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the view with its users set but
        // its text not yet rebuilt.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(FollowedUserItemView view) {
        // The unbound listener runs after Epoxy's own unbind.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FollowedUserItemView view) {
        // Here, and in onVisibilityChanged, the listener is called before the base class.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FollowedUserItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public FollowedUserItemViewModel_ setUsers(@Nullable List<? extends User> users) {
        // If Epoxy's onMutation check throws, the old list stays in place.
        onMutation();
        this.users = users;
        return this;
    }

    public List<? extends User> getUsers() {
        return users;
    }

    /**
     * Each id setter forwards one key form to the matching EpoxyModel.id overload and returns this
     * for chaining, with no onMutation call of its own.
     */
    @Override
    public FollowedUserItemViewModel_ withIds(@androidx.annotation.Nullable Number... _epoxyIds) {
        super.id(_epoxyIds);
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setOnBindListener(OnModelBoundListener<FollowedUserItemViewModel_, FollowedUserItemView> onBindListener) {
        onMutation();
        this.boundListener = onBindListener;
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setKey(@androidx.annotation.Nullable CharSequence _epoxyId) {
        super.id(_epoxyId);
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ withKeyAndSuffixes(@androidx.annotation.Nullable CharSequence _epoxyId, @androidx.annotation.Nullable CharSequence... _epoxyIds) {
        super.id(_epoxyId, _epoxyIds);
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setKeyWithId(@androidx.annotation.Nullable CharSequence _epoxyId, long _epoxyModelId) {
        super.id(_epoxyId, _epoxyModelId);
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setVisibilityChangedListener(OnModelVisibilityChangedListener<FollowedUserItemViewModel_, FollowedUserItemView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<FollowedUserItemViewModel_, FollowedUserItemView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setOnUnbindListener(OnModelUnboundListener<FollowedUserItemViewModel_, FollowedUserItemView> onUnbindListener) {
        onMutation();
        this.unboundListener = onUnbindListener;
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setIdLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public FollowedUserItemViewModel_ reset() {
        // Listeners and users are cleared before the base reset, leaving the fields as a fresh
        // model has them.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        users = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the whole grid: with 3 total spans it takes 3, whatever its
        // position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base class's equals must also hold before any field is compared.
        if (!(o instanceof FollowedUserItemViewModel_) || !super.equals(o)) {
            return false;
        }
        FollowedUserItemViewModel_ that = (FollowedUserItemViewModel_) o;
        // Listeners count only by whether each is set. Two models whose bound listeners are
        // different lambdas are equal when both are non-null and their users match.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((users != null ? !users.equals(that.users) : that.users != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0, so equal models hash alike. A set bound
        // listener on a base hash h gives 31h+1 after this step.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (users != null ? users.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows only the users list, followed by the base model's text.
        return "FollowedUserItemViewModel_{" + "users=" + users + "}" + super.toString();
    }
}
