/*
 * Builds a one-row header: a previous button, the name and code stacked, the price and change
 * stacked at the end, then next and share buttons, with the buttons only forwarding to the
 * operation listener. Quote data arrives through three detail callbacks and through pushed quotes.
 * Each path ends in show, which stores counter, name, last and previous close, then redraws the
 * title, price and change. Pushes carry only a price, so they reuse the name and previous close
 * stored by the last detail. reset clears the stored values when the page switches counters,
 * leaving the title on the page's counter code.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.common.router.ServiceRouter;
import com.melritec.common.router.service.AccountService;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.market.R;

import java.text.DecimalFormat;

import app.quote.detail.QuoteDetailView;
import app.quote.detail.QuoteListener;
import lb.push.quote.gateway.OSLQuoteDetail;
import lb.quote.gateway.OptionDetailResponseOuterClass;

/**
 * The stock detail's header: the counter's name and code, its last price and the change from the
 * previous close (amount and percent, in the rise/fall colour), with buttons to the previous and
 * next counter of the list and to share. Given the page as its operation listener it also takes
 * the page's quote pushes, so the price follows the quote centre.
 */
public class StockDetailTopView extends LinearLayout implements QuoteListener {

    /** What the header asks of its page. */
    public interface OperationListener {
        void showNextStock();

        void showPreviousStock();

        /**
         * The header's share button calls this with 0.
         */
        void shareStock(int refreshId);

        void onFinish();

        void trackActive(String activeType);
    }

    private final TextView nameView;
    private final TextView codeView;
    private final TextView priceView;
    private final TextView changeView;
    private OperationListener operationListener;
    /**
     * Set only when the listener is a QuoteDetailView; it supplies the price format and the
     * fallback counter id.
     */
    private QuoteDetailView page;
    /**
     * Never null, because setMTab maps null to the empty string.
     */
    private String mTab = "";
    private boolean drawerOpen;
    /**
     * counterId, lastDone, prevClose and stockName hold the last values passed to show, so pushes
     * and refreshTitle can reuse them.
     */
    private String counterId;
    private String lastDone;
    private String prevClose;
    private String stockName;

    public StockDetailTopView(Context context) {
        this(context, null);
    }

