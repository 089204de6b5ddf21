/*
 * An Epoxy model for a FollowUserItemView inflated from item_view_follow_user, built on
 * BaseEpoxyModel, which holds a skin background, four paddings and a view click listener. It also
 * carries the user, a search keyword, a show-follow flag, a follow-click callback, three
 * name-decor resources and four lifecycle and visibility listeners. Every setter calls onMutation
 * and returns the model, and a second family of set* names forwards to those setters. bind pushes
 * all of these properties onto the view, while the two-argument bind pushes only those that differ
 * from the previous model. equals and hashCode compare data by value and listeners only by whether
 * they are set, and unbind detaches the follow callback.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.common.global.entity.User;
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class FollowUserItemViewModel extends BaseEpoxyModel<FollowUserItemView> implements GeneratedModel<FollowUserItemView>, FollowUserItemViewModelBuilder {
    private OnModelBoundListener<FollowUserItemViewModel, FollowUserItemView> onBindListener;
    private OnModelUnboundListener<FollowUserItemViewModel, FollowUserItemView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<FollowUserItemViewModel, FollowUserItemView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<FollowUserItemViewModel, FollowUserItemView> onVisibilityChangedListener;
    /**
     * Null means no user; bind still passes the null on to the view.
     */
    @Nullable
    private User userInfo_User = null;
    private boolean showFollow_Boolean = false;
    @Nullable
    private String keyword_String = null;
    /**
     * A Kotlin callback that takes a Boolean; it is compared only by whether it is set, never by
     * identity.
     */
    @Nullable
    private Function1<? super Boolean, Unit> followClickListener = null;

    @Override
    public void bind(FollowUserItemView object) {
        // The superclass bind runs first, then every property of this model is pushed, whatever
        // the view held before.
        super.bind(object);
        object.setUserInfo(this.userInfo_User);
        object.setFollowClickListener(this.followClickListener);
        object.setKeyword(this.keyword_String);
        object.setShowFollow(this.showFollow_Boolean);
        // The three decor resources always go in one call, with any nulls included.
        object.setNameDecor(this.iconRes_Integer, this.badgeRes_Integer, this.textColorRes_Integer);
    }

    @Override
    public void bind(final FollowUserItemView object, EpoxyModel previousModel) {
        // A previous model of another class cannot be compared, so this does the full bind.
        if (!(previousModel instanceof FollowUserItemViewModel)) {
            this.bind(object);
        } else {
            FollowUserItemViewModel that = (FollowUserItemViewModel)previousModel;
            super.bind(object);
            // Null-safe diff. A non-null user is pushed unless it equals the previous one; a null
            // user is pushed only when the previous one was set, so the view gets cleared. For
            // example, previous A and current null lead to setUserInfo(null).
            if (this.userInfo_User != null) {
                if (!this.userInfo_User.equals(that.userInfo_User)) {
                    object.setUserInfo(this.userInfo_User);
                }
            } else if (that.userInfo_User != null) {
                object.setUserInfo(this.userInfo_User);
            }

            // Only a change between set and unset is pushed. A new non-null callback replacing an
            // older non-null one is not passed to the view by this path.
            if (this.followClickListener == null != (that.followClickListener == null)) {
                object.setFollowClickListener(this.followClickListener);
            }

            // The keyword uses the same null-safe diff as the user.
            if (this.keyword_String != null) {
                if (!this.keyword_String.equals(that.keyword_String)) {
                    object.setKeyword(this.keyword_String);
                }
            } else if (that.keyword_String != null) {
                object.setKeyword(this.keyword_String);
            }

            if (this.showFollow_Boolean != that.showFollow_Boolean) {
                object.setShowFollow(this.showFollow_Boolean);
            }

            // If any one of the three decor resources differs, all three are applied again
            // together.
            if (!java.util.Objects.equals(this.iconRes_Integer, that.iconRes_Integer) || !java.util.Objects.equals(this.badgeRes_Integer, that.badgeRes_Integer)
                    || !java.util.Objects.equals(this.textColorRes_Integer, that.textColorRes_Integer)) {
                object.setNameDecor(this.iconRes_Integer, this.badgeRes_Integer, this.textColorRes_Integer);
            }

        }
    }

    @Override
    public void handlePostBind(FollowUserItemView view, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, view, position);
        }

        // afterPropsSet runs after the bound listener, once per bind.
        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FollowUserItemView view, int position) {
    }

    @Override
    public FollowUserItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public FollowUserItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FollowUserItemViewModel idPair(long id, long index) {
        super.id(id, index);
        return this;
    }

    @Override
    public FollowUserItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FollowUserItemViewModel idWithIndex(@androidx.annotation.Nullable CharSequence key, long index) {
        super.id(key, index);
        return this;
    }

    @Override
    public FollowUserItemViewModel idsWithStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public FollowUserItemViewModel ids(@androidx.annotation.Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public FollowUserItemViewModel setUserInfo(@Nullable User userInfo) {
        this.onMutation();
        this.userInfo_User = userInfo;
        return this;
    }

    @Nullable
    public User getUserInfo() {
        return this.userInfo_User;
    }

    @Override
    public FollowUserItemViewModel followClickListener(@Nullable Function1<? super Boolean, Unit> followClickListener) {
        this.onMutation();
        this.followClickListener = followClickListener;
        return this;
    }

    @Nullable
    public Function1<? super Boolean, Unit> getFollowClickListener() {
        return this.followClickListener;
    }

    @Override
    public FollowUserItemViewModel onBind(OnModelBoundListener<FollowUserItemViewModel, FollowUserItemView> listener) {
        this.onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public FollowUserItemViewModel onUnbind(OnModelUnboundListener<FollowUserItemViewModel, FollowUserItemView> listener) {
        this.onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public FollowUserItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<FollowUserItemViewModel, FollowUserItemView> listener) {
        this.onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public FollowUserItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FollowUserItemViewModel, FollowUserItemView> listener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FollowUserItemView view) {
        if (this.onVisibilityChangedListener != null) {
            // The caller's listener is told first, then the superclass handler runs.
            this.onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FollowUserItemView view) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(FollowUserItemView view) {
        // The superclass unbind runs before the unbound listener is called.
        super.unbind(view);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, view);
        }

        // The follow callback is cleared on unbind, so a recycled view holds none of this row's
        // callback until the next bind sets one again.
        view.setFollowClickListener(null);
    }

    @Override
    public FollowUserItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public FollowUserItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FollowUserItemViewModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.userInfo_User = null;
        this.showFollow_Boolean = false;
        this.keyword_String = null;
        this.followClickListener = null;
        // Base-class values are cleared through the superclass setters, and the decor fields are
        // cleared directly, so reset does not go through the onMutation-checked builder methods.
        super.setSkinBackground(null);
        super.setPaddingStart(null);
        super.setPaddingTop(null);
        super.setPaddingEnd(null);
        super.setPaddingBottom(null);
        super.setViewClickListener(null);
        this.iconRes_Integer = null;
        this.badgeRes_Integer = null;
        this.textColorRes_Integer = null;
        super.reset();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The layout used when setLayout has not given another.
        return R.layout.item_view_follow_user;
    }

    @Override
    public FollowUserItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    // The remaining EpoxyModel id overloads delegate to the builder methods.
    @Override
    public EpoxyModel id(long id, long index) {
        return this.idPair(id, index);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills every span of a grid row; for example, with 4 spans it returns 4.
        return totalSpanCount;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listeners add only 1 or 0 for set or unset, while data fields add their own hash, or 0
        // when null.
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.userInfo_User != null ? this.userInfo_User.hashCode() : 0);
        result = 31 * result + (this.showFollow_Boolean ? 1 : 0);
        result = 31 * result + (this.keyword_String != null ? this.keyword_String.hashCode() : 0);
        result = 31 * result + (this.followClickListener != null ? 1 : 0);
        result = 31 * result + (this.getSkinBackground() != null ? this.getSkinBackground().hashCode() : 0);
        result = 31 * result + (this.getPaddingStart() != null ? this.getPaddingStart().hashCode() : 0);
        result = 31 * result + (this.getPaddingTop() != null ? this.getPaddingTop().hashCode() : 0);
        result = 31 * result + (this.getPaddingEnd() != null ? this.getPaddingEnd().hashCode() : 0);
        result = 31 * result + (this.getPaddingBottom() != null ? this.getPaddingBottom().hashCode() : 0);
        // Objects.hashCode gives 0 for a null decor resource, matching the null-or-hash pattern of
        // the lines above.
        result = 31 * result + java.util.Objects.hashCode(this.iconRes_Integer);
        result = 31 * result + java.util.Objects.hashCode(this.badgeRes_Integer);
        result = 31 * result + java.util.Objects.hashCode(this.textColorRes_Integer);
        // The view click listener, like the other listeners, counts only by whether it is set.
        result = 31 * result + (this.getViewClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, long index) {
        return this.idWithIndex(key, index);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] keys) {
        return this.idsWithStrings(key, keys);
    }

    /**
     * Fields are compared in the same order as hashCode. User, keyword, skin background,
     * paddings and name decor use null-safe equals, while every listener counts only by whether it is set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof FollowUserItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            FollowUserItemViewModel that = (FollowUserItemViewModel)o;
            // Any difference in whether a listener is set ends the check at once.
            if (this.onBindListener == null != (that.onBindListener == null)) {
                return false;
            } else if (this.onUnbindListener == null != (that.onUnbindListener == null)) {
                return false;
            } else if (this.onVisibilityStateChangedListener == null != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if (this.onVisibilityChangedListener == null != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                // Labeled block: a match breaks out and moves on to the next field, while falling
                // through reaches return false.
                userInfoMatches: {
                    if (this.userInfo_User != null) {
                        if (this.userInfo_User.equals(that.userInfo_User)) {
                            break userInfoMatches;
                        }
                    } else if (that.userInfo_User == null) {
                        break userInfoMatches;
                    }

                    return false;
                }

                if (this.showFollow_Boolean != that.showFollow_Boolean) {
                    return false;
                } else {
                    if (this.keyword_String != null) {
                        if (!this.keyword_String.equals(that.keyword_String)) {
                            return false;
                        }
                    } else if (that.keyword_String != null) {
                        return false;
                    }

                    // The follow callback counts only by whether it is set, as in hashCode.
                    if (this.followClickListener == null != (that.followClickListener == null)) {
                        return false;
                    } else {
                        if (this.getSkinBackground() != null) {
                            if (!this.getSkinBackground().equals(that.getSkinBackground())) {
                                return false;
                            }
                        } else if (that.getSkinBackground() != null) {
                            return false;
                        }

                        if (this.getPaddingStart() != null) {
                            if (!this.getPaddingStart().equals(that.getPaddingStart())) {
                                return false;
                            }
                        } else if (that.getPaddingStart() != null) {
                            return false;
                        }

                        if (this.getPaddingTop() != null) {
                            if (!this.getPaddingTop().equals(that.getPaddingTop())) {
                                return false;
                            }
                        } else if (that.getPaddingTop() != null) {
                            return false;
                        }

                        if (this.getPaddingEnd() != null) {
                            if (!this.getPaddingEnd().equals(that.getPaddingEnd())) {
                                return false;
                            }
                        } else if (that.getPaddingEnd() != null) {
                            return false;
                        }

                        if (this.getPaddingBottom() != null) {
                            if (!this.getPaddingBottom().equals(that.getPaddingBottom())) {
                                return false;
                            }
                        } else if (that.getPaddingBottom() != null) {
                            return false;
                        }

                        // Objects.equals treats two null resources as equal, so rows without decor
                        // match each other.
                        if (!java.util.Objects.equals(this.iconRes_Integer, that.iconRes_Integer)
                                || !java.util.Objects.equals(this.badgeRes_Integer, that.badgeRes_Integer)
                                || !java.util.Objects.equals(this.textColorRes_Integer, that.textColorRes_Integer)) {
                            return false;
                        }

                        if (this.getViewClickListener() == null != (that.getViewClickListener() == null)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] keys) {
        return this.ids(keys);
    }

    @Override
    public String toString() {
        // The text leaves out the lifecycle listeners, the follow callback and the three decor
        // resources.
        return "FollowUserItemViewModel_{userInfo_User=" + this.userInfo_User + ", showFollow_Boolean=" + this.showFollow_Boolean + ", keyword_String=" + this.keyword_String + ", skinBackground=" + this.getSkinBackground() + ", paddingStart=" + this.getPaddingStart() + ", paddingTop=" + this.getPaddingTop() + ", paddingEnd=" + this.getPaddingEnd() + ", paddingBottom=" + this.getPaddingBottom() + ", viewClickListener=" + this.getViewClickListener() + "}" + super.toString();
    }

    @Override
    public FollowUserItemViewModel setKeyword(@Nullable String keyword) {
        // Changes the keyword, which the two-argument bind pushes only when it differs from the
        // previous model.
        this.onMutation();
        this.keyword_String = keyword;
        return this;
    }

    @Nullable
    public String getKeyword() {
        return this.keyword_String;
    }

    @Override
    public FollowUserItemViewModel setShowFollow(boolean showFollow) {
        this.onMutation();
        this.showFollow_Boolean = showFollow;
        return this;
    }

    public boolean getShowFollow() {
        return this.showFollow_Boolean;
    }

    @Override
    public FollowUserItemViewModel skinBackground(@Nullable Integer skinBackground) {
        this.onMutation();
        // onMutation is called here because the superclass setter is called directly and does not
        // call it.
        super.setSkinBackground(skinBackground);
        return this;
    }

    @Nullable
    public Integer skinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public FollowUserItemViewModel paddingStart(@Nullable Integer paddingStart) {
        this.onMutation();
        super.setPaddingStart(paddingStart);
        return this;
    }

    @Nullable
    public Integer paddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public FollowUserItemViewModel paddingTop(@Nullable Integer paddingTop) {
        this.onMutation();
        super.setPaddingTop(paddingTop);
        return this;
    }

    @Nullable
    public Integer paddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public FollowUserItemViewModel paddingEnd(@Nullable Integer paddingEnd) {
        this.onMutation();
        super.setPaddingEnd(paddingEnd);
        return this;
    }

    @Nullable
    public Integer paddingEnd() {
        return super.getPaddingEnd();
    }

    @Override
    public FollowUserItemViewModel paddingBottom(@Nullable Integer paddingBottom) {
        this.onMutation();
        super.setPaddingBottom(paddingBottom);
        return this;
    }

    @Nullable
    public Integer paddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public FollowUserItemViewModel onClickListener(@Nullable View.OnClickListener viewClickListener) {
        this.onMutation();
        super.setViewClickListener(viewClickListener);
        return this;
    }

    @Nullable
    public View.OnClickListener viewClickListener() {
        // Returns whichever form was stored: a plain listener as given, or the wrapper built from
        // a model-aware one.
        return super.getViewClickListener();
    }

    @Override
    public FollowUserItemViewModel onClickListener(@Nullable OnModelClickListener<FollowUserItemViewModel, FollowUserItemView> viewClickListener) {
        this.onMutation();
        // Null clears the listener. Otherwise the model-aware listener is wrapped in
        // WrappedEpoxyModelClickListener, so the base class can store it as a plain
        // View.OnClickListener.
        if (viewClickListener == null) {
            super.setViewClickListener(null);
        } else {
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(viewClickListener));
        }

        return this;
    }

    @Override
    public FollowUserItemViewModel setLayout(@LayoutRes int layoutRes) {
        // Replaces the default from getDefaultLayout; layout below delegates here, and this calls
        // super.layout, so the two never loop.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        return this.setLayout(layoutRes);
    }

    // ---- the builder's set* names for the same properties (FollowUserItemViewModelBuilder) ----

    private Integer iconRes_Integer = null;
    /**
     * Like the icon, the badge and text colour are null until set, and reset returns them to null.
     */
    private Integer badgeRes_Integer = null;
    private Integer textColorRes_Integer = null;

    /** An icon before the member's name (e.g. a verified mark); null for none. */
    @Override
    public FollowUserItemViewModel setIconRes(@Nullable Integer iconRes) {
        onMutation();
        this.iconRes_Integer = iconRes;
        return this;
    }

    /**
     * Returns null when no icon is set.
     */
    public Integer getIconRes() {
        return iconRes_Integer;
    }

    /** A badge after the member's name; null for none. */
    @Override
    public FollowUserItemViewModel setBadgeRes(@Nullable Integer badgeRes) {
        onMutation();
        this.badgeRes_Integer = badgeRes;
        return this;
    }

    /**
     * Returns null when no badge is set.
     */
    public Integer getBadgeRes() {
        return badgeRes_Integer;
    }

    /** The name's colour resource; null keeps the theme's. */
    @Override
    public FollowUserItemViewModel setTextColorRes(@Nullable Integer textColorRes) {
        onMutation();
        this.textColorRes_Integer = textColorRes;
        return this;
    }

    /**
     * Returns null when no colour is set.
     */
    public Integer getTextColorRes() {
        return textColorRes_Integer;
    }

    @Override
    public FollowUserItemViewModel setOnModelClickListener(@Nullable OnModelClickListener<FollowUserItemViewModel, FollowUserItemView> onModelClickListener) {
        // An alias that takes the same wrapping path as onClickListener.
        return onClickListener(onModelClickListener);
    }

    @Override
    public FollowUserItemViewModel setClickListener(@Nullable View.OnClickListener clickListener) {
        return onClickListener(clickListener);
    }

    @Override
    public FollowUserItemViewModel setUser(@Nullable User user) {
        // An alias for setUserInfo, which stores the given object itself rather than a copy.
        return setUserInfo(user);
    }

    /** The member's shown name, on a copy of the row's user (made when there is none yet). */
    @Override
    public FollowUserItemViewModel setUserName(@Nullable String userName) {
        // Each call copies the current user first, so calls can be chained. For example,
        // setUserName("a") followed by setFollowed(true) keeps the name "a", because the second
        // call copies the first call's copy.
        User user = getUserInfo() != null ? copyOf(getUserInfo()) : new User();
        user.setName(userName);
        return setUserInfo(user);
    }

    /** Whether the user follows the member, on a copy of the row's user (made when there is none yet). */
    @Override
    public FollowUserItemViewModel setFollowed(boolean followed) {
        User user = getUserInfo() != null ? copyOf(getUserInfo()) : new User();
        // Only the following flag changes on the copy; the user that was set before is left as it
        // was.
        user.setFollowing(followed);
        return setUserInfo(user);
    }

    /**
     * A separate copy of the user, so the list's user and the row shown before stay as they are and
     * the changed row differs from that one.
     */
    private static User copyOf(User user) {
        try {
            // A serialization round trip, so User and everything it holds must be Serializable;
            // otherwise the NotSerializableException, an IOException, is rethrown below.
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            // try-with-resources closes the stream, flushing its buffered bytes before toByteArray
            // reads them; reading earlier could miss data.
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(user);
            }
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
                return (User) in.readObject();
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            // Checked failures are turned into an unchecked exception, so the builder setters need
            // no throws clause.
            throw new IllegalStateException("user cannot be copied", e);
        }
    }

    /**
     * The set* aliases from here on each forward to the matching builder method, so they run the
     * same onMutation and id logic.
     */
    @Override
    public FollowUserItemViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        return ids(ids);
    }

    @Override
    public FollowUserItemViewModel setOnBindListener(OnModelBoundListener<FollowUserItemViewModel, FollowUserItemView> onBind) {
        return onBind(onBind);
    }

    @Override
    public FollowUserItemViewModel setKey(@androidx.annotation.Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public FollowUserItemViewModel setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
        return idsWithStrings(key, keys);
    }

    @Override
    public FollowUserItemViewModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        // The second argument becomes the index given to idWithIndex.
        return idWithIndex(key, id);
    }

    @Override
    public FollowUserItemViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<FollowUserItemViewModel, FollowUserItemView> onVisibilityStateChanged) {
        return onVisibilityStateChanged(onVisibilityStateChanged);
    }

    @Override
    public FollowUserItemViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<FollowUserItemViewModel, FollowUserItemView> onVisibilityChanged) {
        return onVisibilityChanged(onVisibilityChanged);
    }

    @Override
    public FollowUserItemViewModel setOnUnbindListener(OnModelUnboundListener<FollowUserItemViewModel, FollowUserItemView> onUnbind) {
        return onUnbind(onUnbind);
    }

    @Override
    public FollowUserItemViewModel setIdLong(long id) {
        return id(id);
    }

    @Override
    public FollowUserItemViewModel setIdPair(long id, long id2) {
        // The second value becomes the index of the id pair.
        return idPair(id, id2);
    }

    @Override
    public FollowUserItemViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public FollowUserItemViewModel setBackgroundRes(@Nullable Integer backgroundRes) {
        // A background resource is stored as the skin background.
        return skinBackground(backgroundRes);
    }

    /** One padding resource for all four sides. */
    @Override
    public FollowUserItemViewModel setPaddingRes(@Nullable Integer paddingRes) {
        // Each of the four calls runs onMutation; setPaddingRes(null) clears all four sides.
        return paddingStart(paddingRes).paddingTop(paddingRes).paddingEnd(paddingRes).paddingBottom(paddingRes);
    }

    @Override
    public FollowUserItemViewModel setFollowClickListener(@Nullable Function1<? super Boolean, Unit> followClickListener) {
        // Forwards to followClickListener, so the same presence-only diffing applies.
        return followClickListener(followClickListener);
    }
}
