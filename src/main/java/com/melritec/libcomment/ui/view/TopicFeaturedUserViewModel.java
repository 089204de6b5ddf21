/*
 * Keeps the props of one list item and applies them to a TopicFeaturedUserView that it creates in
 * code, with no layout resource. The builder-style setters each call onMutation() and store a
 * value. bind(view) then pushes every prop to the view's setter, while bind(view, previousModel)
 * pushes only those that differ from a previous model of this class. After either bind,
 * handlePostBind runs the bound listener and then the view's afterPropsSet(). equals and hashCode
 * cover the same props that the diffing bind compares, counting callbacks and listeners only as
 * set or unset, and reset() puts every field back to its default.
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
import com.melritec.android.mdcomment.export.entity.TopicStockTrendMentionPoint;
import com.melritec.common.global.entity.User;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicFeaturedUserView}, built in code (not inflated), written for its builder
 * {@link TopicFeaturedUserModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TopicFeaturedUserViewModel extends EpoxyModel<TopicFeaturedUserView> implements GeneratedModel<TopicFeaturedUserView>, TopicFeaturedUserModelBuilder {
    /**
     * Optional model listeners, null when unset. They are never given to the view, but equals,
     * hashCode and reset() treat them as model state.
     */
    private OnModelBoundListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> boundListener;
    private OnModelUnboundListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> visibilityListener;
    /**
     * Primitive props default to 0 and nullable ones to null; reset() restores exactly these
     * defaults.
     */
    private int index = 0;
    /**
     * A nullable Integer, so an unset position (null) stays distinct from position 0.
     */
    private Integer position = null;
    private String nickname = null;
    private int count = 0;
    private String avatarUrl = null;
    private User user = null;
    /**
     * Callbacks passed through to the view; the diffing bind, equals and hashCode look only at
     * whether each is null.
     */
    private Function1<? super String, Unit> onNameClick = null;
    private Function1<? super Boolean, Unit> onFollowChanged = null;
    /**
     * Written by maxCount(int count), not by count(int), which writes the count field.
     */
    private int maxCount = 0;
    private String uid = null;
    private int titleRes = 0;
    private List<TopicStockTrendMentionPoint> mentionPoints = null;
    private String subtitle = null;

    @Override
    public void bind(TopicFeaturedUserView view) {
        // The base bind runs before any prop reaches the view.
        super.bind(view);
        // Each prop is set unconditionally, nulls included, so a recycled view drops whatever an
        // earlier model left on it. afterPropsSet() is not called here but later in
        // handlePostBind.
        view.setIndex(index);
        view.setPosition(position);
        view.setNickname(nickname);
        view.setCount(count);
        view.setAvatarUrl(avatarUrl);
        view.setUser(user);
        view.setOnNameClick(onNameClick);
        view.setOnFollowChanged(onFollowChanged);
        view.setMaxCount(maxCount);
        view.setUid(uid);
        view.setTitleRes(titleRes);
        view.setMentionPoints(mentionPoints);
        view.setSubtitle(subtitle);
    }

    @Override
    public void bind(TopicFeaturedUserView view, EpoxyModel<?> previousModel) {
        // A null previous model, or one of another class, cannot be compared field by field, so
        // the full bind runs instead.
        if (!(previousModel instanceof TopicFeaturedUserViewModel)) {
            bind(view);
            return;
        }
        TopicFeaturedUserViewModel that = (TopicFeaturedUserViewModel) previousModel;
        super.bind(view);
        // Only props that differ reach the view: index 3 after 3 skips setIndex, while index 4
        // after 3 calls setIndex(4). Unchanged props keep what the view already holds from the
        // earlier bind.
        if (index != that.index) {
            view.setIndex(index);
        }
        // Null-safe comparison: null against null counts as equal, null against a value differs in
        // either direction, and otherwise equals() decides.
        if ((position != null ? !position.equals(that.position) : that.position != null)) {
            view.setPosition(position);
        }
        if ((nickname != null ? !nickname.equals(that.nickname) : that.nickname != null)) {
            view.setNickname(nickname);
        }
        if (count != that.count) {
            view.setCount(count);
        }
        if ((avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)) {
            view.setAvatarUrl(avatarUrl);
        }
        if ((user != null ? !user.equals(that.user) : that.user != null)) {
            view.setUser(user);
        }
        // Callbacks are compared by null-ness only. Replacing one non-null lambda with another
        // does not call setOnNameClick, so the view keeps the earlier lambda; going from set to
        // null, or back, does call it.
        if ((onNameClick == null) != (that.onNameClick == null)) {
            view.setOnNameClick(onNameClick);
        }
        // Same null-ness rule as onNameClick above.
        if ((onFollowChanged == null) != (that.onFollowChanged == null)) {
            view.setOnFollowChanged(onFollowChanged);
        }
        if (maxCount != that.maxCount) {
            view.setMaxCount(maxCount);
        }
        if ((uid != null ? !uid.equals(that.uid) : that.uid != null)) {
            view.setUid(uid);
        }
        if (titleRes != that.titleRes) {
            view.setTitleRes(titleRes);
        }
        // List.equals compares element by element, so a fresh list holding equal points in the
        // same order does not re-set the view.
        if ((mentionPoints != null ? !mentionPoints.equals(that.mentionPoints) : that.mentionPoints != null)) {
            view.setMentionPoints(mentionPoints);
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            view.setSubtitle(subtitle);
        }
    }

    @Override
    public TopicFeaturedUserView buildView(ViewGroup parent) {
        // Created from the parent's context; the margin layout params make it span the parent's
        // width and wrap its content in height.
        TopicFeaturedUserView view = new TopicFeaturedUserView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This model has no layout resource, so asking for one fails instead of returning an id.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, because getDefaultLayout() has none to give and
        // throws.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicFeaturedUserView view, int position) {
    }

    @Override
    public void handlePostBind(TopicFeaturedUserView view, int position) {
        // The bound listener runs after every setter of bind but before the view's
        // afterPropsSet(); a null listener is skipped.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicFeaturedUserView view) {
        // The base unbind runs first, then the unbound listener, if any.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicFeaturedUserView view) {
        // The listener hears of the new visibility state before the base class handles it; the
        // same order holds in onVisibilityChanged.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicFeaturedUserView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicFeaturedUserViewModel index(int index) {
        // onMutation() comes before the write so Epoxy can refuse the change when the model may no
        // longer be altered. Every prop and listener setter below follows this order.
        onMutation();
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public TopicFeaturedUserViewModel position(@Nullable Integer position) {
        onMutation();
        this.position = position;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public TopicFeaturedUserViewModel nickname(@Nullable String nickname) {
        onMutation();
        this.nickname = nickname;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public TopicFeaturedUserViewModel count(int count) {
        onMutation();
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    @Override
    public TopicFeaturedUserViewModel avatarUrl(@Nullable String avatarUrl) {
        onMutation();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public TopicFeaturedUserViewModel user(@Nullable User user) {
        onMutation();
        this.user = user;
        return this;
    }

    public User getUser() {
        return user;
    }

    @Override
    public TopicFeaturedUserViewModel onNameClick(@Nullable Function1<? super String, Unit> onNameClick) {
        onMutation();
        this.onNameClick = onNameClick;
        return this;
    }

    public Function1<? super String, Unit> getOnNameClick() {
        return onNameClick;
    }

    @Override
    public TopicFeaturedUserViewModel onFollowChanged(@Nullable Function1<? super Boolean, Unit> onFollowChanged) {
        onMutation();
        this.onFollowChanged = onFollowChanged;
        return this;
    }

    public Function1<? super Boolean, Unit> getOnFollowChanged() {
        return onFollowChanged;
    }

    /**
     * The parameter is named count, yet the value lands in maxCount.
     */
    @Override
    public TopicFeaturedUserViewModel maxCount(int count) {
        onMutation();
        this.maxCount = count;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * The id setters hand their arguments to EpoxyModel.id and make no onMutation() call of their
     * own.
     */
    @Override
    public TopicFeaturedUserViewModel ids(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Stores the listener that handlePostBind calls; passing null removes it.
     */
    @Override
    public TopicFeaturedUserViewModel onBind(OnModelBoundListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel uid(@Nullable String uid) {
        onMutation();
        this.uid = uid;
        return this;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public TopicFeaturedUserViewModel idText(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel idTextWithLong(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel onDetached(OnModelUnboundListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener) {
        // Despite the name, this sets the unbound listener that unbind() calls.
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel idLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel idLongs(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel idTexts(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public TopicFeaturedUserViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverride) {
        super.spanSizeOverride(onSpanSizeOverride);
        return this;
    }

    /**
     * Always throws, since this model's view is built in buildView and never from a layout
     * resource.
     */
    @Override
    public TopicFeaturedUserViewModel layout(@LayoutRes int res0) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * The value given as idRes is kept in titleRes and reaches the view through setTitleRes.
     */
    @Override
    public TopicFeaturedUserViewModel titleRes(int idRes) {
        onMutation();
        this.titleRes = idRes;
        return this;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public TopicFeaturedUserViewModel mentionPoints(@Nullable List<TopicStockTrendMentionPoint> mentionPoints) {
        onMutation();
        this.mentionPoints = mentionPoints;
        return this;
    }

    public List<TopicStockTrendMentionPoint> getMentionPoints() {
        return mentionPoints;
    }

    @Override
    public TopicFeaturedUserViewModel subtitle(@Nullable String subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public TopicFeaturedUserViewModel reset() {
        // Listeners are cleared along with the props, so a reused model carries no earlier
        // callbacks.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        index = 0;
        position = null;
        nickname = null;
        count = 0;
        avatarUrl = null;
        user = null;
        onNameClick = null;
        onFollowChanged = null;
        maxCount = 0;
        uid = null;
        titleRes = 0;
        mentionPoints = null;
        subtitle = null;
        // Base state is reset after this class's own fields.
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row: with 4 spans in the grid it returns 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Besides the instanceof check, the base class's own comparison must pass as well.
        if (!(o instanceof TopicFeaturedUserViewModel) || !super.equals(o)) {
            return false;
        }
        TopicFeaturedUserViewModel that = (TopicFeaturedUserViewModel) o;
        // Two models match on listeners when each listener is set in both or unset in both; which
        // instance is set does not matter.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if ((position != null ? !position.equals(that.position) : that.position != null)) {
            return false;
        }
        if ((nickname != null ? !nickname.equals(that.nickname) : that.nickname != null)) {
            return false;
        }
        if (count != that.count) {
            return false;
        }
        if ((avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)) {
            return false;
        }
        if ((user != null ? !user.equals(that.user) : that.user != null)) {
            return false;
        }
        // Same rule for the view callbacks: two different non-null lambdas count as equal here.
        if ((onNameClick == null) != (that.onNameClick == null)) {
            return false;
        }
        if ((onFollowChanged == null) != (that.onFollowChanged == null)) {
            return false;
        }
        if (maxCount != that.maxCount) {
            return false;
        }
        if ((uid != null ? !uid.equals(that.uid) : that.uid != null)) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if ((mentionPoints != null ? !mentionPoints.equals(that.mentionPoints) : that.mentionPoints != null)) {
            return false;
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            return false;
        }
        // Every listener state and prop matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in each field in equals order with multiplier 31,
        // with int arithmetic wrapping on overflow. Set listeners and callbacks add 1 and unset
        // ones add 0, so models that equals treats as equal hash alike. For example, if result is
        // 10 before the subtitle step and subtitle is null, the result is 31 * 10 + 0 = 310.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + index;
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + count;
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (onNameClick != null ? 1 : 0);
        result = 31 * result + (onFollowChanged != null ? 1 : 0);
        result = 31 * result + maxCount;
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        result = 31 * result + titleRes;
        result = 31 * result + (mentionPoints != null ? mentionPoints.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The four model listeners are left out, while the two view callbacks print through their
        // own toString().
        return "TopicFeaturedUserViewModel{" + "index=" + index + ", " + "position=" + position + ", " + "nickname=" + nickname + ", " + "count=" + count + ", " + "avatarUrl=" + avatarUrl + ", " + "user=" + user + ", " + "onNameClick=" + onNameClick + ", " + "onFollowChanged=" + onFollowChanged + ", " + "maxCount=" + maxCount + ", " + "uid=" + uid + ", " + "titleRes=" + titleRes + ", " + "mentionPoints=" + mentionPoints + ", " + "subtitle=" + subtitle + "}" + super.toString();
    }
}
