package com.melritec.libcomment.ui.view.container;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * ContainerHeaderItemModelBuilder
 */
@EpoxyBuildScope
public interface ContainerHeaderItemModelBuilder {


    ContainerHeaderItemModelBuilder onBind(OnModelBoundListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);




    ContainerHeaderItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);

    ContainerHeaderItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);

    ContainerHeaderItemModelBuilder onUnbind(OnModelUnboundListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);

    ContainerHeaderItemModelBuilder groupId(@Nullable String groupId);
    ContainerHeaderItemModelBuilder headerTitle(@Nullable String headerTitle);
}
