/*
 * Describes one full-width row of an Epoxy list that carries a sort field, a sort order, a sort
 * callback and a scroll manager for a StockDetailShareholderDetailHeaderView, and pushes them into
 * that view on bind. Chainable setters call onMutation, store a value and return the model. equals
 * and hashCode let a new model be compared with the previous one, and a rebind against a previous
 * model of the same class re-sends only the values that differ. After binding, the bind listener
 * runs and then the view's afterPropsSet; on unbind, the unbind listener runs and then the view's
 * sort callback is cleared.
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
import com.melritec.android.libui.scroll.SyncScrollerManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * The view is created in code by buildView and is never inflated from a layout, so both layout and
 * getDefaultLayout throw. Each property and listener setter returns this, so one chain of calls
 * configures a single model instance.
 */
public class StockDetailShareholderDetailHeaderViewModel extends EpoxyModel<StockDetailShareholderDetailHeaderView> implements GeneratedModel<StockDetailShareholderDetailHeaderView>, StockDetailShareholderDetailHeaderViewModelBuilder {
    /**
     * The four listener fields are set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged, and are invoked only when non-null. equals and hashCode compare them by
     * whether they are set, not by identity.
     */
    private OnModelBoundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Passed to the view's setMSyncScrollManager. Comparison uses the manager's equals, so a
     * different instance that is not equal counts as a change.
     */
    @Nullable
    private SyncScrollerManager syncScrollManager = null;
    /**
     * The sort field and sort order are compared by string value, and null is a valid state that
     * is also sent to the view.
     */
    @Nullable
    private String sortField = null;
    @Nullable
    private String sortOrder = null;
    /**
     * Sent to setMSortCall on bind and replaced with null on unbind, so the view holds it only
     * while it is bound to this model.
     */
    @Nullable
    private Function1<? super StockDetailShareholderDetailHeaderView.SortInfo, Unit> sortCallback = null;

    
    /**
     * Full bind: sends all four values in this order whether or not they changed. The two-argument
     * bind falls back to this when it has no comparable previous model.
     */
    @Override
    public void bind(StockDetailShareholderDetailHeaderView object) {
        super.bind(object);
        object.setMSortCall(sortCallback);
        object.setSortOrder(sortOrder);
        object.setMSyncScrollManager(syncScrollManager);
        object.setSortField(sortField);
    }

    @Override
    public void bind(StockDetailShareholderDetailHeaderView object, EpoxyModel previousModel) {
        // A model of any other class cannot be compared field by field. A null previousModel also
        // lands here, because instanceof is false for null.
        if (!(previousModel instanceof StockDetailShareholderDetailHeaderViewModel)) {
            bind(object);
            return;
        }
        StockDetailShareholderDetailHeaderViewModel that = (StockDetailShareholderDetailHeaderViewModel) previousModel;
        // Calls super.bind and not this.bind, so the four unconditional setter calls are skipped and
        // only changed properties are re-sent below.
        super.bind(object);
        // Callbacks are compared by presence only. Going from null to a callback, or back,
        // re-sends it, but replacing one non-null callback with another does not call
        // setMSortCall.
        if ((sortCallback == null) != (that.sortCallback == null)) {
            object.setMSortCall(sortCallback);
        }
        // Null-safe value comparison. For example, previous "desc" and new "desc" skips the call,
        // while previous "asc" and new null sends null to the view.
        if (sortOrder != null ? !sortOrder.equals(that.sortOrder) : that.sortOrder != null) {
            object.setSortOrder(sortOrder);
        }
        // Same null-safe pattern as above, using the manager's own equals.
        if (syncScrollManager != null ? !syncScrollManager.equals(that.syncScrollManager) : that.syncScrollManager != null) {
            object.setMSyncScrollManager(syncScrollManager);
        }
        if (sortField != null ? !sortField.equals(that.sortField) : that.sortField != null) {
            object.setSortField(sortField);
        }
    }
    
    /**
     * Width matches the parent and height wraps the content. MarginLayoutParams is used, which can
     * carry margins.
     */
    @Override
    public StockDetailShareholderDetailHeaderView buildView(ViewGroup parent) {
        StockDetailShareholderDetailHeaderView view = new StockDetailShareholderDetailHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs after bind: the bind listener sees the view with every value already set, and
     * afterPropsSet is called last, after that listener returns.
     */
    @Override
    public void handlePostBind(StockDetailShareholderDetailHeaderView object, int position) {
        OnModelBoundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }
    
    /**
     * Nothing is done before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, StockDetailShareholderDetailHeaderView object, int position) { }

    

    /**
     * hide, show and spanSizeOverride delegate to the base class and return this typed as this
     * class, so a chain keeps access to the property setters.
     */
    public StockDetailShareholderDetailHeaderViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload passes its arguments unchanged to the matching base-class id and returns
     * this.
     */
    public StockDetailShareholderDetailHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }


    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView and no layout resource can be attached.
     */
    public StockDetailShareholderDetailHeaderViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Like every setter of a field declared in this class, it calls onMutation before storing. The
     * new value reaches the view only at the next bind.
     */
    @Override
    public StockDetailShareholderDetailHeaderViewModel sortCallback(@Nullable Function1<? super StockDetailShareholderDetailHeaderView.SortInfo, Unit> sortCallback) {
        onMutation();
        this.sortCallback = sortCallback;
        return this;
    }

