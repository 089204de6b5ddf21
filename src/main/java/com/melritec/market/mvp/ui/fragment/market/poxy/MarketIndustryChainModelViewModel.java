/*
 * Describes a list item that shows a list of IndustrialChainModel entries in a
 * MarketIndustryChainModelView inflated from a fixed layout resource. models() stores the list,
 * bind hands it to the view through setItemList, and the two-argument bind does so only when the
 * new list differs from the previous model's. After each bind, handlePostBind notifies the bound
 * listener and then calls afterPropsSet on the view. equals and hashCode cover the list, and for
 * listeners only whether each one is set, which decides whether a rebind happens.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.R;
import com.melritec.market.mvvm.entity.IndustrialChainModel;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MarketIndustryChainModelViewModel extends EpoxyModel<MarketIndustryChainModelView> implements GeneratedModel<MarketIndustryChainModelView>, MarketIndustryChainModelBuilder {
    // Tracks which attributes were explicitly assigned, indexed by attribute
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Optional callbacks invoked from the matching hooks; only whether each is set counts in
     * equals and hashCode.
     */
    private OnModelBoundListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> boundListener;
    private OnModelUnboundListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> visibilityListener;
    /**
     * The only attribute; set through models() and set back to null by reset.
     */
    @NotNull
    private List<IndustrialChainModel> itemList;

    /**
     * Full bind: always passes the current list, even when it is null or unchanged.
     */
    @Override
    public void bind(MarketIndustryChainModelView object) {
        super.bind(object);
        object.setItemList(itemList);
    }

    @Override
    public void bind(MarketIndustryChainModelView object, EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so bind rebinds the list.
        if (!(previousModel instanceof MarketIndustryChainModelViewModel)) {
            bind(object);
            return;
        }
        MarketIndustryChainModelViewModel that = (MarketIndustryChainModelViewModel) previousModel;
        // The view already shows that model, so setItemList runs only when the lists differ by
        // equals, including when exactly one of them is null.
        super.bind(object);
        if ((itemList != null) ? !itemList.equals(that.itemList) : that.itemList != null) {
            object.setItemList(itemList);
        }
    }

    /**
     * Called after either bind, with the adapter position.
     */
    @Override
    public void handlePostBind(MarketIndustryChainModelView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Runs on every bind, after the bound listener, even when the diffing bind skipped setItemList because
        // the list was unchanged.
        object.afterPropsSet();
    }

    /**
     * Nothing to prepare before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketIndustryChainModelView object, int position) {
    }

    @Override
    public MarketIndustryChainModelViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload delegates to the base class and returns this model so builder calls can
     * chain.
     */
    @Override
    public MarketIndustryChainModelViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2Array) {
        super.id(key1, key2Array);
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel id(@Nullable Number... value) {
        super.id(value);
        return this;
    }

    /**
     * Sets the single tracked attribute, bit 0, under the builder name models; onMutation runs
     * before the list is stored.
     */
    @Override
    public MarketIndustryChainModelViewModel models(@NotNull List<IndustrialChainModel> itemList) {
        assignedFlags.set(0);
        onMutation();
        this.itemList = itemList;
        return this;
    }

    @NotNull
    public List<IndustrialChainModel> getItemList() {
        return itemList;
    }

    @Override
    public MarketIndustryChainModelViewModel layout(@LayoutRes int layoutRes) {
        // Calls super.layout, not this.layout, which would recurse without end.
        super.layout(layoutRes);
        return this;
    }

    /**
     * Listener setters call onMutation before storing, as the attribute setter does.
     */
    @Override
    public MarketIndustryChainModelViewModel onBind(OnModelBoundListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel onUnbind(OnModelUnboundListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Equal when the base state matches, the same listeners are set and the item lists are equal;
     * listener instances themselves are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketIndustryChainModelViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketIndustryChainModelViewModel that = (MarketIndustryChainModelViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((itemList != null) ? !itemList.equals(that.itemList) : that.itemList != null) {
            return false;
        }
        return true;
    }

    @Override
    public MarketIndustryChainModelViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    /**
     * Calls the listener first, then the base class, as the visibility state hook below also does.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketIndustryChainModelView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketIndustryChainModelViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndustryChainModelViewModel, MarketIndustryChainModelView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketIndustryChainModelView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Built from the same parts as equals, with each listener counting 1 or 0, so equal models
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (itemList != null ? itemList.hashCode() : 0);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Fixed default layout for this model. A call to layout() goes through super.layout instead.
        return R.layout.market_industry_chain_epoxy_view;
    }

    /**
     * Clears the listeners, flags and list, then resets the base state.
     */
    @Override
    public MarketIndustryChainModelViewModel reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.assignedFlags.clear();
        this.itemList = null;
        super.reset();
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketIndustryChainModelViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Always takes the full span count, so the item fills a grid row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public MarketIndustryChainModelViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Only notifies the unbound listener after the base unbind; the view gets no recycle call
     * here.
     */
    @Override
    public void unbind(MarketIndustryChainModelView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * Prints the list under the label itemList_List, then the base model's string.
     */
    @Override
    public String toString() {
        return "MarketIndustryChainModelViewModel_{" +
                "itemList_List=" + itemList +
                "}" + super.toString();
    }

}