    public StockDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = button(R.id.tv_top_previous, "<");
        previous.setOnClickListener(v -> {
            if (operationListener != null) operationListener.showPreviousStock();
        });
        LinearLayout title = new LinearLayout(context);
        title.setOrientation(VERTICAL);
        nameView = text(R.id.tv_top_stock_name);
        codeView = text(R.id.tv_top_stock_code);
        title.addView(nameView);
        title.addView(codeView);
        LinearLayout quote = new LinearLayout(context);
        quote.setOrientation(VERTICAL);
        quote.setGravity(Gravity.END);
        priceView = text(R.id.tv_top_price);
        changeView = text(R.id.tv_top_change);
        quote.addView(priceView);
        quote.addView(changeView);
        TextView next = button(R.id.tv_top_next, ">");
        next.setOnClickListener(v -> {
            if (operationListener != null) operationListener.showNextStock();
        });
        TextView share = button(R.id.tv_top_share, context.getString(R.string.stock_detail_top_share));
        share.setOnClickListener(v -> {
            if (operationListener != null) operationListener.shareStock(0);
        });
        addView(previous);
        // The title column takes whatever width the quote column and the buttons, which size to
        // their content, leave over.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(quote);
        addView(next);
        addView(share);
    }

    private TextView text(int id) {
        TextView view = new TextView(getContext());
        view.setId(id);
        return view;
    }

    private TextView button(int id, String label) {
        TextView view = text(id);
        view.setText(label);
        // 10dp of padding on each side, converted to pixels, widens the buttons' touch area.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setTitleNameClickListener(OnClickListener listener) {
        nameView.setOnClickListener(listener);
        codeView.setOnClickListener(listener);
    }

    /** The page, as the header's listener; a page that is a QuoteDetailView also feeds its quotes here. */
    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
        // Registers this view among the page's quote listeners, so detail loads and pushes arrive
        // through the QuoteListener methods below.
        if (listener instanceof QuoteDetailView) {
            page = (QuoteDetailView) listener;
            page.addQuoteListener(this);
        }
    }

    /** The tab shown (the header reports it with its actions). */
    public void setMTab(String tab) {
        this.mTab = tab == null ? "" : tab;
    }

    public String getMTab() {
        return mTab;
    }

    public void setDrawerOpen(boolean open) {
        this.drawerOpen = open;
    }

    public boolean isDrawerOpen() {
        return drawerOpen;
    }

    @Override
    public void onStockDetailLoaded(StockDetail stockDetail) {
        if (stockDetail == null) {
            return;
        }
        show(stockDetail.getCounter_id(), stockDetail.getStock_name(), stockDetail.getLast_done(), stockDetail.getPrev_close());
    }

    @Override
    public void onWarrantDetail(WarrantDetail warrantDetail) {
        if (warrantDetail == null) {
            return;
        }
        show(warrantDetail.getCounter_id(), warrantDetail.getStock_name(), warrantDetail.getLast_done(), warrantDetail.getPrev_close());
    }

    @Override
    public void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse data) {
        if (data == null) {
            return;
        }
        show(data.getCounterId(), data.getStockName(), data.getLastDone(), data.getPrevClose());
    }

    /** A pushed quote of the shown counter moves the price. */
    @Override
    public void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {
        // Pushes for another counter, or pushes without a last price, are dropped, so they cannot
        // blank or overwrite the shown price.
        if (data != null && TextUtils.equals(data.getCounterId(), counterId) && !TextUtils.isEmpty(data.getLastDone())) {
            show(counterId, stockName, data.getLastDone(), prevClose);
        }
    }

    private void show(String id, String name, String last, String prev) {
        counterId = id;
        stockName = name;
        lastDone = last;
        prevClose = prev;
        refreshTitle();
        // The page's price format wins; without a page, the number of digits is taken from the
        // last price string itself.
        DecimalFormat format = page != null ? page.getPriceFormat()
                : com.melritec.core.uitls.NumberFormatUtils.getDecimalFormat(QuoteUtils.getDecimalDigits(last));
        // With no last price both lines show "--" and no change is computed; the title has already
        // been refreshed above.
        if (TextUtils.isEmpty(last)) {
            priceView.setText("--");
            changeView.setText("--");
            return;
        }
        priceView.setText(com.melritec.core.uitls.NumberFormatUtils.format(NumberUtils.parseDouble(last), format));
        // Example: last "10.50" and prev "10.00" give a change of 0.5, and a rate of 0.5 / 10 =
        // 0.05 is passed to formatChangeRate.
        double change = MathUtils.subtract(last, prev);
        double prevValue = NumberUtils.parseDouble(prev);
        // A previous close of zero shows "--" as the rate rather than dividing by it.
        String rate = prevValue == 0 ? "--" : QuoteUtils.formatChangeRate(change / prevValue);
        changeView.setText(QuoteUtils.formatChange(change, format) + "  " + rate);
        // The rise, fall and flat colours come from the account service; without one, both texts
        // keep their current colour.
        AccountService account = (AccountService) ServiceRouter.INSTANCE.accountService().route().get();
        if (account != null) {
            int color = change > 0 ? account.getUpColor() : change < 0 ? account.getDownColor() : account.getFlatColor();
            priceView.setTextColor(color);
            changeView.setTextColor(color);
        }
    }

    /** Shows the counter's name (its code when the name is not known yet) and code. */
    public void refreshTitle() {
        String id = counterId;
        // Before any detail arrives, the page's counter id stands in so the code can still show.
        if (TextUtils.isEmpty(id) && page != null) {
            id = page.getCounterId();
        }
        // The code reads as display code, a dot, then market, both derived from the id by
        // QuoteUtils; with no id the code is empty.
        String code = TextUtils.isEmpty(id) ? "" : QuoteUtils.getDisplayCode(id) + "." + QuoteUtils.getMarket(id);
        nameView.setText(TextUtils.isEmpty(stockName) ? code : stockName);
        codeView.setText(code);
    }

    /** Another counter is shown: the previous one's values go. */
    public void reset() {
        // Keeping the page's counter id lets refreshTitle show the new code at once, while the
        // name and prices wait for the new detail.
        counterId = page != null ? page.getCounterId() : null;
        stockName = null;
        lastDone = null;
        prevClose = null;
        priceView.setText("--");
        changeView.setText("--");
        refreshTitle();
    }

    /** The screen folded or unfolded: the header lays out again. */
    public void onFoldChanged() {
        requestLayout();
    }

    public CharSequence getPriceText() {
        return priceView.getText();
    }

    public CharSequence getChangeText() {
        return changeView.getText();
    }

    public CharSequence getNameText() {
        return nameView.getText();
    }
}
