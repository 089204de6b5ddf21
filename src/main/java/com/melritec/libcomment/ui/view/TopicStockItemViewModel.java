/*
 * Epoxy model for TopicStockItemView, a view built in code, so buildView creates it and any layout
 * lookup throws. Each setter calls onMutation, stores a field and returns this. A full bind copies
 * every field to the view. The diffing bind copies only fields that differ from the previous
 * model, leaving the others as the earlier bind set them. handlePostBind then runs the bound
 * listener and afterPropsSet, so the view renders once per bind with all values in place.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicStockTrendMentionPoint;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicStockItemView}, built in code (not inflated), written for its builder
 * {@link TopicStockItemViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TopicStockItemViewModel extends EpoxyModel<TopicStockItemView> implements GeneratedModel<TopicStockItemView>, TopicStockItemViewModelBuilder {
    /**
     * Null means no callback; set through the chain methods and cleared by reset.
     */
    private OnModelBoundListener<TopicStockItemViewModel, TopicStockItemView> boundListener;
    private OnModelUnboundListener<TopicStockItemViewModel, TopicStockItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicStockItemViewModel, TopicStockItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicStockItemViewModel, TopicStockItemView> visibilityListener;
    /**
     * Int props default to 0 and box into the view's Integer setters; the view treats a colour of
     * 0 as unset and uses default text colours.
     */
    private int stockType = 0;
    private String stockCode = null;
    private String stockName = null;
    private int marketType = 0;
    private int trendColor = 0;
    private String priceText = null;
    private String changeText = null;
    private String marketText = null;
    private int color = 0;
    /**
     * Stored by reference: after a list is set, pass a new list for changed content, since the
     * same list mutated in place compares equal to itself and the diffing bind skips it.
     */
    private List<TopicStockTrendMentionPoint> trendMentionPoints = null;
    private String symbol = null;

    @Override
    public void bind(TopicStockItemView view) {
        // Full bind pushes every prop regardless of earlier values, used on first bind and when
        // the previous model is another type.
        super.bind(view);
        view.setStockType(stockType);
        view.setStockCode(stockCode);
        view.setStockName(stockName);
        view.setMarketType(marketType);
        view.setTrendColor(trendColor);
        view.setPriceText(priceText);
        view.setChangeText(changeText);
        view.setMarketText(marketText);
        view.setColor(color);
        view.setTrendMentionPoints(trendMentionPoints);
        view.setSymbol(symbol);
    }

    @Override
    public void bind(TopicStockItemView view, EpoxyModel<?> previousModel) {
        // Without a previous model of this type there is nothing to compare against, so it falls
        // back to pushing everything.
        if (!(previousModel instanceof TopicStockItemViewModel)) {
            bind(view);
            return;
        }
        TopicStockItemViewModel that = (TopicStockItemViewModel) previousModel;
        super.bind(view);
        // Each prop is pushed only when it differs, and the view keeps the rest from the earlier
        // bind; afterPropsSet still runs afterwards in handlePostBind.
        if (stockType != that.stockType) {
            view.setStockType(stockType);
        }
        // Null-safe compare: null against null counts as equal, null against "" counts as a
        // change.
        if ((stockCode != null ? !stockCode.equals(that.stockCode) : that.stockCode != null)) {
            view.setStockCode(stockCode);
        }
        if ((stockName != null ? !stockName.equals(that.stockName) : that.stockName != null)) {
            view.setStockName(stockName);
        }
        if (marketType != that.marketType) {
            view.setMarketType(marketType);
        }
        if (trendColor != that.trendColor) {
            view.setTrendColor(trendColor);
        }
        if ((priceText != null ? !priceText.equals(that.priceText) : that.priceText != null)) {
            view.setPriceText(priceText);
        }
        if ((changeText != null ? !changeText.equals(that.changeText) : that.changeText != null)) {
            view.setChangeText(changeText);
        }
        if ((marketText != null ? !marketText.equals(that.marketText) : that.marketText != null)) {
            view.setMarketText(marketText);
        }
        if (color != that.color) {
            view.setColor(color);
        }
        // List equals compares elements in order, so an equal new list is not pushed.
        if ((trendMentionPoints != null ? !trendMentionPoints.equals(that.trendMentionPoints) : that.trendMentionPoints != null)) {
            view.setTrendMentionPoints(trendMentionPoints);
        }
        if ((symbol != null ? !symbol.equals(that.symbol) : that.symbol != null)) {
            view.setSymbol(symbol);
        }
    }

    @Override
    public TopicStockItemView buildView(ViewGroup parent) {
        // Width fills the parent and height wraps; MarginLayoutParams leaves room for margins.
        TopicStockItemView view = new TopicStockItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This model has no layout resource, since buildView creates its view; anything that asks
        // for a layout gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Overridden so the view type is not derived from a layout, which would throw here; every
        // instance uses type 0.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicStockItemView view, int position) {
    }

    @Override
    public void handlePostBind(TopicStockItemView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees all props stored on the view
        // but not yet rendered.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicStockItemView view) {
        // Super runs before the unbound listener is called.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicStockItemView view) {
        // The listener hears the new state before the base class handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicStockItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicStockItemViewModel setStockType(int stockType) {
        // onMutation comes before the write so Epoxy can reject changes to a model already added
        // to a controller; every setter follows this order.
        onMutation();
        this.stockType = stockType;
        return this;
    }

    public int getStockType() {
        return stockType;
    }

    @Override
    public TopicStockItemViewModel setStockCode(@Nullable String stockCode) {
        onMutation();
        this.stockCode = stockCode;
        return this;
    }

    public String getStockCode() {
        return stockCode;
    }

    @Override
    public TopicStockItemViewModel setStockName(@Nullable String stockName) {
        onMutation();
        this.stockName = stockName;
        return this;
    }

    public String getStockName() {
        return stockName;
    }

    @Override
    public TopicStockItemViewModel setMarketType(int marketType) {
        onMutation();
        this.marketType = marketType;
        return this;
    }

    public int getMarketType() {
        return marketType;
    }

    @Override
    public TopicStockItemViewModel setTrendColor(int trendColor) {
        onMutation();
        this.trendColor = trendColor;
        return this;
    }

    public int getTrendColor() {
        return trendColor;
    }

    @Override
    public TopicStockItemViewModel setPriceText(@Nullable String priceText) {
        onMutation();
        this.priceText = priceText;
        return this;
    }

    public String getPriceText() {
        return priceText;
    }

    /**
     * Id overloads delegate to EpoxyModel and return this as the concrete type, so chaining keeps
     * this model's setters.
     */
    @Override
    public TopicStockItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicStockItemViewModel onBind(OnModelBoundListener<TopicStockItemViewModel, TopicStockItemView> listener) {
        // Listener setters are mutations too, since the listener's presence takes part in
        // equality.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public TopicStockItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicStockItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public TopicStockItemViewModel setChangeText(@Nullable String changeText) {
        onMutation();
        this.changeText = changeText;
        return this;
    }

    public String getChangeText() {
        return changeText;
    }

    @Override
    public TopicStockItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicStockItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicStockItemViewModel, TopicStockItemView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public TopicStockItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicStockItemViewModel, TopicStockItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public TopicStockItemViewModel onUnbind(OnModelUnboundListener<TopicStockItemViewModel, TopicStockItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TopicStockItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicStockItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicStockItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicStockItemViewModel layout(@LayoutRes int layoutRes) {
        // Always throws: a layout can't be set on a model whose view is built in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicStockItemViewModel setMarketText(@Nullable String marketText) {
        onMutation();
        this.marketText = marketText;
        return this;
    }

    public String getMarketText() {
        return marketText;
    }

    @Override
    public TopicStockItemViewModel setColor(int color) {
        onMutation();
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    @Override
    public TopicStockItemViewModel setTrendMentionPoints(@Nullable List<TopicStockTrendMentionPoint> trendMentionPoints) {
        onMutation();
        this.trendMentionPoints = trendMentionPoints;
        return this;
    }

    public List<TopicStockTrendMentionPoint> getTrendMentionPoints() {
        return trendMentionPoints;
    }

    @Override
    public TopicStockItemViewModel setSymbol(@Nullable String symbol) {
        onMutation();
        this.symbol = symbol;
        return this;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public TopicStockItemViewModel reset() {
        // Restores every field to its declared default before the base reset, so a reused instance
        // matches a fresh one.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        stockType = 0;
        stockCode = null;
        stockName = null;
        marketType = 0;
        trendColor = 0;
        priceText = null;
        changeText = null;
        marketText = null;
        color = 0;
        trendMentionPoints = null;
        symbol = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item spans the whole row: with 3 spans it takes all 3.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals must also hold, so models with different ids differ even when their props
        // match.
        if (!(o instanceof TopicStockItemViewModel) || !super.equals(o)) {
            return false;
        }
        TopicStockItemViewModel that = (TopicStockItemViewModel) o;
        // Because only presence counts, swapping one lambda for another is not seen as a change
        // and doesn't rebind.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (stockType != that.stockType) {
            return false;
        }
        if ((stockCode != null ? !stockCode.equals(that.stockCode) : that.stockCode != null)) {
            return false;
        }
        if ((stockName != null ? !stockName.equals(that.stockName) : that.stockName != null)) {
            return false;
        }
        if (marketType != that.marketType) {
            return false;
        }
        if (trendColor != that.trendColor) {
            return false;
        }
        if ((priceText != null ? !priceText.equals(that.priceText) : that.priceText != null)) {
            return false;
        }
        if ((changeText != null ? !changeText.equals(that.changeText) : that.changeText != null)) {
            return false;
        }
        if ((marketText != null ? !marketText.equals(that.marketText) : that.marketText != null)) {
            return false;
        }
        if (color != that.color) {
            return false;
        }
        if ((trendMentionPoints != null ? !trendMentionPoints.equals(that.trendMentionPoints) : that.trendMentionPoints != null)) {
            return false;
        }
        if ((symbol != null ? !symbol.equals(that.symbol) : that.symbol != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals in the same order, multiplied by 31, so equal models hash
        // equally.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + stockType;
        result = 31 * result + (stockCode != null ? stockCode.hashCode() : 0);
        result = 31 * result + (stockName != null ? stockName.hashCode() : 0);
        result = 31 * result + marketType;
        result = 31 * result + trendColor;
        result = 31 * result + (priceText != null ? priceText.hashCode() : 0);
        result = 31 * result + (changeText != null ? changeText.hashCode() : 0);
        result = 31 * result + (marketText != null ? marketText.hashCode() : 0);
        result = 31 * result + color;
        result = 31 * result + (trendMentionPoints != null ? trendMentionPoints.hashCode() : 0);
        result = 31 * result + (symbol != null ? symbol.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists props but not listeners, then appends the base class's string.
        return "TopicStockItemViewModel{" + "stockType=" + stockType + ", " + "stockCode=" + stockCode + ", " + "stockName=" + stockName + ", " + "marketType=" + marketType + ", " + "trendColor=" + trendColor + ", " + "priceText=" + priceText + ", " + "changeText=" + changeText + ", " + "marketText=" + marketText + ", " + "color=" + color + ", " + "trendMentionPoints=" + trendMentionPoints + ", " + "symbol=" + symbol + "}" + super.toString();
    }
}
