/*
 * Contract for a quote-detail screen host. It exposes fragment managers, several kinds of detail
 * data, a price format, and registration for quote and tab-change listeners. Default methods
 * derive the page index, data readiness, orientation and symbol from the abstract getters. The
 * many empty defaults let an implementer override only the events it handles.
 */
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

public interface QuoteDetailView {
     String DRAG_STOCK_PRICE_TYPE = "TYPE_DATA_DRAG_STOCK_PRICE";

    FragmentManager getQuoteFragmentManager();

    FragmentManager getHostFragmentManager();

    /** The position of the current page (tab) in its pager; -1 before a page shows. */
    default int getPageIndex() {
        // Only the fragment view's direct parent is checked. A view wrapped in another layout
        // inside the pager also yields -1, as does a missing fragment or view.
        Fragment fragment = getCurrentFragment();
        View view = fragment == null ? null : fragment.getView();
        if (view == null || !(view.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
            return -1;
        }
        return ((androidx.viewpager.widget.ViewPager) view.getParent()).getCurrentItem();
    }

    DynamicStockDetailQuoteFragment getDetailFragment();

    StockDetail getStockDetail();

    QuoteData getQuoteData();

    String getCounterId();

    Fragment getCurrentFragment();

    /** The counter's stock detail has loaded. */
    default boolean isDataReady() {
        StockDetail detail = getStockDetail();
        // TextUtils.equals is null-safe. A detail left from an earlier counter gives false, and a
        // detail whose id is null while getCounterId is also null gives true.
        return detail != null && android.text.TextUtils.equals(detail.getCounter_id(), getCounterId());
    }

    DecimalFormat getPriceFormat();

    default boolean isLandscape() {
        // Reads the application context's configuration, not any view's. Both portrait and
        // undefined orientation give false.
        return app.AppContext.getContext().getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    String getFlag();

    /**
     * Pair each addQuoteListener with removeQuoteListener on the same instance.
     */
    void addQuoteListener(QuoteListener listener);

    void removeQuoteListener(QuoteListener listener);

    /**
     * Empty defaults like this one are optional hooks. Callers can invoke them on any
     * implementation without a check.
     */
    default void onDataLoaded(){

    }

    /**
     * Separate from QuoteData.getTpl. Hosts that don't override this return 0.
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
     * Pair with removeTabChangeListener on the same instance, as with listeners.
     */
    void addTabChangeListener(StringCallback callback);

    void removeTabChangeListener(StringCallback callback);

    FragmentManager getOverviewFragmentManager();

    default void onViewAttached(String s, @Nullable View view) {

    }

    UnQuoteDetail getUnQuoteDetail();

    OptionDetailResponseOuterClass.OptionDetailResponse getOptionDetail();

    WarrantDetail getWarrantDetail();

    /** The counter's symbol (the code part of its id). */
    default String getStockSymbol() {
        // The result depends only on getCounterId, so it is available before isDataReady is true.
        return com.melritec.common.quoteCenter.QuoteUtils.getDisplayCode(getCounterId());
    }

    default void refresh(){};

    default void onOrderSubmitted(String symbol, String gr, String typeReportType) {

    }

    default void onTitleChanged(@NotNull String title) {

    }


    default void onQuoteClick() {

    }

    default void onDetached() {

    }

    default String getSourceTag() {
        return "";
    }

    default void onSymbolSelected(String symbol) {

    }
}
