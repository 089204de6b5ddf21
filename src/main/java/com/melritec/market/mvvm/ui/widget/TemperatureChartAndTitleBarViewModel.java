/*
 * Holds a title, a selected time position, a list of TemperatureHistoryItem and a two-string
 * callback for one TemperatureChartAndTitleBarView, and builds that view in code. A full bind
 * pushes all four values, while the diffing bind pushes only what changed since the previous
 * model, and handlePostBind then calls updateUi on the view. The callback counts in equals,
 * hashCode and the diffing bind only by whether it is set. Unbind clears the callback from the
 * view, and reset returns every field, listeners included, to the constructor defaults. The
 * chained setters call onMutation before writing, and optional listeners are called from the bind,
 * unbind and visibility hooks.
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
import com.melritec.market.mvvm.entity.TemperatureHistoryItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * 温度计模块
 */
public class TemperatureChartAndTitleBarViewModel extends EpoxyModel<TemperatureChartAndTitleBarView> implements GeneratedModel<TemperatureChartAndTitleBarView>,
        TemperatureChartAndTitleBarViewModelBuilder {

    /**
     * The four listener fields count in equals and hashCode only by whether they are null.
     */
    private OnModelBoundListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> onModelBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> onModelVisibilityChangedListener;
    /**
     * title, timeSelectPosition, datas and timeChooseCallback are the values pushed to the view.
     * Each one must also be handled in both binds, equals, hashCode and reset, or a change to it is
     * missed on rebind or survives a reset.
     */
    @Nullable
    private String title;
    /**
     * This is a plain int, so equals and the diffing bind compare it with != and hashCode adds it
     * directly.
     */
    private int timeSelectPosition;
    @Nullable
    private List<TemperatureHistoryItem> datas;
    @Nullable
    private Function2<? super String, ? super String, Unit> timeChooseCallback;

    /**
     * These defaults match what reset restores: no title, position 0, no data and no callback.
     */
    public TemperatureChartAndTitleBarViewModel() {
        this.title = null;
        this.timeSelectPosition = 0;
        this.datas = null;
        this.timeChooseCallback = null;
    }

    @Override
    public void bind(TemperatureChartAndTitleBarView object) {
        super.bind(object);
        // The position is pushed first, then title, datas and the callback. The diffing bind keeps
        // the same order.
        object.setTimeSelectPosition(this.timeSelectPosition);
        object.setTitle(this.title);
        object.setDatas(this.datas);
        object.setTimeChooseCallback(this.timeChooseCallback);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void bind(TemperatureChartAndTitleBarView object, EpoxyModel previousModel) {
        if (previousModel instanceof TemperatureChartAndTitleBarViewModel) {
            TemperatureChartAndTitleBarViewModel that = (TemperatureChartAndTitleBarViewModel) previousModel;
            // This calls super.bind directly, not this.bind, because this.bind would push every value
            // and defeat the per-field comparison below.
            super.bind(object);
            // Example: if the previous model held position 1 and this one holds 2,
            // setTimeSelectPosition(2) is called. If both hold 2, the call is skipped.
            if (this.timeSelectPosition != that.timeSelectPosition) {
                object.setTimeSelectPosition(this.timeSelectPosition);
            }

            if (this.title != null) {
                if (!this.title.equals(that.title)) {
                    object.setTitle(this.title);
                }
            } else if (that.title != null) {
                object.setTitle(this.title);
            }

            // The list is compared with List.equals, element by element. A new list with equal
            // items is therefore not pushed again, while a list changed from non-null to null is
            // pushed as null.
            if (this.datas != null) {
                if (!this.datas.equals(that.datas)) {
                    object.setDatas(this.datas);
                }
            } else if (that.datas != null) {
                object.setDatas(this.datas);
            }

            // Only a change between null and non-null is pushed. If one non-null callback is
            // swapped for another non-null callback, the view keeps the callback it already holds.
            if ((this.timeChooseCallback == null) != (that.timeChooseCallback == null)) {
                object.setTimeChooseCallback(this.timeChooseCallback);
            }

        } else {
            this.bind(object);
        }
    }

    @Override
    public TemperatureChartAndTitleBarView buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // The view comes from the parent's context, with MATCH_PARENT width and WRAP_CONTENT
        // height, so it spans the row and takes the height of its content.
        TemperatureChartAndTitleBarView chartView = new TemperatureChartAndTitleBarView(context);
        ViewGroup.LayoutParams viewGroupParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chartView.setLayoutParams(viewGroupParams);
        return chartView;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel setDatas(@Nullable List<TemperatureHistoryItem> datas) {
        // onMutation runs before the write so that Epoxy can reject changes to a model that is
        // already added to a controller.
        this.onMutation();
        this.datas = datas;
        return this;
    }

    @Nullable
    public List<TemperatureHistoryItem> getDatas() {
        return this.datas;
    }

    @Override
    public void handlePostBind(TemperatureChartAndTitleBarView view, int position) {
        // Epoxy calls this after bind, so the listener sees a view that already holds the new
        // values. updateUi then runs once for either bind path.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, view, position);
        }
        view.updateUi();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TemperatureChartAndTitleBarView view, int position) {
    }

    @Override
    public TemperatureChartAndTitleBarViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * These id overloads must call the super versions. The id overrides call back into
     * them, so calling this.id here would recurse without end.
     */
    @Override
    public TemperatureChartAndTitleBarViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * No layout resource can be set because buildView builds the view, so this always throws.
     */
    @Override
    public TemperatureChartAndTitleBarViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TemperatureChartAndTitleBarViewModel onBind(OnModelBoundListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener) {
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The checks run cheapest first: same reference, then type, then base-class state, then
        // listener presence, and only after those the four data fields.
        if (this == o) {
            return true;
        } else if (!(o instanceof TemperatureChartAndTitleBarViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            TemperatureChartAndTitleBarViewModel that = (TemperatureChartAndTitleBarViewModel) o;
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else {
                if (this.title != null) {
                    if (!this.title.equals(that.title)) {
                        return false;
                    }
                } else if (that.title != null) {
                    return false;
                }

                // The int position is checked between the title and the list checks. Any
                // difference, such as 0 against 3, returns false right away.
                if (this.timeSelectPosition != that.timeSelectPosition) {
                    return false;
                } else {
                    if (this.datas != null) {
                        if (!this.datas.equals(that.datas)) {
                            return false;
                        }
                    } else if (that.datas != null) {
                        return false;
                    }

                    // The callback counts only by whether it is set, matching the diffing bind.
                    // Two models that hold different non-null callbacks are therefore equal.
                    return (this.timeChooseCallback == null) == (that.timeChooseCallback == null);
                }
            }
        }
    }

    @Override
    public TemperatureChartAndTitleBarViewModel onUnbind(com.airbnb.epoxy.OnModelUnboundListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener) {
        this.onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if set and 0 if not, after the running result is multiplied by 31.
        // This keeps hashCode consistent with the presence-only checks in equals.
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        // The position is added as it is. For example, position 3 adds 3 at this step.
        result = 31 * result + this.timeSelectPosition;
        result = 31 * result + (this.datas != null ? this.datas.hashCode() : 0);
        // The callback contributes 1 or 0 rather than its own hash, just as equals looks only at
        // whether it is null.
        result = 31 * result + (this.timeChooseCallback != null ? 1 : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TemperatureChartAndTitleBarView view) {
        if (this.onModelVisibilityChangedListener != null) {
            // The user listener runs before the base-class handling of the same visibility event.
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TemperatureChartAndTitleBarViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TemperatureChartAndTitleBarViewModel, TemperatureChartAndTitleBarView> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TemperatureChartAndTitleBarView view) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * This clears every field back to the constructor defaults, listeners included, before calling
     * super.reset. A new field must be reset here too.
     */
    @Override
    public TemperatureChartAndTitleBarViewModel reset() {
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.title = null;
        this.timeSelectPosition = 0;
        this.datas = null;
        this.timeChooseCallback = null;
        super.reset();
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel show() {
        super.show();
        return this;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the item fill a whole row in a grid layout. For example, with
        // 3 spans it takes all 3.
        return spanCount;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        // 0 is returned instead of a layout id, since this model has no layout.
        return 0;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel timeChooseCallback(@Nullable Function2<? super String, ? super String, Unit> timeChooseCallback) {
        // The callback receives two strings and returns Unit, so a Kotlin lambda can be passed
        // here; null clears it.
        this.onMutation();
        this.timeChooseCallback = timeChooseCallback;
        return this;
    }

    @Nullable
    public Function2<? super String, ? super String, Unit> getTimeChooseCallback() {
        return this.timeChooseCallback;
    }

    public int getTimeSelectPosition() {
        return this.timeSelectPosition;
    }

    // The following overrides delegate to the builder methods so they return this model type.
    @Override
    public TemperatureChartAndTitleBarViewModel timeSelectPosition(int timeSelectPos) {
        this.onMutation();
        this.timeSelectPosition = timeSelectPos;
        return this;
    }

    @Override
    public TemperatureChartAndTitleBarViewModel title(@Nullable String title) {
        this.onMutation();
        this.title = title;
        return this;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // The callback and the listeners are left out. Only title, position and datas are printed,
        // followed by the base-class text.
        return "TemperatureChartAndTitleBarViewModel_{title_String=" + this.title + ", timeSelectPosition_Int=" + this.timeSelectPosition + ", datas_List=" + this.datas + "}" + super.toString();
    }

    @Override
    public void unbind(TemperatureChartAndTitleBarView view) {
        // The base unbind runs first, and the unbound listener is told next.
        super.unbind(view);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, view);
        }

        // The callback is cleared last, so the view no longer refers to this model's callback once
        // it has been unbound.
        view.setTimeChooseCallback(null);
    }

}
