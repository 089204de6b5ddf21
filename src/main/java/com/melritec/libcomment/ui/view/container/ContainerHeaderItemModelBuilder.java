/*
 * The chaining contract for building a ContainerHeaderItemModel. Every method returns the builder,
 * so calls can be chained. It provides the same id, layout, span override and four lifecycle
 * listener setters as the group builder. It also has a header title and a group id, each of which
 * can be set under two method names. EpoxyBuildScope marks it as a scope for Epoxy's Kotlin
 * building style.
 */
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

    /**
     * Each id variant sets the one model id from a different kind of key: numbers, character
     * sequences, longs or combinations of these.
     */
    ContainerHeaderItemModelBuilder idNumbers(@Nullable Number... numbers);

    /**
     * Each listener method takes a listener typed to the header model and view. Null clears it.
     */
    ContainerHeaderItemModelBuilder onBind(OnModelBoundListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);

    ContainerHeaderItemModelBuilder idCharSequence(@Nullable CharSequence charSequence);

    ContainerHeaderItemModelBuilder idCharSequences(@Nullable CharSequence charSequence,
                                                    @Nullable CharSequence... charSequences);

    ContainerHeaderItemModelBuilder idCharSequenceLong(@Nullable CharSequence charSequence,
                                                       long id);

    ContainerHeaderItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);

    ContainerHeaderItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);

    ContainerHeaderItemModelBuilder onUnbind(OnModelUnboundListener<ContainerHeaderItemModel,
            ContainerHeaderItemView> listener);

    ContainerHeaderItemModelBuilder idLong(long id);

    ContainerHeaderItemModelBuilder idLongs(long id1, long id2);

    /**
     * The callback may be null, and it can override the span count the model reports.
     */
    ContainerHeaderItemModelBuilder spanSizeOverrideModel(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The title may be null. headerTitle below accepts the same value.
     */
    ContainerHeaderItemModelBuilder setHeaderTitle(@org.jetbrains.annotations.Nullable String headerTitle);

    ContainerHeaderItemModelBuilder layoutRes(@LayoutRes int layoutRes);

    /**
     * The group id may be null. groupId below offers a second name for the same setting.
     */
    ContainerHeaderItemModelBuilder setGroupId(@org.jetbrains.annotations.Nullable String groupId);

    // The same properties under the names ContainerHeaderItemModel implements them with.
    ContainerHeaderItemModelBuilder groupId(@Nullable String groupId);

    /**
     * Both headerTitle and setHeaderTitle return the builder, so either spelling can sit anywhere
     * in a chain.
     */
    ContainerHeaderItemModelBuilder headerTitle(@Nullable String headerTitle);
}
