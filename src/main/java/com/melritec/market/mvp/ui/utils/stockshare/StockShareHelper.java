/*
 * Builds a one-line summary of the page's counter and sends it as plain text through the system
 * chooser. share composes the text with buildText, then skips the send when it is a repeated
 * automatic refresh; lastShareText and lastRefreshId keep the last sent pair for that check.
 * buildText reads name and prices from the option detail for option counters, else from the stock
 * detail, else from the presenter, and appends a tab key taken from the fragment map or from the
 * host.
 */
package com.melritec.market.mvp.ui.utils.stockshare;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.core.uitls.MathUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.market.mvp.presenter.DetailPresenter;
import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailBaseFragment;

import java.util.Map;

import lb.quote.gateway.OptionDetailResponseOuterClass;
import stockpage.StockPageHost;

/**
 * Shares the stock detail page: the counter's name, code, last price and change (an option's
 * from its option detail) and the tab shown, through the system's share sheet.
 */
public class StockShareHelper {
    /** Share modes: the share sheet (0) or a refreshed share of the same page (2). */
    public static final int MODE_SHEET = 0;
    public static final int MODE_REFRESH = 2;

    private final Activity activity;
    private final String counterId;
    private final DetailPresenter presenter;
    private final StockPageHost host;
    /**
     * Text and refresh id of the last send, null and 0 until the first share.
     */
    private String lastShareText;
    private int lastRefreshId;

    public StockShareHelper(Activity activity, String counterId, DetailPresenter presenter, StockPageHost host) {
        this.activity = activity;
        this.counterId = counterId;
        this.presenter = presenter;
        this.host = host;
    }

    /**
     * Any mode other than MODE_REFRESH always sends. For example, two MODE_REFRESH calls with
     * refresh id 5 and the same text send once, while a changed price changes the text and sends
     * again.
     */
    public void share(StockDetail stockDetail, OptionDetailResponseOuterClass.OptionDetailResponse optionDetail,
                      Map<String, DynamicStockDetailBaseFragment> fragments, int refreshId, int mode) {
        String text = buildText(stockDetail, optionDetail, fragments);
        // a repeat of the same refresh is dropped; refresh id 0 is a user's tap, which always shares
        if (mode == MODE_REFRESH && refreshId != 0 && refreshId == lastRefreshId && TextUtils.equals(text, lastShareText)) {
            return;
        }
        // Updated on every send, sheet sends included, so a later refresh with the same id and
        // text is dropped.
        lastShareText = text;
        lastRefreshId = refreshId;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser's heading to the system.
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** "Name (CODE.MARKET) price change% · tab" */
    String buildText(StockDetail stockDetail, OptionDetailResponseOuterClass.OptionDetailResponse optionDetail,
                     Map<String, DynamicStockDetailBaseFragment> fragments) {
        String name = "";
        String last = "";
        String prev = "";
        // An option detail passed for a counter that is not an option is ignored, and the stock
        // detail or presenter is used instead.
        if (optionDetail != null && QuoteUtils.isOption(counterId)) {
            name = optionDetail.getStockName();
            last = optionDetail.getLastDone();
            prev = optionDetail.getPrevClose();
        } else if (stockDetail != null) {
            name = stockDetail.getStock_name();
            last = stockDetail.getLast_done();
            prev = stockDetail.getPrev_close();
        } else if (presenter != null) {
            name = presenter.getStockName();
            last = presenter.getLastDone();
            prev = presenter.getPreClose();
        }
        StringBuilder text = new StringBuilder();
        // With no name the display code stands in, so the line always starts with a label before
        // the formatted code.
        text.append(TextUtils.isEmpty(name) ? QuoteUtils.getDisplayCode(counterId) : name)
                .append(' ').append(QuoteUtils.formatCode(counterId));
        if (!TextUtils.isEmpty(last)) {
            text.append(' ').append(last);
            // The change is (last − prev) / prev: last 105 and prev 100 give 0.05, which
            // formatChangeRate then formats. A prev that parses to 0 omits the change instead of
            // dividing by zero.
            double prevValue = NumberUtils.parseDouble(prev);
            if (prevValue != 0) {
                text.append(' ').append(QuoteUtils.formatChangeRate(MathUtils.subtract(last, prev) / prevValue));
            }
        }
        if (fragments != null && !fragments.isEmpty()) {
            // Takes the first key in the map's iteration order, which depends on the map the
            // caller passes. The host's current tab is used only when the map is null or empty.
            text.append(" · ").append(fragments.keySet().iterator().next());
        } else if (host != null && !TextUtils.isEmpty(host.getCurrentTabKey())) {
            text.append(" · ").append(host.getCurrentTabKey());
        }
        return text.toString();
    }
}
