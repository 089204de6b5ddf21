/*
 * Declares the chainable calls a controller uses to set up a MarketAllMoreModel. Each call returns
 * the builder so that calls can follow one another.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Builder interface for {@link MarketAllMoreModel}: the "more" line closing a market home section.
 */
@EpoxyBuildScope
public interface MarketAllMoreModelBuilder {
    /**
     * The id overloads map onto EpoxyModel's id forms; Epoxy matches models across list updates by
     * this id.
     */
    MarketAllMoreModelBuilder id(long id);

    MarketAllMoreModelBuilder id(long id1, long id2);

    MarketAllMoreModelBuilder id(@Nullable CharSequence key);

    MarketAllMoreModelBuilder id(@Nullable CharSequence key, long id2);

    MarketAllMoreModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketAllMoreModelBuilder id(@Nullable Number... ids);

    /**
     * Declared here, but the model always throws UnsupportedOperationException because its view is
     * built in code.
     */
    MarketAllMoreModelBuilder layout(@LayoutRes int layoutRes);

    MarketAllMoreModelBuilder onBind(OnModelBoundListener<MarketAllMoreModel, MarketAllMoreView> listener);

    MarketAllMoreModelBuilder onUnbind(OnModelUnboundListener<MarketAllMoreModel, MarketAllMoreView> listener);

    MarketAllMoreModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketAllMoreModel, MarketAllMoreView> listener);

    MarketAllMoreModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketAllMoreModel, MarketAllMoreView> listener);

    MarketAllMoreModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Null is accepted, and the view then shows its default text.
     */
    MarketAllMoreModelBuilder setTitle(@Nullable String title);

    /**
     * This and clickListener write the same field in the model, so the last call wins.
     */
    MarketAllMoreModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Takes an Epoxy model callback, which the model wraps into a plain click listener.
     */
    MarketAllMoreModelBuilder clickListener(@Nullable OnModelClickListener<MarketAllMoreModel, MarketAllMoreView> clickListener);
}
