/*
 * Holds a stock, a shown flag and a position, and builds its own full-width
 * TopicFeaturedStockView. When Epoxy rebinds with the previous model of the same type, only the
 * fields that differ are pushed to the view. Every property and listener setter calls onMutation()
 * before it changes the field.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicStock;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicFeaturedStockView}, built in code (not inflated), written for its builder
 * {@link TopicFeaturedStockViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TopicFeaturedStockViewModel extends EpoxyModel<TopicFeaturedStockView> implements GeneratedModel<TopicFeaturedStockView>, TopicFeaturedStockViewModelBuilder {
    /**
     * These optional callbacks come from onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. Each one fires only when it is non-null.
     */
    private OnModelBoundListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> boundListener;
    private OnModelUnboundListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> visibilityListener;
    /**
     * These defaults match reset(): no stock, not shown and position 0. A fresh model therefore
     * leaves its view hidden.
     */
    private TopicStock stock = null;
    private boolean shown = false;
    private int position = 0;

    @Override
    public void bind(TopicFeaturedStockView view) {
        // A full bind pushes all three values, so the view never keeps a value from an earlier
        // model.
        super.bind(view);
        view.setStock(stock);
        view.setShown(shown);
        view.setPosition(position);
    }

    @Override
    public void bind(TopicFeaturedStockView view, EpoxyModel<?> previousModel) {
        // Any other kind of previous model gives nothing to compare against, so this falls back to
        // a full bind.
        if (!(previousModel instanceof TopicFeaturedStockViewModel)) {
            bind(view);
            return;
        }
        TopicFeaturedStockViewModel that = (TopicFeaturedStockViewModel) previousModel;
        super.bind(view);
        // The stock comparison is null-safe. A stock is pushed when exactly one side is null or
        // when equals() reports a difference. Fields that are unchanged keep what the view already
        // holds from the previous bind.
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            view.setStock(stock);
        }
        if (shown != that.shown) {
            view.setShown(shown);
        }
        if (position != that.position) {
            view.setPosition(position);
        }
    }

    @Override
    public TopicFeaturedStockView buildView(ViewGroup parent) {
        // The view is built with the parent's context. Width MATCH_PARENT and height WRAP_CONTENT
        // make the row span the list and grow with its two text lines.
        TopicFeaturedStockView view = new TopicFeaturedStockView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource for this model, because buildView creates the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicFeaturedStockView view, int position) {
    }

    @Override
    public void handlePostBind(TopicFeaturedStockView view, int position) {
        // The bound listener runs before afterPropsSet(). At that point the view holds the new
        // values but has not yet applied them to its rows or visibility.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicFeaturedStockView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicFeaturedStockView view) {
        // The state listener hears the change before the base class handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicFeaturedStockView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicFeaturedStockViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel id(@androidx.annotation.Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel layout(@LayoutRes int layoutRes) {
        // This always throws, since the view is built in code and has no layout to swap in.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicFeaturedStockViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel stock(@Nullable TopicStock stock) {
        // Calling onMutation() before the assignment lets Epoxy check for changes to a model it
        // already holds.
        onMutation();
        this.stock = stock;
        return this;
    }

    public TopicStock getStock() {
        return stock;
    }

    @Override
    public TopicFeaturedStockViewModel shown(boolean shown) {
        onMutation();
        this.shown = shown;
        return this;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public TopicFeaturedStockViewModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public TopicFeaturedStockViewModel onBind(OnModelBoundListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelBoundListener) {
        // Listener setters also call onMutation(), because whether a listener is set counts toward
        // equals and hashCode.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel onUnbind(OnModelUnboundListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicFeaturedStockViewModel, TopicFeaturedStockView> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public TopicFeaturedStockViewModel reset() {
        // Clears every field back to its declared default, listeners included, then lets the base
        // class reset its own state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        stock = null;
        shown = false;
        position = 0;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes every span, so in a grid it fills a whole line. For example, a 4-span grid
        // returns 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicFeaturedStockViewModel) || !super.equals(o)) {
            return false;
        }
        TopicFeaturedStockViewModel that = (TopicFeaturedStockViewModel) o;
        // Listeners are compared by presence only. Replacing one listener with another therefore
        // does not make the model unequal, and Epoxy's diff sees no change.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            return false;
        }
        if (shown != that.shown) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Each listener adds 1 or 0, the stock adds its own hash and the position
        // is added as it is, so equal models get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (stock != null ? stock.hashCode() : 0);
        result = 31 * result + (shown ? 1 : 0);
        result = 31 * result + position;
        return result;
    }

    @Override
    public String toString() {
        // Prints the three properties first, followed by the base class's own description.
        return "TopicFeaturedStockViewModel{" + "stock=" + stock + ", " + "shown=" + shown + ", " + "position=" + position + "}" + super.toString();
    }
}
