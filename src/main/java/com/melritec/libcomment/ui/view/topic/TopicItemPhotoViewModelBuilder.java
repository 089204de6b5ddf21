/*
 * Lists the chained setters for one TopicItemPhotoView model, each returning the builder: padding
 * and background, span size, click, bind and visibility listeners, the article id, column count
 * and picture list, layout, and several id forms.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.common.global.entity.CommonPhoto;
import java.util.BitSet;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A generated interface based on the models in this package. Can be used
 * to type optional parameters for a builder of a model.
 */
@EpoxyBuildScope
public interface TopicItemPhotoViewModelBuilder {
    TopicItemPhotoViewModelBuilder setOnModelVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener);
    TopicItemPhotoViewModelBuilder setPaddingStart(@Nullable Integer paddingStart);
    TopicItemPhotoViewModelBuilder setPaddingBottom(@Nullable Integer paddingBottom);
    TopicItemPhotoViewModelBuilder setPaddingTop(@Nullable Integer paddingTop);
    TopicItemPhotoViewModelBuilder setPaddingEnd(@Nullable Integer paddingEnd);
    TopicItemPhotoViewModelBuilder setSkinBackground(@Nullable Integer skinBackground);
    /**
     * spanSizeOverride and setSpanSizeOverride both take the callback Epoxy asks for the number of
     * grid columns the item spans.
     */
    TopicItemPhotoViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    TopicItemPhotoViewModelBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);
    TopicItemPhotoViewModelBuilder setOnModelClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<TopicItemPhotoViewModel, TopicItemPhotoView> clickListener);
    TopicItemPhotoViewModelBuilder setArticleId(@Nullable String articleId);
    /**
     * Zero or less lets TopicItemPhotoView choose one column for a single picture and three
     * otherwise; a positive value is used as is.
     */
    TopicItemPhotoViewModelBuilder setLayoutFixColumn(int layoutFixColumn);
    /**
     * Not-null here; the view caps the list at nine pictures and hides itself for an empty one.
     */
    TopicItemPhotoViewModelBuilder setImages(@NotNull List<CommonPhoto> images);
    TopicItemPhotoViewModelBuilder setOnModelBoundListener(OnModelBoundListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener);
    TopicItemPhotoViewModelBuilder setOnModelUnboundListener(OnModelUnboundListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener);
    /**
     * Neither visibility listener fires unless an EpoxyVisibilityTracker is attached to the
     * RecyclerView.
     */
    TopicItemPhotoViewModelBuilder setOnModelVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicItemPhotoViewModel, TopicItemPhotoView> listener);
    TopicItemPhotoViewModelBuilder setLayout(@LayoutRes int layoutRes);
    /**
     * The id setters give Epoxy the stable id it diffs lists by; two longs are combined into one
     * id.
     */
    TopicItemPhotoViewModelBuilder setIdLong(final long id);
    TopicItemPhotoViewModelBuilder setIdLongs(final long id1, final long id2);
    /**
     * String ids are hashed to a long, so the same string always yields the same id; the suffix
     * form mixes a number in as well.
     */
    TopicItemPhotoViewModelBuilder setIdString(@androidx.annotation.Nullable final CharSequence id);
    TopicItemPhotoViewModelBuilder setIdWithSuffix(@androidx.annotation.Nullable final CharSequence id, final long suffix);
    TopicItemPhotoViewModelBuilder setIdStrings(@androidx.annotation.Nullable final CharSequence id, @androidx.annotation.Nullable final CharSequence... idStrings);
    TopicItemPhotoViewModelBuilder setIds(@androidx.annotation.Nullable final Number... ids);
    TopicItemPhotoViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
