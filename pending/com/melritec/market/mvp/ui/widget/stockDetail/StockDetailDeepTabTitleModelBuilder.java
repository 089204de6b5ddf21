package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.z0_2;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for {@link StockDetailDeepTabTitleViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailDeepTabTitleModelBuilder {

    /**
     * Every setter returns the builder so calls can be chained. The setId variants are alternative
     * ways to give the model its id.
     */
    StockDetailDeepTabTitleModelBuilder setId(long id);
    
    StockDetailDeepTabTitleModelBuilder setIds(long id1, long id2);
    
    StockDetailDeepTabTitleModelBuilder setIdString(@androidx.annotation.Nullable CharSequence id);
    
    StockDetailDeepTabTitleModelBuilder setIdStringAndLong(@androidx.annotation.Nullable CharSequence id, long suffix);
    
    StockDetailDeepTabTitleModelBuilder setIdStringsAndSuffix(@androidx.annotation.Nullable CharSequence id,
			@androidx.annotation.Nullable CharSequence... idSuffixes);
    
    StockDetailDeepTabTitleModelBuilder setIdNumbers(@androidx.annotation.Nullable Number... ids);
    
    /**
     * Each listener setter keeps a single listener. A later call replaces the earlier one, and
     * null removes it.
     */
    StockDetailDeepTabTitleModelBuilder setBindListener(u0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    StockDetailDeepTabTitleModelBuilder setDetachListener(z0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    StockDetailDeepTabTitleModelBuilder setVisibilityStateListener(b1_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    StockDetailDeepTabTitleModelBuilder setVisibilityChangedListener(final a1_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener);
    
    /**
     * Title and both paddings accept null, which the model passes to the view unchanged.
     */
    StockDetailDeepTabTitleModelBuilder setTitle(@Nullable String value);
    
    StockDetailDeepTabTitleModelBuilder setValuePaddingTop(@Nullable Integer value);
    
    StockDetailDeepTabTitleModelBuilder setValuePaddingBottom(@Nullable Integer value);
    
    /**
     * showMore starts as false and returns to false on reset.
     */
    StockDetailDeepTabTitleModelBuilder setShowMore(boolean value);
    
    /**
     * Both more-click setters write the same field, so whichever is called last wins. Passing null
     * to either one clears it.
     */
    StockDetailDeepTabTitleModelBuilder setMoreClickListener(@Nullable View.OnClickListener value);
    
    StockDetailDeepTabTitleModelBuilder setMoreClickListenerModel(@Nullable x0_2<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> value);
     StockDetailDeepTabTitleModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.s_2.c spanSizeOverride);

}
