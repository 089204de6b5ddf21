package com.melritec.market.mvp.ui.widget.stockDetail;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.market.mvvm.entity.CompanyShareHolderBean2;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface to be implemented by {@link StockDetailShareholderItemViewModel}.
 */
@EpoxyBuildScope
public interface StockDetailShareholderItemViewModelBuilder {
    
    /**
     * @param syncScrollManager 同步滚动管理
     */
    StockDetailShareholderItemViewModelBuilder syncScrollManager(@Nullable SyncScrollerManager syncScrollManager);

    /**
     * @param shareholder 股东
     */
    StockDetailShareholderItemViewModelBuilder shareholder(@Nullable CompanyShareHolderBean2 shareholder);

    /**
     * Every id overload returns this builder for chaining. Along with the scroll manager, this row
     * carries a shareholder entry, and both accept null.
     */
    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    StockDetailShareholderItemViewModelBuilder onBind(u0_2<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onBind);

    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys);

    StockDetailShareholderItemViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    StockDetailShareholderItemViewModelBuilder onVisibilityStateChanged(b1_2<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> listener);

    StockDetailShareholderItemViewModelBuilder onVisibilityChanged(a1_2<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> listener);

    /**
     * A null listener is accepted.
     */
    StockDetailShareholderItemViewModelBuilder onUnbind(z0_2<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> listener);

    StockDetailShareholderItemViewModelBuilder id(long id);

    StockDetailShareholderItemViewModelBuilder id(long id, long id2);

    /**
     * Returns this builder type, so chaining can continue after a span override.
     */
    StockDetailShareholderItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.s_2.c spanSizeOverride);

}
