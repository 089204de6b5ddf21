/*
 * Describes one full-width stock row for an Epoxy list and pushes its values into a
 * ShareListDetailLogStockItemView built in code. It holds a position number, three nullable
 * strings (stock name, market and this-year change), a nullable click callback and four optional
 * lifecycle listeners. The setter names differ from the fields they fill: setTitle stores the
 * market, setDescription the stock name, setPaddingHorizontal the position and setSubtitle the
 * this-year change. Rebinding against an earlier model of this class pushes only the values that
 * changed. The click callback is judged there only by whether it is set, the same rule that equals
 * and hashCode use, and unbinding removes the callback from the view.
 */
package com.melritec.libcomment.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for {@link ShareListDetailLogStockItemView}.
 */
public class ShareListDetailLogStockItemViewModel
        extends EpoxyModel<ShareListDetailLogStockItemView>
        implements GeneratedModel<ShareListDetailLogStockItemView>,
        ShareListDetailLogStockItemModelBuilder {
    /**
     * Optional lifecycle listeners. equals and hashCode look only at whether each one is set.
     */
    private OnModelBoundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> onBindListener2;
    private OnModelUnboundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> onUnbindListener3;
    private OnModelVisibilityStateChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> onVisibilityStateChangedListener4;
    private OnModelVisibilityChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> onVisibilityChangedListener5;
    /**
     * Display values with their reset defaults: position 0 and every string null.
     */
    private int position_Int = 0;
    @Nullable
    private String stockName_String = null;
    @Nullable
    private String market_String = null;
    @Nullable
    private String thisYearChg_String = null;
    /**
     * Callback that receives the clicked View. bind hands it to the view, and unbind clears it
     * from the view again.
     */
    @Nullable
    private Function1<? super View, Unit> clickCallback_OnViewClickListener;

    @Override
    public void bind(ShareListDetailLogStockItemView view) {
        super.bind(view);
        // A full bind sets every value, nulls included, in this order: callback, market, stock
        // name, position, then this-year change.
        view.setClickCallback(clickCallback_OnViewClickListener);
        view.setMarket(market_String);
        view.setStockName(stockName_String);
        view.setPosition(position_Int);
        view.setThisYearChg(thisYearChg_String);
    }

    @Override
    public void bind(ShareListDetailLogStockItemView view, EpoxyModel previousModel) {
        // A previous model of any other class, or null, falls back to the full bind.
        if (!(previousModel instanceof ShareListDetailLogStockItemViewModel)) {
            bind(view);
            return;
        }
        ShareListDetailLogStockItemViewModel that =
                (ShareListDetailLogStockItemViewModel) previousModel;
        super.bind(view);
        // The callback is pushed only when it changes between set and unset. This matches equals,
        // which also ignores which callback instance is set.
        if ((clickCallback_OnViewClickListener == null) !=
                (that.clickCallback_OnViewClickListener == null)) {
            view.setClickCallback(clickCallback_OnViewClickListener);
        }
        // Strings use a null-aware comparison: two nulls match. For example, a market going from
        // null to a text, or between two different texts, calls setMarket.
        if (market_String != null ? !market_String.equals(that.market_String)
                : that.market_String != null) {
            view.setMarket(market_String);
        }
        if (stockName_String != null ? !stockName_String.equals(that.stockName_String)
                : that.stockName_String != null) {
            view.setStockName(stockName_String);
        }
        // Ints compare directly. A previous position of 2 and a current one of 3 calls
        // setPosition(3).
        if (position_Int != that.position_Int) {
            view.setPosition(position_Int);
        }
        if (thisYearChg_String != null ? !thisYearChg_String.equals(that.thisYearChg_String)
                : that.thisYearChg_String != null) {
            view.setThisYearChg(thisYearChg_String);
        }
    }

    @Override
    public ShareListDetailLogStockItemView buildView(ViewGroup parent) {
        // Built with the parent's context, matching the parent's width and wrapping its content in
        // height.
        ShareListDetailLogStockItemView v = new ShareListDetailLogStockItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public ShareListDetailLogStockItemViewModel setClickListener(@Nullable Function1<? super View, Unit> onViewClickListener) {
        onMutation();
        this.clickCallback_OnViewClickListener = onViewClickListener;

        return this;
    }

    @Nullable
    public Function1<? super View, Unit> getClickCallback() {
        return clickCallback_OnViewClickListener;
    }

    @Override
    public void handlePostBind(ShareListDetailLogStockItemView view, int position) {
        // The bound listener runs before afterPropsSet, after all values have been set on the
        // view.
        OnModelBoundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener = onBindListener2;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        view.afterPropsSet();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so no layout resource exists and this always throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ShareListDetailLogStockItemView view, int position) {

    }

    /**
     * This override and the delegating ones that follow call EpoxyModel and return this, typed as
     * this class, so chained calls keep this class's setters.
     */
    @Override
    public ShareListDetailLogStockItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel id(@androidx.annotation.Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel id(@androidx.annotation.Nullable CharSequence key,
                                                   @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel layout(@LayoutRes int layoutRes) {
        // Always throws, for the same reason as getDefaultLayout.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ShareListDetailLogStockItemViewModel setTitle(@Nullable String market) {
        onMutation();
        this.market_String = market;

        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel onBind(
            OnModelBoundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener) {
        onMutation();
        this.onBindListener2 = listener;

        return this;
    }

    /**
     * Compares the base state, whether each listener is set, the position, the three strings with
     * null-aware equals, and finally whether the click callback is set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof ShareListDetailLogStockItemViewModel))
            return false;

        if (!super.equals(o))
            return false;

        ShareListDetailLogStockItemViewModel that = (ShareListDetailLogStockItemViewModel) o;

        // Listeners are compared only by whether they are set.
        if ((onBindListener2 == null) != (that.onBindListener2 == null)) {
            return false;
        }

        if ((onUnbindListener3 == null) != (that.onUnbindListener3 == null)) {
            return false;
        }

        if ((onVisibilityStateChangedListener4 == null) !=
                (that.onVisibilityStateChangedListener4 == null)) {
            return false;
        }

        if ((onVisibilityChangedListener5 == null) != (that.onVisibilityChangedListener5 == null)) {
            return false;
        }

        if (position_Int != that.position_Int) {
            return false;
        }

        if (stockName_String != null ? !stockName_String.equals(that.stockName_String)
                : that.stockName_String != null) {
            return false;
        }

        if (market_String != null ? !market_String.equals(that.market_String)
                : that.market_String != null) {
            return false;
        }

        if (thisYearChg_String != null ? !thisYearChg_String.equals(that.thisYearChg_String)
                : that.thisYearChg_String != null) {
            return false;
        }

        if ((clickCallback_OnViewClickListener == null) !=
                (that.clickCallback_OnViewClickListener == null)) {
            return false;
        }

        return true;
    }

    @Nullable
    public String getMarket() {
        return market_String;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener2 != null ? 1 : 0);
        result = 31 * result + (onUnbindListener3 != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener4 != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener5 != null ? 1 : 0);
        // The position adds its own value at this step. For example, position 4 adds 4 before the
        // four later multiplications by 31.
        result = 31 * result + position_Int;
        result = 31 * result + (stockName_String != null ? stockName_String.hashCode() : 0);
        result = 31 * result + (market_String != null ? market_String.hashCode() : 0);
        result = 31 * result + (thisYearChg_String != null ? thisYearChg_String.hashCode() : 0);
        result = 31 * result + (clickCallback_OnViewClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public ShareListDetailLogStockItemViewModel onUnbind(
            OnModelUnboundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener) {
        onMutation();
        this.onUnbindListener3 = listener;

        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel onVisibilityChanged(
            OnModelVisibilityChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener) {
        onMutation();
        this.onVisibilityChangedListener5 = listener;

        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener4 = listener;

        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel reset() {
        // Clears every field to its declared default, the click callback included, before
        // super.reset.
        onBindListener2 = null;
        onUnbindListener3 = null;
        onVisibilityStateChangedListener4 = null;
        onVisibilityChangedListener5 = null;
        position_Int = 0;
        stockName_String = null;
        market_String = null;
        thisYearChg_String = null;
        clickCallback_OnViewClickListener = null;

        super.reset();
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ShareListDetailLogStockItemViewModel spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(ShareListDetailLogStockItemView view) {
        super.unbind(view);
        OnModelUnboundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener = onUnbindListener3;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }

        // Runs after the unbound listener, so the view no longer holds this model's callback once
        // it is released.
        view.setClickCallback(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ShareListDetailLogStockItemView view) {
        // The listener runs before the base handling. onVisibilityStateChanged keeps the same
        // order.
        OnModelVisibilityChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener = onVisibilityChangedListener5;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int newState, ShareListDetailLogStockItemView view) {
        OnModelVisibilityStateChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener = onVisibilityStateChangedListener4;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, newState);
        }

        super.onVisibilityStateChanged(newState, view);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes all spans, for example 2 of 2, so the row always fills its line.
        return totalSpanCount;
    }

    public int getPosition() {
        return position_Int;
    }

    @Override
    protected int getViewType() {
        // Fixed view type. It is overridden because EpoxyModel's default derives it from the
        // layout resource, which this class refuses to supply.
        return 0;
    }

    @Override
    public ShareListDetailLogStockItemViewModel setPaddingHorizontal(int position) {
        onMutation();
        this.position_Int = position;

        return this;
    }

    @Nullable
    public String getStockName() {
        return stockName_String;
    }

    @Override
    public ShareListDetailLogStockItemViewModel setDescription(@Nullable String stockName) {
        onMutation();
        this.stockName_String = stockName;

        return this;
    }

    @Nullable
    public String getThisYearChg() {
        return thisYearChg_String;
    }

    @Override
    public ShareListDetailLogStockItemViewModel setSubtitle(@Nullable String thisYearChg) {
        onMutation();
        this.thisYearChg_String = thisYearChg;

        return this;
    }

    @Override
    public String toString() {
        // Lists the position and the three strings, leaving out the listeners and the click
        // callback.
        return "ShareListDetailLogStockItemViewModel_{" +
                "position_Int=" + position_Int +
                ", stockName_String=" + stockName_String +
                ", market_String=" + market_String +
                ", thisYearChg_String=" + thisYearChg_String +
                "}" + super.toString();
    }
}
