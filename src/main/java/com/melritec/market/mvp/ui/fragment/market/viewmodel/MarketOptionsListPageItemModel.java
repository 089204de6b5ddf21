/*
 * Describes one page item in an Epoxy list. The model holds a tab (MarketOptionsListIndexItem),
 * detail data (MarketOptionsListDetailItem) and four optional lifecycle listeners, and it creates
 * its MarketOptionsListPageItemView in code rather than from a layout. On bind it pushes the two
 * values into that view, and when the view last showed another model of this class, only the
 * values that differ are pushed. Callers configure the model through the chained setters of
 * MarketOptionsListPageItemModelBuilder. equals and hashCode compare the two data fields by value
 * but compare the listeners only by whether they are set.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListDetailItem;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketOptionsListIndexItem;

import org.jetbrains.annotations.Nullable;

public class MarketOptionsListPageItemModel extends EpoxyModel<MarketOptionsListPageItemView>
        implements GeneratedModel<MarketOptionsListPageItemView>, MarketOptionsListPageItemModelBuilder {
    /**
     * Every listener is optional, and a null one is skipped where it would fire. For equality a
     * listener counts only as set or unset, so replacing one non-null listener with another does
     * not make two models differ.
     */
    private com.airbnb.epoxy.OnModelBoundListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> boundListener;
    private OnModelUnboundListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> visibilityChangedListener;
    /**
     * Both data fields start as null and reset() sets them back to null; a null value is passed on
     * to the view as is.
     */
    @Nullable
    private MarketOptionsListDetailItem itemData_MarketOptionsListDetailItem = null;
    @Nullable
    private MarketOptionsListIndexItem tab_MarketOptionsListIndexItem = null;

    @Override
    public MarketOptionsListPageItemView buildView(ViewGroup parent) {
        // The view is built from the parent's context, fills the parent's width and takes the
        // height of its own content.
        MarketOptionsListPageItemView v = new MarketOptionsListPageItemView(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(MarketOptionsListPageItemView object, int position) {
        // The bound listener is called before afterPropsSet runs on the view, so it sees the view
        // before that final step.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketOptionsListPageItemView object, int position) {
    }

    /**
     * hide() and both show() overloads call the superclass and return this, which keeps the
     * concrete model type for chaining.
     */
    @Override
    public MarketOptionsListPageItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel idFromLong(long id) {
        // Each named id method calls super.id directly and returns this, so chained calls keep
        // this class's type.
        super.id(id);
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel idFromTwoLongs(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel idFromString(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel idFromStringAndLong(@androidx.annotation.Nullable CharSequence key, long num) {
        super.id(key, num);
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel idFromStrings(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... joinedKeys) {
        super.id(key, joinedKeys);
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Nullable
    public MarketOptionsListDetailItem getItemData() {
        return itemData_MarketOptionsListDetailItem;
    }

    @Override
    public MarketOptionsListPageItemModel setItemData(@Nullable MarketOptionsListDetailItem itemData) {
        // onMutation() runs before the field changes, as in every setter of this class.
        onMutation();
        this.itemData_MarketOptionsListDetailItem = itemData;
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel layout(@LayoutRes int layoutRes) {
        // The view always comes from buildView(), so a layout resource can never be used here and this
        // always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketOptionsListPageItemModel setBoundListener(
            com.airbnb.epoxy.OnModelBoundListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public String toString() {
        // The text names both data fields, then appends the superclass string.
        return "MarketOptionsListPageItemViewModel_{" + "itemData_MarketOptionsListDetailItem=" + itemData_MarketOptionsListDetailItem
                + ", tab_MarketOptionsListIndexItem=" + tab_MarketOptionsListIndexItem + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check also rejects null, and super.equals compares the base model's own
        // state before any field of this class is checked.
        if (!(o instanceof MarketOptionsListPageItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MarketOptionsListPageItemModel that = (MarketOptionsListPageItemModel) o;

        // Two listeners match when both are null or both are non-null, whatever objects they are.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // A null-safe value comparison: two null fields are equal, while a null field against a
        // set field is not.
        if (itemData_MarketOptionsListDetailItem != null
                ? !itemData_MarketOptionsListDetailItem.equals(that.itemData_MarketOptionsListDetailItem)
                : that.itemData_MarketOptionsListDetailItem != null) {
            return false;
        }
        return tab_MarketOptionsListIndexItem != null
                ? tab_MarketOptionsListIndexItem.equals(that.tab_MarketOptionsListIndexItem)
                : that.tab_MarketOptionsListIndexItem == null;
    }

    @Override
    public void unbind(MarketOptionsListPageItemView object) {
        // The superclass unbind runs first, and the unbound listener is called after it.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public MarketOptionsListPageItemModel setUnboundListener(
            OnModelUnboundListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel setVisibilityChangedListener(
            OnModelVisibilityChangedListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                   MarketOptionsListPageItemView view) {
        if (visibilityChangedListener != null) {
            // The listener receives the model and view first and then the same four values; the
            // superclass hears about the change afterwards.
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                    visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public int hashCode() {
        // Follows the same rules as equals, so equal models hash alike, and each listener adds 1
        // if it is set and 0 if not. For example, with a super hash of 1 and only the bound
        // listener set, the first step gives 31 * 1 + 1 = 32, and each later unset field then
        // multiplies by 31 and adds 0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (itemData_MarketOptionsListDetailItem != null ? itemData_MarketOptionsListDetailItem.hashCode() : 0);
        result = 31 * result + (tab_MarketOptionsListIndexItem != null ? tab_MarketOptionsListIndexItem.hashCode() : 0);
        return result;
    }

    @Override
    public MarketOptionsListPageItemModel setVisibilityStateListener(
            OnModelVisibilityStateChangedListener<MarketOptionsListPageItemModel, MarketOptionsListPageItemView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // This model has no layout resource, so a request for its default layout always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketOptionsListPageItemView view) {
        // The visibility-state listener runs before the superclass handles the change.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public MarketOptionsListPageItemModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Forwards to spanSizeOverride, which stores the callback through the superclass and
        // returns this model.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public MarketOptionsListPageItemModel reset() {
        // All six fields of this class are cleared before super.reset(), so afterwards the model
        // holds no listener and no data.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityChangedListener = null;
        itemData_MarketOptionsListDetailItem = null;
        tab_MarketOptionsListIndexItem = null;
        super.reset();
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel show() {
        super.show();
        return this;
    }

    @Override
    public int getSpanSize(int spanIndex, int spanCount, int position) {
        return spanIndex;
    }

    @Override
    public MarketOptionsListPageItemModel show(boolean disableAutoDiffDdataBinding) {
        super.show(disableAutoDiffDdataBinding);
        return this;
    }

    @Override
    protected int getViewType() {
        // A fixed 0 is returned, so the view type never depends on a layout resource, which this
        // model cannot supply.
        return 0;
    }

    @Override
    public MarketOptionsListPageItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Nullable
    public MarketOptionsListIndexItem getTab() {
        return tab_MarketOptionsListIndexItem;
    }

    @Override
    public MarketOptionsListPageItemModel setTab(@Nullable MarketOptionsListIndexItem tab) {
        // Like the other setters, this calls onMutation before the write; the new tab reaches the
        // view on the next bind.
        onMutation();
        this.tab_MarketOptionsListIndexItem = tab;
        return this;
    }

    @Override
    public MarketOptionsListPageItemModel id(long id) {
        // These overrides route to the named id methods, which call the superclass versions
        // directly. If those methods called this.id instead of super.id, the two would call each
        // other forever.
        return idFromLong(id);
    }

    @Override
    public MarketOptionsListPageItemModel id(long id1, long id2) {
        return idFromTwoLongs(id1, id2);
    }

    @Override
    public MarketOptionsListPageItemModel id(@androidx.annotation.Nullable CharSequence key) {
        return idFromString(key);
    }

    @Override
    public MarketOptionsListPageItemModel id(@androidx.annotation.Nullable CharSequence key, long num) {
        return idFromStringAndLong(key, num);
    }

    @Override
    public MarketOptionsListPageItemModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence[] joinedKeys) {
        return idFromStrings(key, joinedKeys);
    }

    @Override
    public MarketOptionsListPageItemModel id(@androidx.annotation.Nullable Number[] ids) {
        return setIds(ids);
    }

    @Override
    public void bind(MarketOptionsListPageItemView object) {
        super.bind(object);
        // Tab is pushed before item data, and the diffing bind keeps the same order.
        object.setTab(tab_MarketOptionsListIndexItem);
        object.setItemData(itemData_MarketOptionsListDetailItem);
    }

    @Override
    public void bind(MarketOptionsListPageItemView object, EpoxyModel previousModel) {
        // When there is no earlier model of this class to compare against, the plain bind pushes
        // every field.
        if (!(previousModel instanceof MarketOptionsListPageItemModel)) {
            bind(object);
            return;
        }
        MarketOptionsListPageItemModel that = (MarketOptionsListPageItemModel) previousModel;
        // This calls super.bind, not bind, so fields that did not change are not pushed again.
        super.bind(object);
        // Each field is pushed only if it differs from the previous model's value. For example, if
        // the tab is equal in both models but the item data changed, only setItemData is called;
        // if both fields are null in both models, neither setter runs.
        if (tab_MarketOptionsListIndexItem != null ? !tab_MarketOptionsListIndexItem.equals(that.tab_MarketOptionsListIndexItem)
                : that.tab_MarketOptionsListIndexItem != null) {
            object.setTab(tab_MarketOptionsListIndexItem);
        }
        if (itemData_MarketOptionsListDetailItem != null ? !itemData_MarketOptionsListDetailItem.equals(that.itemData_MarketOptionsListDetailItem)
                : that.itemData_MarketOptionsListDetailItem != null) {
            object.setItemData(itemData_MarketOptionsListDetailItem);
        }
    }
}
