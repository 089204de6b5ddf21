/*
 * Declares the chained setters that configure one filter header row. Each returns the builder, so
 * calls can be written one after another. @EpoxyBuildScope marks this as a Kotlin DSL scope, which
 * stops an inner builder block from implicitly calling an outer one's setters.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.PopupListItemBean;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicArticleFilterChooseEpoxyViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicArticleFilterChooseEpoxyViewModelBuilder {
    /**
     * Takes an int, while the view accepts a nullable Integer, so a null cannot be passed through
     * this builder.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder setFilterDefaultPosition(int filterDefaultPosition);

    /**
     * A null list leaves the header with only its two tabs.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder setFilterList(@Nullable List<? extends PopupListItemBean> filterList);

    /**
     * Receives the index of a tapped chip that was not already selected.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder setFilterListener(@Nullable Function1<? super Integer, Unit> filterListener);

    /**
     * Epoxy uses the id to match this row across rebuilds. Each overload below is another way to
     * derive that id.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder id(long id);

    TopicArticleFilterChooseEpoxyViewModelBuilder id(long id1, long id2);

    TopicArticleFilterChooseEpoxyViewModelBuilder id(@Nullable CharSequence key);

    TopicArticleFilterChooseEpoxyViewModelBuilder id(@Nullable CharSequence key1, long key2);

    /**
     * Builds the id from several string keys.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... otherKeys);

    /**
     * Builds the id from a list of numbers.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder id(@Nullable Number... otherIds);

    /**
     * Replaces the model's default layout resource.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Called with the model, the view and its adapter position after the row is bound.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder onBind(OnModelBoundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener);

    TopicArticleFilterChooseEpoxyViewModelBuilder onUnbind(OnModelUnboundListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener);

    /**
     * Receives the visible percentages and pixel sizes of the row.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener);

    TopicArticleFilterChooseEpoxyViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicArticleFilterChooseEpoxyViewModel, TopicArticleFilterChooseEpoxyView> listener);

    /**
     * Lets a grid give this row a span size other than the default.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Receives 0 for a tap on the latest tab and 1 for a tap on the hot tab.
     */
    TopicArticleFilterChooseEpoxyViewModelBuilder setTabListener(@Nullable Function1<? super Integer, Unit> tabListener);
}
