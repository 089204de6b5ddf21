/*
 * Declares the chainable builder for a FollowUserItemViewModel, a list item built from a User with
 * optional icon, badge, text colour, background and padding resources, a followed flag and a
 * follow-click callback. Every method returns the builder so calls chain, and id, layout,
 * span-size and lifecycle-listener setters sit beside the item properties. A trailing block adds a
 * second set of names, described by its own comment. @EpoxyBuildScope marks a Kotlin DSL scope, so
 * nested builder blocks reach only the innermost builder implicitly.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.melritec.common.global.entity.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface FollowUserItemViewModelBuilder {
    /**
     * The resource setters take a boxed Integer, so null can be passed, unlike setLayout, which
     * takes a primitive int.
     */
    FollowUserItemViewModelBuilder setIconRes(
            @Nullable Integer iconRes);

    /**
     * Takes an OnModelClickListener, which receives the model and view. setOnBindListener takes
     * the bound listener.
     */
    FollowUserItemViewModelBuilder setOnModelClickListener(
            @Nullable com.airbnb.epoxy.OnModelClickListener<FollowUserItemViewModel, FollowUserItemView> onModelClickListener);

    /**
     * A plain View.OnClickListener receives only the clicked view, while setOnModelClickListener
     * above also receives the model.
     */
    FollowUserItemViewModelBuilder setClickListener(
            @Nullable View.OnClickListener clickListener);

    FollowUserItemViewModelBuilder setBadgeRes(
            @Nullable Integer badgeRes);

    /**
     * setUser here and setUserInfo further down both take a nullable User.
     */
    FollowUserItemViewModelBuilder setUser(
            @Nullable User user);

    FollowUserItemViewModelBuilder setUserName(
            @Nullable String userName);

    /**
     * Takes the id parts as Number varargs, so callers may pass mixed Integer and Long values or a
     * ready-made array.
     */
    FollowUserItemViewModelBuilder setIds(
            @androidx.annotation.Nullable Number... ids);

    FollowUserItemViewModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<FollowUserItemViewModel, FollowUserItemView> onBind);

    FollowUserItemViewModelBuilder setKey(
            @androidx.annotation.Nullable java.lang.CharSequence key);

    /**
     * The first key is separate from the varargs rest, so at least one key argument is always
     * given, though it may be null.
     */
    FollowUserItemViewModelBuilder setKeys(
            @androidx.annotation.Nullable java.lang.CharSequence key,
            @androidx.annotation.Nullable java.lang.CharSequence... keys);

    FollowUserItemViewModelBuilder setKeyWithId(
            @androidx.annotation.Nullable java.lang.CharSequence key, long id);

    FollowUserItemViewModelBuilder setOnVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FollowUserItemViewModel, FollowUserItemView> onVisibilityStateChanged);

    FollowUserItemViewModelBuilder setOnVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<FollowUserItemViewModel, FollowUserItemView> onVisibilityChanged);

    /**
     * followed is a primitive boolean, so the flag always has a value; setShowFollow further down
     * is likewise primitive.
     */
    FollowUserItemViewModelBuilder setFollowed(
            boolean followed);

    FollowUserItemViewModelBuilder setOnUnbindListener(
            com.airbnb.epoxy.OnModelUnboundListener<FollowUserItemViewModel, FollowUserItemView> onUnbind);

    /**
     * setIdLong and setIdPair take primitive longs, so these id forms can't be given null.
     */
    FollowUserItemViewModelBuilder setIdLong(long id);

    FollowUserItemViewModelBuilder setIdPair(long id, long id2);

    FollowUserItemViewModelBuilder setSpanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    FollowUserItemViewModelBuilder setLayout(
            @LayoutRes int layoutRes);

    FollowUserItemViewModelBuilder setTextColorRes(
            @Nullable Integer textColorRes);

    FollowUserItemViewModelBuilder setBackgroundRes(
            @Nullable Integer backgroundRes);

    FollowUserItemViewModelBuilder setPaddingRes(
            @Nullable Integer paddingRes);

    /**
     * Function1<? super Boolean, Unit> is a Kotlin (Boolean) -> Unit function, so Kotlin callers
     * can pass a lambda directly; followClickListener further down has the same type.
     */
    FollowUserItemViewModelBuilder setFollowClickListener(
            @Nullable Function1<? super Boolean, Unit> followClickListener);

    // The same properties under the names FollowUserItemViewModel implements them with.
    FollowUserItemViewModelBuilder idPair(long id, long index);
    FollowUserItemViewModelBuilder idWithIndex(@androidx.annotation.Nullable CharSequence key, long index);
    FollowUserItemViewModelBuilder idsWithStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);
    FollowUserItemViewModelBuilder ids(@androidx.annotation.Nullable Number... keys);
    FollowUserItemViewModelBuilder setUserInfo(@Nullable User userInfo);
    FollowUserItemViewModelBuilder followClickListener(@Nullable Function1<? super Boolean, Unit> followClickListener);
    /**
     * The bound and unbound listeners use the imported listener interfaces and are typed to this
     * model and FollowUserItemView, so the callbacks receive both without casts.
     */
    FollowUserItemViewModelBuilder onBind(OnModelBoundListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder onUnbind(OnModelUnboundListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder setKeyword(@Nullable String keyword);
    FollowUserItemViewModelBuilder setShowFollow(boolean showFollow);
    FollowUserItemViewModelBuilder skinBackground(@Nullable Integer skinBackground);
    /**
     * Each padding side has its own nullable Integer, so the sides can be set apart from one
     * another; paddingRes above takes one value.
     */
    FollowUserItemViewModelBuilder paddingStart(@Nullable Integer paddingStart);
    FollowUserItemViewModelBuilder paddingTop(@Nullable Integer paddingTop);
    FollowUserItemViewModelBuilder paddingEnd(@Nullable Integer paddingEnd);
    FollowUserItemViewModelBuilder paddingBottom(@Nullable Integer paddingBottom);
    /**
     * The two onClickListener overloads differ only in listener type, so a bare null argument
     * matches both and doesn't compile; pass a typed variable or add a cast.
     */
    FollowUserItemViewModelBuilder onClickListener(@Nullable View.OnClickListener viewClickListener);
    FollowUserItemViewModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FollowUserItemViewModel, FollowUserItemView> listener);
    FollowUserItemViewModelBuilder onClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<FollowUserItemViewModel, FollowUserItemView> viewClickListener);
}
