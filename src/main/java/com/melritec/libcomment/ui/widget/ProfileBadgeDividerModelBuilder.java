/*
 * Declares the chainable setters that ProfileBadgeDividerModel implements, each returning the
 * builder so that calls can be strung together. The @EpoxyBuildScope annotation is Epoxy's marker
 * for builder scopes.
 */
package com.melritec.libcomment.ui.widget;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface ProfileBadgeDividerModelBuilder {

    /**
     * Each id overload maps to the id call of the same shape on the model, which forwards it to
     * EpoxyModel; by annotation, the keys may be null.
     */
    ProfileBadgeDividerModelBuilder id(long id);

    ProfileBadgeDividerModelBuilder id(long id1, long id2);

    ProfileBadgeDividerModelBuilder id(@Nullable CharSequence key);

    ProfileBadgeDividerModelBuilder id(@Nullable CharSequence key, long id);

    ProfileBadgeDividerModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ProfileBadgeDividerModelBuilder id(@Nullable Number... ids);

    /**
     * The listener setters store their argument on the model, where only whether each one is set
     * affects equality.
     */
    ProfileBadgeDividerModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener);

    ProfileBadgeDividerModelBuilder onUnbind(OnModelUnboundListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener);

    /**
     * Takes the visibility-state listener type. The model stores it in
     * visibilityStateChangedListener_Epoxy_GeneratedHook.
     */
    ProfileBadgeDividerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener);

    ProfileBadgeDividerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener);

    ProfileBadgeDividerModelBuilder spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The model stores this value, applies it in bind and compares it in equals, and reset() sets
     * it back to 0.
     */
    ProfileBadgeDividerModelBuilder setContentPaddingHorizontal(int setContentPaddingHorizontal);
}
