/*
 * Holds the like count, the liking users and a target id and type for one row, and passes them to
 * a NewsDetailLikesView when Epoxy binds it. Each setter calls onMutation, stores its value and
 * returns this, so builder calls chain. A full bind copies all four values. A bind given a
 * previous model of this class copies only the values that differ, and handlePostBind then runs
 * the bound listener and afterPropsSet. equals and hashCode cover the four values and whether each
 * of the four listeners is set, which is what Epoxy's diffing compares when deciding whether a row
 * changed.
 */
package com.melritec.libcomment.ui.widget;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.User;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model that binds the like count, the liking users and the liked target to a
 * {@link NewsDetailLikesView} inflated from {@code R.layout.view_news_detail_like_users}.
 */
@SuppressWarnings("unchecked")
public class NewsDetailLikesViewModel extends EpoxyModel<NewsDetailLikesView> implements GeneratedModel<NewsDetailLikesView>, NewsDetailLikesViewModelBuilder {

    /**
     * Optional callbacks, each stored by its own builder method and cleared by reset. equals and
     * hashCode look only at whether each one is null, never at which listener it is.
     */
    private OnModelBoundListener<NewsDetailLikesViewModel, NewsDetailLikesView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<NewsDetailLikesViewModel, NewsDetailLikesView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * The four row values. Any of them may be null, and bind hands null to the view unchanged.
     */
    private java.lang.Integer likesCount;
    private java.util.List<? extends User> likeUsers;
    private java.lang.String targetType;
    private java.lang.String targetId;

    public NewsDetailLikesViewModel() {

    }

    @Override
    public void bind(NewsDetailLikesView object) {
        super.bind(object);
        // Full bind copies all four values every time, in this order, with no comparison, so it is
        // the path taken when there is nothing to diff against.
        object.setTarget_id(targetId);
        object.setLike_users(likeUsers);
        object.setLikes_count(likesCount);
        object.setTarget_type(targetType);
    }

    @Override
    public void bind(NewsDetailLikesView object, EpoxyModel previousModel) {
        // A null previous model, or one of another class, gives nothing to compare, so the whole
        // model is bound.
        if (!(previousModel instanceof NewsDetailLikesViewModel)) {
            bind(object);
            return;
        }
        NewsDetailLikesViewModel that = (NewsDetailLikesViewModel) previousModel;
        // Calls super.bind(view), not bind(view), so the field checks below are not bypassed by a full set.
        super.bind(object);
        // Each property is set only when it differs from the previous model's, using a null-safe
        // equals, so equal values keep what the view already shows.
        if ((targetId != null ? !targetId.equals(that.targetId) : that.targetId != null)) {
            object.setTarget_id(targetId);
        }
        // Compared with List.equals, so a new list that equals the old one does not call
        // setLike_users again.
        if ((likeUsers != null ? !likeUsers.equals(that.likeUsers) : that.likeUsers != null)) {
            object.setLike_users(likeUsers);
        }
        // For example, previous 5 and new 5 skips the setter, and 5 then 6 calls
        // setLikes_count(6). null then 7 calls it with 7, while null then null skips it.
        if ((likesCount != null ? !likesCount.equals(that.likesCount) : that.likesCount != null)) {
            object.setLikes_count(likesCount);
        }
        if ((targetType != null ? !targetType.equals(that.targetType) : that.targetType != null)) {
            object.setTarget_type(targetType);
        }
    }

    @Override
    public void handlePostBind(NewsDetailLikesView object, int position) {
        // Read once into a local. The bound callback runs after bind's setters and before
        // afterPropsSet, on full and partial binds alike.
        OnModelBoundListener<NewsDetailLikesViewModel, NewsDetailLikesView> _epoxyGeneratedModelListener = onBindListener_epoxyGeneratedModel;
        if (_epoxyGeneratedModelListener != null) {
            _epoxyGeneratedModelListener.onModelBound(this, object, position);
        }
        // Runs whether or not a bound listener is set.
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NewsDetailLikesView object, int position) {
        // Default implementation empty
    }

    /**
     * hide, show, show(boolean) and spanSizeOverride only delegate and return this, typed as this
     * class, so builder chains keep their type.
     */
    @Override
    public NewsDetailLikesViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload must call the super version of id(...). Calling id without super would
     * land in these same overrides and recurse without end.
     */
    @Override
    public NewsDetailLikesViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NewsDetailLikesViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public NewsDetailLikesViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NewsDetailLikesViewModel id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public NewsDetailLikesViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public NewsDetailLikesViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Goes through super.layout(int). Calling this.layout(int) here would loop.
     */
    @Override
    public NewsDetailLikesViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public NewsDetailLikesViewModel setLikeUsers(@Nullable java.util.List<? extends User> likeUsers) {
        // onMutation comes before the write so EpoxyModel's usage check runs before the new value
        // is stored. The other setters and listener methods follow the same order.
        onMutation();

        // Keeps the caller's list reference, so changing that list later changes what equals and a
        // partial bind compare against.
        this.likeUsers = likeUsers;
        return this;
    }

