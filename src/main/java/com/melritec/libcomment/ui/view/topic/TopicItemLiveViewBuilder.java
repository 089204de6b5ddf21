/*
 * Declares the chained setters for one TopicItemLiveView model: padding and background, span size,
 * click, bind and visibility listeners, ids, layout and the live data. Each returns the builder,
 * and many come in pairs under two names, such as setIdPair and id(long, long), setKey and
 * id(CharSequence), or setLayout and layout.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.common.global.entity.LiveModel;
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;
import java.util.BitSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicItemLiveViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicItemLiveViewBuilder {
    TopicItemLiveViewBuilder setPaddingEnd(@Nullable Integer paddingEnd);

    TopicItemLiveViewBuilder setPaddingStart(@Nullable Integer paddingStart);

    TopicItemLiveViewBuilder setPaddingTop(@Nullable Integer paddingTop);

    TopicItemLiveViewBuilder setSkinBackground(@Nullable Integer skinBackground);

    /**
     * spanSizeOverride and setSpanSizeOverrideRaw both take a SpanSizeOverrideCallback, which
     * Epoxy asks how many grid columns the item spans.
     */
    TopicItemLiveViewBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * setViewClickListener takes a plain view listener, while the next method's listener also
     * receives the model and the TopicItemLiveView.
     */
    TopicItemLiveViewBuilder setViewClickListener(@Nullable View.OnClickListener viewClickListener);

    TopicItemLiveViewBuilder setViewClickListenerWithModel(@Nullable OnModelClickListener<TopicItemLiveViewModel, TopicItemLiveView> viewClickListener);

    /**
     * Epoxy diffs lists by model id, so each id form here must give every row its own stable
     * value.
     */
    TopicItemLiveViewBuilder setId(long id);

    TopicItemLiveViewBuilder setSpanSizeOverrideRaw(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TopicItemLiveViewBuilder setIdPair(long id, long secondId);

    /**
     * A string key is hashed to a long by Epoxy; the same key always gives the same id.
     */
    TopicItemLiveViewBuilder setKey(@androidx.annotation.Nullable CharSequence key);

    /**
     * Key and number are combined into one id, which lets rows share a key and differ by the
     * number.
     */
    TopicItemLiveViewBuilder setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id);

    TopicItemLiveViewBuilder setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    TopicItemLiveViewBuilder setIds(@androidx.annotation.Nullable Number... ids);

    TopicItemLiveViewBuilder setLayout(@LayoutRes int layout);

    TopicItemLiveViewBuilder id(long id);

    /**
     * Not-null here, although TopicItemLiveView.setLiveData also takes null and then shows empty
     * rows.
     */
    TopicItemLiveViewBuilder setLiveData(@NotNull LiveModel liveData);

    TopicItemLiveViewBuilder id(long id, long secondId);

    TopicItemLiveViewBuilder setOnModelBoundListener(OnModelBoundListener<TopicItemLiveViewModel, TopicItemLiveView> onModelBoundListener);

    TopicItemLiveViewBuilder id(@androidx.annotation.Nullable CharSequence text);

    TopicItemLiveViewBuilder setOnModelUnboundListener(OnModelUnboundListener<TopicItemLiveViewModel, TopicItemLiveView> onModelUnboundListener);

    TopicItemLiveViewBuilder id(@androidx.annotation.Nullable CharSequence text, long id);

    /**
     * Visibility callbacks come only when an EpoxyVisibilityTracker is attached to the
     * RecyclerView.
     */
    TopicItemLiveViewBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemLiveViewModel, TopicItemLiveView> onVisibilityChangedListener);

    TopicItemLiveViewBuilder id(@androidx.annotation.Nullable CharSequence firstText, @androidx.annotation.Nullable CharSequence[] vartext);

    TopicItemLiveViewBuilder id(@androidx.annotation.Nullable Number[] nums);

    TopicItemLiveViewBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemLiveViewModel, TopicItemLiveView> onVisibilityStateChangedListener);

    TopicItemLiveViewBuilder setPaddingBottom(@Nullable Integer paddingBottom);

    TopicItemLiveViewBuilder layout(@LayoutRes int layout);
}
