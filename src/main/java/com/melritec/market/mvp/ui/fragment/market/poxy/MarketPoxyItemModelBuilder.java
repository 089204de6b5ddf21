/*
 * Chainable setter interface that MarketPoxyItemModel implements, covering ids, lifecycle
 * listeners, the two texts and the row's click listener. Every method returns the builder so calls
 * can be chained.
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
 * Builder interface for {@link MarketPoxyItemModel}: one label/value line of a market home section.
 */
@EpoxyBuildScope
public interface MarketPoxyItemModelBuilder {
    /**
     * The id overloads take numbers, text keys or a list of numbers. The model passes each one to
     * the matching EpoxyModel id method.
     */
    MarketPoxyItemModelBuilder id(long id);

    MarketPoxyItemModelBuilder id(long id1, long id2);

    MarketPoxyItemModelBuilder id(@Nullable CharSequence key);

    MarketPoxyItemModelBuilder id(@Nullable CharSequence key, long id2);

    MarketPoxyItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MarketPoxyItemModelBuilder id(@Nullable Number... ids);

    /**
     * The model throws UnsupportedOperationException for any layout id, because its view is built
     * in code.
     */
    MarketPoxyItemModelBuilder layout(@LayoutRes int layoutRes);

    MarketPoxyItemModelBuilder onBind(OnModelBoundListener<MarketPoxyItemModel, MarketPoxyItemView> listener);

    MarketPoxyItemModelBuilder onUnbind(OnModelUnboundListener<MarketPoxyItemModel, MarketPoxyItemView> listener);

    MarketPoxyItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketPoxyItemModel, MarketPoxyItemView> listener);

    MarketPoxyItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketPoxyItemModel, MarketPoxyItemView> listener);

    MarketPoxyItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Null is allowed, and the view then shows no text in that slot.
     */
    MarketPoxyItemModelBuilder setTitle(@Nullable String title);

    MarketPoxyItemModelBuilder setValue(@Nullable String value);

    /**
     * Stores the listener as given. This call and clickListener below write the same property, so
     * the later call replaces the earlier one.
     */
    MarketPoxyItemModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * The model wraps this listener into a View.OnClickListener. Null clears the row's listener,
     * and the row is then no longer clickable.
     */
    MarketPoxyItemModelBuilder clickListener(@Nullable OnModelClickListener<MarketPoxyItemModel, MarketPoxyItemView> clickListener);
}
