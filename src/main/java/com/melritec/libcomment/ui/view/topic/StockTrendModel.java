/*
 * Holds the stock, its identifying strings and the post author's details for one
 * TopicItemStockTrendView row, and pushes them into a view it builds in code. Chained setters call
 * onMutation() before storing each value. On bind, the stock values go to the view's setters, and
 * unchanged ones are skipped when the previous model is also a StockTrendModel. handlePostBind
 * then fires the bound listener, sets the author, tags the view with the member and article ids,
 * and ends with afterPropsSet(). reset() clears every field, and equals and hashCode compare the
 * stock values and the author fields, which is what the list's diffing sees.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.Stock;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicItemStockTrendView}, built in code (not inflated), written for its builder
 * {@link TopicItemStockTrendViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class StockTrendModel extends EpoxyModel<TopicItemStockTrendView> implements GeneratedModel<TopicItemStockTrendView>, TopicItemStockTrendViewModelBuilder {
    /**
     * Optional callbacks fired from handlePostBind, unbind and the two visibility hooks. Each call
     * site checks for null first, so any of them may stay unset.
     */
    private OnModelBoundListener<StockTrendModel, TopicItemStockTrendView> boundListener;
    private OnModelUnboundListener<StockTrendModel, TopicItemStockTrendView> unboundListener;
    private OnModelVisibilityStateChangedListener<StockTrendModel, TopicItemStockTrendView> visibilityStateListener;
    private OnModelVisibilityChangedListener<StockTrendModel, TopicItemStockTrendView> visibilityListener;
    /**
     * Stock values passed straight to the view's like-named setters. All start null, and null is a
     * valid value that is treated as equal only to another null.
     */
    private Long stockId = null;
    private String stockName = null;
    private String currency = null;
    private String code = null;
    private String market = null;
    private Stock stock = null;

    /**
     * Full bind: after EpoxyModel's own bind, sets all six stock values on the view in this fixed
     * order, whether or not they changed.
     */
    @Override
    public void bind(TopicItemStockTrendView view) {
        super.bind(view);
        view.setStockId(stockId);
        view.setStockName(stockName);
        view.setCurrency(currency);
        view.setCode(code);
        view.setMarket(market);
        view.setStock(stock);
    }

    /**
     * Partial rebind of a recycled row: only values that differ from the previous model are set,
     * and a null field counts as changed when the old one was non-null and vice versa. Example:
     * old code "A" and new code null make setCode(null) run, while equal markets skip setMarket.
     * Author data is not compared here, because handlePostBind sets it on every bind.
     */
    @Override
    public void bind(TopicItemStockTrendView view, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so every value is
        // set.
        if (!(previousModel instanceof StockTrendModel)) {
            bind(view);
            return;
        }
        StockTrendModel that = (StockTrendModel) previousModel;
        super.bind(view);
        if ((stockId != null ? !stockId.equals(that.stockId) : that.stockId != null)) {
            view.setStockId(stockId);
        }
        if ((stockName != null ? !stockName.equals(that.stockName) : that.stockName != null)) {
            view.setStockName(stockName);
        }
        if ((currency != null ? !currency.equals(that.currency) : that.currency != null)) {
            view.setCurrency(currency);
        }
        if ((code != null ? !code.equals(that.code) : that.code != null)) {
            view.setCode(code);
        }
        if ((market != null ? !market.equals(that.market) : that.market != null)) {
            view.setMarket(market);
        }
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            view.setStock(stock);
        }
    }

    /**
     * Creates the view in code instead of inflating it, spanning the parent's width with a height
     * that wraps its content. Margin-aware params let the parent apply margins.
     */
    @Override
    public TopicItemStockTrendView buildView(ViewGroup parent) {
        TopicItemStockTrendView view = new TopicItemStockTrendView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * There is no layout resource for this row, so this always throws; getViewType below returns a
     * constant instead of the layout id.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * A fixed 0, so the view type never comes from getLayout(), which would reach the throwing
     * getDefaultLayout.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemStockTrendView view, int position) {
    }

    /**
     * Runs after bind. The bound listener fires first, so it sees the view before afterPropsSet().
     * Then the author's name, type and publish time go to setAuthor, the member and article ids
     * are stored as tags, and afterPropsSet() comes last so it works with every value in place.
     */
    @Override
    public void handlePostBind(TopicItemStockTrendView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.setAuthor(userName, authorType, publishedAt);
        // Tags are keyed by resource ids, so the two do not overwrite each other or the view's
        // plain tag. A null id is stored as null.
        view.setTag(com.melritec.libcomment.R.id.topic_trend_author, memberId);
        view.setTag(com.melritec.libcomment.R.id.topic_trend_article, articleId);
        view.afterPropsSet();
    }

    /**
     * EpoxyModel's cleanup runs first, then the unbound listener, if any, gets the model and view.
     */
    @Override
    public void unbind(TopicItemStockTrendView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener hears of the state change before EpoxyModel's own handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemStockTrendView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Same order as above: listener first, then the parent, with the visible percentages and pixel
     * sizes passed through unchanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemStockTrendView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Id setters hand straight to the matching EpoxyModel.id overload and return this. Unlike the
     * property setters, they make no onMutation() call of their own.
     */
    @Override
    public StockTrendModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Each property setter calls onMutation(), EpoxyModel's guard against changing a model already
     * handed to the list, before storing the value.
     */
    @Override
    public StockTrendModel setStockId(@Nullable Long stockId) {
        onMutation();
        this.stockId = stockId;
        return this;
    }

    public Long getStockId() {
        return stockId;
    }

    @Override
    public StockTrendModel setStockName(@Nullable String stockName) {
        onMutation();
        this.stockName = stockName;
        return this;
    }

    public String getStockName() {
        return stockName;
    }

    @Override
    public StockTrendModel setCurrency(@Nullable String currency) {
        onMutation();
        this.currency = currency;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public StockTrendModel setCode(@Nullable String code) {
        onMutation();
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    @Override
    public StockTrendModel setMarket(@Nullable String market) {
        onMutation();
        this.market = market;
        return this;
    }

    public String getMarket() {
        return market;
    }

    @Override
    public StockTrendModel setStock(@Nullable Stock stock) {
        onMutation();
        this.stock = stock;
        return this;
    }

    public Stock getStock() {
        return stock;
    }

    /**
     * Listener setters also go through onMutation(), since whether a listener is set changes
     * equals and hashCode.
     */
    @Override
    public StockTrendModel setOnBindListener(OnModelBoundListener<StockTrendModel, TopicItemStockTrendView> onBindListener) {
        onMutation();
        this.boundListener = onBindListener;
        return this;
    }

    /**
     * setKey, setKeyWithIds and setKeyWithId build a string-based id, either alone, with more
     * strings, or with a number.
     */
    @Override
    public StockTrendModel setKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StockTrendModel setKeyWithIds(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public StockTrendModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StockTrendModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<StockTrendModel, TopicItemStockTrendView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public StockTrendModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<StockTrendModel, TopicItemStockTrendView> onVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public StockTrendModel setOnUnbindListener(OnModelUnboundListener<StockTrendModel, TopicItemStockTrendView> onUnbindListener) {
        onMutation();
        this.unboundListener = onUnbindListener;
        return this;
    }

    @Override
    public StockTrendModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockTrendModel setIdRange(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockTrendModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Clears every field this class adds, including the five author fields, before EpoxyModel
     * resets its own state.
     */
    @Override
    public StockTrendModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        stockId = null;
        stockName = null;
        currency = null;
        code = null;
        market = null;
        stock = null;
        userName = null;
        authorType = null;
        memberId = null;
        articleId = null;
        publishedAt = null;
        super.reset();
        return this;
    }

    /**
     * Always takes the full row width: in a 3-span grid this returns 3, whatever the position or
     * item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * After the identity and EpoxyModel checks, listeners are compared only by presence. Then each
     * stock value and finally the five author fields are compared, each null-safely. So two models
     * that differ only in publishedAt are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StockTrendModel) || !super.equals(o)) {
            return false;
        }
        StockTrendModel that = (StockTrendModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((stockId != null ? !stockId.equals(that.stockId) : that.stockId != null)) {
            return false;
        }
        if ((stockName != null ? !stockName.equals(that.stockName) : that.stockName != null)) {
            return false;
        }
        if ((currency != null ? !currency.equals(that.currency) : that.currency != null)) {
            return false;
        }
        if ((code != null ? !code.equals(that.code) : that.code != null)) {
            return false;
        }
        if ((market != null ? !market.equals(that.market) : that.market != null)) {
            return false;
        }
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            return false;
        }
        if ((userName != null ? !userName.equals(that.userName) : that.userName != null)
                || (authorType != null ? !authorType.equals(that.authorType) : that.authorType != null)
                || (memberId != null ? !memberId.equals(that.memberId) : that.memberId != null)
                || (articleId != null ? !articleId.equals(that.articleId) : that.articleId != null)
                || (publishedAt != null ? !publishedAt.equals(that.publishedAt) : that.publishedAt != null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each step multiplies by 31 and adds 1 or 0 for a listener or the field's own
     * hash, with 0 for null. Example: from a parent hash of 2 with boundListener set, the first
     * step gives 31*2+1 = 63.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (stockId != null ? stockId.hashCode() : 0);
        result = 31 * result + (stockName != null ? stockName.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (market != null ? market.hashCode() : 0);
        result = 31 * result + (stock != null ? stock.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        result = 31 * result + (authorType != null ? authorType.hashCode() : 0);
        result = 31 * result + (memberId != null ? memberId.hashCode() : 0);
        result = 31 * result + (articleId != null ? articleId.hashCode() : 0);
        result = 31 * result + (publishedAt != null ? publishedAt.hashCode() : 0);
        return result;
    }

    /**
     * Lists the six stock values followed by EpoxyModel's text; listeners and author fields are
     * left out.
     */
    @Override
    public String toString() {
        return "StockTrendModel{" + "stockId=" + stockId + ", " + "stockName=" + stockName + ", " + "currency=" + currency + ", " + "code=" + code + ", " + "market=" + market + ", " + "stock=" + stock + "}" + super.toString();
    }

    // ---- who gave the view and when (ArticleEpoxyHelper: the post's author, "Member" or
    // "Institute", the post's id and publish time in seconds) ----
    private String userName;
    private String authorType;
    private String memberId;
    private String articleId;
    private Long publishedAt;

    /**
     * Same onMutation-then-store pattern, returning this for chaining. These values reach the view
     * only in handlePostBind, on every bind, and they count in equals and hashCode but not in
     * toString.
     */
    public StockTrendModel setUserName(String userName) { onMutation(); this.userName = userName; return this; }
    public StockTrendModel setAuthorType(String authorType) { onMutation(); this.authorType = authorType; return this; }
    public StockTrendModel setMemberId(String memberId) { onMutation(); this.memberId = memberId; return this; }
    public StockTrendModel setArticleId(String articleId) { onMutation(); this.articleId = articleId; return this; }
    public StockTrendModel setPublishedAt(Long publishedAt) { onMutation(); this.publishedAt = publishedAt; return this; }
}
