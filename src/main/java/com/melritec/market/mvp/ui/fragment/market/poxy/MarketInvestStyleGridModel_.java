/*
 * Describes a grid of two rows that scrolls sideways, as an Epoxy model. The builder setters store
 * the child models, the number of views to show on screen, a prefetch count, the fixed-size flag,
 * padding in three forms and a layout listener, each after onMutation(). bind(view) pushes every
 * stored value to the view. bind(view, previousModel) compares with the model it replaces and
 * pushes only what changed, so a reused view is not reset needlessly. bindPadding resolves the
 * three padding fields together, and equals and hashCode cover the same fields that Epoxy diffs
 * on.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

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
 * Generated-form Epoxy model of {@link MarketInvestStyleGridView}, built in code (not inflated), written for its builder
 * {@link MarketInvestStyleGridModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketInvestStyleGridModel_ extends EpoxyModel<MarketInvestStyleGridView> implements GeneratedModel<MarketInvestStyleGridView>, MarketInvestStyleGridModelBuilder {
    private OnModelBoundListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> boundListener;
    private OnModelUnboundListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> visibilityListener;
    /**
     * Child models the grid shows. This is null until models() is called, and bind hands it to
     * setModels as it is, null included.
     */
    private List<? extends com.airbnb.epoxy.EpoxyModel<?>> models = null;
    /**
     * 0f until numViewsToShowOnScreen() sets it, and bind passes it on at whatever value it holds.
     */
    private float numViewsToShowOnScreen = 0f;
    private int initialPrefetchItemCount = 0;
    private boolean hasFixedSize = false;
    /**
     * paddingDp, padding and paddingRes are three ways to give one padding. bindPadding applies
     * only one of them, so setting more than one does not add them together.
     */
    private int paddingDp = 0;
    private Carousel.Padding padding = null;
    private int paddingRes = 0;
    /**
     * Passed to the view's setOnLayoutChange, which removes the listener the view held before
     * adding this one; null only removes it.
     */
    private View.OnLayoutChangeListener onLayoutChange = null;

    @Override
    public void bind(MarketInvestStyleGridView view) {
        // super.bind runs before any property is written, the same as in the diff bind.
        super.bind(view);
        // A full bind writes every property, defaults included, because the view may be recycled
        // from another row of this type and still hold that row's values.
        view.setModels(models);
        view.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        view.setInitialPrefetchItemCount(initialPrefetchItemCount);
        view.setHasFixedSize(hasFixedSize);
        bindPadding(view);
        view.setOnLayoutChange(onLayoutChange);
    }

    /**
     * Priority order: a non-zero paddingRes wins, then a non-null padding object, otherwise
     * paddingDp, which is 0 when never set. Example: paddingDp=8 with padding and paddingRes unset
     * calls setPaddingDp(8), and adding a paddingRes makes the 8 ignored. A paddingRes of 0 never
     * reaches setPaddingRes here, and the view's override ignores 0 anyway.
     */
    private void bindPadding(MarketInvestStyleGridView view) {
        if (paddingRes != 0) {
            view.setPaddingRes(paddingRes);
        } else if (padding != null) {
            view.setPadding(padding);
        } else {
            view.setPaddingDp(paddingDp);
        }
    }

    @Override
    public void bind(MarketInvestStyleGridView view, EpoxyModel<?> previousModel) {
        // A null or foreign previous model gives nothing to diff against, so every property is
        // written as in bind(view).
        if (!(previousModel instanceof MarketInvestStyleGridModel_)) {
            bind(view);
            return;
        }
        MarketInvestStyleGridModel_ that = (MarketInvestStyleGridModel_) previousModel;
        super.bind(view);
        // Null-safe equality: rebinds when exactly one side is null, or when both are non-null and
        // List.equals says they differ.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            view.setModels(models);
        }
        if (numViewsToShowOnScreen != that.numViewsToShowOnScreen) {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            view.setInitialPrefetchItemCount(initialPrefetchItemCount);
        }
        if (hasFixedSize != that.hasFixedSize) {
            view.setHasFixedSize(hasFixedSize);
        }
        // The three padding fields are re-resolved together because a change in one can change
        // which source bindPadding picks. For example, paddingRes going from 5 to 0 must fall back
        // to padding or paddingDp even though those two are unchanged.
        if (paddingDp != that.paddingDp || paddingRes != that.paddingRes
                || (padding != null ? !padding.equals(that.padding) : that.padding != null)) {
            bindPadding(view);
        }
        // Like equals, this counts only a change between set and unset.
        if ((onLayoutChange == null) != (that.onLayoutChange == null)) {
            view.setOnLayoutChange(onLayoutChange);
        }
    }

    @Override
    public MarketInvestStyleGridView buildView(ViewGroup parent) {
        // The view's constructor installs a horizontal GridLayoutManager with two rows. The layout
        // params make it match the parent's width and wrap its content's height.
        MarketInvestStyleGridView view = new MarketInvestStyleGridView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This model has no layout resource because buildView creates the view, so the
        // default-layout path always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketInvestStyleGridView view, int position) {
    }

    /**
     * The bound listener sees the view with all properties already set, and afterPropsSet runs
     * last, after both the full bind and the diff bind.
     */
    @Override
    public void handlePostBind(MarketInvestStyleGridView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // Runs even when the diff bind pushed nothing.
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketInvestStyleGridView view) {
        // super.unbind runs before the unbound listener is told.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketInvestStyleGridView view) {
        // The listener hears the change before the base model's own handling runs.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketInvestStyleGridView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Each id overload only narrows the return type so calls can be chained; EpoxyModel stores the
     * id itself.
     */
    @Override
    public MarketInvestStyleGridModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ id(@Nullable Number... others) {
        super.id(others);
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ models(@NonNull List<? extends com.airbnb.epoxy.EpoxyModel<?>> models) {
        // onMutation comes before the write so Epoxy can check that a model already handed to a
        // controller is not changed. Every setter below keeps this order.
        onMutation();
        this.models = models;
        return this;
    }

    public List<? extends com.airbnb.epoxy.EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public MarketInvestStyleGridModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
        onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }

    public float getNumViewsToShowOnScreen() {
        return numViewsToShowOnScreen;
    }

    @Override
    public MarketInvestStyleGridModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
        onMutation();
        this.initialPrefetchItemCount = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return initialPrefetchItemCount;
    }

    @Override
    public MarketInvestStyleGridModel_ hasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    public boolean isHasFixedSize() {
        return hasFixedSize;
    }

    @Override
    public MarketInvestStyleGridModel_ paddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    public int getPaddingDp() {
        return paddingDp;
    }

    @Override
    public MarketInvestStyleGridModel_ padding(@Nullable Carousel.Padding padding) {
        onMutation();
        this.padding = padding;
        return this;
    }

    public Carousel.Padding getPadding() {
        return padding;
    }

    @Override
    public MarketInvestStyleGridModel_ paddingRes(@DimenRes int paddingRes) {
        onMutation();
        this.paddingRes = paddingRes;
        return this;
    }

    public int getPaddingRes() {
        return paddingRes;
    }

    @Override
    public MarketInvestStyleGridModel_ onLayoutChange(@org.jetbrains.annotations.Nullable View.OnLayoutChangeListener listener) {
        onMutation();
        this.onLayoutChange = listener;
        return this;
    }

    public View.OnLayoutChangeListener getOnLayoutChange() {
        return onLayoutChange;
    }

    @Override
    public MarketInvestStyleGridModel_ onBind(com.airbnb.epoxy.OnModelBoundListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ onUnbind(OnModelUnboundListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketInvestStyleGridModel_ onVisibilityChanged(OnModelVisibilityChangedListener<MarketInvestStyleGridModel_, MarketInvestStyleGridView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * Returns every field to its initializer value, listeners included, before the base model
     * resets its own state.
     */
    @Override
    public MarketInvestStyleGridModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        models = null;
        numViewsToShowOnScreen = 0f;
        initialPrefetchItemCount = 0;
        hasFixedSize = false;
        paddingDp = 0;
        padding = null;
        paddingRes = 0;
        onLayoutChange = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the full span, so in a 4-span grid this returns 4 at any position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals must hold too, so two models also differ when the base model's own fields
        // differ.
        if (!(o instanceof MarketInvestStyleGridModel_) || !super.equals(o)) {
            return false;
        }
        MarketInvestStyleGridModel_ that = (MarketInvestStyleGridModel_) o;
        // Listeners compare only by whether each is set, so two models holding different non-null
        // listeners still pass this check.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            return false;
        }
        if (numViewsToShowOnScreen != that.numViewsToShowOnScreen) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if ((padding != null ? !padding.equals(that.padding) : that.padding != null)) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if ((onLayoutChange == null) != (that.onLayoutChange == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the fields equals compares, in the same order, using the step 31 * result +
        // value. Listeners and hasFixedSize add 1 or 0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(numViewsToShowOnScreen);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + paddingRes;
        result = 31 * result + (onLayoutChange != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the property fields, then the base model's string, and leaves out every model
        // listener.
        return "MarketInvestStyleGridModel_{" + "models=" + models + ", " + "numViewsToShowOnScreen=" + numViewsToShowOnScreen + ", " + "initialPrefetchItemCount=" + initialPrefetchItemCount + ", " + "hasFixedSize=" + hasFixedSize + ", " + "paddingDp=" + paddingDp + ", " + "padding=" + padding + ", " + "paddingRes=" + paddingRes + ", " + "onLayoutChange=" + onLayoutChange + "}" + super.toString();
    }
}