    /**
     * The getters return the stored value and never touch the view.
     */
    @Nullable
    public Function1<? super StockDetailShareholderDetailHeaderView.SortInfo, Unit> getSortCallback() {
        return this.sortCallback;
    }

    @Nullable
    public SyncScrollerManager getSyncScrollManager() {
        return this.syncScrollManager;
    }

    
    /**
     * Checks base-class state first, then compares listeners and the callback by presence, and the
     * manager and both strings by value. Example: two models with equal base state, the same
     * manager, sortField "ratio", sortOrder "desc" and each some callback are equal even if the
     * callbacks differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StockDetailShareholderDetailHeaderViewModel)) return false;
        if (!super.equals(o)) return false;
        StockDetailShareholderDetailHeaderViewModel that = (StockDetailShareholderDetailHeaderViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (syncScrollManager != null ? !syncScrollManager.equals(that.syncScrollManager) : that.syncScrollManager != null) {
            return false;
        }
        if (sortField != null ? !sortField.equals(that.sortField) : that.sortField != null) {
            return false;
        }
        if (sortOrder != null ? !sortOrder.equals(that.sortOrder) : that.sortOrder != null) {
            return false;
        }
        if ((sortCallback == null) != (that.sortCallback == null)) {
            return false;
        }
        return true;
    }

    @Override
    public StockDetailShareholderDetailHeaderViewModel syncScrollManager(@Nullable SyncScrollerManager syncScrollManager) {
        onMutation();
        this.syncScrollManager = syncScrollManager;
        return this;
    }

    @Override
    public StockDetailShareholderDetailHeaderViewModel onBind(OnModelBoundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onBind) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = onBind;
        return this;
    }

    /**
     * Mirrors equals so that equal models hash alike: a set listener or callback adds 1 and a null
     * one adds 0, and each step multiplies the running value by 31. With base value h and no
     * listeners, the value after the four listener steps is h·31⁴. A set bind listener alone adds
     * 31³ = 29791. Arithmetic wraps on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (syncScrollManager != null ? syncScrollManager.hashCode() : 0);
        result = 31 * result + (sortField != null ? sortField.hashCode() : 0);
        result = 31 * result + (sortOrder != null ? sortOrder.hashCode() : 0);
        result = 31 * result + (sortCallback != null ? 1 : 0);
        return result;
    }

    /**
     * The stored listener is called from unbind, after the base-class unbind and before the sort
     * callback is cleared.
     */
    @Override
    public StockDetailShareholderDetailHeaderViewModel onUnbind(OnModelUnboundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onUnbind) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnbind;
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel onVisibilityChanged(OnModelVisibilityChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityChanged) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    /**
     * Always throws, matching layout. No layout resource exists for this model.
     */
    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The listener, if any, gets the same four measurements before the base class handles them.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StockDetailShareholderDetailHeaderView object) {
        OnModelVisibilityChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public StockDetailShareholderDetailHeaderViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityStateChanged) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * The state listener is called before the base class, as in onVisibilityChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, StockDetailShareholderDetailHeaderView object) {
        OnModelVisibilityStateChangedListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * The row always spans the whole grid: with totalSpanCount 4, every position gets 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns every field declared here to null before the base class resets its own state.
     * Afterwards the model carries no earlier listener, callback, sort value or scroll manager.
     */
    public StockDetailShareholderDetailHeaderViewModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        syncScrollManager = null;
        sortField = null;
        sortOrder = null;
        sortCallback = null;
        super.reset();
        return this;
    }

    /**
     * Returns 0 rather than a layout id, because this model has no layout resource and
     * getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    public StockDetailShareholderDetailHeaderViewModel show() {
        super.show();
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Takes effect at the next bind. A rebind against an older model sends the value only if it
     * differs, by equals, from that model's sortField.
     */
    @Override
    public StockDetailShareholderDetailHeaderViewModel sortField(@Nullable String sortField) {
        onMutation();
        this.sortField = sortField;
        return this;
    }

    @Nullable
    public String getSortField() {
        return this.sortField;
    }

    /**
     * Same rule as sortField: the value is stored now and sent only at bind, or at rebind when it
     * differs.
     */
    @Override
    public StockDetailShareholderDetailHeaderViewModel sortOrder(@Nullable String sortOrder) {
        onMutation();
        this.sortOrder = sortOrder;
        return this;
    }

    @Nullable
    public String getSortOrder() {
        return this.sortOrder;
    }

    
    public StockDetailShareholderDetailHeaderViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanIndex) {
        super.spanSizeOverride(spanIndex);
        return this;
    }

    
    /**
     * Lists the scroll manager and both sort strings, then the base-class text. The four listeners
     * and sortCallback are not included.
     */
    @Override
    public String toString() {
        return "StockDetailShareholderDetailHeaderViewModel_{" +
                "mSyncScrollManager_SyncScrollerManager=" + syncScrollManager +
                ", sortField_String=" + sortField +
                ", sortOrder_String=" + sortOrder +
                "}" + super.toString();
    }

    /**
     * Order: base-class unbind first, then the unbind listener, which still sees the view with its
     * sort callback set, then the callback is cleared.
     */
    @Override
    public void unbind(StockDetailShareholderDetailHeaderView object) {
        super.unbind(object);
        OnModelUnboundListener<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelUnbound(this, object);
        }
        object.setMSortCall(null);
    }

}
