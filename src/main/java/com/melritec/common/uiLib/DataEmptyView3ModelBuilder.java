/*
 * Declares the chainable setters of the Epoxy model for DataEmptyView3; each returns the builder
 * so calls can be strung together. Text parts come in resource-id and string forms, and clicks in
 * plain and model-aware forms. The @EpoxyBuildScope marker keeps Kotlin DSL lambdas from calling
 * an outer builder's setters by accident.
 */
package com.melritec.common.uiLib;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link DataEmptyView3Model}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface DataEmptyView3ModelBuilder {
    /**
     * Lets a grid layout give this model a span count other than the default.
     */
    DataEmptyView3ModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeLookup);

    DataEmptyView3ModelBuilder setTitleRes(@StringRes int titleRes);

    DataEmptyView3ModelBuilder setTitle(@NotNull String titleString);

    /**
     * Called when the model is bound to a DataEmptyView3 in the RecyclerView; the unbound listener
     * below is its counterpart.
     */
    DataEmptyView3ModelBuilder setOnModelBoundListener(OnModelBoundListener<DataEmptyView3Model, DataEmptyView3> listener);

    DataEmptyView3ModelBuilder setOnModelUnboundListener(OnModelUnboundListener<DataEmptyView3Model, DataEmptyView3> listener);

    /**
     * Visibility callbacks fire only when an EpoxyVisibilityTracker is attached to the
     * RecyclerView.
     */
    DataEmptyView3ModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<DataEmptyView3Model, DataEmptyView3> listener);

    DataEmptyView3ModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<DataEmptyView3Model, DataEmptyView3> listener);

    DataEmptyView3ModelBuilder setContentRes(@StringRes int contentRes);

    DataEmptyView3ModelBuilder setContent(@Nullable String contentString);

    DataEmptyView3ModelBuilder setHeight(int height);

    /**
     * Epoxy matches models between builds by this id, so each model in one build needs a distinct
     * id; the key overloads are hashed into the same long.
     */
    DataEmptyView3ModelBuilder id(long id);

    DataEmptyView3ModelBuilder id(long id1, long id2);

    DataEmptyView3ModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    DataEmptyView3ModelBuilder id(@androidx.annotation.Nullable CharSequence key1, long key2);

    DataEmptyView3ModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    DataEmptyView3ModelBuilder id(@androidx.annotation.Nullable Number... ids);

    DataEmptyView3ModelBuilder setImageRes(@DrawableRes int imageRes);

    /**
     * Overrides the layout resource the model inflates.
     */
    DataEmptyView3ModelBuilder layout(@LayoutRes int layoutRes);

    DataEmptyView3ModelBuilder setLinkContentRes(@StringRes int linkContentRes);

    DataEmptyView3ModelBuilder setLinkContent(@Nullable String linkContentString);

    DataEmptyView3ModelBuilder setLinkContentListener(@Nullable View.OnClickListener linkContentListener);

    /**
     * Unlike the plain listener above, this one also receives the model, the parent view, the
     * clicked view and the adapter position.
     */
    DataEmptyView3ModelBuilder setLinkContentClickListener(@Nullable OnModelClickListener<DataEmptyView3Model, DataEmptyView3> listener);
}
