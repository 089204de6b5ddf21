/*
 * Epoxy model that drives one TopicActivityUserHeaderView. Each setter calls onMutation and then
 * only stores its value. A first bind pushes all six properties to the view; a rebind with a
 * previous model of this class pushes only those that changed. handlePostBind then calls the bound
 * listener and afterPropsSet. equals and hashCode decide whether Epoxy treats a rebuilt header as
 * changed, reset clears the model for reuse, and the row spans the whole grid width.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Comment;
import com.melritec.common.global.entity.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicActivityUserHeaderView}, built in code (not inflated), written for its builder
 * {@link TopicActivityUserHeaderViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TopicActivityUserHeaderViewModel_ extends EpoxyModel<TopicActivityUserHeaderView> implements GeneratedModel<TopicActivityUserHeaderView>, TopicActivityUserHeaderViewModelBuilder {
    /**
     * Lifecycle callbacks. Because only whether each is set enters equals, replacing one set
     * listener with another does not count as a change of model.
     */
    private OnModelBoundListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> boundListener;
    private OnModelUnboundListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> visibilityListener;
    /**
     * Header data. Each field starts null, and reset() sets it back to null.
     */
    private User user = null;
    /**
     * Compared only by whether it is set, so a new lambda on each rebuild is not by itself a
     * change.
     */
    private Function0<Unit> onClickAction = null;
    private String userName = null;
    /**
     * Compared by string equals like the other text fields. The view only stores it as its tag.
     */
    private String userAvatar = null;
    private Comment comment = null;
    private String userTitle = null;

    @Override
    public void bind(TopicActivityUserHeaderView view) {
        super.bind(view);
        view.setUser(user);
        view.setOnClickAction(onClickAction);
        view.setUserName(userName);
        view.setUserAvatar(userAvatar);
        view.setComment(comment);
        view.setUserTitle(userTitle);
    }

    @Override
    public void bind(TopicActivityUserHeaderView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof TopicActivityUserHeaderViewModel_)) {
            bind(view);
            return;
        }
        TopicActivityUserHeaderViewModel_ that = (TopicActivityUserHeaderViewModel_) previousModel;
        super.bind(view);
        // Each data field is pushed only when it differs by null-safe equals. For example, if only
        // userTitle changed, only setUserTitle runs, and afterPropsSet still redraws from all the
        // stored values.
        if ((user != null ? !user.equals(that.user) : that.user != null)) {
            view.setUser(user);
        }
        // The click action is sent again only when it switches between set and unset.
        if ((onClickAction == null) != (that.onClickAction == null)) {
            view.setOnClickAction(onClickAction);
        }
        if ((userName != null ? !userName.equals(that.userName) : that.userName != null)) {
            view.setUserName(userName);
        }
        if ((userAvatar != null ? !userAvatar.equals(that.userAvatar) : that.userAvatar != null)) {
            view.setUserAvatar(userAvatar);
        }
        if ((comment != null ? !comment.equals(that.comment) : that.comment != null)) {
            view.setComment(comment);
        }
        if ((userTitle != null ? !userTitle.equals(that.userTitle) : that.userTitle != null)) {
            view.setUserTitle(userTitle);
        }
    }

    @Override
    public TopicActivityUserHeaderView buildView(ViewGroup parent) {
        TopicActivityUserHeaderView view = new TopicActivityUserHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicActivityUserHeaderView view, int position) {
    }

    @Override
    public void handlePostBind(TopicActivityUserHeaderView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicActivityUserHeaderView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicActivityUserHeaderView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicActivityUserHeaderView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicActivityUserHeaderViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setOnModelBoundListener(com.airbnb.epoxy.OnModelBoundListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onModelBoundListener) {
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setUser(@Nullable User _user) {
        onMutation();
        this.user = _user;
        return this;
    }

    public User getUser() {
        return user;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setOnClickAction(@Nullable Function0<Unit> onClickAction) {
        onMutation();
        this.onClickAction = onClickAction;
        return this;
    }

    public Function0<Unit> getOnClickAction() {
        return onClickAction;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setUserName(@Nullable String userName) {
        onMutation();
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setUserAvatar(@Nullable String userAvatar) {
        onMutation();
        this.userAvatar = userAvatar;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setComment(@Nullable Comment _comment) {
        onMutation();
        this.comment = _comment;
        return this;
    }

    public Comment getComment() {
        return comment;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setUserTitle(@Nullable String userTitle) {
        onMutation();
        this.userTitle = userTitle;
        return this;
    }

    public String getUserTitle() {
        return userTitle;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ setOnModelUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<TopicActivityUserHeaderViewModel_, TopicActivityUserHeaderView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicActivityUserHeaderViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicActivityUserHeaderViewModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        user = null;
        onClickAction = null;
        userName = null;
        userAvatar = null;
        comment = null;
        userTitle = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicActivityUserHeaderViewModel_) || !super.equals(o)) {
            return false;
        }
        TopicActivityUserHeaderViewModel_ that = (TopicActivityUserHeaderViewModel_) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((user != null ? !user.equals(that.user) : that.user != null)) {
            return false;
        }
        if ((onClickAction == null) != (that.onClickAction == null)) {
            return false;
        }
        if ((userName != null ? !userName.equals(that.userName) : that.userName != null)) {
            return false;
        }
        if ((userAvatar != null ? !userAvatar.equals(that.userAvatar) : that.userAvatar != null)) {
            return false;
        }
        if ((comment != null ? !comment.equals(that.comment) : that.comment != null)) {
            return false;
        }
        if ((userTitle != null ? !userTitle.equals(that.userTitle) : that.userTitle != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (onClickAction != null ? 1 : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (userAvatar != null ? userAvatar.hashCode() : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (userTitle != null ? userTitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TopicActivityUserHeaderViewModel_{" + "user=" + user + ", " + "onClickAction=" + onClickAction + ", " + "userName=" + userName + ", " + "userAvatar=" + userAvatar + ", " + "comment=" + comment + ", " + "userTitle=" + userTitle + "}" + super.toString();
    }
}
