/*
 * Declares chaining setters for a spacing row: height, width, the Epoxy id overloads, lifecycle
 * and visibility listeners, and a span override, each returning the builder. Like the container
 * builder, it carries @EpoxyBuildScope so Kotlin DSL calls stay inside it.
 */
package com.melritec.libcomment.ui.view.container;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * 自定义界面容器构造器
 */
@EpoxyBuildScope
public interface ContainerSpaceModelBuilder {


    /**
     * Takes a raw int, with no annotation fixing its unit or range.
     */
    ContainerSpaceModelBuilder height(int height);

    ContainerSpaceModelBuilder width(int width);

    /**
     * All the id overloads set the model's Epoxy id and differ only in the argument form.
     */
    ContainerSpaceModelBuilder id(@Nullable Number... ids);

    ContainerSpaceModelBuilder onBind(OnModelBoundListener<ContainerSpaceModel, ContainerSpaceView> listener);

    ContainerSpaceModelBuilder id(@Nullable CharSequence key);

    ContainerSpaceModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ContainerSpaceModelBuilder id(@Nullable CharSequence key, long id);

    ContainerSpaceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerSpaceModel, ContainerSpaceView> listener);

    ContainerSpaceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerSpaceModel, ContainerSpaceView> listener);

    ContainerSpaceModelBuilder onUnbind(OnModelUnboundListener<ContainerSpaceModel, ContainerSpaceView> listener);

    ContainerSpaceModelBuilder id(long id);

    ContainerSpaceModelBuilder id(long id1, long id2);

    /**
     * Null is allowed here, as the annotation states.
     */
    ContainerSpaceModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
