/*
 * The chaining contract for building a ContainerGroupItemModel. Every method returns the builder,
 * so calls can be strung together. ContainerGroupItemModel implements each method and returns
 * itself. It covers ids, the layout, the span override, the four lifecycle listeners, and the
 * group id, selected id, title and click callback. EpoxyBuildScope marks the interface as a scope
 * for Epoxy's Kotlin building style.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ContainerGroupItemModelBuilder
 */
@EpoxyBuildScope
public interface ContainerGroupItemModelBuilder {

    /**
     * The id variants all set the same model id and differ only in the kind of key they accept:
     * numbers, character sequences, longs or mixes of these.
     */
    ContainerGroupItemModelBuilder idNumbers(@Nullable Number... numbers);

    /**
     * Lifecycle listeners receive the model and view types named here. Passing null clears a
     * listener.
     */
    ContainerGroupItemModelBuilder onBind(OnModelBoundListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener);

    ContainerGroupItemModelBuilder idCharSequence(@Nullable CharSequence charSequence);

    ContainerGroupItemModelBuilder idCharSequences(@Nullable CharSequence charSequence,
                                                   @Nullable CharSequence... charSequences);

    ContainerGroupItemModelBuilder idCharSequenceLong(@Nullable CharSequence charSequence,
                                                      long id);

    ContainerGroupItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener);

    ContainerGroupItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener);

    ContainerGroupItemModelBuilder onUnbind(OnModelUnboundListener<ContainerGroupItemModel,
            ContainerGroupItemView> listener);

    ContainerGroupItemModelBuilder idLong(long id);

    ContainerGroupItemModelBuilder idLongs(long id1, long id2);

    /**
     * The callback takes a String and may be null. The model compares it only by presence when
     * deciding whether a row changed.
     */
    ContainerGroupItemModelBuilder setTitleClickListener(@org.jetbrains.annotations.Nullable Function1<? super String, Unit> titleClickListener);

    /**
     * A span override callback can replace the span count the model itself returns, and null is
     * accepted.
     */
    ContainerGroupItemModelBuilder spanSizeOverrideModel(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    ContainerGroupItemModelBuilder setGroupTitle(@org.jetbrains.annotations.Nullable String groupTitle);

    ContainerGroupItemModelBuilder layoutRes(@LayoutRes int layoutRes);

    /**
     * The selected id set below lets the model's equality reflect selection changes.
     */
    ContainerGroupItemModelBuilder setGroupId(@org.jetbrains.annotations.Nullable String groupId);

    ContainerGroupItemModelBuilder setSelectedGroupId(@org.jetbrains.annotations.Nullable String selectedGroupId);
}
