/*
 * Holds a counter id, a StockDetail and a ChartData for one StockDetailDeepAllDataView, and builds
 * that view in code rather than from a layout. When Epoxy binds, either the full bind pushes every
 * value or the diffing bind pushes only the values that differ from the previous model, and
 * handlePostBind then calls the view's updateUi. The chained setters call onMutation before they
 * write a field. The equals and hashCode methods cover the same fields as the binds, so Epoxy's
 * diffing decides whether a rebind is needed. Optional bound, unbound and visibility listeners are
 * stored alongside the data and called from the matching hooks.
 */
package com.melritec.market.mvvm.ui.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.market.mvvm.entity.ChartData;

import org.jetbrains.annotations.Nullable;

/**
 * This model holds counterId, stockDetail and chartData for StockDetailDeepAllDataView. Each field
 * must be handled in both binds, equals, hashCode and reset.
 */
public class StockDetailDeepAllDataViewModel extends EpoxyModel<StockDetailDeepAllDataView> implements GeneratedModel<StockDetailDeepAllDataView>, StockDetailDeepAllDataViewModelBuilder {
    /**
     * The four listener fields are optional hooks. equals and hashCode look only at whether each
     * one is set, not at which instance it holds.
     */
    private OnModelBoundListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> onModelVisibilityChangedListener;
    @Nullable
    private String counterId;
    @Nullable
    private StockDetail stockDetail;
    @Nullable
    private ChartData chartData;

    /**
     * These defaults match what reset restores: all three values null.
     */
    public StockDetailDeepAllDataViewModel() {
        this.counterId = null;
        this.stockDetail = null;
        this.chartData = null;
    }

