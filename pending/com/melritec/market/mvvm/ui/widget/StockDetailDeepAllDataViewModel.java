package com.melritec.market.mvvm.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.mvvm.entity.ChartData;

import org.jetbrains.annotations.Nullable;

/**
 * This model holds counterId, stockDetail and chartData for StockDetailDeepAllDataView. Each field
 * must be handled in fa, ga, equals, hashCode and Ha.
 */
public class StockDetailDeepAllDataViewModel extends s_2<StockDetailDeepAllDataView> implements b0_2<StockDetailDeepAllDataView>, StockDetailDeepAllDataViewModelBuilder {
    /**
     * Listeners count in equals and hashCode only by being null or not.
     */
    private u0_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelBoundListener;
    private com.airbnb.epoxy.z0_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelUnboundListener;
    private b1_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.a1_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelVisibilityChangedListener;
    @Nullable
    private String counterId;
    @Nullable
    private StockDetail stockDetail;
    @Nullable
    private ChartData chartData;

    /**
     * These defaults match what Ha restores: all three values null.
     */
    public StockDetailDeepAllDataViewModel() {
        this.counterId = null;
        this.stockDetail = null;
        this.chartData = null;
    }

    /**
     * Full bind pushes all three values, nulls included, in the order stockDetail, chartData,
     * counterId. ga keeps the same order.
     */
    @Override
    public void fa(StockDetailDeepAllDataView object) {
        super.fa(object);
        object.setStockDetail(this.stockDetail);
        object.setChartData(this.chartData);
        object.setCounterId(this.counterId);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void ga(StockDetailDeepAllDataView object, s_2 previousModel) {
        // A previous model of another type gives nothing to compare against, so the else branch
        // falls back to the full bind.
        if (previousModel instanceof StockDetailDeepAllDataViewModel) {
            StockDetailDeepAllDataViewModel that = (StockDetailDeepAllDataViewModel) previousModel;
            // This calls super.fa rather than this.fa so that only changed values are pushed.
            super.fa(object);
            // The comparison is null-safe and uses StockDetail.equals. Going from a value to null
            // pushes null, and null to null pushes nothing.
            if (this.stockDetail != null) {
                if (!this.stockDetail.equals(that.stockDetail)) {
                    object.setStockDetail(this.stockDetail);
                }
            } else if (that.stockDetail != null) {
                object.setStockDetail(this.stockDetail);
            }

            // Changes are judged by ChartData.equals, so an equal new instance is not pushed.
            if (this.chartData != null) {
                if (!this.chartData.equals(that.chartData)) {
                    object.setChartData(this.chartData);
                }
            } else if (that.chartData != null) {
                object.setChartData(this.chartData);
            }

            // counterId is pushed last here, as in fa.
            if (this.counterId != null) {
                if (!this.counterId.equals(that.counterId)) {
                    object.setCounterId(this.counterId);
                }
            } else if (that.counterId != null) {
                object.setCounterId(this.counterId);
            }

        } else {
            this.fa(object);
        }
    }

    @Override
    public StockDetailDeepAllDataView ia(ViewGroup parent) {
        Context context = parent.getContext();
        StockDetailDeepAllDataView chartView = new StockDetailDeepAllDataView(context);
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.MarginLayoutParams(-1, -2);
        chartView.setLayoutParams(viewGroupParams);
        return chartView;
    }

    @Nullable
    public ChartData getChartData() {
        return this.chartData;
    }

    @Override
    public StockDetailDeepAllDataViewModel chartData(@Nullable ChartData chartData) {
        this.Ba();
        this.chartData = chartData;
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel counterId(@Nullable String counterId) {
        this.Ba();
        this.counterId = counterId;
        return this;
    }

    @Nullable
    public String getCounterId() {
        return this.counterId;
    }

    @Override
    public void e3(StockDetailDeepAllDataView view, int position) {
        // If a bound listener is set, it runs before view.updateUi on every call.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.a(this, view, position);
        }
        view.updateUi();
    }

    @Override
    public void a6(EpoxyViewHolder holder, StockDetailDeepAllDataView view, int position) {
    }

    @Override
    public StockDetailDeepAllDataViewModel pa() {
        super.pa();
        return this;
    }

    /**
     * These overloads must call the super versions, since the ra to wa overrides below call back
     * into id and calling this.ra would recurse.
     */
    @Override
    public StockDetailDeepAllDataViewModel id(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.ua(key, id);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.va(key, otherKeys);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    /**
     * All three values are compared with their own equals, and null equals only null. Listeners
     * count only by presence.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof StockDetailDeepAllDataViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            StockDetailDeepAllDataViewModel that = (StockDetailDeepAllDataViewModel) o;
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else {
                if (this.counterId != null) {
                    if (!this.counterId.equals(that.counterId)) {
                        return false;
                    }
                } else if (that.counterId != null) {
                    return false;
                }

                if (this.stockDetail != null) {
                    if (!this.stockDetail.equals(that.stockDetail)) {
                        return false;
                    }
                } else if (that.stockDetail != null) {
                    return false;
                }

                if (this.chartData != null) {
                    if (!this.chartData.equals(that.chartData)) {
                        return false;
                    }
                } else if (that.chartData != null) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * No layout resource can be set because ia builds the view, so this always throws.
     */
    @Override
    public StockDetailDeepAllDataViewModel za(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public StockDetailDeepAllDataViewModel onBind(u0_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.Ba();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.counterId != null ? this.counterId.hashCode() : 0);
        result = 31 * result + (this.stockDetail != null ? this.stockDetail.hashCode() : 0);
        result = 31 * result + (this.chartData != null ? this.chartData.hashCode() : 0);
        return result;
    }

    @Override
    public StockDetailDeepAllDataViewModel onUnbind(com.airbnb.epoxy.z0_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.Ba();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel onVisibilityChanged(com.airbnb.epoxy.a1_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.Ba();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int ja() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int offsetHeight, int offsetWidth, StockDetailDeepAllDataView view) {
        // The user listener runs before the superclass handling.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.a(this, view, percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth);
        }

        super.Ea(percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth, view);
    }

    @Override
    public StockDetailDeepAllDataViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable s_2.c callback) {
        return this.Ma(callback);
    }

    @Override
    public StockDetailDeepAllDataViewModel onVisibilityStateChanged(b1_2<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.Ba();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void Fa(int visibilityState, StockDetailDeepAllDataView view) {
        // The user listener runs before the superclass handling.
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.a(this, view, visibilityState);
        }

        super.Fa(visibilityState, view);
    }

    @Override
    public int ma(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public StockDetailDeepAllDataViewModel Ha() {
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.counterId = null;
        this.stockDetail = null;
        this.chartData = null;
        super.Ha();
        return this;
    }

    @Override
    protected int na() {
        return 0;
    }

    @Override
    public StockDetailDeepAllDataViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel Ma(@androidx.annotation.Nullable s_2.c callback) {
        super.Ma(callback);
        return this;
    }

    @Nullable
    public StockDetail getStockDetail() {
        return this.stockDetail;
    }

    // The following overrides delegate to the builder methods so they return this model type.
    @Override
    public s_2 ra(long id) {
        return id(id);
    }

    @Override
    public StockDetailDeepAllDataViewModel stockDetail(@Nullable StockDetail stockDetail) {
        this.Ba();
        this.stockDetail = stockDetail;
        return this;
    }

    @Override
    public s_2 sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public void Na(StockDetailDeepAllDataView view) {
        // The superclass step runs first, then the unbound listener. Nothing is cleared on the
        // view here.
        super.Na(view);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.a(this, view);
        }

    }

    @Override
    public s_2 ta(@androidx.annotation.Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public String toString() {
        // Listeners are left out of the text.
        return "StockDetailDeepAllDataViewModel_{counterId_String=" + this.counterId + ", stockDetail_StockDetail=" + this.stockDetail + ", chartData_ChartData=" + this.chartData + "}" + super.toString();
    }

    @Override
    public s_2 ua(@androidx.annotation.Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public s_2 va(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public s_2 wa(@androidx.annotation.Nullable Number[] ids) {
        return id(ids);
    }
}
