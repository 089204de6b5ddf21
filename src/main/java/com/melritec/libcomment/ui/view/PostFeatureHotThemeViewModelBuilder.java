/*
 * Declares the chainable setters for PostFeatureHotThemeViewModel: one nullable Container
 * attribute, plus id, layout, lifecycle-listener and span-size settings. Each method returns the
 * builder itself, so calls can chain in any order inside an @EpoxyBuildScope block.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Container;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface PostFeatureHotThemeViewModelBuilder {

    /**
     * Null is allowed by the annotation, so the container can be cleared as well as set.
     */
    PostFeatureHotThemeViewModelBuilder withContainer(@Nullable Container container);

    PostFeatureHotThemeViewModelBuilder withIds(@androidx.annotation.Nullable Number... ids);

    PostFeatureHotThemeViewModelBuilder onBind(OnModelBoundListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener);

    PostFeatureHotThemeViewModelBuilder withKey(@androidx.annotation.Nullable CharSequence key);

    /**
     * The key and each suffix together form the id; the suffix array itself may be null.
     */
    PostFeatureHotThemeViewModelBuilder withKeyAndSuffixes(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... suffixes);

    PostFeatureHotThemeViewModelBuilder withKeyAndIndex(@androidx.annotation.Nullable CharSequence key, long index);

    PostFeatureHotThemeViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener);

    PostFeatureHotThemeViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener);

    PostFeatureHotThemeViewModelBuilder onUnbind(OnModelUnboundListener<PostFeatureHotThemeViewModel, PostFeatureHotThemeView> listener);

    PostFeatureHotThemeViewModelBuilder withId(long id);

    PostFeatureHotThemeViewModelBuilder withIdRange(long idLeft, long idRight);

    PostFeatureHotThemeViewModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a layout resource id, which replaces the model's default layout.
     */
    PostFeatureHotThemeViewModelBuilder withLayout(@LayoutRes int layoutRes);

}
