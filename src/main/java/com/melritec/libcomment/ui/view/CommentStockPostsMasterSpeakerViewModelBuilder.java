/*
 * Declares the chainable setters for CommentStockPostsMasterSpeakerViewModel: two nullable
 * attributes, speakerUsers and speakerKey, plus id, lifecycle-listener and span-size settings.
 * Each method returns the builder itself, so calls can chain in any order inside an
 * @EpoxyBuildScope block.
 */
package com.melritec.libcomment.ui.view;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.entity.StockKeySpeakerUsersWrapper;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface CommentStockPostsMasterSpeakerViewModelBuilder {

    /**
     * Null is allowed by the annotation, so a caller may clear the wrapper as well as set it.
     */
    CommentStockPostsMasterSpeakerViewModelBuilder withSpeakerUsers(@Nullable StockKeySpeakerUsersWrapper speakerUsers);

    CommentStockPostsMasterSpeakerViewModelBuilder withSpeakerKey(@Nullable String speakerKey);

    /**
     * Varargs: callers may pass several numbers, which together form the one model id.
     */
    CommentStockPostsMasterSpeakerViewModelBuilder withIds(@androidx.annotation.Nullable Number... ids);

    CommentStockPostsMasterSpeakerViewModelBuilder onBind(OnModelBoundListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener);

    CommentStockPostsMasterSpeakerViewModelBuilder withKey(@androidx.annotation.Nullable CharSequence key);

    CommentStockPostsMasterSpeakerViewModelBuilder withKeyAndSuffixes(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... suffixes);

    /**
     * The key and the index together form the id, so one key can serve many rows.
     */
    CommentStockPostsMasterSpeakerViewModelBuilder withKeyAndIndex(@androidx.annotation.Nullable CharSequence key, long index);

    CommentStockPostsMasterSpeakerViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener);

    CommentStockPostsMasterSpeakerViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener);

    CommentStockPostsMasterSpeakerViewModelBuilder onUnbind(OnModelUnboundListener<CommentStockPostsMasterSpeakerViewModel, CommentStockPostsMasterSpeakerView> listener);

    CommentStockPostsMasterSpeakerViewModelBuilder withId(long id);

    /**
     * Two longs that together form one id.
     */
    CommentStockPostsMasterSpeakerViewModelBuilder withIdRange(long idLeft, long idRight);

    /**
     * Replaces the span size the model would otherwise report in a grid.
     */
    CommentStockPostsMasterSpeakerViewModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
