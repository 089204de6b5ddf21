package com.melritec.market.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager;
import com.melritec.market.mvvm.entity.UnQuoteDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.quote.detail.QuoteData;
import app.quote.detail.QuoteListener;
import callback.DataCallback;
import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteMarketTimeOuterClass;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.GetStocksFieldsResponseOuterClass;
import lb.quote.gateway.MarketClearOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import stockpage.StockPageHost;

/**
 * The stock detail page's data for one counter, from the quote centre: request() asks the quote
 * gateway for the counter's fields (through QuoteDataCenter), hands the page its template and
 * stock detail, and subscribes to the counter's pushes, which are kept in the same stock detail and
 * passed on to the page. It is also the page's QuoteData: the values read from that detail.
 * stop() drops the subscription (the counter changes or the page goes); a late answer for
 * another counter, or after stop, is dropped.
 */
public abstract class DetailPresenter implements QuoteData, QuoteListener {
    /** The quote gateway refused the counter as unknown. */
    public static final int CODE_UNKNOWN_COUNTER = 404102;

    protected String counterId;
    protected final StockPageHost host;
    protected final LifecycleOwner owner;
    protected StockDetail stockDetail;
    protected OptionDetailResponseOuterClass.OptionDetailResponse optionDetail;
    protected WarrantDetail warrantDetail;
    protected UnQuoteDetail unQuoteDetail;
    private boolean reload;
    private boolean quoteAvailable = true;
    private boolean subscribed;
    private boolean destroyed;
    private int requestSerial;

    protected DetailPresenter(String counterId, StockPageHost host, LifecycleOwner owner) {
        this.counterId = counterId;
        this.host = host;
        this.owner = owner;
    }

    /** Starts on the page's counter: the detail the quote centre already has is shown at once. */
    public void init() {
        stockDetail = QuoteDataCenter.getInstance().getCachedDetail(counterId);
        quoteAvailable = true;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
        stockDetail = QuoteDataCenter.getInstance().getCachedDetail(counterId);
        optionDetail = null;
        warrantDetail = null;
        quoteAvailable = true;
    }

    public String getCounterId() {
        return counterId;
    }

    /** Whether the next answer is a reload (the page rebuilds its tabs for the new counter). */
    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public boolean isReload() {
        return reload;
    }

    /** Asks for the counter's data; the answer goes to the page on the main thread. */
    public void request() {
        if (destroyed || TextUtils.isEmpty(counterId)) {
            return;
        }
        final String asked = counterId;
        final int serial = ++requestSerial;
        final boolean wasReload = reload;
        QuoteDataCenter.getInstance().requestStockDetail(asked, new DataCallback<StockDetail>() {
            @Override
            public void onSuccess(StockDetail detail) {
                if (isStale(asked, serial) || detail == null) {
                    return;
                }
                onDetailLoaded(detail, wasReload);
            }

            @Override
            public void onError(int code, String message) {
                if (isStale(asked, serial)) {
                    return;
                }
                quoteAvailable = false;
                host.onStockError(code);
            }
        });
    }

    private boolean isStale(String asked, int serial) {
        return destroyed || serial != requestSerial || !TextUtils.equals(asked, counterId);
    }

    /** The counter's detail arrived: the page gets its template and detail, then the pushes start. */
    protected void onDetailLoaded(StockDetail detail, boolean wasReload) {
        stockDetail = detail;
        quoteAvailable = true;
        reload = false;
        host.onTemplateLoaded(wasReload, getTpl(), wasReload, true);
        host.updateStockDetail(detail);
        subscribe();
    }

    private void subscribe() {
        if (subscribed) {
            return;
        }
        subscribed = true;
        QuoteDataCenter.getInstance().addQuoteListener(this);
        List<String> ids = Collections.singletonList(counterId);
        QuoteSubscribeManager.getInstance().subscribe(host, ids);
        QuoteDataCenter.getInstance().subscribeQuotes(ids);
    }

    /** Stops the counter's pushes (the answer of a running request is dropped too). */
    public void stop() {
        requestSerial++;
        if (subscribed) {
            subscribed = false;
            QuoteDataCenter.getInstance().removeQuoteListener(this);
            QuoteSubscribeManager.getInstance().unsubscribeAll(host);
            QuoteDataCenter.getInstance().unsubscribeQuotes(Collections.singletonList(counterId));
        }
    }

