package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicPayment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for creating models with known types for auto complete.
 */
@EpoxyBuildScope
public interface TopicPostRewardViewModelBuilder {
    /**
     * @param id model id use long
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder id(long id);

    /**
     * @param id1 model id use long
     * @param id2 model id use long
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder id(long id1, long id2);

    /**
     * @param key model id use charsequence
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder id(@Nullable CharSequence key);

    /**
     * @param key model id use charsequence
     * @param id  another id to append to the model id hash
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * @param key       model id use charsequence
     * @param otherKeys a set of keys to append to the model id hash
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * @param otherIds a set of ids that identify this model
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder id(@Nullable Number... otherIds);

    /**
     * A layout to be used with {@link TopicPostRewardView}
     */
    TopicPostRewardViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Accepts null and, like every method here, returns the builder so calls can chain in any
     * order. An int literal passed to id resolves to id(long), not id(Number...), because Java
     * tries widening before boxing and varargs. payment and the listener setters accept null.
     * owner takes a primitive boolean and cannot be null. moreUserListener takes Function1<? super
     * Integer, Unit>, so a function written for Number or Object also fits. The two laSetting
     * listener setters have different names, so passing null to either is never ambiguous.
     */
    TopicPostRewardViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * @param payment param TopicPayment
     */
    TopicPostRewardViewModelBuilder payment(@org.jetbrains.annotations.Nullable TopicPayment payment);

    /**
     * @param owner param Boolean
     */
    TopicPostRewardViewModelBuilder owner(boolean owner);

    /**
     * @param articleRewardListener param Function0<Unit>
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder articleRewardListener(
            @org.jetbrains.annotations.Nullable Function0<Unit> articleRewardListener);

    /**
     * @param moreUserListener param Function1<Integer, Unit>
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder moreUserListener(
            @org.jetbrains.annotations.Nullable Function1<? super Integer, Unit> moreUserListener);

    /**
     * @param laSettingListener param View.OnClickListener
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder laSettingListener(
            @org.jetbrains.annotations.Nullable View.OnClickListener laSettingListener);

    /**
     * @param laSettingClickListener param OnModelClickListener<TopicPostRewardViewModel, TopicPostRewardView>
     * @return this builder to chain calls
     */
    TopicPostRewardViewModelBuilder laSettingListener(
            @org.jetbrains.annotations.Nullable OnModelClickListener<TopicPostRewardViewModel, TopicPostRewardView> laSettingClickListener);

    /**
     * Register a listener to be called when the model is bound to a view.
     */
    TopicPostRewardViewModelBuilder onBind(
            OnModelBoundListener<TopicPostRewardViewModel, TopicPostRewardView> onModelBoundListener);

    /**
     * Register a listener to be called when the model is unbound from a view.
     */
    TopicPostRewardViewModelBuilder onUnbind(
            OnModelUnboundListener<TopicPostRewardViewModel, TopicPostRewardView> onModelUnboundListener);

    /**
     * Register a listener to be called when the visibility state of the model's view changes.
     */
    TopicPostRewardViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TopicPostRewardViewModel, TopicPostRewardView> onModelVisibilityStateChangedListener);

    /**
     * Register a listener to be called when the visible part of the model's view changes.
     */
    TopicPostRewardViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<TopicPostRewardViewModel, TopicPostRewardView> onModelVisibilityChangedListener);

}
