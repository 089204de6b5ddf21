/*
 * Declares the chainable setters for ProfileShareListItemViewModel: one required StockListInfo
 * attribute, plus id, lifecycle-listener and span-size settings. Each method returns the builder
 * itself, so calls can chain inside an @EpoxyBuildScope block.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.StockListInfo;

import org.jetbrains.annotations.NotNull;

@EpoxyBuildScope
public interface ProfileShareListItemViewModelBuilder {

    /**
     * Marked NotNull, unlike the id arguments, so callers must pass a stock info object.
     */
    ProfileShareListItemViewModelBuilder withStockInfo(@NotNull StockListInfo stockInfo);

    ProfileShareListItemViewModelBuilder withIds(@Nullable Number... ids);

    ProfileShareListItemViewModelBuilder onBind(OnModelBoundListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener);

    /**
     * A CharSequence key becomes the model id, so rows with the same key count as the same item.
     */
    ProfileShareListItemViewModelBuilder withKey(@Nullable CharSequence key);

    ProfileShareListItemViewModelBuilder withKeyAndSuffixes(@Nullable CharSequence key, @Nullable CharSequence... suffixes);

    ProfileShareListItemViewModelBuilder withKeyAndIndex(@Nullable CharSequence key, long index);

    ProfileShareListItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener);

    ProfileShareListItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener);

    ProfileShareListItemViewModelBuilder onUnbind(OnModelUnboundListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener);

    ProfileShareListItemViewModelBuilder withId(long id);

    ProfileShareListItemViewModelBuilder withIdRange(long idLeft, long idRight);

    ProfileShareListItemViewModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
