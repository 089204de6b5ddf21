package com.melritec.search.ui.result.stock;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.common.uiLib.epoxy.CommonCarousel;

import java.util.List;

/**
 * Epoxy model for the stock search carousel, carrying bind and visibility listeners.
 */
public class StockSearchCommonCarouselModel extends StockSearchAdapterModel.ModelCommonCarouselModel implements b0_2<CommonCarousel>, StockSearchCommonCarouselModelBuilder {
    /**
     * The four listeners live only in these fields. In equals and hashCode they count only by
     * whether each is set, never by which instance it is. So replacing one non-null listener with
     * another keeps this model equal to its previous build.
     */
    private u0_2<StockSearchCommonCarouselModel, CommonCarousel> bindListener;
    private z0_2<StockSearchCommonCarouselModel, CommonCarousel> unbindListener;
    private b1_2<StockSearchCommonCarouselModel, CommonCarousel> visibilityStateChangedListener;
    private a1_2<StockSearchCommonCarouselModel, CommonCarousel> visibilityChangedListener;

    /**
     * Runs the bind listener with this model, the bound carousel and its position. If no listener
     * is set, this does nothing.
     */
    @Override
    public void e3(CommonCarousel object, int position) {
        u0_2<StockSearchCommonCarouselModel, CommonCarousel> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.a(this, object, position);
        }
    }


    /**
     * This override is empty, so the overload that also takes the view holder adds nothing beyond
     * the two-argument callback above.
     */
    @Override
    public void a6(EpoxyViewHolder holder, CommonCarousel object, int position) {
    }

    @Override
    public StockSearchCommonCarouselModel pa() {
        super.pa();
        return this;
    }

    /**
     * Each id overload forwards to the matching superclass method and returns this model for
     * chaining. It must call super, not this: the ra, sa, ta, ua, va and wa overrides below route
     * back into these id methods, so going through this would recurse until the stack overflows.
     */
    @Override
    public StockSearchCommonCarouselModel id(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable CharSequence key, long id) {
        super.ua(key, id);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable CharSequence id1, @Nullable CharSequence... id2) {
        super.va(id1, id2);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel id(@Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    /**
     * This follows the same pairing as the id methods: za below calls layout, so this must stay on
     * super.za.
     */
    @Override
    public StockSearchCommonCarouselModel layout(@LayoutRes int layoutRes) {
        super.za(layoutRes);
        return this;
    }

    /**
     * The list is stored as passed, not copied. Later changes the caller makes to it show up in
     * equals, hashCode, getModels and toString.
     */
    @Override
    public StockSearchCommonCarouselModel models(List<s_2<?>> value) {
        Ba();
        this.models = value;
        return this;
    }

    public List<s_2<?>> getModels() {
        return models;
    }

    @Override
    public StockSearchCommonCarouselModel onBind(u0_2<StockSearchCommonCarouselModel, CommonCarousel> value) {
        Ba();
        this.bindListener = value;
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel onUnbind(z0_2<StockSearchCommonCarouselModel, CommonCarousel> value) {
        Ba();
        this.unbindListener = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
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
        // Child models are compared with List.equals, so two carousels differ as soon as any child
        // differs or the order changes.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public StockSearchCommonCarouselModel onVisibilityChanged(a1_2<StockSearchCommonCarouselModel, CommonCarousel> value) {
        Ba();
        this.visibilityChangedListener = value;
        return this;
    }


    /**
     * The listener sees the visibility values before the superclass handles them.
     */
    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommonCarousel object) {
        a1_2<StockSearchCommonCarouselModel, CommonCarousel> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * This must stay in step with equals: each listener adds 1 or 0, and models adds its list
     * hash. Example: with super hash 0, only bindListener set and models null, the running value
     * goes 1, 31, 961, 29791, then 923521.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public StockSearchCommonCarouselModel onVisibilityStateChanged(b1_2<StockSearchCommonCarouselModel, CommonCarousel> value) {
        Ba();
        this.visibilityStateChangedListener = value;
        return this;
    }

    @Override
    public void Fa(int visibilityState, CommonCarousel object) {
        b1_2<StockSearchCommonCarouselModel, CommonCarousel> visibilityStateChangedListener = this.visibilityStateChangedListener;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.a(this, object, visibilityState);
        }
        super.Fa(visibilityState, object);
    }

    /**
     * Every field this class adds goes back to null before the superclass reset runs. A field
     * added later must also be cleared here, or it carries over.
     */
    @Override
    public StockSearchCommonCarouselModel Ha() {
        bindListener = null;
        unbindListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        models = null;
        super.Ha();
        return this;
    }

    /**
     * This returns the result of Ma, which is this model, typed as the builder.
     */
    @Override
    public StockSearchCommonCarouselModelBuilder spanSizeOverride(@Nullable s_2.c spanSizeCallback) {
        return Ma(spanSizeCallback);
    }


    @Override
    public StockSearchCommonCarouselModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel Ka(boolean hasFixedSpan) {
        super.Ka(hasFixedSpan);
        return this;
    }

    @Override
    public StockSearchCommonCarouselModel Ma(@Nullable s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    /**
     * Unlike bind and the visibility callbacks, the unbind listener runs only after the superclass
     * unbind has finished.
     */
    @Override
    public void Na(CommonCarousel object) {
        super.Na(object);
        z0_2<StockSearchCommonCarouselModel, CommonCarousel> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.a(this, object);
        }
    }

    @Override
    public s_2 ra(long id) {
        return id(id);
    }

    @Override
    public s_2 sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public s_2 ta(@Nullable CharSequence key) {
        return id(key);
    }

    /**
     * The label printed is the literal string, not this class's own simple name.
     */
    @Override
    public String toString() {
        return "StockSearchAdapterModel$ModelCommonCarouselModel_{" + "models=" + models + "}" + super.toString();
    }

    @Override
    public s_2 ua(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public s_2 va(@Nullable CharSequence id1, @Nullable CharSequence[] id2) {
        return id(id1, id2);
    }

    @Override
    public s_2 wa(@Nullable Number[] ids) {
        return id(ids);
    }

    @Override
    public s_2 za(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }
}
