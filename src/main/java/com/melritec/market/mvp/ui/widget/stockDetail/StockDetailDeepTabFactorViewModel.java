/*
 * Epoxy model that carries a counterId string and a DeepDataKeyFactorNode to a
 * StockDetailDeepTabFactorView built in code. Callers chain the setters, and each setter calls
 * onMutation() before it writes a field. The adapter calls buildView to create views, then bind or
 * the diffing bind to push values, then handlePostBind to run the bound listener and
 * view.afterPropsSet(), and unbind when the row is detached. equals and hashCode compare the two
 * values by content but the four listeners only by whether they are set, and that comparison
 * decides whether a rebuilt model counts as changed.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.market.mvvm.entity.DeepDataKeyFactorNode;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a {@link StockDetailDeepTabFactorView} that is created in code
 * rather than inflated from a layout resource.
 */
public class StockDetailDeepTabFactorViewModel extends EpoxyModel<StockDetailDeepTabFactorView>
        implements GeneratedModel<StockDetailDeepTabFactorView>, StockDetailDeepTabFactorModelBuilder {
    /**
     * The four listener fields count only as null or non-null in equals and hashCode. Swapping one
     * non-null listener for another therefore never makes two models unequal.
     */
    private OnModelBoundListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> bindListener;
    private OnModelUnboundListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> detachListener;
    private OnModelVisibilityStateChangedListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> visibilityStateListener;
    private OnModelVisibilityChangedListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> visibilityChangedListener;
    @Nullable
    private String counterId = null;
    /**
     * Compared with DeepDataKeyFactorNode.equals, so change detection for this row rests on that
     * class's equality.
     */
    @Nullable
    private DeepDataKeyFactorNode keyFactorNode = null;

    @Override
    public void bind(StockDetailDeepTabFactorView view) {
        super.bind(view);
        // Both values are pushed unconditionally, null included, so a recycled view keeps no value
        // from an earlier row.
        view.setKeyFactorNode(keyFactorNode);
        view.setCounterId(counterId);
    }

    /**
     * Partial update. When the previous model is of this type, only properties that differ from it
     * are set on the view. Any other previous model gets the full push from bind(view).
     */
    @Override
    public void bind(StockDetailDeepTabFactorView view, EpoxyModel previousModel) {
        // A null previous model also fails instanceof and takes the full bind.
        if (!(previousModel instanceof StockDetailDeepTabFactorViewModel)) {
            bind(view);
            return;
        }
        StockDetailDeepTabFactorViewModel that = (StockDetailDeepTabFactorViewModel) previousModel;
        // super.bind is called directly rather than through bind(view), so that only the fields
        // that differ are pushed below.
        super.bind(view);
        // Null-safe comparison. Two nulls count as equal, and a change between null and a value
        // also calls the setter. The check order matches bind(view).
        if (keyFactorNode != null ? !keyFactorNode.equals(that.keyFactorNode) : that.keyFactorNode != null) {

            view.setKeyFactorNode(keyFactorNode);
        }
        // Example: the previous counterId is "A" and the new one is null. The first branch is
        // skipped, but that.counterId != null is true, so setCounterId(null) clears the view.
        if (counterId != null ? !counterId.equals(that.counterId) : that.counterId != null) {
            view.setCounterId(counterId);
        }
    }

    /**
     * The view is built in code with full width and wrapped height and no layout resource, which
     * is why layout and getDefaultLayout throw.
     */
    @Override
    public StockDetailDeepTabFactorView buildView(ViewGroup parent) {
        // A new view is created on each call. MarginLayoutParams starts with all margins at zero.
        StockDetailDeepTabFactorView view = new StockDetailDeepTabFactorView(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * onMutation() runs before the field changes, the same order as in every setter of this model.
     */
    @Override
    public StockDetailDeepTabFactorViewModel setCounterId(@Nullable String counterId) {
        onMutation();
        this.counterId = counterId;
        return this;
    }

    @Nullable
    public String getCounterId() {
        return counterId;
    }

    @Override
    public void handlePostBind(StockDetailDeepTabFactorView view, int position) {
        // The bound listener runs after every setter from bind and before view.afterPropsSet(),
        // with the adapter position of the row.
        if (bindListener != null) {
            bindListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * Left empty because this model has no work before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, StockDetailDeepTabFactorView view, int position) {
    }

    /**
     * hide, show and show(boolean) delegate to EpoxyModel and return this as the concrete type, so
     * a chain keeps its type.
     */
    @Override
    public StockDetailDeepTabFactorViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setIds(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setIdString(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setIdStringAndLong(@androidx.annotation.Nullable CharSequence id, long suffix) {
        super.id(id, suffix);
        return this;
    }

    /**
     * The parameter is varargs here and an array in the id override further down. Both are the
     * same CharSequence[] at runtime, so the override passes it straight through.
     */
    @Override
    public StockDetailDeepTabFactorViewModel setIdStringsAndSuffix(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setIdNumbers(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setKeyFactorNode(@Nullable DeepDataKeyFactorNode keyFactorNode) {
        onMutation();
        this.keyFactorNode = keyFactorNode;
        return this;
    }

    @Nullable
    public DeepDataKeyFactorNode getKeyFactorNode() {
        return keyFactorNode;
    }

    @Override
    public boolean equals(Object o) {
        // Identity and type are checked first, and super.equals then compares the base-model state
        // before the fields of this class.
        if (o == this) return true;
        if (!(o instanceof StockDetailDeepTabFactorViewModel)) return false;
        if (!super.equals(o)) return false;
        StockDetailDeepTabFactorViewModel that = (StockDetailDeepTabFactorViewModel) o;

        // The listeners are compared by presence only. For example, two models that each hold a
        // different non-null bindListener still pass this check.
        if ((bindListener == null) != (that.bindListener == null)) {
             return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
             return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
             return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
             return false;
        }
        // Null-safe content comparison: two nulls are equal, and null against "A" is unequal in
        // either order.
        if (counterId != null ? !counterId.equals(that.counterId) : that.counterId != null) {
            return false;
        }
        if (keyFactorNode != null ? !keyFactorNode.equals(that.keyFactorNode) : that.keyFactorNode != null) {
            return false;
        }

        return true;
    }

    @Override
    public StockDetailDeepTabFactorViewModel layout(@LayoutRes int layoutRes) {
        // This always throws, because the view comes from buildView and no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public StockDetailDeepTabFactorViewModel setBindListener(OnModelBoundListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener) {
        // As in the other setters, onMutation() runs before the listener field is written.
        onMutation();
        this.bindListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Follows equals field by field, so models that are equal hash alike. Each listener adds 1
        // or 0 by presence, and each value adds its own hashCode or 0 for null. Example: with only
        // bindListener set, the first step adds 1 and the next three add 0.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (counterId != null ? counterId.hashCode() : 0);
        result = 31 * result + (keyFactorNode != null ? keyFactorNode.hashCode() : 0);
        return result;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setDetachListener(OnModelUnboundListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener) {
        onMutation();
        this.detachListener = listener;
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, StockDetailDeepTabFactorView view) {
        // The model's own listener is told first, and super then receives the same measurements.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public StockDetailDeepTabFactorViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockDetailDeepTabFactorViewModel, StockDetailDeepTabFactorView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StockDetailDeepTabFactorView view) {
        // The listener gets the model, the view and the raw state, and then super handles the same
        // state.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Returns the full totalSpanCount it is given, whatever the position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Example: in a layout with 3 spans this returns 3, so the factor row fills a whole line.
        return totalSpanCount;
    }

    @Override
    public StockDetailDeepTabFactorViewModel reset() {
        // Every field returns to its declared default before super.reset(), so a reused model
        // carries no listener or value from its earlier use.
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityChangedListener = null;
        counterId = null;
        keyFactorNode = null;
        super.reset();
        return this;
    }

    @Override
    protected int getViewType() {
        // Returns a fixed 0, so the view type never depends on a layout resource, which this model
        // does not have.
        return 0;
    }

    @Override
    public StockDetailDeepTabFactorViewModel show() {
        super.show();
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StockDetailDeepTabFactorViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // A non-null callback is consulted in place of getSpanSize, and null leaves getSpanSize in
        // charge.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(StockDetailDeepTabFactorView view) {
        // The detach listener is told after super.unbind, and it gets the same view that is being
        // released.
        super.unbind(view);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, view);
        }
    }

    /**
     * These overrides route the superclass id calls to the typed setters so that chains keep this
     * model type. setId itself calls super.id, not id, so this does not loop.
     */
    @Override
    public StockDetailDeepTabFactorViewModel id(long id) {
        return setId(id);
    }

    @Override
    public StockDetailDeepTabFactorViewModel id(long id1, long id2) {
        return setIds(id1, id2);
    }

    @Override
    public StockDetailDeepTabFactorViewModel id(@androidx.annotation.Nullable CharSequence id) {
        return setIdString(id);
    }

    @Override
    public String toString() {
        // Both values are listed and EpoxyModel's own toString is appended. A null field prints as
        // null.
        return "StockDetailDeepTabFactorViewModel_{" +
                "counterId_String=" + counterId +
                ", keyFactorNode_DeepDataKeyFactorNode=" + keyFactorNode +
                "}" + super.toString();
    }

    @Override
    public StockDetailDeepTabFactorViewModel id(@androidx.annotation.Nullable CharSequence id, long suffix) {
        return setIdStringAndLong(id, suffix);
    }

    /**
     * The array form of the base id method forwards to the varargs setter, which takes the same
     * array.
     */
    @Override
    public StockDetailDeepTabFactorViewModel id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence[] idSuffixes) {
        return setIdStringsAndSuffix(id, idSuffixes);
    }

    @Override
    public StockDetailDeepTabFactorViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return setIdNumbers(ids);
    }
}