    public void destroy() {
        stop();
        destroyed = true;
    }

    // ---- pushes of the quote centre, for this counter, passed on to the page ----

    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {
        if (data != null && TextUtils.equals(data.getCounterId(), counterId)) {
            if (stockDetail == null) {
                stockDetail = QuoteDataCenter.getInstance().getCachedDetail(counterId);
            }
            host.onQuoteDetail(data);
            if (stockDetail != null) {
                host.onStockDetail(stockDetail, data);
            }
        }
    }

    @Override
    public void onSubMarketTime(QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime time) {
        host.onSubMarketTime(time);
    }

    @Override
    public void onMarketClear(MarketClearOuterClass.MarketClear clear) {
        host.onMarketClear(clear);
    }

    @Override
    public void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice optionPrice) {
        host.onOptionPrice(optionPrice);
    }

    // ---- what the page reads ----

    public StockDetail getStockDetail() {
        return stockDetail;
    }

    public OptionDetailResponseOuterClass.OptionDetailResponse getOptionDetail() {
        return optionDetail;
    }

    public WarrantDetail getWarrantDetail() {
        return warrantDetail;
    }

    public UnQuoteDetail getUnQuoteDetail() {
        return unQuoteDetail;
    }

    public boolean isQuoteAvailable() {
        return quoteAvailable;
    }

    /** The counter's kind for the drawer: its template (0 before the detail is known). */
    public int getStockType() {
        return getTpl();
    }

    private GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security security() {
        return QuoteDataCenter.getInstance().getSecurity(counterId);
    }

    // ---- QuoteData: the counter's values ----

    @Override
    public String getCode() {
        return QuoteUtils.getDisplayCode(counterId);
    }

    @Override
    public String getLastDone() {
        return stockDetail == null ? "" : stockDetail.getLast_done();
    }

    /** The lot is not among the gateway's fields here: one share. */
    @Override
    public int getLotSize() {
        return 1;
    }

    @Override
    public String getHigh() {
        return stockDetail == null ? "" : stockDetail.getHigh();
    }

    @Override
    public String getLow() {
        return stockDetail == null ? "" : stockDetail.getLow();
    }

    @Override
    public String getOpen() {
        return stockDetail == null ? "" : stockDetail.getOpen();
    }

    @Override
    public String getPreClose() {
        return stockDetail == null ? "" : stockDetail.getPrev_close();
    }

    @Override
    public long getTimeStamp() {
        if (stockDetail == null) {
            return 0L;
        }
        try {
            return Long.parseLong(stockDetail.getTimestamp());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Halted: a sub status other than normal (0). */
    @Override
    public boolean isHalted() {
        return stockDetail != null && stockDetail.getSub_status() != 0;
    }

    /** Suspended: the trade status says so (the gateway's "suspended" status 5). */
    @Override
    public boolean isSuspended() {
        return stockDetail != null && stockDetail.getTrade_status() == 5;
    }

    @Override
    public int getTpl() {
        if (stockDetail != null && stockDetail.getTpl() > 0) {
            return stockDetail.getTpl();
        }
        GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security security = security();
        return security == null ? 0 : security.getField().getStockTemplateValue();
    }

    @Override
    public String getExchange() {
        return stockDetail == null ? "" : stockDetail.getExchange();
    }

    @Override
    public String getSubMarket() {
        return QuoteUtils.getMarket(counterId);
    }

    @Override
    public String getPretradeClose() {
        return stockDetail == null ? "" : stockDetail.getPretrade_close();
    }

    @Override
    public List<String> getLabels() {
        return new ArrayList<>();
    }

    @Override
    public int getTradeStatus() {
        return stockDetail == null ? 0 : stockDetail.getTrade_status();
    }

    @Override
    public String getStockName() {
        return stockDetail == null ? "" : stockDetail.getStock_name();
    }

    @Override
    public int getAmountPrecision() {
        return stockDetail == null ? 0 : stockDetail.getAmount_precision();
    }

    /** The counter's trading currency, by its market. */
    @Override
    public String getCurrency() {
        String market = QuoteUtils.getMarket(counterId);
        switch (market) {
            case "HK":
                return "HKD";
            case "SH":
            case "SZ":
                return "CNY";
            case "SG":
                return "SGD";
            default:
                return "USD";
        }
    }
}
