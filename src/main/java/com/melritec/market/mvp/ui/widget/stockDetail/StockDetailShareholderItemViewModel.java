/*
 * Holds the state for one full-width shareholder row in an Epoxy list and pushes it into a
 * StockDetailShareholderItemView that is built in code instead of from a layout. A controller
 * fills the model through chained setters for the shareholder data, a SyncScrollerManager, ids and
 * listeners; each setter calls onMutation first, so Epoxy can reject changes made after the model
 * was added. When bound, the two properties go to the view, and when a previous model is given
 * only the changed ones are pushed. equals and hashCode drive Epoxy's diffing: they compare both
 * properties but only whether each listener is set.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.market.mvvm.entity.CompanyShareHolderBean2;

import org.jetbrains.annotations.Nullable;

/**
 * Model for {@link StockDetailShareholderItemView}
 */
public class StockDetailShareholderItemViewModel
        extends EpoxyModel<StockDetailShareholderItemView>
        implements GeneratedModel<StockDetailShareholderItemView>, StockDetailShareholderItemViewModelBuilder {

    /**
     * The four listeners are compared by presence alone, so swapping one non-null listener for
     * another does not make Epoxy see the row as changed or rebind it.
     */
    private OnModelBoundListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Compared with equals during diffing, so handing the row a different manager counts as a
     * change and is pushed to the view.
     */
    @Nullable
    private SyncScrollerManager mSyncScrollManager_SyncScrollerManager;
    /**
     * Null is allowed and is passed to the view unchanged; shareholder() sets it and getData()
     * reads it.
     */
    @Nullable
    private CompanyShareHolderBean2 data_CompanyShareHolderBean2;

    /**
     * Full bind for a fresh view or one that last showed a model of another type; both properties
     * are pushed whatever the view held before.
     */
    @Override
    public void bind(StockDetailShareholderItemView object) {
        super.bind(object);
        object.setData(data_CompanyShareHolderBean2);
        object.setMSyncScrollManager(mSyncScrollManager_SyncScrollerManager);
    }

    /**
     * Partial rebind for a view that last showed previousModel; a previous model of another class,
     * or null, fails instanceof and falls back to the full bind.
     */
    @Override
    public void bind(StockDetailShareholderItemView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof StockDetailShareholderItemViewModel)) {
            bind(object);
            return;
        }
        StockDetailShareholderItemViewModel that = (StockDetailShareholderItemViewModel) previousModel;
        super.bind(object);
        // Null-safe inequality: both null counts as unchanged, one null as changed. For example,
        // if only the shareholder data differs, setData runs and setMSyncScrollManager is skipped.
        if (data_CompanyShareHolderBean2 != null ? !data_CompanyShareHolderBean2.equals(that.data_CompanyShareHolderBean2)
                : that.data_CompanyShareHolderBean2 != null) {
            object.setData(data_CompanyShareHolderBean2);
        }
        if (mSyncScrollManager_SyncScrollerManager != null ? !mSyncScrollManager_SyncScrollerManager.equals(that.mSyncScrollManager_SyncScrollerManager)
                : that.mSyncScrollManager_SyncScrollerManager != null) {
            object.setMSyncScrollManager(mSyncScrollManager_SyncScrollerManager);
        }
    }

    /**
     * The view is full width with wrap-content height, which matches the whole-row span from
     * getSpanSize.
     */
    @Override
    public StockDetailShareholderItemView buildView(ViewGroup parent) {
        StockDetailShareholderItemView stockDetailShareholderItemView = new StockDetailShareholderItemView(parent.getContext());
        stockDetailShareholderItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return stockDetailShareholderItemView;
    }

    /**
     * Stores into the data field, the value that bind passes to setData and getData returns.
     */
    @Override
    public StockDetailShareholderItemViewModel shareholder(@Nullable CompanyShareHolderBean2 shareholder) {
        onMutation();
        this.data_CompanyShareHolderBean2 = shareholder;
        return this;
    }

    @Nullable
    public CompanyShareHolderBean2 getData() {
        return data_CompanyShareHolderBean2;
    }

    /**
     * Runs after the bind: the bound listener fires first with the adapter position, then
     * onPropsSet lets the view act once all properties are in place.
     */
    @Override
    public void handlePostBind(StockDetailShareholderItemView object, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        object.onPropsSet();
    }

    /**
     * Left empty: nothing has to be prepared before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder poxyViewHolder, StockDetailShareholderItemView object, int position) {

    }

    /**
     * The hide, show, id and spanSizeOverride overrides keep the base behavior and only return
     * this class, so chains keep access to this model's setters.
     */
    @Override
    public StockDetailShareholderItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the view is created in buildView and never inflated from a layout.
     */
    @Override
    public StockDetailShareholderItemViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Nullable
    public SyncScrollerManager getMSyncScrollManager() {
        return mSyncScrollManager_SyncScrollerManager;
    }

    /**
     * Checks the type, then the base fields, then presence of each listener, then the two
     * properties with null-safe equals; any difference makes Epoxy rebind the row.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StockDetailShareholderItemViewModel)) return false;
        if (!super.equals(o)) return false;
        StockDetailShareholderItemViewModel that = (StockDetailShareholderItemViewModel) o;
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
        if (mSyncScrollManager_SyncScrollerManager != null ? !mSyncScrollManager_SyncScrollerManager.equals(that.mSyncScrollManager_SyncScrollerManager)
                : that.mSyncScrollManager_SyncScrollerManager != null) {
            return false;
        }
        if (data_CompanyShareHolderBean2 != null ? !data_CompanyShareHolderBean2.equals(that.data_CompanyShareHolderBean2)
                : that.data_CompanyShareHolderBean2 != null) {
            return false;
        }
        return true;
    }

    /**
     * Goes through onMutation like every setter, so it cannot change a model that Epoxy has
     * already taken.
     */
    @Override
    public StockDetailShareholderItemViewModel syncScrollManager(@Nullable SyncScrollerManager syncScrollManager) {
        onMutation();
        this.mSyncScrollManager_SyncScrollerManager = syncScrollManager;
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel onBind(OnModelBoundListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onBind) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = onBind;
        return this;
    }

    /**
     * Mirrors equals so equal models hash alike: each listener adds 1 if set and 0 if not, and the
     * properties add their own hash or 0 when null. For example, a model with only onBind set
     * differs from one with no listeners at that step, while two models holding different non-null
     * onBind listeners do not.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (mSyncScrollManager_SyncScrollerManager != null ? mSyncScrollManager_SyncScrollerManager.hashCode() : 0);
        result = 31 * result + (data_CompanyShareHolderBean2 != null ? data_CompanyShareHolderBean2.hashCode() : 0);
        return result;
    }

    @Override
    public StockDetailShareholderItemViewModel onUnbind(OnModelUnboundListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onUnbind) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnbind;
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onVisibilityChanged) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    /**
     * Always throws for the same reason as layout(); getViewType is overridden below so the base
     * class does not ask for this layout.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The caller's listener gets the percentages and sizes first, then the base class handles the
     * event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StockDetailShareholderItemView view) {
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public StockDetailShareholderItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockDetailShareholderItemViewModel, StockDetailShareholderItemView> onVisibilityStateChanged) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * Same order as above: the caller's listener first, then the base handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, StockDetailShareholderItemView view) {
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }


    /**
     * Always claims the full row, whatever the position; in a grid with 4 columns the row spans
     * all 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Clears the listeners and both properties before the base reset, leaving the model as if
     * newly created.
     */
    @Override
    public StockDetailShareholderItemViewModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        mSyncScrollManager_SyncScrollerManager = null;
        data_CompanyShareHolderBean2 = null;
        super.reset();
        return this;
    }

    /**
     * Fixed at 0 so the view type never comes from a layout, since looking one up would throw
     * here.
     */
    @Override
    protected int getViewType() {
        return 0;
    }


    @Override
    public StockDetailShareholderItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StockDetailShareholderItemViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The base unbind runs before the caller's unbound listener.
     */
    @Override
    public void unbind(StockDetailShareholderItemView object) {
        super.unbind(object);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Prints the two properties followed by the base description; listeners are left out.
     */
    @Override
    public String toString() {
        return "StockDetailShareholderItemViewModel_{" +
                "mSyncScrollManager_SyncScrollerManager=" + mSyncScrollManager_SyncScrollerManager +
                ", data_CompanyShareHolderBean2=" + data_CompanyShareHolderBean2 +
                "}" + super.toString();
    }
}
