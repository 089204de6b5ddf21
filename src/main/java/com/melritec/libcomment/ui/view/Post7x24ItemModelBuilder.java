/*
 * Declares the chainable setters for a generated Epoxy model of a Post7x24ItemView. These cover
 * the article to show, an action listener of type VisibilityListener, expanded and pinned flags, a
 * click listener and a layout resource, alongside the usual id, span-size and lifecycle-listener
 * setters. Each method returns the builder so calls can be chained in an Epoxy build block.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for [Post7x24ItemView].
 */
@EpoxyBuildScope
public interface Post7x24ItemModelBuilder {
    /**
     * The article may be null.
     */
    Post7x24ItemModelBuilder setArticle(@Nullable Article article);

    /**
     * Takes a VisibilityListener, and null is allowed.
     */
    Post7x24ItemModelBuilder setActionListener(@Nullable VisibilityListener actionListener);

    Post7x24ItemModelBuilder id(@androidx.annotation.Nullable Number... ids);

    Post7x24ItemModelBuilder setOnModelBoundListener(OnModelBoundListener<Post7x24ItemViewModel, Post7x24ItemView> onModelBoundListener);

    Post7x24ItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    Post7x24ItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    Post7x24ItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    Post7x24ItemModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<Post7x24ItemViewModel, Post7x24ItemView> onVisibilityStateChangedListener);

    Post7x24ItemModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<Post7x24ItemViewModel, Post7x24ItemView> onVisibilityChangedListener);

    Post7x24ItemModelBuilder setOnModelUnboundListener(OnModelUnboundListener<Post7x24ItemViewModel, Post7x24ItemView> onModelUnboundListener);

    Post7x24ItemModelBuilder id(long id);

    Post7x24ItemModelBuilder id(long id1, long id2);

    Post7x24ItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Takes a plain View.OnClickListener; the overload at the end takes an Epoxy model click
     * listener typed to this model and view. Both accept null.
     */
    Post7x24ItemModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Sets the layout resource for the model and returns the builder.
     */
    Post7x24ItemModelBuilder layout(int layoutRes);

    /**
     * Plain booleans for the expanded and pinned states; setPinned follows the same form.
     */
    Post7x24ItemModelBuilder setExpanded(boolean isExpanded);

    Post7x24ItemModelBuilder setPinned(boolean isPinned);

    Post7x24ItemModelBuilder setClickListener(@Nullable OnModelClickListener<Post7x24ItemViewModel, Post7x24ItemView> clickListener);
}
