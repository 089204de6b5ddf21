/*
 * Describes for Epoxy one block holding a list of child models, shown by a MarketRankDetailView.
 * The list is its only property: a full bind hands it to the view, and a bind against an earlier
 * model of this class hands it over only when the lists differ. After binding, the bound listener
 * runs and then the view's afterPropsSet. setModels refuses null, while the field starts as null
 * and reset puts null back.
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
 * Generated-form Epoxy model of {@link MarketRankDetailView}, built in code (not inflated), written for its builder
 * {@link MarketRankDetailModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketRankDetailModel extends EpoxyModel<MarketRankDetailView> implements GeneratedModel<MarketRankDetailView>, MarketRankDetailModelBuilder {
    private OnModelBoundListener<MarketRankDetailModel, MarketRankDetailView> boundListener;
    private OnModelUnboundListener<MarketRankDetailModel, MarketRankDetailView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketRankDetailModel, MarketRankDetailView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketRankDetailModel, MarketRankDetailView> visibilityListener;
    /**
     * Null until setModels is called, and again after reset; a full bind passes whatever is held
     * here to the view.
     */
    private List<? extends EpoxyModel<?>> models = null;

    @Override
    public void bind(MarketRankDetailView view) {
        super.bind(view);
        view.setModels(models);
    }

    @Override
    public void bind(MarketRankDetailView view, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare against, so the list is
        // always set.
        if (!(previousModel instanceof MarketRankDetailModel)) {
            bind(view);
            return;
        }
        MarketRankDetailModel that = (MarketRankDetailModel) previousModel;
        super.bind(view);
        // Lists compare element by element in order, so a rebuilt list of equal models in the same
        // order skips setModels, while a list such as [a, b] against [a, c] with b unequal to c
        // calls it.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            view.setModels(models);
        }
    }

    @Override
    public MarketRankDetailView buildView(ViewGroup parent) {
        // Builds the view in code from the parent's context, full parent width and as tall as its
        // content.
        MarketRankDetailView view = new MarketRankDetailView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource backs this model, so asking for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0, because there is no layout id to serve as the view type.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketRankDetailView view, int position) {
    }

    /**
     * afterPropsSet is the last step of every bind, after the list has been set and after the
     * bound listener has run.
     */
    @Override
    public void handlePostBind(MarketRankDetailView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketRankDetailView view) {
        // The base unbind runs first, then the unbound listener if one is set.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketRankDetailView view) {
        // The listener hears the new state before the base model handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketRankDetailView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Every id overload hands its values to the base model's matching method and returns this
     * model for chaining.
     */
    @Override
    public MarketRankDetailModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketRankDetailModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketRankDetailModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketRankDetailModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketRankDetailModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketRankDetailModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketRankDetailModel layout(@LayoutRes int layoutRes) {
        // The view is always built in code, so a layout cannot be chosen and this throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketRankDetailModel onBind(OnModelBoundListener<MarketRankDetailModel, MarketRankDetailView> listener) {
        // onMutation comes before the write so Epoxy can catch a change to a model it already
        // holds.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailModel onUnbind(OnModelUnboundListener<MarketRankDetailModel, MarketRankDetailView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankDetailModel, MarketRankDetailView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketRankDetailModel, MarketRankDetailView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketRankDetailModel setModels(@NotNull List<? extends EpoxyModel<?>> models) {
        // A null list throws before onMutation, so a failed call leaves the model as it was.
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
    public MarketRankDetailModel reset() {
        // Clears the listeners and the list first, then lets the base model reset its own state.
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
        // Returns the whole span count, so in a grid the block spans the full width.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketRankDetailModel) || !super.equals(o)) {
            return false;
        }
        MarketRankDetailModel that = (MarketRankDetailModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // The list is compared by value; the listeners above count only by being set.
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
        // The list's hash is built from its children's hashes in order, so the same children in
        // another order usually give another hash.
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MarketRankDetailModel{" + "models=" + models + "}" + super.toString();
    }
}
