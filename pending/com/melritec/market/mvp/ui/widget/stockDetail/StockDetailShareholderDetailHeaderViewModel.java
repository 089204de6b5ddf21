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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for the detail header row. It holds four view properties and four optional
 * listeners. Equality uses the property values, but for the listeners and the sort callback it
 * uses only whether each is set.
 */
public class StockDetailShareholderDetailHeaderViewModel extends s_2<StockDetailShareholderDetailHeaderView> implements b0_2<StockDetailShareholderDetailHeaderView>, StockDetailShareholderDetailHeaderViewModelBuilder {
    private u0_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onBindListener_epoxyGeneratedModel;
    private z0_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onUnbindListener_epoxyGeneratedModel;
    private b1_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private a1_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityChangedListener_epoxyGeneratedModel;
    @Nullable
    private SyncScrollerManager syncScrollManager = null;
    @Nullable
    private String sortField = null;
    @Nullable
    private String sortOrder = null;
    @Nullable
    private Function1<? super StockDetailShareholderDetailHeaderView.SortInfo, Unit> sortCallback = null;

    
    /**
     * Full bind. The base class runs first, then all four properties are pushed to the view,
     * including nulls, so a recycled view never keeps values from an earlier model.
     */
    @Override
    public void fa(StockDetailShareholderDetailHeaderView object) {
        super.fa(object);
        object.setMSortCall(sortCallback);
        object.setSortOrder(sortOrder);
        object.setMSyncScrollManager(syncScrollManager);
        object.setSortField(sortField);
    }

    /**
     * Partial bind against the model this view last showed. A previous model of any other type
     * gets the full bind, because its fields cannot be compared.
     */
    @Override
    public void ga(StockDetailShareholderDetailHeaderView object, s_2 previousModel) {
        if (!(previousModel instanceof StockDetailShareholderDetailHeaderViewModel)) {
            fa(object);
            return;
        }
        StockDetailShareholderDetailHeaderViewModel that = (StockDetailShareholderDetailHeaderViewModel) previousModel;
        // Calls super.fa and not this.fa, so the four unconditional setter calls are skipped and
        // only changed properties are re-sent below.
        super.fa(object);
        // Only a change between set and unset reaches the view. If both models hold different
        // non-null callbacks, the view keeps the earlier one here.
        if ((sortCallback == null) != (that.sortCallback == null)) {
            object.setMSortCall(sortCallback);
        }
        // Null-safe string comparison: null against null counts as unchanged, and null against a
        // value counts as changed.
        if (sortOrder != null ? !sortOrder.equals(that.sortOrder) : that.sortOrder != null) {
            object.setSortOrder(sortOrder);
        }
        if (syncScrollManager != null ? !syncScrollManager.equals(that.syncScrollManager) : that.syncScrollManager != null) {
            object.setMSyncScrollManager(syncScrollManager);
        }
        if (sortField != null ? !sortField.equals(that.sortField) : that.sortField != null) {
            object.setSortField(sortField);
        }
    }
    
