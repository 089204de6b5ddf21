/*
 * Describes one full-width Epoxy row whose only property is a SyncScrollerManager handed to a
 * StockDetailShareholderHeaderView. Setters call onMutation, store a value and return the model.
 * Bind pushes the manager into the view, and a rebind against a previous model of the same class
 * sends it only when the two managers differ by equals. After binding, the bind listener runs and
 * then the view's afterPropsSet. Unbind only notifies the unbind listener and leaves the view's
 * manager as it was.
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

import org.jetbrains.annotations.Nullable;

/**
 * The view is built in code by buildView, so layout and getDefaultLayout both throw. Property and
 * listener setters return this for chaining.
 */
public class StockDetailShareholderHeaderViewModel extends EpoxyModel<StockDetailShareholderHeaderView> implements GeneratedModel<StockDetailShareholderHeaderView>, StockDetailShareholderHeaderViewModelBuilder {
    /**
     * The listener fields are invoked only when non-null, and equals and hashCode compare them by
     * presence, not by identity.
     */
    private OnModelBoundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * The single property sent to the view. Changes are detected with the manager's equals.
     */
    @Nullable
    private SyncScrollerManager syncScrollManager = null;

    
    /**
     * Full bind: sets the manager whether or not it changed. The two-argument bind falls back to
     * this when it cannot compare.
     */
    @Override
    public void bind(StockDetailShareholderHeaderView object) {
        super.bind(object);
        object.setMSyncScrollManager(syncScrollManager);
    }

    @Override
    public void bind(StockDetailShareholderHeaderView object, EpoxyModel previousModel) {
        // A model of another class, or a null previousModel, for which instanceof is false, gets
        // the full bind.
        if (!(previousModel instanceof StockDetailShareholderHeaderViewModel)) {
            bind(object);
            return;
        }
        StockDetailShareholderHeaderViewModel that = (StockDetailShareholderHeaderViewModel) previousModel;
        // super.bind and not this.bind, so the scroll manager is not set unconditionally before the
        // comparison.
        super.bind(object);
        // Null-safe comparison: a null previous manager and a null new manager skip the call,
        // while a null previous manager and a non-null new one set it.
        if (syncScrollManager != null ? !syncScrollManager.equals(that.syncScrollManager) : that.syncScrollManager != null) {
            object.setMSyncScrollManager(syncScrollManager);
        }
    }
    
    /**
     * Width matches the parent and height wraps the content, using MarginLayoutParams, which can
     * carry margins.
     */
    @Override
    public StockDetailShareholderHeaderView buildView(ViewGroup parent) {
        StockDetailShareholderHeaderView view = new StockDetailShareholderHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bind listener runs after the manager is set, and afterPropsSet is called only after that
     * listener returns.
     */
    @Override
    public void handlePostBind(StockDetailShareholderHeaderView object, int position) {
        OnModelBoundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }
    
    /**
     * Nothing is done before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, StockDetailShareholderHeaderView object, int position) { }

    

    /**
     * hide, show and spanSizeOverride delegate to the base class and return this typed as this
     * class, so the chain keeps its setters.
     */
    public StockDetailShareholderHeaderViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload passes its arguments unchanged to the matching base-class id.
     */
    public StockDetailShareholderHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }


    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView and no layout resource applies.
     */
    public StockDetailShareholderHeaderViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Nullable
    public SyncScrollerManager getSyncScrollManager() {
        return this.syncScrollManager;
    }

    /**
     * Calls onMutation before storing. The view receives the value only at the next bind.
     */
    @Override
    public StockDetailShareholderHeaderViewModel syncScrollManager(@Nullable SyncScrollerManager syncScrollManager) {
        onMutation();
        this.syncScrollManager = syncScrollManager;
        return this;
    }

    @Override
    public StockDetailShareholderHeaderViewModel onBind(OnModelBoundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onBind) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = onBind;
        return this;
    }

    
    /**
     * Checks base-class state first, then compares the listeners by presence and the manager by
     * equals. Two models with equal base state and the same manager are equal even if their bind
     * listeners are different objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StockDetailShareholderHeaderViewModel)) return false;
        if (!super.equals(o)) return false;
        StockDetailShareholderHeaderViewModel that = (StockDetailShareholderHeaderViewModel) o;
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
        return true;
    }

    @Override
    public StockDetailShareholderHeaderViewModel onUnbind(OnModelUnboundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onUnbind) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnbind;
        return this;
    }

    @Override
    public StockDetailShareholderHeaderViewModel onVisibilityChanged(OnModelVisibilityChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityChanged) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    /**
     * Mirrors equals: each listener adds 1 when set and 0 when null, and each step multiplies by
     * 31. With base value h, no listeners and a null manager, the result is h·31⁵.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (syncScrollManager != null ? syncScrollManager.hashCode() : 0);
        return result;
    }

    /**
     * The listener, if any, gets the visible percentages and sizes before the base class handles
     * them.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StockDetailShareholderHeaderView object) {
        OnModelVisibilityChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public StockDetailShareholderHeaderViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityStateChanged) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * Always throws, matching layout.
     */
    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * As with the other visibility callback, the listener runs before the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, StockDetailShareholderHeaderView object) {
        OnModelVisibilityStateChangedListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Always the full span count, so the row fills the grid width: with 3 spans, every position
     * gets 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Clears the four listeners and the manager before the base class resets its own state.
     */
    public StockDetailShareholderHeaderViewModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        syncScrollManager = null;
        super.reset();
        return this;
    }

    /**
     * Returns 0 rather than a layout id, because no layout resource exists for this model.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    public StockDetailShareholderHeaderViewModel show() {
        super.show();
        return this;
    }

    public StockDetailShareholderHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    public StockDetailShareholderHeaderViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanIndex) {
        super.spanSizeOverride(spanIndex);
        return this;
    }

    
    /**
     * Unlike the detail header model, nothing is cleared on the view here; only the unbind
     * listener is told.
     */
    @Override
    public void unbind(StockDetailShareholderHeaderView object) {
        super.unbind(object);
        OnModelUnboundListener<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelUnbound(this, object);
        }
    }

    
    /**
     * Shows only the scroll manager, followed by the base-class text. The listeners are not
     * included.
     */
    @Override
    public String toString() {
        return "StockDetailShareholderHeaderViewModel_{" +
                "mSyncScrollManager_SyncScrollerManager=" + syncScrollManager +
                "}" + super.toString();
    }

}
