/*
 * Declares the chainable setters for a stock row's Epoxy model: stock data, price-line data,
 * timestamp, position and target type, plus id, layout, span override and four lifecycle
 * listeners. Every method returns the builder type itself, so calls can be strung one after
 * another.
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
import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine;
import com.melritec.android.mdcomment.export.entity.TopicStockSecurity;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicStockTalentViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicStockTalentViewModelBuilder {
    /**
     * The timestamp is a nullable String, and nothing in this interface fixes its format.
     */
    TopicStockTalentViewModelBuilder setFirstKlineTimestamp(@Nullable String str);

    /**
     * Ids can be set by these named methods or by the id overloads further down, which take the
     * same parameter lists; the varargs forms here match the array forms there.
     */
    TopicStockTalentViewModelBuilder idLong(long id);

    TopicStockTalentViewModelBuilder idLongPair(long id1, long id2);

    TopicStockTalentViewModelBuilder idCharSequence(@androidx.annotation.Nullable CharSequence charSequence);

    TopicStockTalentViewModelBuilder idCharSequenceWithLong(@androidx.annotation.Nullable CharSequence charSequence, long id);

    TopicStockTalentViewModelBuilder idCharSequenceAndVarargs(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence... charSequenceArr);

    TopicStockTalentViewModelBuilder idNumbers(@androidx.annotation.Nullable Number... numberArr);

    TopicStockTalentViewModelBuilder setItem(@Nullable TopicStockSecurity topicStockSecurity);

    TopicStockTalentViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Listeners are typed on both the concrete model and TopicStockTalentView, so a callback
     * receives them without casting.
     */
    TopicStockTalentViewModelBuilder onBind(OnModelBoundListener<TopicStockTalentViewModel, TopicStockTalentView> listener);

    TopicStockTalentViewModelBuilder onUnbind(OnModelUnboundListener<TopicStockTalentViewModel, TopicStockTalentView> listener);

    TopicStockTalentViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicStockTalentViewModel, TopicStockTalentView> listener);


    TopicStockTalentViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicStockTalentViewModel, TopicStockTalentView> listener);

    /**
     * This is a boxed Integer, so null is accepted and stays distinct from 0.
     */
    TopicStockTalentViewModelBuilder setPosition(@Nullable Integer num);

    TopicStockTalentViewModelBuilder setPriceLineData(@Nullable TopicStockPriceLine topicStockPriceLine);

    TopicStockTalentViewModelBuilder id(long id);

    TopicStockTalentViewModelBuilder id(long id1, long id2);

    TopicStockTalentViewModelBuilder id(@androidx.annotation.Nullable CharSequence charSequence);

    TopicStockTalentViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    TopicStockTalentViewModelBuilder id(@androidx.annotation.Nullable CharSequence charSequence, long id);

    TopicStockTalentViewModelBuilder setTargetType(@Nullable String str);

    TopicStockTalentViewModelBuilder id(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequenceArr);

    TopicStockTalentViewModelBuilder id(@androidx.annotation.Nullable Number[] numberArr);
}