    @Override
    public StockDetailShareholderDetailHeaderView ia(ViewGroup parent) {
        // The view is built in code and not inflated. It fills the parent's width and wraps its
        // content height.
        StockDetailShareholderDetailHeaderView view = new StockDetailShareholderDetailHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bind listener runs before afterPropsSet, so anything it changes on the view is already
     * in place when afterPropsSet is called.
     */
    @Override
    public void e3(StockDetailShareholderDetailHeaderView object, int position) {
        u0_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object, position);
        }
        object.afterPropsSet();
    }
    
    @Override
    public void a6(EpoxyViewHolder holder, StockDetailShareholderDetailHeaderView object, int position) { }

    

    public StockDetailShareholderDetailHeaderViewModel pa() {
        super.pa();
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(long id) {
        super.ra(id);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.ta(key);
        return this;
    }


    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.ua(key, id);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2) {
        super.va(key1, key2);
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    /**
     * Always throws. This model creates its view in code, so a layout resource cannot be set.
     */
    public StockDetailShareholderDetailHeaderViewModel za(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public StockDetailShareholderDetailHeaderViewModel sortCallback(@Nullable Function1<? super StockDetailShareholderDetailHeaderView.SortInfo, Unit> sortCallback) {
        Ba();
        this.sortCallback = sortCallback;
        return this;
    }

    @Nullable
    public Function1<? super StockDetailShareholderDetailHeaderView.SortInfo, Unit> getSortCallback() {
        return this.sortCallback;
    }

    @Nullable
    public SyncScrollerManager getSyncScrollManager() {
        return this.syncScrollManager;
    }

    
    /**
     * Listeners and the sort callback are compared by presence only. Two models that differ only
     * in which lambda they hold are equal. The other three fields are compared by value.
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
        Ba();
        this.syncScrollManager = syncScrollManager;
        return this;
    }

    @Override
    public StockDetailShareholderDetailHeaderViewModel onBind(u0_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onBind) {
        Ba();
        this.onBindListener_epoxyGeneratedModel = onBind;
        return this;
    }

    /**
     * Must stay in step with equals. Each listener and the callback add 1 if set and 0 if not, so
     * models that are equal by presence also hash equally.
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

    @Override
    public StockDetailShareholderDetailHeaderViewModel onUnbind(z0_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onUnbind) {
        Ba();
        this.onUnbindListener_epoxyGeneratedModel = onUnbind;
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel onVisibilityChanged(a1_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityChanged) {
        Ba();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    /**
     * Always throws, matching za. No layout resource exists for this model.
     */
    @LayoutRes
    @Override
    protected int ja() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The visibility listener is called before the base class handles the same event.
     */
    @Override
    public void Ea(float totalBoundsVisibleHeight, float totalBoundsTotalHeight, int visibleWidth, int visibleHeight, StockDetailShareholderDetailHeaderView object) {
        a1_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object, totalBoundsVisibleHeight, totalBoundsTotalHeight, visibleWidth, visibleHeight);
        }
        super.Ea(totalBoundsVisibleHeight, totalBoundsTotalHeight, visibleWidth, visibleHeight, object);
    }

    public StockDetailShareholderDetailHeaderViewModel onVisibilityStateChanged(b1_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> onVisibilityStateChanged) {
        Ba();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * The state listener is called before the base class, as in Ea.
     */
    @Override
    public void Fa(int visibilityState, StockDetailShareholderDetailHeaderView object) {
        b1_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object, visibilityState);
        }
        super.Fa(visibilityState, object);
    }

    /**
     * Returns its first argument unchanged, whatever the position.
     */
    @Override
    public int ma(int width, int height, int position) {
        return width;
    }

    /**
     * Clears every listener and property back to null before the base class reset, so a reused
     * model starts empty.
     */
    public StockDetailShareholderDetailHeaderViewModel Ha() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        syncScrollManager = null;
        sortField = null;
        sortOrder = null;
        sortCallback = null;
        super.Ha();
        return this;
    }

    /**
     * Always 0, because there is no layout resource.
     */
    @Override
    protected int na() {
        return 0;
    }

    public StockDetailShareholderDetailHeaderViewModel Ja() {
        super.Ja();
        return this;
    }

    public StockDetailShareholderDetailHeaderViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public StockDetailShareholderDetailHeaderViewModel sortField(@Nullable String sortField) {
        Ba();
        this.sortField = sortField;
        return this;
    }

    @Nullable
    public String getSortField() {
        return this.sortField;
    }

    /**
     * Delegates to Ma so the return type is this model and chaining continues.
     */
    @Override
    public StockDetailShareholderDetailHeaderViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable s_2.c spanIndex) {
        return Ma(spanIndex);
    }

    /**
     * These base-class id entry points are routed to the typed id overloads, so both paths set the
     * id the same way.
     */
    @Override
    public s_2  ra(long id) {
        return id(id);
    }

    @Override
    public StockDetailShareholderDetailHeaderViewModel sortOrder(@Nullable String sortOrder) {
        Ba();
        this.sortOrder = sortOrder;
        return this;
    }

    @Override
    public s_2  sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Nullable
    public String getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public s_2  ta(@androidx.annotation.Nullable CharSequence key) {
        return id(key);
    }

    
    public StockDetailShareholderDetailHeaderViewModel Ma(@androidx.annotation.Nullable s_2.c spanIndex) {
        super.Ma(spanIndex);
        return this;
    }

    
    /**
     * Only the three value properties are printed. The listeners and the sort callback are left
     * out.
     */
    @Override
    public String toString() {
        return "StockDetailShareholderDetailHeaderViewModel_{" +
                "mSyncScrollManager_SyncScrollerManager=" + syncScrollManager +
                ", sortField_String=" + sortField +
                ", sortOrder_String=" + sortOrder +
                "}" + super.toString();
    }

    @Override
    public s_2  ua(@androidx.annotation.Nullable CharSequence key, long id) {
        return id(key, id);
    }

    /**
     * Order on unbind: base class first, then the unbind listener, then the view's sort callback
     * is cleared. Sort order, sort field and scroll manager are left on the view.
     */
    @Override
    public void Na(StockDetailShareholderDetailHeaderView object) {
        super.Na(object);
        z0_2<StockDetailShareholderDetailHeaderViewModel, StockDetailShareholderDetailHeaderView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.a(this, object);
        }
        // Drops the view's reference to this model's callback once it is unbound.
        object.setMSortCall(null);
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
