/*
 * Describes one market index item for an Epoxy RecyclerView, inflated from market_proxy_index_item
 * into a MarketIndexItemPoxy. It carries six view properties: a StockIndex, a Stock, an index, a
 * start margin, an item width and a click listener. It also holds four optional lifecycle
 * listeners. Callers chain setters through MarketIndexItemPoxyModelBuilder, and each setter calls
 * onMutation before writing. On bind, the diffing bind pushes only changed properties,
 * handlePostBind then runs the bind listener and afterPropsSet, and unbind clears the click again.
 * equals and hashCode compare data fields by value, but the click and lifecycle listeners only by
 * presence.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.common.global.entity.Stock;
import com.melritec.common.global.entity.StockIndex;
import com.melritec.market.R;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a {@link MarketIndexItemPoxy} inflated from {@code market_proxy_index_item}.
 */
public class MarketIndexItemPoxyModel extends EpoxyModel<MarketIndexItemPoxy>
        implements GeneratedModel<MarketIndexItemPoxy>, MarketIndexItemPoxyModelBuilder {
    /**
     * Listener fields enter equals and hashCode only as null or non-null, and reset clears all
     * four.
     */
    private OnModelBoundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> bindListener;
    private OnModelUnboundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> unbindListener;
    private OnModelVisibilityStateChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityListener;
    /**
     * StockIndex.equals decides both model equality and whether the diffing bind pushes a new
     * value to the view.
     */
    @Nullable
    private StockIndex stockIndexData = null;
    /**
     * Stock.equals plays the same role for this field.
     */
    @Nullable
    private Stock stock = null;
    /**
     * index, marginStart and itemWidth are compared with plain !=; 0 is both their initial value
     * and the value reset restores.
     */
    private int index = 0;
    private int marginStart = 0;
    private int itemWidth = 0;
    /**
     * Filled by setItemClick or setItemClickModel; only its presence matters to equals, hashCode
     * and the diffing bind.
     */
    @Nullable
    private View.OnClickListener itemClick = null;

    /**
     * Pushes all six properties to the view unconditionally. The diffing bind falls back to this for a previous
     * model of another class.
     */
    @Override
    public void bind(MarketIndexItemPoxy poxy) {
        super.bind(poxy);
        // The property order here matches the diffing bind below, so the view receives its setters
        // in the same sequence on either path.
        poxy.setItemClick(itemClick);
        poxy.setStock(stock);
        poxy.setIndex(index);
        poxy.setStockIndexData(stockIndexData);
        poxy.setItemWidth(itemWidth);
        poxy.setMarginStart(marginStart);
    }

    // Pushes only the properties that differ from the previously bound model;
    // the click listener is compared by presence only.
    @Override
    public void bind(MarketIndexItemPoxy poxy, EpoxyModel previousModel) {
        // A previous model of another class, or null, cannot be diffed, so every property is
        // pushed.
        if (!(previousModel instanceof MarketIndexItemPoxyModel)) {
            bind(poxy);
            return;
        }
        MarketIndexItemPoxyModel that = (MarketIndexItemPoxyModel) previousModel;
        super.bind(poxy);
        View.OnClickListener itemClick = this.itemClick;
        // Example: previous null and this non-null calls setItemClick; both null skips the call.
        if ((itemClick == null ? 1 : 0) != (that.itemClick == null ? 1 : 0)) {
            poxy.setItemClick(itemClick);
        }
        Stock stock = this.stock;
        // Null-safe check, used again for stockIndexData below: the value is pushed unless both
        // are null or Stock.equals reports them equal.
        if (stock != null ? !stock.equals(that.stock) : that.stock != null) {
            poxy.setStock(this.stock);
        }
        int index = this.index;
        if (index != that.index) {
            poxy.setIndex(index);
        }
        StockIndex stockIndexData = this.stockIndexData;
        if (stockIndexData != null ? !stockIndexData.equals(that.stockIndexData) : that.stockIndexData != null) {
            poxy.setStockIndexData(this.stockIndexData);
        }
        int itemWidth = this.itemWidth;
        // itemWidth and marginStart are compared like index; a change from 0 to 120 calls
        // setItemWidth(120), and equal values make no call.
        if (itemWidth != that.itemWidth) {
            poxy.setItemWidth(itemWidth);
        }
        int marginStart = this.marginStart;
        if (marginStart != that.marginStart) {
            poxy.setMarginStart(marginStart);
        }
    }

    @Override
    public void handlePostBind(MarketIndexItemPoxy poxy, int i) {
        // The bind listener runs after every property has been pushed and before afterPropsSet;
        // the local copy keeps the null check and the call on one reference.
        OnModelBoundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelBound(this, poxy, i);
        }
        poxy.afterPropsSet();
    }

    /**
     * Nothing has to happen before binding, so the pre-bind hook is left empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketIndexItemPoxy poxy, int i) {}

    @Override
    public MarketIndexItemPoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel id(@androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel id(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel id(@androidx.annotation.Nullable CharSequence sequence,
            @androidx.annotation.Nullable CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel id(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public MarketIndexItemPoxyModel setIndex(int index) {
        onMutation();
        this.index = index;
        return this;
    }

    @Nullable
    public View.OnClickListener getItemClick() {
        return itemClick;
    }

    @Override
    public MarketIndexItemPoxyModel setItemClick(@Nullable View.OnClickListener itemClick) {
        onMutation();
        this.itemClick = itemClick;
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel setItemClickModel(
            @Nullable OnModelClickListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> clickListener) {
        // onMutation runs before either branch, so clearing with null is also recorded as a
        // change.
        onMutation();
        if (clickListener == null) {
            itemClick = null;
            return this;
        }
        // Wrapping turns the model-aware listener into a plain View.OnClickListener. It then
        // shares the itemClick field, the presence-only comparisons and the clearing on unbind
        // with setItemClick. Whichever setter is called last wins.
        itemClick = new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketIndexItemPoxyModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketIndexItemPoxyModel that = (MarketIndexItemPoxyModel) o;
        // Lifecycle listeners compare by presence only, so a different non-null instance on each
        // side still passes.
        if ((bindListener == null ? 1 : 0) != (that.bindListener == null ? 1 : 0)) {
            return false;
        }
        if ((unbindListener == null ? 1 : 0) != (that.unbindListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityStateListener == null ? 1 : 0) != (that.visibilityStateListener == null ? 1 : 0)) {
            return false;
        }
        if ((visibilityListener == null ? 1 : 0) != (that.visibilityListener == null ? 1 : 0)) {
            return false;
        }
        StockIndex stockIndexData = this.stockIndexData;
        // Data fields use null-safe equals: two nulls match, and a null never matches a non-null
        // value.
        if (stockIndexData != null ? !stockIndexData.equals(that.stockIndexData) : that.stockIndexData != null) {
            return false;
        }
        Stock stock = this.stock;
        if (stock != null ? !stock.equals(that.stock) : that.stock != null) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if (marginStart != that.marginStart) {
            return false;
        }
        if (itemWidth != that.itemWidth) {
            return false;
        }
        // Click presence is compared last, matching the trailing 0/1 term in hashCode.
        return (itemClick == null ? 1 : 0) == (that.itemClick == null ? 1 : 0);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    @Override
    public MarketIndexItemPoxyModel setItemWidth(int itemWidth) {
        onMutation();
        this.itemWidth = itemWidth;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field. Example: with no listeners, null data, all ints 0 and no
        // click, the result is super.hashCode() * 31^10 with int overflow wrapping. index 1 alone
        // adds 31^3 = 29791, itemWidth 1 adds 31, and a non-null click adds 1.
        int result = ((((super.hashCode() * 31 + (bindListener != null ? 1 : 0)) * 31 + (unbindListener != null ? 1 : 0)) * 31
                + (visibilityStateListener != null ? 1 : 0)) * 31 + (visibilityListener != null ? 1 : 0)) * 31;
        StockIndex stockIndexData = this.stockIndexData;
        int withIndexData = (result + (stockIndexData != null ? stockIndexData.hashCode() : 0)) * 31;
        Stock stock = this.stock;
        return ((((withIndexData + (stock != null ? stock.hashCode() : 0)) * 31 + index) * 31 + marginStart) * 31
                + itemWidth) * 31 + (itemClick == null ? 0 : 1);
    }

    /**
     * Accepted here, unlike programmatic models. This calls super.layout, so it does not loop.
     */
    @Override
    public MarketIndexItemPoxyModel layout(@LayoutRes int i) {
        super.layout(i);
        return this;
    }

    public int getMarginStart() {
        return marginStart;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This is the layout used when none was set through layout(...). Because a real layout
        // exists here, getViewType is left to its default.
        return R.layout.market_proxy_index_item;
    }

    @Override
    public MarketIndexItemPoxyModel setMarginStart(int marginStart) {
        onMutation();
        this.marginStart = marginStart;
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel onBind(OnModelBoundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> bindListener) {
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel onUnbind(
            OnModelUnboundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> unbindListener) {
        onMutation();
        this.unbindListener = unbindListener;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item spans every grid column: with totalSpanCount 3 this returns 3 for any position.
        return totalSpanCount;
    }

    @Override
    public MarketIndexItemPoxyModel onVisibilityChanged(
            OnModelVisibilityChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    /**
     * The listener is called before super.onVisibilityChanged. onVisibilityStateChanged uses the same order.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            MarketIndexItemPoxy poxy) {
        OnModelVisibilityChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityListener =
                this.visibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, poxy, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        // super runs even when no listener is set, so the base handling does not depend on a
        // listener.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, poxy);
    }

    @Override
    public MarketIndexItemPoxyModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int i, MarketIndexItemPoxy poxy) {
        OnModelVisibilityStateChangedListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> visibilityStateListener =
                this.visibilityStateListener;
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, poxy, i);
        }
        super.onVisibilityStateChanged(i, poxy);
    }

    /**
     * Resets every property, including itemClick, to its field initializer value before super.reset
     * runs.
     */
    @Override
    public MarketIndexItemPoxyModel reset() {
        bindListener = null;
        unbindListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        stockIndexData = null;
        stock = null;
        index = 0;
        marginStart = 0;
        itemWidth = 0;
        itemClick = null;
        // The base EpoxyModel state is reset only after all ten fields of this class are cleared.
        super.reset();
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public MarketIndexItemPoxyModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public String toString() {
        return "MarketIndexItemPoxyModel_{stockIndexData_StockIndex=" + stockIndexData + ", stock_Stock=" + stock
                + ", index_Int=" + index + ", marginStart_Int=" + marginStart + ", itemWidth_Int=" + itemWidth
                + ", itemClick_OnClickListener=" + itemClick + "}" + super.toString();
    }

    @Nullable
    public Stock getStock() {
        return stock;
    }

    @Override
    public MarketIndexItemPoxyModel setStock(@Nullable Stock stock) {
        onMutation();
        this.stock = stock;
        return this;
    }

    @Nullable
    public StockIndex getStockIndexData() {
        return stockIndexData;
    }

    @Override
    public MarketIndexItemPoxyModel setStockIndexData(@Nullable StockIndex stockIndexData) {
        onMutation();
        this.stockIndexData = stockIndexData;
        return this;
    }

    /**
     * Order: super.unbind, then the unbind listener, then the click is cleared. After this the view
     * keeps no click listener set by this model.
     */
    @Override
    public void unbind(MarketIndexItemPoxy poxy) {
        super.unbind(poxy);
        OnModelUnboundListener<MarketIndexItemPoxyModel, MarketIndexItemPoxy> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            // The unbind listener still sees the view with this model's click handler in place,
            // since the click is cleared only on the next line.
            unbindListener.onModelUnbound(this, poxy);
        }
        poxy.setItemClick(null);
    }

}
