/*
 * Wraps a list of nested Epoxy models in one Epoxy model and lets callers attach four optional
 * listeners: bound, unbound, visibility state and visibility percentage. Callers chain the setters
 * while building, and each setter calls onMutation before storing its value. Epoxy later calls
 * handlePostBind, the two visibility hooks and unbind, and each of these forwards to its listener
 * only when one is set. The nested list takes part in equals and hashCode, but the listeners count
 * only by whether they are present. reset clears every field before the superclass reset, so the
 * model can be used again from an empty state.
 */
package com.melritec.search.ui.result.stock;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.uiLib.epoxy.CommonCarousel;

import java.util.List;

/**
 * Epoxy model for the stock search carousel, carrying bind and visibility listeners.
 */
public class StockSearchCommonCarouselModel extends StockSearchAdapterModel.ModelCommonCarouselModel implements GeneratedModel<CommonCarousel>, StockSearchCommonCarouselModelBuilder {
    /**
     * Each of these four listeners is optional, and null means the matching hook does nothing.
     * equals and hashCode look only at whether each one is null, so swapping one listener object
     * for another does not change equality.
     */
    private OnModelBoundListener<StockSearchCommonCarouselModel, CommonCarousel> bindListener;
    private OnModelUnboundListener<StockSearchCommonCarouselModel, CommonCarousel> unbindListener;
    private OnModelVisibilityStateChangedListener<StockSearchCommonCarouselModel, CommonCarousel> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<StockSearchCommonCarouselModel, CommonCarousel> visibilityChangedListener;

    @Override
    public void handlePostBind(CommonCarousel object, int position) {
        // The field is read once into a local, so the null check and the call use the same
        // listener even if the field is reassigned in between.
        OnModelBoundListener<StockSearchCommonCarouselModel, CommonCarousel> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
    }


    /**
     * Nothing is needed before binding here; the bound listener runs after binding, in
     * handlePostBind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommonCarousel object, int position) {
    }

    /**
     * hide, show and spanSizeOverride only call the superclass and return this, typed as this
     * class, so a chain of setter calls keeps its concrete type.
     */
    @Override
    public StockSearchCommonCarouselModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload forwards to the matching superclass method and returns this model for
     * chaining. It must call super, not this: the id overrides route
     * back into these id methods, so going through this would recurse until the stack overflows.
     */
    @Override
    public StockSearchCommonCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable CharSequence id1, @Nullable CharSequence... id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * This follows the same pairing as the id methods: the layout override calls this, so this must stay on
     * super.layout.
     */
    @Override
    public StockSearchCommonCarouselModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel models(List<EpoxyModel<?>> value) {
        // onMutation comes first so Epoxy can check that the model is not being changed after it
        // was added. The list is stored as given, not copied, so later edits to that same list
        // show up in equals and hashCode.
        onMutation();
        this.models = value;
        return this;
    }

    public List<EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public StockSearchCommonCarouselModel onBind(OnModelBoundListener<StockSearchCommonCarouselModel, CommonCarousel> value) {
        onMutation();
        this.bindListener = value;
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel onUnbind(OnModelUnboundListener<StockSearchCommonCarouselModel, CommonCarousel> value) {
        onMutation();
        this.unbindListener = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Models match only when the superclass agrees, the same listeners are set or unset, and
        // the nested lists are equal element by element. For example, two models with different
        // bound-listener objects but identical lists are equal.
        if (o == this) return true;
        if (!(o instanceof StockSearchCommonCarouselModel)) return false;
        if (!super.equals(o)) return false;
        StockSearchCommonCarouselModel that = (StockSearchCommonCarouselModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: two null lists count as equal, but a null list and an empty list
        // do not.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public StockSearchCommonCarouselModel onVisibilityChanged(OnModelVisibilityChangedListener<StockSearchCommonCarouselModel, CommonCarousel> value) {
        onMutation();
        this.visibilityChangedListener = value;
        return this;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommonCarousel object) {
        // The listener is told first, then the superclass, and both receive the same four
        // measurements.
        OnModelVisibilityChangedListener<StockSearchCommonCarouselModel, CommonCarousel> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0, so equal models always hash alike. Example:
        // with a superclass hash of 2, only the bound listener set and no list, the steps give 63,
        // 1953, 60543, 1876833 and 58181823.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public StockSearchCommonCarouselModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockSearchCommonCarouselModel, CommonCarousel> value) {
        onMutation();
        this.visibilityStateChangedListener = value;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommonCarousel object) {
        // Same order as the percentage hook: the listener runs first, then the superclass.
        OnModelVisibilityStateChangedListener<StockSearchCommonCarouselModel, CommonCarousel> visibilityStateChangedListener = this.visibilityStateChangedListener;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public StockSearchCommonCarouselModel reset() {
        // This class's fields are cleared before super.reset, so the model returns fully empty;
        // without this, a reused model would keep its old listeners and list.
        bindListener = null;
        unbindListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        models = null;
        super.reset();
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel show() {
        super.show();
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel show(boolean hasFixedSpan) {
        super.show(hasFixedSpan);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(CommonCarousel object) {
        // Unlike the visibility hooks, the superclass unbinds first and the listener runs
        // afterwards, so it sees a view the superclass has already unbound.
        super.unbind(object);
        OnModelUnboundListener<StockSearchCommonCarouselModel, CommonCarousel> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public String toString() {
        // The text shows only the nested list plus the superclass text; the listeners are left
        // out.
        return "StockSearchAdapterModel$ModelCommonCarouselModel_{" + "models=" + models + "}" + super.toString();
    }

}