    /**
     * Getters return the stored reference with no copy, and any of them may return null.
     */
    @Nullable
    public java.util.List<? extends User> getLikeUsers() {
        return this.likeUsers;
    }

    //点赞数量
    @Override
    public NewsDetailLikesViewModel setLikesCount(@Nullable java.lang.Integer likesCount) {
        onMutation();

        this.likesCount = likesCount;
        return this;
    }

    @Nullable
    public java.lang.Integer getLikesCount() {
        return this.likesCount;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run cheapest first: identity, class, EpoxyModel's own fields, listener presence,
        // then the four values.
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewsDetailLikesViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NewsDetailLikesViewModel that = (NewsDetailLikesViewModel) o;
        // Presence only: two models with different non-null bind listeners still compare equal, so
        // replacing one listener with another does not count as a change.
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
        if ((likesCount != null ? !likesCount.equals(that.likesCount) : that.likesCount != null)) {
            return false;
        }
        if ((likeUsers != null ? !likeUsers.equals(that.likeUsers) : that.likeUsers != null)) {
            return false;
        }
        if ((targetType != null ? !targetType.equals(that.targetType) : that.targetType != null)) {
            return false;
        }
        if ((targetId != null ? !targetId.equals(that.targetId) : that.targetId != null)) {
            return false;
        }
        return true;
    }

    @Override
    public NewsDetailLikesViewModel onBind(OnModelBoundListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener) {
        // Storing a listener changes equals and hashCode only when it goes from null to non-null
        // or back.
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public NewsDetailLikesViewModel onUnbind(OnModelUnboundListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Same terms as equals, each folded in with factor 31: a set listener adds 1, and a value
        // adds its hashCode or 0. With everything null, the result is super.hashCode() multiplied
        // by 31 eight times, wrapping on int overflow.
        _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (likesCount != null ? likesCount.hashCode() : 0);
        _result = 31 * _result + (likeUsers != null ? likeUsers.hashCode() : 0);
        _result = 31 * _result + (targetType != null ? targetType.hashCode() : 0);
        _result = 31 * _result + (targetId != null ? targetId.hashCode() : 0);
        return _result;
    }

    @Override
    public NewsDetailLikesViewModel onVisibilityChanged(OnModelVisibilityChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NewsDetailLikesView object) {
        // The listener is told first, then EpoxyModel handles the same event. With no listener,
        // only the base call runs.
        OnModelVisibilityChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> _epoxyGeneratedModelListener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (_epoxyGeneratedModelListener != null) {
            _epoxyGeneratedModelListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used when layout(int) has not set another resource.
        return R.layout.view_news_detail_like_users;
    }

    @Override
    public NewsDetailLikesViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, NewsDetailLikesView object) {
        OnModelVisibilityStateChangedListener<NewsDetailLikesViewModel, NewsDetailLikesView> _epoxyGeneratedModelListener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        // Same order as onVisibilityChanged: the listener, then the base class.
        if (_epoxyGeneratedModelListener != null) {
            _epoxyGeneratedModelListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    //实体id
    @Override
    public NewsDetailLikesViewModel setTargetId(@Nullable java.lang.String targetId) {
        onMutation();

        this.targetId = targetId;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full row: in a 3-span grid this returns 3 at any position, whatever itemCount
        // is.
        return totalSpanCount;
    }

    @Nullable
    public java.lang.String getTargetId() {
        return this.targetId;
    }

    @Override
    public NewsDetailLikesViewModel reset() {
        // Clears listeners and values so a reused model matches a new one, then lets EpoxyModel
        // reset its own state.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        likesCount = null;
        likeUsers = null;
        targetType = null;
        targetId = null;
        super.reset();
        return this;
    }

    @Override
    public NewsDetailLikesViewModel show() {
        super.show();

        return this;
    }

    @Override
    public NewsDetailLikesViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);

        return this;
    }

    @Override
    public NewsDetailLikesViewModel show(boolean show) {
        super.show(show);

        return this;
    }

    //实体type
    @Override
    public NewsDetailLikesViewModel setTargetType(@Nullable java.lang.String targetType) {
        onMutation();

        this.targetType = targetType;
        return this;
    }



    @Nullable
    public java.lang.String getTargetType() {
        return this.targetType;
    }


    @Override
    public void unbind(NewsDetailLikesView object) {
        // Base unbind runs before the unbind listener. This is the reverse of the visibility
        // callbacks, which call the listener first.
        super.unbind(object);
        OnModelUnboundListener<NewsDetailLikesViewModel, NewsDetailLikesView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public String toString() {
        // Shows the four values, then EpoxyModel's own string. Listeners are not included.
        return "NewsDetailLikesViewModel_{"
                + "likes_count_Integer=" + likesCount
                + ", like_users_List=" + likeUsers
                + ", target_type_String=" + targetType
                + ", target_id_String=" + targetId
                + "}" + super.toString();
    }




}
