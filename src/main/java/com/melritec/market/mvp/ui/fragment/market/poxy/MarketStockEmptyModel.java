/*
 * Places one MarketStockEmptyView in an Epoxy list. It has no props of its own, so binding does
 * only EpoxyModel's work, and handlePostBind then runs the bound listener and the view's
 * afterPropsSet. Beyond what EpoxyModel.equals checks, only which of the four lifecycle listeners
 * are set affects equality and hashing. Two such models with matching EpoxyModel state and the
 * same listeners set therefore compare equal.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Generated-form Epoxy model of {@link MarketStockEmptyView}, built in code (not inflated), written for its builder
 * {@link MarketStockEmptyModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketStockEmptyModel extends EpoxyModel<MarketStockEmptyView> implements GeneratedModel<MarketStockEmptyView>, MarketStockEmptyModelBuilder {
    /**
     * Optional lifecycle listeners, where null means none. Only whether each is set counts in
     * equals.
     */
    private OnModelBoundListener<MarketStockEmptyModel, MarketStockEmptyView> boundListener;
    private OnModelUnboundListener<MarketStockEmptyModel, MarketStockEmptyView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketStockEmptyModel, MarketStockEmptyView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketStockEmptyModel, MarketStockEmptyView> visibilityListener;

    /**
     * With no props to copy, a full bind is EpoxyModel's bind alone.
     */
    @Override
    public void bind(MarketStockEmptyView view) {
        super.bind(view);
    }

    /**
     * The type check matches the other models, but either branch does the same EpoxyModel bind,
     * since there are no props to compare.
     */
    @Override
    public void bind(MarketStockEmptyView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MarketStockEmptyModel)) {
            bind(view);
            return;
        }
        MarketStockEmptyModel that = (MarketStockEmptyModel) previousModel;
        super.bind(view);
    }

    /**
     * The view is built in code at full width and wrap height. MarginLayoutParams lets a parent
     * set margins on it.
     */
    @Override
    public MarketStockEmptyView buildView(ViewGroup parent) {
        MarketStockEmptyView view = new MarketStockEmptyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Nothing is inflated for this model, so a layout request throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * 0 stands in for a layout id, and Epoxy then tells view types apart by model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketStockEmptyView view, int position) {
    }

    /**
     * The bound listener runs before afterPropsSet, so the view finishes its setup after the
     * listener has had its turn.
     */
    @Override
    public void handlePostBind(MarketStockEmptyView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * The listener is told after Epoxy's own unbind.
     */
    @Override
    public void unbind(MarketStockEmptyView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener hears the visibility state first, then EpoxyModel handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketStockEmptyView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The listener gets the visible sizes and percentages before EpoxyModel's default handling.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketStockEmptyView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The id overloads forward to the matching EpoxyModel.id and return this. The id is what lets
     * Epoxy tell one empty row from another when diffing.
     */
    @Override
    public MarketStockEmptyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketStockEmptyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketStockEmptyModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketStockEmptyModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketStockEmptyModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketStockEmptyModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * There is no layout to choose, so this always throws.
     */
    @Override
    public MarketStockEmptyModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * onMutation() runs before each listener is stored, since listeners take part in equals.
     */
    @Override
    public MarketStockEmptyModel onBind(OnModelBoundListener<MarketStockEmptyModel, MarketStockEmptyView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketStockEmptyModel onUnbind(OnModelUnboundListener<MarketStockEmptyModel, MarketStockEmptyView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketStockEmptyModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketStockEmptyModel, MarketStockEmptyView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketStockEmptyModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketStockEmptyModel, MarketStockEmptyView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * Stores the callback in EpoxyModel and returns this for chaining.
     */
    @Override
    public MarketStockEmptyModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Clears the four listeners, then lets EpoxyModel reset its own state.
     */
    @Override
    public MarketStockEmptyModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.reset();
        return this;
    }

    /**
     * The empty row spans the full width of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * With no props, equality rests on EpoxyModel.equals plus whether each listener is set. Two
     * different non-null bound listeners still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketStockEmptyModel) || !super.equals(o)) {
            return false;
        }
        MarketStockEmptyModel that = (MarketStockEmptyModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Kept in step with equals: each listener adds 1 when set and 0 when not, after the running
     * value is multiplied by 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        return result;
    }

    /**
     * The braces are empty because the model has no props; EpoxyModel's text follows.
     */
    @Override
    public String toString() {
        return "MarketStockEmptyModel{" + "" + "}" + super.toString();
    }
}
