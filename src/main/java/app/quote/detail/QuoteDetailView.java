package app.quote.detail;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailQuoteFragment;
import com.melritec.market.mvvm.entity.UnQuoteDetail;

import java.text.DecimalFormat;

import lb.quote.gateway.OptionDetailResponseOuterClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Host contract for quote detail screens. The hooks with bodies default to no-ops, so implementers
 * override only what they need.
 */
public interface QuoteDetailView {
     String DRAG_STOCK_PRICE_TYPE = "TYPE_DATA_DRAG_STOCK_PRICE";

    FragmentManager getPagerFragmentManager();

    FragmentManager getSupportFragmentManager2();

    int getPageIndex();

    DynamicStockDetailQuoteFragment getDetailFragment();

    StockDetail getStockDetail();

    QuoteData getQuoteData();

    String getCounterId();

    Fragment getCurrentFragment();

    boolean isDataReady();

    DecimalFormat getPriceFormat();

    boolean isLandscape();

    String getFlag();

    /**
     * Pair each addListener with removeListener on the same instance.
     */
    void addListener(QuoteListener listener);

    void removeListener(QuoteListener listener);

    default void onDataLoaded(){

    }

    /**
     * Returns 0 unless an implementation overrides it.
     */
    default int getTpl(){
        return 0;
    }

    default void onTabSelected(int position) {

    }

    default void onExtraResult(Object result,String tag){

    }

    default void onIndexChanged(int i) {

    }

    /**
     * Pair with removeStringCallback on the same instance, as with listeners.
     */
    void addStringCallback(StringCallback callback);

    void removeStringCallback(StringCallback callback);

    FragmentManager getChildFragmentManager2();

    default void onViewAttached(String s, @Nullable View view) {

    }

    UnQuoteDetail getUnQuoteDetail();

    OptionDetailResponseOuterClass.OptionDetailResponse getOptionDetail();

    WarrantDetail getWarrantDetail();

    String getStockSymbol();

    default void refresh(){};

    default void onOrderSubmitted(String symbol, String gr, String typeReportType) {

    }

    default void onTitleChanged(@NotNull String title) {

    }


    default void onQuoteClick() {

    }

    default void onDetached() {

    }

    /**
     * An empty string, not null, when no source tag is set.
     */
    default String getSourceTag() {
        return "";
    }

    default void onSymbolSelected(String symbol) {

    }
}
