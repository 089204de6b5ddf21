/*
 * Carries a list of child Epoxy models to a MarketQuoteChangeListView as one full-width list item.
 * setModels stores the list after a null check and onMutation. bind hands the list to the view's
 * setModels, and handlePostBind, run by Epoxy after bind, calls the bound listener and then the
 * view's afterPropsSet. On a rebind against an earlier model of this class, the list is handed
 * over only when it differs, and reset empties every field so the instance can be refilled.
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
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Generated-form Epoxy model of {@link MarketQuoteChangeListView}, built in code (not inflated), written for its builder
 * {@link MarketQuoteChangeListModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketQuoteChangeListModel extends EpoxyModel<MarketQuoteChangeListView> implements GeneratedModel<MarketQuoteChangeListView>, MarketQuoteChangeListModelBuilder {
    /**
     * Optional hooks, null until set through the matching on... call and cleared by reset.
     */
    private OnModelBoundListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> boundListener;
    private OnModelUnboundListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> visibilityListener;
    /**
     * Null until setModels runs; the list is held as passed, and equals, hashCode and the rebind
     * diff all read it element by element.
     */
    private List<? extends EpoxyModel<?>> models = null;

    @Override
    public void bind(MarketQuoteChangeListView view) {
        super.bind(view);
        // Full bind: the list goes to the view whether or not it changed.
        view.setModels(models);
    }

    @Override
    public void bind(MarketQuoteChangeListView view, EpoxyModel<?> previousModel) {
        // A null or differently typed previous model leaves nothing to diff against, so a full
        // bind runs.
        if (!(previousModel instanceof MarketQuoteChangeListModel)) {
            bind(view);
            return;
        }
        MarketQuoteChangeListModel that = (MarketQuoteChangeListModel) previousModel;
        super.bind(view);
        // List.equals compares size and each element in order. For example, the same three child
        // models in a new list are equal and skip setModels, while swapping two of them counts as
        // a change.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            view.setModels(models);
        }
    }

    @Override
    public MarketQuoteChangeListView buildView(ViewGroup parent) {
        // The view takes its context from the parent, spans the parent's width and takes its
        // height from its content.
        MarketQuoteChangeListView view = new MarketQuoteChangeListView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource exists for this model, and getViewType and layout do not ask for one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, as there is none to give.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketQuoteChangeListView view, int position) {
    }

    @Override
    public void handlePostBind(MarketQuoteChangeListView view, int position) {
        // Runs after bind, so the bound listener sees the view once setModels has run but before
        // afterPropsSet.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketQuoteChangeListView view) {
        // The base unbind runs before the listener hears of it; the view's models are not cleared
        // here.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketQuoteChangeListView view) {
        // The model's listener is told before the base class, here and in onVisibilityChanged.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketQuoteChangeListView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketQuoteChangeListModel id(long id) {
        // Forwards to EpoxyModel and returns this so chains keep this type, as do the other id
        // overloads.
        super.id(id);
        return this;
    }

    @Override
    public MarketQuoteChangeListModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketQuoteChangeListModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketQuoteChangeListModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketQuoteChangeListModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketQuoteChangeListModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketQuoteChangeListModel layout(@LayoutRes int layoutRes) {
        // Refused because the view is built in buildView, not inflated.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketQuoteChangeListModel onBind(OnModelBoundListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener) {
        // onMutation precedes each write so Epoxy can detect a change made after the model joined
        // a controller.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeListModel onUnbind(OnModelUnboundListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeListModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeListModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketQuoteChangeListModel, MarketQuoteChangeListView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeListModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // When set, this callback decides the span size in place of getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketQuoteChangeListModel setModels(@NotNull List<? extends EpoxyModel<?>> models) {
        // Null is refused before onMutation, leaving the model as it was.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        onMutation();
        this.models = models;
        return this;
    }

    public List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public MarketQuoteChangeListModel reset() {
        // After reset the model has no list and needs setModels before it is bound again.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        models = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always a whole row: with 4 spans it returns 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base class must agree first; then listener presence and the list decide.
        if (!(o instanceof MarketQuoteChangeListModel) || !super.equals(o)) {
            return false;
        }
        MarketQuoteChangeListModel that = (MarketQuoteChangeListModel) o;
        // Two models whose listeners differ but are both set count as equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // Hashes each child model, so the cost grows with the list and a change in any child
        // changes the result.
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MarketQuoteChangeListModel{" + "models=" + models + "}" + super.toString();
    }
}
