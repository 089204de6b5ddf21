/*
 * Declares the chained setters that configure a TopicItemSourceTailViewModel from a controller's
 * build code: padding, a skin background resource, span size, the source shown, click and
 * lifecycle listeners, and the Epoxy id and layout. Every method returns the builder, so one
 * expression can set several properties in a row.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;
import com.melritec.libcomment.ui.widget.TopicSourceItem;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicItemSourceTailViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicItemSourceTailViewModelBuilder {
    /**
     * The padding setters take boxed Integers, so null is a value distinct from any pixel amount.
     */
    TopicItemSourceTailViewModelBuilder setPaddingStart(@Nullable Integer paddingStart);

    TopicItemSourceTailViewModelBuilder setPaddingTop(@Nullable Integer paddingTop);

    TopicItemSourceTailViewModelBuilder setSkinBackground(@Nullable Integer skinRes);

    TopicItemSourceTailViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback);

    TopicItemSourceTailViewModelBuilder setTailModel(@NotNull TopicSourceItem tailModel);

    /**
     * setViewClickListener takes a plain View listener, while setOnModelClickListener takes
     * Epoxy's typed listener, which is handed the model, the row's view, the clicked view and the
     * position.
     */
    TopicItemSourceTailViewModelBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);

    TopicItemSourceTailViewModelBuilder setOnModelClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener);

    /**
     * Epoxy diffs models by id, so whichever id overload is used must give each row a value that
     * is unique in the list and stable across builds; each set and id pair takes the same
     * arguments.
     */
    TopicItemSourceTailViewModelBuilder setId(long id);

    TopicItemSourceTailViewModelBuilder id(long id);

    TopicItemSourceTailViewModelBuilder setStyleBuilder(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback);

    TopicItemSourceTailViewModelBuilder setIdRange(long startId, long endId);

    TopicItemSourceTailViewModelBuilder id(long startId, long endId);

    TopicItemSourceTailViewModelBuilder setSequence(@androidx.annotation.Nullable CharSequence sequence);

    TopicItemSourceTailViewModelBuilder id(@androidx.annotation.Nullable CharSequence sequence);

    TopicItemSourceTailViewModelBuilder setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id);

    TopicItemSourceTailViewModelBuilder id(@androidx.annotation.Nullable CharSequence sequence, long id);

    TopicItemSourceTailViewModelBuilder setSequences(@androidx.annotation.Nullable CharSequence firstSequence, @androidx.annotation.Nullable CharSequence... otherSequences);

    TopicItemSourceTailViewModelBuilder id(@androidx.annotation.Nullable CharSequence firstSequence, @androidx.annotation.Nullable CharSequence[] otherSequences);

    TopicItemSourceTailViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemSourceTailViewModelBuilder id(@androidx.annotation.Nullable Number[] ids);

    TopicItemSourceTailViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    TopicItemSourceTailViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * These listeners receive the typed model and TopicItemSourceTailView, so callers need no
     * casts.
     */
    TopicItemSourceTailViewModelBuilder setOnModelBoundListener(OnModelBoundListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener);

    TopicItemSourceTailViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener);

    TopicItemSourceTailViewModelBuilder setVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener);

    TopicItemSourceTailViewModelBuilder setVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemSourceTailViewModel, TopicItemSourceTailView> listener);

    TopicItemSourceTailViewModelBuilder setPaddingBottom(@Nullable Integer paddingBottom);

    TopicItemSourceTailViewModelBuilder setPaddingEnd(@Nullable Integer paddingEnd);
}
