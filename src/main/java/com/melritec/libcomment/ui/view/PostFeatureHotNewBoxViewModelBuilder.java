/*
 * Builder contract for PostFeatureHotNewBoxViewModel_: a nullable list of Article objects, the id
 * overloads, a layout override, the four lifecycle listeners and a span-size callback, each
 * returning the builder so calls can be chained.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.Article;

import java.util.ArrayList;

/**
 * EpoxyBuildScope is Epoxy's DSL marker, so calls inside nested builder blocks do not resolve
 * silently against an outer builder.
 */
@EpoxyBuildScope
public interface PostFeatureHotNewBoxViewModelBuilder {
    /**
     * Takes an ArrayList rather than any List; null is allowed by the annotation.
     */
    PostFeatureHotNewBoxViewModelBuilder articles(@org.jetbrains.annotations.Nullable ArrayList<Article> articles);

    PostFeatureHotNewBoxViewModelBuilder id(long id);

    PostFeatureHotNewBoxViewModelBuilder id(long id1, long id2);

    PostFeatureHotNewBoxViewModelBuilder id(@Nullable CharSequence key);

    PostFeatureHotNewBoxViewModelBuilder id(@Nullable CharSequence key, long id);

    PostFeatureHotNewBoxViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    PostFeatureHotNewBoxViewModelBuilder id(@Nullable Number... ids);

    PostFeatureHotNewBoxViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types name the concrete model and view classes, so callbacks receive them
     * without casting.
     */
    PostFeatureHotNewBoxViewModelBuilder onBind(OnModelBoundListener<PostFeatureHotNewBoxViewModel_, PostFeatureHotNewBoxView> listener);

    PostFeatureHotNewBoxViewModelBuilder onUnbind(OnModelUnboundListener<PostFeatureHotNewBoxViewModel_, PostFeatureHotNewBoxView> listener);

    PostFeatureHotNewBoxViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PostFeatureHotNewBoxViewModel_, PostFeatureHotNewBoxView> listener);

    PostFeatureHotNewBoxViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PostFeatureHotNewBoxViewModel_, PostFeatureHotNewBoxView> listener);

    PostFeatureHotNewBoxViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
