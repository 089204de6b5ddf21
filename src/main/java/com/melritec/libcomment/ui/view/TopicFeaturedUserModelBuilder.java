/*
 * Declares the chained setters for a featured-topic user row model. Each method returns the
 * builder, so calls can be chained. The setters cover the display data (index, rank, nickname,
 * avatar, user, counts, title, subtitle and mention points), two callbacks for name clicks and
 * follow changes, and the usual model settings: ids, span size, layout and lifecycle listeners.
 * Ids come from separately named methods instead of one overloaded id method.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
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
 * 话题精选用户的Model Builder
 */
@EpoxyBuildScope
public interface TopicFeaturedUserModelBuilder {

    /**
     * @param index index
     */
    TopicFeaturedUserModelBuilder index(int index);

    /**
     * 排名
     *
     * @param position
     * @return
     */
    TopicFeaturedUserModelBuilder position(@Nullable Integer position);

    /**
     * 用户的名字
     *
     * @param nickname
     * @return
     */
    TopicFeaturedUserModelBuilder nickname(@Nullable String nickname);

    /**
     * @param count
     * @return
     */
    TopicFeaturedUserModelBuilder count(int count);

    /**
     * 头像
     *
     * @param avatarUrl
     * @return
     */
    TopicFeaturedUserModelBuilder avatarUrl(@Nullable String avatarUrl);

    /**
     * 用户数据
     *
     * @param user
     * @return
     */
    TopicFeaturedUserModelBuilder user(@Nullable User user);

    /**
     * 用户名点击事件
     *
     * @param onNameClick
     * @return
     */
    TopicFeaturedUserModelBuilder onNameClick(@Nullable Function1<? super String, Unit> onNameClick);

    /**
     * 关注状态变化
     *
     * @param onFollowChanged
     * @return
     */
    TopicFeaturedUserModelBuilder onFollowChanged(@Nullable Function1<? super Boolean, Unit> onFollowChanged);

    /**
     * 最大的量
     *
     * @param count
     * @return
     */
    TopicFeaturedUserModelBuilder maxCount(int count);

    /**
     * id
     *
     * @param ids
     * @return
     */
    TopicFeaturedUserModelBuilder ids(@Nullable Number... ids);

    /**
     * Sets the listener that runs after the model is bound to a TopicFeaturedUserView.
     */
    TopicFeaturedUserModelBuilder onBind(OnModelBoundListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener);

    /**
     * uid
     *
     * @param uid
     * @return
     */
    TopicFeaturedUserModelBuilder uid(@Nullable String uid);

    /**
     * id
     *
     * @param key
     * @return
     */
    TopicFeaturedUserModelBuilder idText(@Nullable CharSequence key);

    /**
     * Sets the listener for changes in the row's visibility state.
     */
    TopicFeaturedUserModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener);

    /**
     * Sets the listener that receives visibility changes for the row.
     */
    TopicFeaturedUserModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener);

    /**
     * Builds the id from a text key plus a long, and sits with idText, idTexts, idLong, idLongs
     * and ids as the separately named id variants.
     */
    TopicFeaturedUserModelBuilder idTextWithLong(@Nullable CharSequence key, long id);

    /**
     * Sets the listener for when the model is unbound; here it is named onDetached instead of
     * onUnbind.
     */
    TopicFeaturedUserModelBuilder onDetached(OnModelUnboundListener<TopicFeaturedUserViewModel, TopicFeaturedUserView> listener);

    /**
     * id
     *
     * @param id
     * @return
     */
    TopicFeaturedUserModelBuilder idLong(long id);

    /**
     * id
     *
     * @param id1
     * @param id2
     */
    TopicFeaturedUserModelBuilder idLongs(long id1, long id2);

    /**
     * id
     *
     * @param key1
     * @param otherKeys
     */
    TopicFeaturedUserModelBuilder idTexts(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

    /**
     * Sets a callback that can replace the default span size; null is allowed.
     */
    TopicFeaturedUserModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverride);

    /**
     * Sets the layout resource used for the row.
     */
    TopicFeaturedUserModelBuilder layout(@LayoutRes int res0);

    /**
     * 标题
     *
     * @param idRes
     * @return
     */
    TopicFeaturedUserModelBuilder titleRes(int idRes);

    /**
     * 相关量
     *
     * @param mentionPoints
     * @return
     */
    TopicFeaturedUserModelBuilder mentionPoints(@Nullable List<TopicStockTrendMentionPoint> mentionPoints);

    /**
     * @param subtitle
     * @return
     */
    TopicFeaturedUserModelBuilder subtitle(@Nullable String subtitle);

}
