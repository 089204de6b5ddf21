/*
 * Declares the chainable setters for one news notice row in an Epoxy list, each returning the
 * builder so calls can be chained before the model is added. The content comes from a NewsNotice
 * plus icon, title, subtitle and background resources; those resources are boxed Integers that
 * accept null, while the title string and the notice are marked non-null. The other methods cover
 * ids, span size, the layout resource and the lifecycle, visibility and click listeners on
 * NoticeItemViewModel bound to NoticeItemView.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdnews.export.entity.NewsNotice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface NoticeItemViewModelBuilder {
    NoticeItemViewModelBuilder setIconRes(@Nullable Integer iconRes);

    NoticeItemViewModelBuilder setTitle(@NotNull String title);

    NoticeItemViewModelBuilder setTitleRes(@Nullable Integer titleRes);

    NoticeItemViewModelBuilder setSubtitleRes(@Nullable Integer subtitleRes);

    /**
     * All id overloads end in one long id, which must be unique among the models added in one
     * build.
     */
    NoticeItemViewModelBuilder id(@Nullable Number... ids);

    NoticeItemViewModelBuilder onBind(OnModelBoundListener<NoticeItemViewModel, NoticeItemView> listener);

    NoticeItemViewModelBuilder id(@Nullable CharSequence key);

    NoticeItemViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    NoticeItemViewModelBuilder id(@Nullable CharSequence key, long id);

    NoticeItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NoticeItemViewModel, NoticeItemView> listener);

    NoticeItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NoticeItemViewModel, NoticeItemView> listener);

    NoticeItemViewModelBuilder onUnbind(OnModelUnboundListener<NoticeItemViewModel, NoticeItemView> listener);

    NoticeItemViewModelBuilder id(long id);

    NoticeItemViewModelBuilder id(long id1, long id2);

    NoticeItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Takes a layout resource id, as the annotation requires, rather than a boxed nullable value
     * like the other resources.
     */
    NoticeItemViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    NoticeItemViewModelBuilder setBackgroundColorRes(@Nullable Integer colorRes);

    NoticeItemViewModelBuilder setOnClickListener(@Nullable View.OnClickListener onClickListener);

    NoticeItemViewModelBuilder onModelBound(@Nullable OnModelClickListener<NoticeItemViewModel, NoticeItemView> listener);

    NoticeItemViewModelBuilder setNotice(@NotNull NewsNotice newsNotice);
}
