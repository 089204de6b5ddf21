/*
 * Declares the chaining setters for a container row, each returning the builder;
 * ContainerItemModel implements them all and returns itself from each. @EpoxyBuildScope marks it
 * as a Kotlin DSL scope, so calls inside a builder block cannot silently reach an outer builder.
 */
package com.melritec.libcomment.ui.view.container;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Container;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自定义界面容器构造器
 */
@EpoxyBuildScope
public interface ContainerItemModelBuilder {

    /**
     * Takes a plain View.OnClickListener, while clickListener below takes a model-aware one; both
     * set the same property.
     */
    ContainerItemModelBuilder containerClickListener(@Nullable View.OnClickListener containerClickListener);

    /**
     * The only property marked not-null; setting it marks bit 0 of assignedAttributes in
     * ContainerItemModel.
     */
    ContainerItemModelBuilder actionType(@NotNull String actionType);

    ContainerItemModelBuilder keyword(@Nullable String keyword);

    /**
     * All the id overloads set the model's Epoxy id, which keys diffing; they differ only in the
     * argument form.
     */
    ContainerItemModelBuilder id(@androidx.annotation.Nullable Number... ids);

    ContainerItemModelBuilder onBind(OnModelBoundListener<ContainerItemModel, ContainerItemView> listener);

    ContainerItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ContainerItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    ContainerItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    ContainerItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerItemModel, ContainerItemView> listener);

    ContainerItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerItemModel, ContainerItemView> listener);

    ContainerItemModelBuilder onUnbind(OnModelUnboundListener<ContainerItemModel, ContainerItemView> listener);

    /**
     * Container values are later compared with their own equals to decide whether a rebind is
     * needed.
     */
    ContainerItemModelBuilder containerData(@Nullable Container containerData);

    ContainerItemModelBuilder id(long id);

    ContainerItemModelBuilder id(long id1, long id2);

    ContainerItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ContainerItemModelBuilder layout(@LayoutRes int layoutRes);

    ContainerItemModelBuilder groupId(@Nullable String groupId);

    /**
     * Null clears the click listener; otherwise the listener is wrapped so it receives the model
     * and view on each click.
     */
    ContainerItemModelBuilder clickListener(@Nullable OnModelClickListener<ContainerItemModel, ContainerItemView> clickListener);

}
