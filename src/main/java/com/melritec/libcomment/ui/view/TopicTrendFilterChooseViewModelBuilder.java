/*
 * Declares the chainable setters for TopicTrendFilterChooseViewModel: a list of PopupListItemBean
 * items, a selected index and a Kotlin Function1 callback, plus id, lifecycle-listener and
 * span-size settings. Each method returns the builder itself, so calls can chain inside an
 * @EpoxyBuildScope block. Java callers pass the callback as a Function1 that takes an Integer and
 * must return Unit.INSTANCE.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.PopupListItemBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface TopicTrendFilterChooseViewModelBuilder {

    /**
     * Varargs: callers may pass several numbers, which together form the one model id.
     */
    TopicTrendFilterChooseViewModelBuilder withIds(@Nullable Number... ids);

    TopicTrendFilterChooseViewModelBuilder onBind(OnModelBoundListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener);

    TopicTrendFilterChooseViewModelBuilder withKey(@Nullable CharSequence key);

    TopicTrendFilterChooseViewModelBuilder withKeyAndSuffixes(@Nullable CharSequence key, @Nullable CharSequence... suffixes);

    TopicTrendFilterChooseViewModelBuilder withKeyAndIndex(@Nullable CharSequence key, long index);

    TopicTrendFilterChooseViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener);

    TopicTrendFilterChooseViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener);

    /**
     * A primitive int, so unlike the other attributes here it has no null state.
     */
    TopicTrendFilterChooseViewModelBuilder withSelectedIndex(int selectedIndex);

    TopicTrendFilterChooseViewModelBuilder onUnbind(OnModelUnboundListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener);

    TopicTrendFilterChooseViewModelBuilder withId(long id);

    TopicTrendFilterChooseViewModelBuilder withIdRange(long idLeft, long idRight);

    TopicTrendFilterChooseViewModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Function invoked with the selected index when an item is selected.
     */
    TopicTrendFilterChooseViewModelBuilder withOnItemSelected(@org.jetbrains.annotations.Nullable Function1<? super Integer, Unit> onItemSelected);

    /**
     * Null is allowed by the annotation, and the wildcard lets a list of any PopupListItemBean
     * subtype be passed.
     */
    TopicTrendFilterChooseViewModelBuilder withItems(@org.jetbrains.annotations.Nullable List<? extends PopupListItemBean> items);

}
