/*
 * Turns one QuoteChange and an optional click listener into a MarketQuoteChangeItemView row for an
 * Epoxy list. The builder calls (setQuoteChange, setClickListener, clickListener and the four
 * listener hooks) only store a value, each after onMutation. bind copies the stored values into
 * the view's setters. handlePostBind, which Epoxy runs after bind, calls the bound listener and
 * then the view's afterPropsSet, which is where the text appears. On a rebind against an earlier
 * model of this class, only values that differ are copied, and reset empties every field so the
 * instance can be filled again.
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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Generated-form Epoxy model of {@link MarketQuoteChangeItemView}, built in code (not inflated), written for its builder
 * {@link MarketQuoteChangeItemModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketQuoteChangeItemModel extends EpoxyModel<MarketQuoteChangeItemView> implements GeneratedModel<MarketQuoteChangeItemView>, MarketQuoteChangeItemModelBuilder {
    /**
     * Optional hooks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged; each stays null until set and is cleared by reset.
     */
    private OnModelBoundListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> boundListener;
    private OnModelUnboundListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> visibilityListener;
    /**
     * Null until setQuoteChange runs. bind passes it to the view's non-null Kotlin parameter, so
     * binding a model that never had it set, or that was reset, is rejected by Kotlin's null check
     * at that call.
     */
    private QuoteChange quoteChange = null;
    /**
     * Holds either a plain View.OnClickListener or a wrapped OnModelClickListener; whichever of
     * setClickListener and clickListener ran last wins.
     */
    private View.OnClickListener clickListener = null;

    @Override
    public void bind(MarketQuoteChangeItemView view) {
        // Full bind: both values go to the view even if unchanged, and the view only stores them
        // until afterPropsSet runs in handlePostBind.
        super.bind(view);
        view.setQuoteChange(quoteChange);
        view.setClickListener(clickListener);
    }

    @Override
    public void bind(MarketQuoteChangeItemView view, EpoxyModel<?> previousModel) {
        // A null or differently typed previous model leaves nothing to diff against, so a full
        // bind runs instead.
        if (!(previousModel instanceof MarketQuoteChangeItemModel)) {
            bind(view);
            return;
        }
        MarketQuoteChangeItemModel that = (MarketQuoteChangeItemModel) previousModel;
        super.bind(view);
        // Null-safe equality: the quote change is pushed only when it differs by
        // QuoteChange.equals, so an equal object held in a new instance is not pushed again.
        if ((quoteChange != null ? !quoteChange.equals(that.quoteChange) : that.quoteChange != null)) {
            view.setQuoteChange(quoteChange);
        }
        // The listener is compared only by whether it is set. Going from none to one, or back,
        // reaches the view, while replacing one listener with another does not, and afterPropsSet
        // then reattaches the listener the view already held.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
    }

    @Override
    public MarketQuoteChangeItemView buildView(ViewGroup parent) {
        // The row takes its context from the parent, spans the parent's width and takes its height
        // from its content.
        MarketQuoteChangeItemView view = new MarketQuoteChangeItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource exists behind this model, so any path that asks for one fails loudly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 instead of a layout id, because getDefaultLayout throws and cannot supply one.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketQuoteChangeItemView view, int position) {
    }

    @Override
    public void handlePostBind(MarketQuoteChangeItemView view, int position) {
        // Runs after bind, so the listener sees the view with its new values stored but not yet
        // written into the text fields; afterPropsSet comes last and applies them.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketQuoteChangeItemView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketQuoteChangeItemView view) {
        // The model's listener hears the change before the base class handles it;
        // onVisibilityChanged keeps the same order.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketQuoteChangeItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketQuoteChangeItemModel id(long id) {
        // The id overloads only forward to EpoxyModel and return this, so chained calls keep this
        // model's type.
        super.id(id);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel layout(@LayoutRes int layoutRes) {
        // Rejected for the same reason as getDefaultLayout: the view is made in buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketQuoteChangeItemModel onBind(OnModelBoundListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener) {
        // onMutation comes before the write so Epoxy can detect a change made after the model was
        // added to a controller; every setter below follows this order.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel onUnbind(OnModelUnboundListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stored by the base class; when set, it decides the span size in place of getSpanSize
        // below.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel setQuoteChange(@NotNull QuoteChange quoteChange) {
        // Null is refused before onMutation, so a failed call leaves the model untouched.
        if (quoteChange == null) {
            throw new IllegalArgumentException("quoteChange cannot be null");
        }
        onMutation();
        this.quoteChange = quoteChange;
        return this;
    }

    public QuoteChange getQuoteChange() {
        return quoteChange;
    }

    @Override
    public MarketQuoteChangeItemModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public MarketQuoteChangeItemModel clickListener(@Nullable OnModelClickListener<MarketQuoteChangeItemModel, MarketQuoteChangeItemView> clickListener) {
        onMutation();
        // The wrapper turns the model-aware listener into a View.OnClickListener for the shared
        // field; null clears the field instead of being wrapped.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public MarketQuoteChangeItemModel reset() {
        // Every field goes back to null before the base reset, leaving an empty model that needs a
        // quote change again before it can bind.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        quoteChange = null;
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always a full row: in a grid of 3 spans it returns 3, unless a span size override is
        // set.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals runs first, so the base class's own fields must match before the props are
        // compared.
        if (!(o instanceof MarketQuoteChangeItemModel) || !super.equals(o)) {
            return false;
        }
        MarketQuoteChangeItemModel that = (MarketQuoteChangeItemModel) o;
        // Listeners count only as set or unset, so two models with equal quote changes that hold
        // different non-null listeners are equal and, by hashCode below, hash alike.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((quoteChange != null ? !quoteChange.equals(that.quoteChange) : that.quoteChange != null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 per step. For example, with only the click listener set, the
        // last step adds 1, so the hash tracks presence and not identity.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (quoteChange != null ? quoteChange.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MarketQuoteChangeItemModel{" + "quoteChange=" + quoteChange + ", " + "clickListener=" + clickListener + "}" + super.toString();
    }
}
