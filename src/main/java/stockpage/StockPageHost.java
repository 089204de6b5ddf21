package stockpage;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;

import app.quote.detail.QuoteListener;

/**
 * The stock detail page as its presenter and its parts see it: the counter's data arrives here
 * (template, stock detail, errors, the pushes of QuoteListener), and the parts ask it to switch
 * tab or counter, refresh, and show or hide its trade panel.
 */
public interface StockPageHost extends QuoteListener {

    Context getHostContext();

    LifecycleOwner getLifecycleOwner();

    /** A tag unique to this page (its subscriptions are kept under it). */
    String getUniqueTag();

    /** The counter has live quotes. */
    boolean isQuoteSupported();

    /** The counter's quotes may be seen (false after a refused request). */
    boolean isQuoteAvailable();

    /** Where the page was opened from (a source id given with the route). */
    int getSourceId();

    String getCurrentTabKey();

    void selectTabByKey(String tab);

    void selectTabByIndex(int index);

    /**
     * The counter's template (tpl) is known: the page lays out its tabs. needHandler forces new
     * pages; reload and completedRefresh say whether this was a reload and whether it completed.
     */
    void onTemplateLoaded(boolean needHandler, int tplId, boolean reload, boolean completedRefresh);

    void updateStockDetail(StockDetail stockDetail);

    /** The counter's request was refused with this code. */
    void onStockError(int errorCode);

    /** Shows another counter on this page. */
    void updateStock(String counterId);

    /** The current tab is pulled to refresh. */
    void onRefresh();

    void showRecommendBannerDelayed();

    void openTrade(String counterId, String tradeType, String price);

    void hideTradeView();

    void pauseTradeView();

    void resumeTradeView();

    /** A quick trade from a price on the page (the view tapped, when there is one). */
    void quickTrade(String counterId, View view);
}
