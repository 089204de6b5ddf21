/*
 * Carries one stock of the hot list to a MarketLbHotPoxyItem: a HotListBean, a click callback
 * taking a counter id, the list of hot tab names and an index. bind copies these into the item's
 * properties without drawing anything. handlePostBind then calls the item's afterPropsSet, which
 * passes the bean, index and tabs to RankDrawItemView.setData and installs a click handler that
 * forwards a non-empty counter_id to the callback. The diff bind writes only the properties that
 * changed, yet afterPropsSet still redraws from all of them, because the item keeps the values it
 * was given earlier.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdmarket.export.entity.HotListBean;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a {@link MarketLbHotPoxyItem} (one stock of the hot list) that is built in code rather than
 * inflated from a layout.
 */
public class MarketLbHotViewModel extends EpoxyModel<MarketLbHotPoxyItem>
        implements GeneratedModel<MarketLbHotPoxyItem>, MarketLbHotViewModelBuilder {
    /**
     * Listener fields count in equals and hashCode only by whether they are null. Replacing one
     * non-null listener with another leaves the model equal.
     */
    private OnModelBoundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> bindListener;
    private OnModelUnboundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> unbindListener;
    private OnModelVisibilityStateChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> visibilityListener;
    /**
     * Compared through HotListBean.equals. When it is null, afterPropsSet passes null to setData,
     * and a tap does nothing because no counter id is found.
     */
    @Nullable
    private HotListBean hotListBean = null;
    /**
     * Counts in equals and hashCode only by whether it is null, like the listeners.
     */
    @Nullable
    private Function1<? super String, Unit> onItemClick = null;
    /**
     * Never null: setHotTabs throws on null and reset assigns a fresh list. bind hands this same
     * list object to the item, so the model, the item and the caller share it.
     */
    @NotNull
    private ArrayList<String> hotTabs = new ArrayList<>();
    /**
     * Passed with the bean and tabs to RankDrawItemView.setData; it is 0 until setIndex is called.
     */
    private int index = 0;

    @Override
    public void bind(MarketLbHotPoxyItem view) {
        super.bind(view);
        // These only store values on the item, and drawing happens in afterPropsSet, which
        // handlePostBind calls after this method. The order of these four setters therefore has no
        // effect.
        view.setIndex(index);
        view.setHotTabs(hotTabs);
        view.setOnItemClick(onItemClick);
        view.setHotListBean(hotListBean);
    }

    // Pushes only the properties that differ from the previously bound model.
    @Override
    public void bind(MarketLbHotPoxyItem view, EpoxyModel previousModel) {
        // A null or foreign previous model gives nothing to compare with, so every property is
        // written.
        if (!(previousModel instanceof MarketLbHotViewModel)) {
            bind(view);
            return;
        }
        MarketLbHotViewModel that = (MarketLbHotViewModel) previousModel;
        // super.bind still runs on the diff path, so the base model's own binding is not skipped.
        super.bind(view);
        if (index != that.index) {
            view.setIndex(index);
        }
        // ArrayList.equals compares element by element, so a new list with the same names in the
        // same order is not pushed.
        if (!hotTabs.equals(that.hotTabs)) {
            view.setHotTabs(hotTabs);
        }
        // Only a switch between null and non-null reaches the item.
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
        // Null-safe: pushes when exactly one side is null or HotListBean.equals says they differ.
        if (hotListBean != null ? !hotListBean.equals(that.hotListBean) : that.hotListBean != null) {
            view.setHotListBean(hotListBean);
        }
    }

    @Override
    public MarketLbHotPoxyItem buildView(ViewGroup group) {
        // The item's constructor already adds its padded RankDrawItemView, and nothing is drawn
        // until afterPropsSet.
        MarketLbHotPoxyItem view = new MarketLbHotPoxyItem(group.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the view fills the parent's width and
        // sizes its own height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Every setter calls onMutation() before writing its field; keep that order in any new setter.
     */
    @Override
    public MarketLbHotViewModel setHotListBean(@Nullable HotListBean hotListBean) {
        onMutation();
        this.hotListBean = hotListBean;
        return this;
    }

    @Nullable
    public HotListBean getHotListBean() {
        return hotListBean;
    }

    @Override
    public MarketLbHotViewModel setOnItemClick(@Nullable Function1<? super String, Unit> onItemClick) {
        onMutation();
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public MarketLbHotViewModel setHotTabs(@NotNull ArrayList<String> hotTabs) {
        // Checked before onMutation, so a rejected call leaves the model unchanged.
        if (hotTabs == null) {
            throw new IllegalArgumentException("hotTabs cannot be null");
        }
        onMutation();
        this.hotTabs = hotTabs;
        return this;
    }

    @Override
    public MarketLbHotViewModel setIndex(int index) {
        onMutation();
        this.index = index;
        return this;
    }

    /**
     * Same as spanSizeOverride further down, under the builder's set-prefixed name.
     */
    @Override
    public MarketLbHotViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * The bind listener sees the view with all properties already set, but before afterPropsSet
     * runs.
     */
    @Override
    public void handlePostBind(MarketLbHotPoxyItem view, int i) {
        // Reads the field once into a local so the null check and the call use the same listener.
        OnModelBoundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelBound(this, view, i);
        }
        // Redraws from all stored properties even when the diff bind pushed none, and replaces the
        // item's click handler.
        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketLbHotPoxyItem view, int i) {}

    @Override
    public MarketLbHotViewModel hide() {
        // hide and show keep the base behaviour and only return this model for chaining.
        super.hide();
        return this;
    }

    @Override
    public MarketLbHotViewModel id(long id) {
        // The id overloads only narrow the return type. EpoxyModel stores the id, which Epoxy uses
        // to match this model with the one it replaces.
        super.id(id);
        return this;
    }

    @Override
    public MarketLbHotViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketLbHotViewModel id(@androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public MarketLbHotViewModel id(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public MarketLbHotViewModel id(@androidx.annotation.Nullable CharSequence sequence,
            @androidx.annotation.Nullable CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public MarketLbHotViewModel id(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    /**
     * Always throws. This model has no layout resource because buildView constructs the view directly. getDefaultLayout
     * below throws for the same reason.
     */
    @Override
    public MarketLbHotViewModel layout(@LayoutRes int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketLbHotViewModel onBind(OnModelBoundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> bindListener) {
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    /**
     * Covers exactly the fields hashCode covers, with the same null-only rule for listeners, so
     * equal models always hash equally.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The type check comes first, so super.equals only ever sees another MarketLbHotViewModel.
        if (!(o instanceof MarketLbHotViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketLbHotViewModel that = (MarketLbHotViewModel) o;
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
        if (hotListBean != null ? !hotListBean.equals(that.hotListBean) : that.hotListBean != null) {
            return false;
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            return false;
        }
        // hotTabs compares with List.equals and index by value, and both must match.
        return hotTabs.equals(that.hotTabs) && index == that.index;
    }

    @Override
    public MarketLbHotViewModel onUnbind(OnModelUnboundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> unbindListener) {
        onMutation();
        this.unbindListener = unbindListener;
        return this;
    }

    @Override
    public MarketLbHotViewModel onVisibilityChanged(
            OnModelVisibilityChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public int hashCode() {
        // Expanded, this is result = 31 * result + value per field, in the order super.hashCode,
        // the four listener flags, hotListBean, the onItemClick flag, hotTabs, index. Each flag
        // adds 1 when set and 0 when null.
        int result = ((((super.hashCode() * 31 + (bindListener != null ? 1 : 0)) * 31 + (unbindListener != null ? 1 : 0)) * 31
                + (visibilityStateListener != null ? 1 : 0)) * 31 + (visibilityListener == null ? 0 : 1)) * 31;
        result = (result + (hotListBean != null ? hotListBean.hashCode() : 0)) * 31 + (onItemClick != null ? 1 : 0);
        return (result * 31 + hotTabs.hashCode()) * 31 + index;
    }

    /**
     * The listener is called before super.onVisibilityChanged. onVisibilityStateChanged below uses the same order.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            MarketLbHotPoxyItem view) {
        OnModelVisibilityChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> visibilityListener = this.visibilityListener;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketLbHotViewModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int i, MarketLbHotPoxyItem view) {
        OnModelVisibilityStateChangedListener<MarketLbHotViewModel, MarketLbHotPoxyItem> visibilityStateListener =
                this.visibilityStateListener;
        // A local copy, for the same reason as in handlePostBind.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, i);
        }
        super.onVisibilityStateChanged(i, view);
    }

    /**
     * Returns every property to its field initializer value (nulls and 0) before super.reset runs.
     */
    @Override
    public MarketLbHotViewModel reset() {
        bindListener = null;
        unbindListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        hotListBean = null;
        onItemClick = null;
        // Assigns a new list rather than calling clear(). The old list may still be held by the
        // caller or a bound item, and clearing it would empty it for them too.
        hotTabs = new ArrayList<>();
        index = 0;
        super.reset();
        return this;
    }

    @Override
    public MarketLbHotViewModel show() {
        super.show();
        return this;
    }

    /**
     * Always takes the full row. In a 4-span grid it returns 4 at every position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public MarketLbHotViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Stores a callback that Epoxy can use in place of getSpanSize, and returns this for chaining.
     */
    @Override
    public MarketLbHotViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Here super.unbind runs before the listener, the reverse of onVisibilityChanged and onVisibilityStateChanged.
     */
    @Override
    public void unbind(MarketLbHotPoxyItem view) {
        super.unbind(view);
        OnModelUnboundListener<MarketLbHotViewModel, MarketLbHotPoxyItem> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
    }

    @Override
    public String toString() {
        // Lists the bean, tabs and index, then the base model's string; no listener or click
        // callback appears.
        return "MarketLbHotViewModel_{hotListBean_HotListBean=" + hotListBean + ", hotTabs_ArrayList=" + hotTabs
                + ", index_Int=" + index + "}" + super.toString();
    }

}
