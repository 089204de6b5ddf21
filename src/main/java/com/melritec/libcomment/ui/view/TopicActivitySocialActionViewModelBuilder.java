/*
 * Declares the chainable setters for the Epoxy model of the social-action row,
 * TopicActivitySocialActionViewModel over TopicActivitySocialActionView. The only data property is
 * a required TopicTarget; the others cover identity, layout, lifecycle listeners and span size.
 * Their names use set- and with- prefixes instead of plain id or layout.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicTarget;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface TopicActivitySocialActionViewModelBuilder {
    /**
     * The target must be non-null. The view's setTarget of the same name reads the title and both
     * counts from it.
     */
    TopicActivitySocialActionViewModelBuilder setTarget(@NotNull TopicTarget target);
    /**
     * Identity setters take a long, a pair of longs, a key, a key with a long, or a key with
     * suffixes. Epoxy matches this row across list updates by its id.
     */
    TopicActivitySocialActionViewModelBuilder setIdLong(long id);
    TopicActivitySocialActionViewModelBuilder setIdPair(long id1, long id2);
    TopicActivitySocialActionViewModelBuilder setKey(@Nullable CharSequence key);
    TopicActivitySocialActionViewModelBuilder setKeyWithId(@Nullable CharSequence key, long id);
    TopicActivitySocialActionViewModelBuilder withKeyAndSuffixes(@Nullable CharSequence key1, @Nullable CharSequence... key2);
    /**
     * Numeric ids passed as nullable Number varargs.
     */
    TopicActivitySocialActionViewModelBuilder withIds(@Nullable Number... ids);
    TopicActivitySocialActionViewModelBuilder setLayout(@LayoutRes int layoutRes);
    /**
     * Listener setters are typed to this model and view, so callbacks receive both without casts.
     */
    TopicActivitySocialActionViewModelBuilder setOnBindListener(OnModelBoundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onBindListener);
    TopicActivitySocialActionViewModelBuilder setOnUnbindListener(OnModelUnboundListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onUnbindListener);
    TopicActivitySocialActionViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onVisibilityStateChangedListener);
    TopicActivitySocialActionViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicActivitySocialActionViewModel, TopicActivitySocialActionView> onVisibilityChangedListener);
    /**
     * Both span setters take the same SpanSizeOverrideCallback type.
     */
    TopicActivitySocialActionViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    TopicActivitySocialActionViewModelBuilder setSpanSizeOverride( @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