    /**
     * Full bind pushes all three values, nulls included, in the order stockDetail, chartData,
     * counterId. The diffing bind keeps the same order.
     */
    @Override
    public void bind(StockDetailDeepAllDataView object) {
        // Any base-class binding runs first, and the three setters follow.
        super.bind(object);
        object.setStockDetail(this.stockDetail);
        object.setChartData(this.chartData);
        object.setCounterId(this.counterId);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void bind(StockDetailDeepAllDataView object, EpoxyModel previousModel) {
        // A previous model of another type cannot be compared field by field, so that case falls
        // through to the full bind in the else branch.
        if (previousModel instanceof StockDetailDeepAllDataViewModel) {
            StockDetailDeepAllDataViewModel that = (StockDetailDeepAllDataViewModel) previousModel;
            // This calls super.bind rather than this.bind so that only changed values are pushed.
            super.bind(object);
            // Each field follows the same null-safe rule. If this value is null and the previous
            // one is not, setStockDetail(null) is pushed to clear the view. If both are null,
            // nothing is pushed. If both are non-null and equal by equals, the call is skipped.
            if (this.stockDetail != null) {
                if (!this.stockDetail.equals(that.stockDetail)) {
                    object.setStockDetail(this.stockDetail);
                }
            } else if (that.stockDetail != null) {
                object.setStockDetail(this.stockDetail);
            }

            if (this.chartData != null) {
                if (!this.chartData.equals(that.chartData)) {
                    object.setChartData(this.chartData);
                }
            } else if (that.chartData != null) {
                object.setChartData(this.chartData);
            }

            // counterId is pushed last here, as in bind(view).
            if (this.counterId != null) {
                if (!this.counterId.equals(that.counterId)) {
                    object.setCounterId(this.counterId);
                }
            } else if (that.counterId != null) {
                object.setCounterId(this.counterId);
            }

        } else {
            this.bind(object);
        }
    }

    @Override
    public StockDetailDeepAllDataView buildView(ViewGroup parent) {
        // The view comes from the parent's context. MarginLayoutParams with MATCH_PARENT width and
        // WRAP_CONTENT height make it span the row's width and take the height of its content.
        Context context = parent.getContext();
        StockDetailDeepAllDataView chartView = new StockDetailDeepAllDataView(context);
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chartView.setLayoutParams(viewGroupParams);
        return chartView;
    }

    @Nullable
    public ChartData getChartData() {
        return this.chartData;
    }

    @Override
    public StockDetailDeepAllDataViewModel chartData(@Nullable ChartData chartData) {
        // onMutation runs before the write so that Epoxy can reject changes to a model that is
        // already added to a controller.
        this.onMutation();
        this.chartData = chartData;
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel counterId(@Nullable String counterId) {
        this.onMutation();
        this.counterId = counterId;
        return this;
    }

    @Nullable
    public String getCounterId() {
        return this.counterId;
    }

    @Override
    public void handlePostBind(StockDetailDeepAllDataView view, int position) {
        // Epoxy calls this after bind, so the listener sees a view that already holds the new
        // values. updateUi then runs once, whichever bind path set those values.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, view, position);
        }
        view.updateUi();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, StockDetailDeepAllDataView view, int position) {
    }

    @Override
    public StockDetailDeepAllDataViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * These overloads must call the super versions, since the id overrides call back
     * into them and calling this.id would recurse.
     */
    @Override
    public StockDetailDeepAllDataViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The checks run cheapest first: same reference, then type, then base-class state, then
        // listener presence, and only after those the data fields.
        if (this == o) {
            return true;
        } else if (!(o instanceof StockDetailDeepAllDataViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            StockDetailDeepAllDataViewModel that = (StockDetailDeepAllDataViewModel) o;
            // Listeners are compared only by whether they are null. Two models that carry
            // different non-null listener instances therefore still count as equal here.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else {
                // Data fields use the same null-safe comparison as the diffing bind. One null
                // value and one non-null value are unequal, and two nulls are equal.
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
     * No layout resource can be set because buildView builds the view, so this always throws.
     */
    @Override
    public StockDetailDeepAllDataViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public StockDetailDeepAllDataViewModel onBind(OnModelBoundListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // hashCode mirrors equals field by field, so equal models always hash alike. Each listener
        // adds 1 if set and 0 if not. For example, with only onModelBoundListener set, the first
        // step adds 1 and the next three each add 0, always after multiplying the running result
        // by 31.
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
    public StockDetailDeepAllDataViewModel onUnbind(com.airbnb.epoxy.OnModelUnboundListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // No default layout exists either, because buildView supplies the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StockDetailDeepAllDataView view) {
        // The user listener runs before the base-class handling of the same visibility event.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }


    @Override
    public StockDetailDeepAllDataViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailDeepAllDataViewModel, StockDetailDeepAllDataView> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StockDetailDeepAllDataView view) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the item fill a whole row in a grid layout. For example, with
        // 4 spans it takes all 4.
        return spanCount;
    }

    @Override
    public StockDetailDeepAllDataViewModel reset() {
        // Listeners and data are all cleared back to the constructor defaults before the
        // base-class reset runs.
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.counterId = null;
        this.stockDetail = null;
        this.chartData = null;
        super.reset();
        return this;
    }

    @Override
    protected int getViewType() {
        // 0 is returned instead of a layout id, since this model has no layout.
        return 0;
    }

    @Override
    public StockDetailDeepAllDataViewModel show() {
        super.show();
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StockDetailDeepAllDataViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Nullable
    public StockDetail getStockDetail() {
        return this.stockDetail;
    }

    // The following overrides delegate to the builder methods so they return this model type.

    @Override
    public StockDetailDeepAllDataViewModel stockDetail(@Nullable StockDetail stockDetail) {
        this.onMutation();
        this.stockDetail = stockDetail;
        return this;
    }


    @Override
    public void unbind(StockDetailDeepAllDataView view) {
        // The base unbind runs first, and the unbound listener is told afterwards.
        super.unbind(view);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, view);
        }

    }


    @Override
    public String toString() {
        // Only the three data fields appear here, not the listeners, followed by the base-class
        // text.
        return "StockDetailDeepAllDataViewModel_{counterId_String=" + this.counterId + ", stockDetail_StockDetail=" + this.stockDetail + ", chartData_ChartData=" + this.chartData + "}" + super.toString();
    }



}
