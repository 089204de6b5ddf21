package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.android.libui.scroll.SyncScrollerManager;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for the plain shareholder header. Its only view property is the scroll manager. The
 * four listeners count toward equality only by whether each is set.
 */
public class StockDetailShareholderHeaderViewModel extends s_2<StockDetailShareholderHeaderView> implements b0_2<StockDetailShareholderHeaderView>, StockDetailShareholderHeaderViewModelBuilder {
    private u0_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onBindListener_epoxyGeneratedModel;
    private z0_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onUnbindListener_epoxyGeneratedModel;
    private b1_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private a1_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityChangedListener_epoxyGeneratedModel;
    @Nullable
    private SyncScrollerManager syncScrollManager = null;

    
    /**
     * Full bind. The base class runs first, then the scroll manager is pushed to the view,
     * including null, so a recycled view is overwritten.
     */
    @Override
    public void fa(StockDetailShareholderHeaderView object) {
        super.fa(object);
        object.setMSyncScrollManager(syncScrollManager);
    }

    /**
     * Partial bind. A previous model of another type gets the full bind. Otherwise the scroll
     * manager is re-sent only when it differs by equals, with null against null counting as
     * unchanged.
     */
    @Override
    public void ga(StockDetailShareholderHeaderView object, s_2 previousModel) {
        if (!(previousModel instanceof StockDetailShareholderHeaderViewModel)) {
            fa(object);
            return;
        }
        StockDetailShareholderHeaderViewModel that = (StockDetailShareholderHeaderViewModel) previousModel;
        // super.fa and not this.fa, so the scroll manager is not set unconditionally before the
        // comparison.
        super.fa(object);
        if (syncScrollManager != null ? !syncScrollManager.equals(that.syncScrollManager) : that.syncScrollManager != null) {
            object.setMSyncScrollManager(syncScrollManager);
        }
    }
    
    @Override
    public StockDetailShareholderHeaderView ia(ViewGroup parent) {
        // The view is built in code, full parent width and wrap-content height.
        StockDetailShareholderHeaderView view = new StockDetailShareholderHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bind listener runs before afterPropsSet, so its changes to the view are in place when
     * afterPropsSet is called.
     */
    @Override
    public void e3(StockDetailShareholderHeaderView object, int position) {
        u0_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object, position);
        }
        object.afterPropsSet();
    }
    
    @Override
    public void a6(EpoxyViewHolder holder, StockDetailShareholderHeaderView object, int position) { }

    

    public StockDetailShareholderHeaderViewModel pa() {
        super.pa();
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(long id) {
        super.ra(id);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.ta(key);
        return this;
    }


    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.ua(key, id);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2) {
        super.va(key1, key2);
        return this;
    }

    public StockDetailShareholderHeaderViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    /**
     * Always throws. This model creates its view in code, so a layout resource cannot be set.
     */
    public StockDetailShareholderHeaderViewModel za(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Nullable
    public SyncScrollerManager getSyncScrollManager() {
        return this.syncScrollManager;
    }

    @Override
    public StockDetailShareholderHeaderViewModel syncScrollManager(@Nullable SyncScrollerManager syncScrollManager) {
        Ba();
        this.syncScrollManager = syncScrollManager;
        return this;
    }

    @Override
    public StockDetailShareholderHeaderViewModel onBind(u0_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onBind) {
        Ba();
        this.onBindListener_epoxyGeneratedModel = onBind;
        return this;
    }

    
    /**
     * Listeners are compared by presence only. The scroll manager is compared by equals.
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
    public StockDetailShareholderHeaderViewModel onUnbind(z0_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onUnbind) {
        Ba();
        this.onUnbindListener_epoxyGeneratedModel = onUnbind;
        return this;
    }

    @Override
    public StockDetailShareholderHeaderViewModel onVisibilityChanged(a1_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityChanged) {
        Ba();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    /**
     * Must stay in step with equals. Each listener adds 1 if set and 0 if not, and the scroll
     * manager adds its own hash or 0.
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
     * The visibility listener is called before the base class.
     */
    @Override
    public void Ea(float totalBoundsVisibleHeight, float totalBoundsTotalHeight, int visibleWidth, int visibleHeight, StockDetailShareholderHeaderView object) {
        a1_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object, totalBoundsVisibleHeight, totalBoundsTotalHeight, visibleWidth, visibleHeight);
        }
        super.Ea(totalBoundsVisibleHeight, totalBoundsTotalHeight, visibleWidth, visibleHeight, object);
    }

    public StockDetailShareholderHeaderViewModel onVisibilityStateChanged(b1_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> onVisibilityStateChanged) {
        Ba();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * Always throws, matching za.
     */
    @LayoutRes
    @Override
    protected int ja() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The state listener is called before the base class.
     */
    @Override
    public void Fa(int visibilityState, StockDetailShareholderHeaderView object) {
        b1_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object, visibilityState);
        }
        super.Fa(visibilityState, object);
    }

    @Override
    public StockDetailShareholderHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable s_2.c spanIndex) {
        return Ma(spanIndex);
    }

    /**
     * Returns its first argument unchanged, whatever the position.
     */
    @Override
    public int ma(int width, int height, int position) {
        return width;
    }

    /**
     * Resets every listener and the scroll manager to null, then resets the base class.
     */
    public StockDetailShareholderHeaderViewModel Ha() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        syncScrollManager = null;
        super.Ha();
        return this;
    }

    @Override
    protected int na() {
        return 0;
    }

    public StockDetailShareholderHeaderViewModel Ja() {
        super.Ja();
        return this;
    }

    public StockDetailShareholderHeaderViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    public StockDetailShareholderHeaderViewModel Ma(@androidx.annotation.Nullable s_2.c spanIndex) {
        super.Ma(spanIndex);
        return this;
    }

    
    /**
     * Unlike the detail header, nothing is cleared on the view here. Only the unbind listener is
     * called, after the base class.
     */
    @Override
    public void Na(StockDetailShareholderHeaderView object) {
        super.Na(object);
        z0_2<StockDetailShareholderHeaderViewModel, StockDetailShareholderHeaderView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object);
        }
    }

    /**
     * Base-class id entry points are routed to the typed id overloads.
     */
    @Override
    public s_2  ra(long id) {
        return id(id);
    }

    @Override
    public s_2  sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public s_2  ta(@androidx.annotation.Nullable CharSequence key) {
        return id(key);
    }

    
    @Override
    public String toString() {
        return "StockDetailShareholderHeaderViewModel_{" +
                "mSyncScrollManager_SyncScrollerManager=" + syncScrollManager +
                "}" + super.toString();
    }

    @Override
    public s_2  ua(@androidx.annotation.Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public s_2  va(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence[] key2) {
        return id(key1, key2);
    }

    @Override
    public s_2  wa(@androidx.annotation.Nullable Number[] ids) {
        return id(ids);
    }
}
