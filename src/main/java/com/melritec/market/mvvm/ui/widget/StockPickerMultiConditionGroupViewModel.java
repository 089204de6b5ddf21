/*
 * An Epoxy model that builds StockPickerMultiConditionGroupView in code and holds the stage list,
 * the filter callback and four lifecycle listeners. A bind with no usable previous model sets both
 * properties on the view. A bind against an earlier model of this class sets the list only if it
 * differs by equals, and the callback only if exactly one side has one. handlePostBind then calls
 * the bound listener and afterPropsSet, so the chips are rebuilt after every bind. The setters,
 * some under names such as setIds or setOnViewRecycledListener, call onMutation before storing and
 * return this model.
 */
package com.melritec.market.mvvm.ui.widget;

import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvvm.entity.ScreenerMultiConfigStageItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated-form Epoxy model of {@link StockPickerMultiConditionGroupView}, built in code (not inflated), written for its builder
 * {@link StockPickerMultiConditionGroupViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class StockPickerMultiConditionGroupViewModel extends EpoxyModel<StockPickerMultiConditionGroupView> implements GeneratedModel<StockPickerMultiConditionGroupView>, StockPickerMultiConditionGroupViewModelBuilder {
    /**
     * Lifecycle hooks. Each is called only if set and is never handed to the view.
     */
    private OnModelBoundListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> boundListener;
    private OnModelUnboundListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> unboundListener;
    private OnModelVisibilityStateChangedListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> visibilityStateListener;
    private OnModelVisibilityChangedListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> visibilityListener;
    /**
     * Both properties start null, and reset puts them back to null.
     */
    private List<ScreenerMultiConfigStageItem> stageItems = null;
    private Function1<? super ScreenerMultiConfigStageItem, Unit> itemFilter = null;

    @Override
    public void bind(StockPickerMultiConditionGroupView view) {
        super.bind(view);
        // The list is set first, then the filter. Neither draws anything yet, because
        // afterPropsSet comes later in handlePostBind.
        view.setStageItems(stageItems);
        view.setItemFilter(itemFilter);
    }

    @Override
    public void bind(StockPickerMultiConditionGroupView view, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare, so this falls back to the
        // full bind.
        if (!(previousModel instanceof StockPickerMultiConditionGroupViewModel)) {
            bind(view);
            return;
        }
        StockPickerMultiConditionGroupViewModel that = (StockPickerMultiConditionGroupViewModel) previousModel;
        super.bind(view);
        // Equal lists, or two nulls, skip the setter.
        if ((stageItems != null ? !stageItems.equals(that.stageItems) : that.stageItems != null)) {
            view.setStageItems(stageItems);
        }
        // Only presence is checked, the same test that equals uses.
        if ((itemFilter == null) != (that.itemFilter == null)) {
            view.setItemFilter(itemFilter);
        }
    }

    @Override
    public StockPickerMultiConditionGroupView buildView(ViewGroup parent) {
        // The view gets MarginLayoutParams with the parent's full width and the content's height.
        StockPickerMultiConditionGroupView view = new StockPickerMultiConditionGroupView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // A view built in code has no layout resource, so a request for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, StockPickerMultiConditionGroupView view, int position) {
    }

    @Override
    public void handlePostBind(StockPickerMultiConditionGroupView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(StockPickerMultiConditionGroupView view) {
        // EpoxyModel's unbind runs before the model's unbound listener.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StockPickerMultiConditionGroupView view) {
        // The listener hears the change before EpoxyModel's base handling of it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StockPickerMultiConditionGroupView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setIdNumbers(@Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setOnModelBoundListener(OnModelBoundListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener) {
        // onMutation comes before the store, so Epoxy can reject a change to a model already added
        // to a controller before the field changes.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setIdString(@Nullable CharSequence idString) {
        super.id(idString);
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setIdStrings(@Nullable CharSequence first, @Nullable CharSequence... others) {
        super.id(first, others);
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setIdStringLong(@Nullable CharSequence idString, long id) {
        super.id(idString, id);
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setOnViewRecycledListener(com.airbnb.epoxy.OnModelUnboundListener<StockPickerMultiConditionGroupViewModel, StockPickerMultiConditionGroupView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setIds(long id, long idSecondary) {
        super.id(id, idSecondary);
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setStageItems(@org.jetbrains.annotations.Nullable List<ScreenerMultiConfigStageItem> stageItems) {
        onMutation();
        this.stageItems = stageItems;
        return this;
    }

    public List<ScreenerMultiConfigStageItem> getStageItems() {
        return stageItems;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel setItemFilter(@org.jetbrains.annotations.Nullable Function1<? super ScreenerMultiConfigStageItem, Unit> itemFilter) {
        // The filter is stored as given. The diff bind and equals only ask whether it is null.
        onMutation();
        this.itemFilter = itemFilter;
        return this;
    }

    public Function1<? super ScreenerMultiConfigStageItem, Unit> getItemFilter() {
        return itemFilter;
    }

    @Override
    public StockPickerMultiConditionGroupViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        stageItems = null;
        itemFilter = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The model spans the whole grid row, for example 3 of 3 in a three-column grid.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals first compares EpoxyModel's own state, such as the id.
        if (!(o instanceof StockPickerMultiConditionGroupViewModel) || !super.equals(o)) {
            return false;
        }
        StockPickerMultiConditionGroupViewModel that = (StockPickerMultiConditionGroupViewModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // List equality goes element by element, so a new list with equal stages in the same order
        // counts as equal.
        if ((stageItems != null ? !stageItems.equals(that.stageItems) : that.stageItems != null)) {
            return false;
        }
        if ((itemFilter == null) != (that.itemFilter == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Listeners and the filter add 1 or 0 instead of their own hash. For example, if the list
        // is the only field set, the last two steps give 31 × (31 × r + h) + 0, where r is the
        // hash after the four listener flags and h is the list's hash.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (stageItems != null ? stageItems.hashCode() : 0);
        result = 31 * result + (itemFilter != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the two properties, then EpoxyModel's own text.
        return "StockPickerMultiConditionGroupViewModel{" + "stageItems=" + stageItems + ", " + "itemFilter=" + itemFilter + "}" + super.toString();
    }
}
