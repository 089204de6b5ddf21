/*
 * Keeps a list of child models and carousel settings and hands them to
 * CarouselHorizontalStaggeredView. bind pushes every value, while bind against a previous model of
 * this class pushes only the values that differ, so an update does not redo unchanged work. Each
 * prop setter calls onMutation before writing its field, and reset restores the declared defaults
 * before the base reset. Padding can come from four fields, and bindPadding applies exactly one of
 * them by a fixed priority. The row always spans the full grid width.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.List;

/**
 * Generated-form Epoxy model of {@link CarouselHorizontalStaggeredView}, built in code (not inflated), written for its builder
 * {@link CarouselHorizontalStaggeredModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class CarouselHorizontalStaggeredModel extends EpoxyModel<CarouselHorizontalStaggeredView> implements GeneratedModel<CarouselHorizontalStaggeredView>, CarouselHorizontalStaggeredModelBuilder {
    /**
     * These listeners are called from handlePostBind, unbind and the two visibility callbacks.
     * Because equals counts only their presence, replacing one non-null listener with another does
     * not make two models differ.
     */
    private OnModelBoundListener<CarouselHorizontalStaggeredModel, CarouselHorizontalStaggeredView> boundListener;
    private OnModelUnboundListener<CarouselHorizontalStaggeredModel, CarouselHorizontalStaggeredView> unboundListener;
    private OnModelVisibilityStateChangedListener<CarouselHorizontalStaggeredModel, CarouselHorizontalStaggeredView> visibilityStateListener;
    private OnModelVisibilityChangedListener<CarouselHorizontalStaggeredModel, CarouselHorizontalStaggeredView> visibilityListener;
    /**
     * Null until setModels is called; bind passes it on as is, null included.
     */
    private List<? extends EpoxyModel<?>> models = null;
    private float paddingDp = 0f;
    private int initialPrefetchItemCount = 0;
    private boolean hasFixedSize = false;
    /**
     * Used only when positive and when neither paddingRes nor padding is set; zero or a negative
     * value falls through to paddingDp.
     */
    private int paddingPx = 0;
    private Carousel.Padding padding = null;
    /**
     * 0 means unset; any other value wins over the other three padding fields.
     */
    private int paddingRes = 0;
    private View.OnLayoutChangeListener layoutChangeListener = null;

    @Override
    public void bind(CarouselHorizontalStaggeredView view) {
        super.bind(view);
        view.setModels(models);
        view.setInitialPrefetchItemCount(initialPrefetchItemCount);
        view.setHasFixedSize(hasFixedSize);
        bindPadding(view);
        view.setLayoutChangeListener(layoutChangeListener);
    }

    /**
     * The priority is paddingRes, then padding, then paddingPx, then paddingDp. For example,
     * paddingRes set with paddingPx = 16 gives setPaddingRes only, and nothing set gives
     * setPaddingDp(0f).
     */
    private void bindPadding(CarouselHorizontalStaggeredView view) {
        if (paddingRes != 0) {
            view.setPaddingRes(paddingRes);
        } else if (padding != null) {
            view.setPadding(padding);
        } else if (paddingPx > 0) {
            view.setPaddingPx(paddingPx);
        } else {
            view.setPaddingDp(paddingDp);
        }
    }

    @Override
    public void bind(CarouselHorizontalStaggeredView view, EpoxyModel<?> previousModel) {
        // A null previous model, or one of another class, fails instanceof, so the view gets the
        // full bind.
        if (!(previousModel instanceof CarouselHorizontalStaggeredModel)) {
            bind(view);
            return;
        }
        CarouselHorizontalStaggeredModel that = (CarouselHorizontalStaggeredModel) previousModel;
        super.bind(view);
        // Null-safe comparison: two null lists count as equal, and the child list is pushed again
        // only when it changed.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            view.setModels(models);
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            view.setInitialPrefetchItemCount(initialPrefetchItemCount);
        }
        if (hasFixedSize != that.hasFixedSize) {
            view.setHasFixedSize(hasFixedSize);
        }
        // A change in any of the four padding fields re-runs the priority. So changing paddingPx
        // while paddingRes is set triggers a rebind that still applies the resource.
        if (paddingDp != that.paddingDp || paddingPx != that.paddingPx || paddingRes != that.paddingRes
                || (padding != null ? !padding.equals(that.padding) : that.padding != null)) {
            bindPadding(view);
        }
        // Compared by presence only: if both models hold a listener, even different ones, the view
        // is not given the new one.
        if ((layoutChangeListener == null) != (that.layoutChangeListener == null)) {
            view.setLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    public CarouselHorizontalStaggeredView buildView(ViewGroup parent) {
        CarouselHorizontalStaggeredView view = new CarouselHorizontalStaggeredView(parent.getContext());
        // Fills the parent's width and wraps the height of its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The view is made in buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 because no layout id exists to serve as the view type.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CarouselHorizontalStaggeredView view, int position) {
    }

    @Override
    public void handlePostBind(CarouselHorizontalStaggeredView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(CarouselHorizontalStaggeredView view) {
        // The listener runs after the base unbind; nothing in this method clears the props already
        // pushed to the view.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CarouselHorizontalStaggeredView view) {
        // The listener hears each state change before the base class handles it;
        // onVisibilityChanged keeps the same order.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CarouselHorizontalStaggeredView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CarouselHorizontalStaggeredModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> boundListener) {
        // onMutation comes before every prop write, so the base class is told of each change. The
        // id and span-size setters instead go straight to the base methods.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel idFromString(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel idFromStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel idFromStringAndLong(@Nullable CharSequence key, long num) {
        super.id(key, num);
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel setUnboundListener(OnModelUnboundListener<CarouselHorizontalStaggeredModel,CarouselHorizontalStaggeredView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel idFromLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel idFromTwoLongs(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // The callback is stored by the base class, not in a field of this model.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CarouselHorizontalStaggeredModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        onMutation();
        this.models = models;
        return this;
    }

    public List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public CarouselHorizontalStaggeredModel setPaddingDp(float dp) {
        onMutation();
        this.paddingDp = dp;
        return this;
    }

    public float getPaddingDp() {
        return paddingDp;
    }

    @Override
    public CarouselHorizontalStaggeredModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        onMutation();
        this.initialPrefetchItemCount = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return initialPrefetchItemCount;
    }

    @Override
    public CarouselHorizontalStaggeredModel setHasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    public boolean isHasFixedSize() {
        return hasFixedSize;
    }

    @Override
    public CarouselHorizontalStaggeredModel setPaddingPx(@Dimension(unit = 0) int paddingPx) {
        onMutation();
        this.paddingPx = paddingPx;
        return this;
    }

    public int getPaddingPx() {
        return paddingPx;
    }

    @Override
    public CarouselHorizontalStaggeredModel setPadding(@Nullable Carousel.Padding padding) {
        onMutation();
        this.padding = padding;
        return this;
    }

    public Carousel.Padding getPadding() {
        return padding;
    }

    @Override
    public CarouselHorizontalStaggeredModel setPaddingRes(@DimenRes int paddingRes) {
        onMutation();
        this.paddingRes = paddingRes;
        return this;
    }

    public int getPaddingRes() {
        return paddingRes;
    }

    @Override
    public CarouselHorizontalStaggeredModel setLayoutChangeListener(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener onLayoutChangeListener) {
        onMutation();
        this.layoutChangeListener = onLayoutChangeListener;
        return this;
    }

    public View.OnLayoutChangeListener getLayoutChangeListener() {
        return layoutChangeListener;
    }

    @Override
    public CarouselHorizontalStaggeredModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        models = null;
        paddingDp = 0f;
        initialPrefetchItemCount = 0;
        hasFixedSize = false;
        paddingPx = 0;
        padding = null;
        paddingRes = 0;
        layoutChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the whole span count, so in a 4-column grid this row takes all 4 columns.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Base-class fields are compared first. Then the listeners are compared by presence, then
        // each prop by value, with Carousel.Padding compared through its own equals.
        if (!(o instanceof CarouselHorizontalStaggeredModel) || !super.equals(o)) {
            return false;
        }
        CarouselHorizontalStaggeredModel that = (CarouselHorizontalStaggeredModel) o;
        // A listener set on one model but not the other is enough to make the two unequal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (paddingPx != that.paddingPx) {
            return false;
        }
        if ((padding != null ? !padding.equals(that.padding) : that.padding != null)) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if ((layoutChangeListener == null) != (that.layoutChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listeners add 1 or 0 by presence, matching how equals treats them; paddingDp enters
        // through its bit pattern.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(paddingDp);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        result = 31 * result + paddingPx;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + paddingRes;
        result = 31 * result + (layoutChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the props but none of the four model listeners.
        return "CarouselHorizontalStaggeredModel{" + "models=" + models + ", " + "paddingDp=" + paddingDp + ", " + "initialPrefetchItemCount=" + initialPrefetchItemCount + ", " + "hasFixedSize=" + hasFixedSize + ", " + "paddingPx=" + paddingPx + ", " + "padding=" + padding + ", " + "paddingRes=" + paddingRes + ", " + "layoutChangeListener=" + layoutChangeListener + "}" + super.toString();
    }
}
