/*
 * Declares the chained setters a caller uses to configure one TopicItemCustomOrderView model:
 * padding and background, span size, click, bind and visibility listeners, ids, layout and the
 * order payload. Each method returns the builder so calls chain. Several pairs, such as setId and
 * id, or setLayoutRes and layout, take the same arguments under two names.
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
import com.melritec.libcomment.entity.OrderPointPayLoad;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicItemCustomOrderViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicItemCustomOrderViewModelBuilder {
    TopicItemCustomOrderViewModelBuilder setPaddingEnd(@Nullable Integer paddingEnd);

    TopicItemCustomOrderViewModelBuilder setPaddingStart(@Nullable Integer paddingStart);

    TopicItemCustomOrderViewModelBuilder setPaddingTop(@Nullable Integer paddingTop);

    TopicItemCustomOrderViewModelBuilder setSkinBackground(@Nullable Integer skinRes);

    /**
     * spanSizeOverride and setStyleBuilder both take a SpanSizeOverrideCallback, which Epoxy asks
     * for the number of grid columns the item spans.
     */
    TopicItemCustomOrderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback);

    TopicItemCustomOrderViewModelBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);

    TopicItemCustomOrderViewModelBuilder setOnModelClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener);

    /**
     * Epoxy needs a stable id per model to diff lists; this and id(long) set it directly.
     */
    TopicItemCustomOrderViewModelBuilder setId(long id);

    TopicItemCustomOrderViewModelBuilder id(long id);

    TopicItemCustomOrderViewModelBuilder setStyleBuilder(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback styleBuilderCallback);

    TopicItemCustomOrderViewModelBuilder setIdRange(long startId, long endId);

    /**
     * The two-long form combines both numbers into one model id.
     */
    TopicItemCustomOrderViewModelBuilder id(long startId, long endId);

    TopicItemCustomOrderViewModelBuilder setSequence(@androidx.annotation.Nullable CharSequence sequence);

    /**
     * A string id is hashed to a long by Epoxy, so equal strings give equal ids.
     */
    TopicItemCustomOrderViewModelBuilder id(@androidx.annotation.Nullable CharSequence sequence);

    TopicItemCustomOrderViewModelBuilder setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id);

    /**
     * The string and the long are both folded into the id, for example a list name plus a row
     * index.
     */
    TopicItemCustomOrderViewModelBuilder id(@androidx.annotation.Nullable CharSequence sequence, long id);

    TopicItemCustomOrderViewModelBuilder setSequences(@androidx.annotation.Nullable CharSequence firstSequence, @androidx.annotation.Nullable CharSequence... otherSequences);

    TopicItemCustomOrderViewModelBuilder id(@androidx.annotation.Nullable CharSequence firstSequence, @androidx.annotation.Nullable CharSequence[] otherSequences);

    TopicItemCustomOrderViewModelBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemCustomOrderViewModelBuilder id(@androidx.annotation.Nullable Number[] ids);

    TopicItemCustomOrderViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    TopicItemCustomOrderViewModelBuilder layout(@LayoutRes int layoutRes);

    TopicItemCustomOrderViewModelBuilder setOnModelBoundListener(OnModelBoundListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener);

    TopicItemCustomOrderViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener);

    /**
     * Epoxy reports visibility only when an EpoxyVisibilityTracker is attached to the
     * RecyclerView; without one, neither visibility listener is called.
     */
    TopicItemCustomOrderViewModelBuilder setVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener);

    TopicItemCustomOrderViewModelBuilder setVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemCustomOrderViewModel, TopicItemCustomOrderView> listener);

    /**
     * Declared not-null here, although TopicItemCustomOrderView.setOrderPointPayLoad also accepts
     * null and then blanks its rows.
     */
    TopicItemCustomOrderViewModelBuilder setOrderPointPayLoad(@NotNull OrderPointPayLoad orderPointPayLoad);

    TopicItemCustomOrderViewModelBuilder setPaddingBottom(@Nullable Integer paddingBottom);
}
