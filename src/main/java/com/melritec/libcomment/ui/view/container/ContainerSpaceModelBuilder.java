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
     * Height and width take plain ints. This interface fixes no unit or range for them.
     */
    ContainerSpaceModelBuilder height(int height);

    ContainerSpaceModelBuilder width(int width);

    /**
     * Every setter returns the builder so calls can be chained. The id overloads follow those of
     * EpoxyModel.
     */
    ContainerSpaceModelBuilder id(@Nullable Number... p0);

    ContainerSpaceModelBuilder onBind(OnModelBoundListener<ContainerSpaceModel, ContainerSpaceView> p0);

    ContainerSpaceModelBuilder id(@Nullable CharSequence p0);

    ContainerSpaceModelBuilder id(@Nullable CharSequence p0, @Nullable CharSequence... p1);

    ContainerSpaceModelBuilder id(@Nullable CharSequence p0, long p1);

    ContainerSpaceModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerSpaceModel, ContainerSpaceView> p0);

    ContainerSpaceModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerSpaceModel, ContainerSpaceView> p0);

    ContainerSpaceModelBuilder onUnbind(OnModelUnboundListener<ContainerSpaceModel, ContainerSpaceView> p0);

    ContainerSpaceModelBuilder id(long p0);

    ContainerSpaceModelBuilder id(long p0, long p1);

    /**
     * A null callback is accepted here.
     */
    ContainerSpaceModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback p0);

}
