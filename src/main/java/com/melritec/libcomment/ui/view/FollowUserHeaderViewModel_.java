/*
 * Epoxy model for a FollowUserHeaderView. It carries three optional values, a user, a list
 * position and a publishedAt string, which are set through chaining setters and pushed onto the
 * view on bind. buildView makes the view in code. The one-argument bind copies all three values,
 * and the two-argument bind copies only those that changed since the previously bound model of the
 * same class. After a bind, handlePostBind calls the bound listener and then view.afterPropsSet().
 * equals and hashCode use the three values and the presence of the four listeners, so Epoxy's diff
 * can skip rebinding unchanged models.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.global.entity.User;

import org.jetbrains.annotations.Nullable;

/**
 * Implements FollowUserHeaderViewModelBuilder; each setter returns this model for chaining, and
 * layout throws.
 */
public class FollowUserHeaderViewModel_ extends EpoxyModel<FollowUserHeaderView> implements GeneratedModel<FollowUserHeaderView>, FollowUserHeaderViewModelBuilder {
    private OnModelBoundListener<FollowUserHeaderViewModel_, FollowUserHeaderView> boundListener;
    private OnModelUnboundListener<FollowUserHeaderViewModel_, FollowUserHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<FollowUserHeaderViewModel_, FollowUserHeaderView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<FollowUserHeaderViewModel_, FollowUserHeaderView> visibilityChangedListener;
    /**
     * Backs both position(Integer) and position(); null is a valid state and is passed on to
     * view.setPosition.
     */
    @Nullable
    private Integer followListPosition = null;
    /**
     * Compared with User.equals in equals and in the diff bind, so that class's equality decides
     * whether a new user triggers setUser.
     */
    @Nullable
    private User user = null;
    /**
     * Stored as a string and handed to the view unchanged; this model does no parsing.
     */
    @Nullable
    private String publishedAt = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Always throws, because buildView creates the view directly and there is no layout to inflate.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Full bind: user, then position, then publishedAt, each applied even when null.
     */
    @Override
    public void bind(FollowUserHeaderView view) {
        super.bind(view);
        view.setUser(this.user);
        view.setPosition(this.followListPosition);
        view.setPublishedAt(this.publishedAt);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void bind(FollowUserHeaderView view, EpoxyModel previousModel) {
        // A previous model of any other type falls back to the full bind, which calls super.bind
        // itself.
        if (!(previousModel instanceof FollowUserHeaderViewModel_)) {
            this.bind(view);
        } else {
            FollowUserHeaderViewModel_ followUserHeaderViewModel_ = (FollowUserHeaderViewModel_) previousModel;
            super.bind(view);
            // The same null-aware check repeats for each field: a setter runs when the values
            // differ by equals or exactly one side is null. Example: previous user A and this user
            // null reach the else branch and call setUser(null); both null call nothing.
            if (this.user != null) {
                if (!this.user.equals(followUserHeaderViewModel_.user)) {
                    view.setUser(this.user);
                }
            } else if (followUserHeaderViewModel_.user != null) {
                view.setUser(this.user);
            }
            if (this.followListPosition != null) {
                if (!this.followListPosition.equals(followUserHeaderViewModel_.followListPosition)) {
                    view.setPosition(this.followListPosition);
                }
            } else if (followUserHeaderViewModel_.followListPosition != null) {
                view.setPosition(this.followListPosition);
            }
            if (this.publishedAt != null) {
                if (!this.publishedAt.equals(followUserHeaderViewModel_.publishedAt)) {
                    view.setPublishedAt(this.publishedAt);
                }
            } else if (followUserHeaderViewModel_.publishedAt != null) {
                view.setPublishedAt(this.publishedAt);
            }
        }
    }

    /**
     * Creates the view with the parent's context at MATCH_PARENT width (-1) and WRAP_CONTENT
     * height (-2).
     */
    @Override
    public FollowUserHeaderView buildView(ViewGroup viewGroup) {
        FollowUserHeaderView view = new FollowUserHeaderView(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Returns the total span count, so in a grid the header spans a whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The listener runs before view.afterPropsSet(), so anything it does to the view happens
     * before that call.
     */
    @Override
    public void handlePostBind(FollowUserHeaderView view, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FollowUserHeaderView view, int position) {
    }

    /**
     * Notifies the unbound listener after the superclass unbind; nothing else is done to the view
     * here.
     */
    @Override
    public void unbind(FollowUserHeaderView view) {
        super.unbind(view);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public FollowUserHeaderViewModel_ id(long id) {
        // The id overloads must call the superclass method explicitly. Calling this.id(long) and the
        // others would land in these same overrides and loop forever.
        super.id(id);
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Throws for any layout id, since the view only comes from buildView.
     */
    @Override
    public FollowUserHeaderViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public FollowUserHeaderViewModel_ onBind(OnModelBoundListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener) {
        // Every setter calls onMutation() before writing its field. New setters should keep that order.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ onUnbind(OnModelUnboundListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FollowUserHeaderViewModel_, FollowUserHeaderView> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * Stores the value in followListPosition; the no-argument position() reads it back.
     */
    @Override
    public FollowUserHeaderViewModel_ position(@Nullable Integer position) {
        onMutation();
        this.followListPosition = position;
        return this;
    }

    @Nullable
    public Integer position() {
        return this.followListPosition;
    }

    /**
     * Replaces the user; a different value by User.equals makes the next diff bind call
     * view.setUser.
     */
    @Override
    public FollowUserHeaderViewModel_ setUser(@Nullable User user) {
        onMutation();
        this.user = user;
        return this;
    }

    @Nullable
    public User user() {
        return this.user;
    }

    @Override
    public FollowUserHeaderViewModel_ publishedAt(@Nullable String publishedAt) {
        onMutation();
        this.publishedAt = publishedAt;
        return this;
    }

    @Nullable
    public String publishedAt() {
        return this.publishedAt;
    }

    /**
     * Listeners count by presence only. The three values compare by equals with null matching
     * null, and the publishedAt check gives the final result.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FollowUserHeaderViewModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FollowUserHeaderViewModel_ followUserHeaderViewModel_ = (FollowUserHeaderViewModel_) obj;
        if ((this.boundListener == null) != (followUserHeaderViewModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (followUserHeaderViewModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (followUserHeaderViewModel_.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (followUserHeaderViewModel_.visibilityChangedListener == null)) {
            return false;
        }
        if (this.followListPosition == null ? followUserHeaderViewModel_.followListPosition != null : !this.followListPosition.equals(followUserHeaderViewModel_.followListPosition)) {
            return false;
        }
        if (this.user == null ? followUserHeaderViewModel_.user != null : !this.user.equals(followUserHeaderViewModel_.user)) {
            return false;
        }
        if (this.publishedAt != null) {
            if (this.publishedAt.equals(followUserHeaderViewModel_.publishedAt)) {
                return true;
            }
        } else if (followUserHeaderViewModel_.publishedAt == null) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same fields as equals in a multiply-by-31 chain. Each listener adds 1 or 0, and
     * each null value adds 0. Example: with no listeners and all values null, the result is
     * super.hashCode() times 31 to the 7th power, wrapping on overflow.
     */
    @Override
    public int hashCode() {
        return (((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.followListPosition != null ? this.followListPosition.hashCode() : 0)) * 31) + (this.user != null ? this.user.hashCode() : 0)) * 31) + (this.publishedAt != null ? this.publishedAt.hashCode() : 0);
    }

    /**
     * Labels followListPosition as position_Integer, after the builder method name, then appends
     * EpoxyModel's own text.
     */
    @Override
    public String toString() {
        return "FollowUserHeaderViewModel_{position_Integer=" + this.followListPosition + ", user_User=" + this.user + ", publishedAt_String=" + this.publishedAt + "}" + super.toString();
    }

    /**
     * The model's listener is told first, then the superclass handler runs with the same values.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FollowUserHeaderView view) {
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FollowUserHeaderView view) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Nulls all listeners and values before super.reset(). This model keeps no assignedAttributes
     * bits because none of its fields belong to a group of rival choices.
     */
    @Override
    public FollowUserHeaderViewModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.followListPosition = null;
        this.user = null;
        this.publishedAt = null;
        super.reset();
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public FollowUserHeaderViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }







}
