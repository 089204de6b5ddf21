package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.libcomment.entity.ShareListStockHeader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Model for {@link ShareListDetailStockHeaderView}.
 */
public class ShareListDetailStockHeaderModel extends com.airbnb.epoxy.EpoxyModel<ShareListDetailStockHeaderView>
        implements com.airbnb.epoxy.GeneratedModel<ShareListDetailStockHeaderView>, ShareListDetailStockHeaderModelBuilder {

    /**
     * All three attributes start null, and bind(view) hands null to the view for any attribute that is
     * never set.
     */
    @Nullable
    private SyncScrollerManager mSyncScrollManager_SyncScrollerManager = null;
    @Nullable
    private List<ShareListStockHeader> indicators_List = null;
    @Nullable
    private Function1<? super ShareListStockHeader, Unit> mSortCall_Function1 = null;

    private com.airbnb.epoxy.OnModelBoundListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> boundListener;
    private OnModelUnboundListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityChangedListener;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListDetailStockHeaderView object, int position) {

    }

    /**
     * This override and the like ones below only narrow the return type, so chained builder calls
     * keep this model's type.
     */
    @Override
    public ShareListDetailStockHeaderModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel withLongId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel withLongAndLongId(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel withCharSequenceId(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel withCharSequenceAndLongId(@androidx.annotation.Nullable CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel withCharSequenceAndIds(@androidx.annotation.Nullable CharSequence id1, @androidx.annotation.Nullable CharSequence... ids) {
        super.id(id1, ids);
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel withIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * The view is built in code by buildView, so there is no layout resource to set, and this always
     * throws.
     */
    @Override
    public ShareListDetailStockHeaderModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Register a listener that will be notified when this model gets bound to a view.
     * <p>
     * The listener will be called every time this model is bound to a view, so you can use it to
     * update a view every time it's bound or to execute code for the view after it's bound.
     * <p>
     * Note: To clear a listener that has already been set, call {@link #reset()} on the model.
     */
    @Override
    public ShareListDetailStockHeaderModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> boundListener) {
        // Every setter calls onMutation() before writing its field, and a new attribute setter should keep
        // that order.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel setUnboundListener(OnModelUnboundListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Register a listener that will be notified when the visibility of this model's view has changed.
     * <p>
     * Note: To clear this listener call {@link #reset()}
     */
    @Override
    public ShareListDetailStockHeaderModel setVisibilityChangedListener(OnModelVisibilityChangedListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    /**
     * Register a listener that will be notified when the visibility state of this model's view has changed.
     * <p>
     * Note: To clear this listener call {@link #reset()}
     */
    @Override
    public ShareListDetailStockHeaderModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel setSyncScrollManager(@Nullable SyncScrollerManager syncScrollManager) {
        onMutation();
        this.mSyncScrollManager_SyncScrollerManager = syncScrollManager;
        return this;
    }

    @Nullable
    public SyncScrollerManager getSyncScrollManager() {
        return mSyncScrollManager_SyncScrollerManager;
    }

    @Override
    public ShareListDetailStockHeaderModel setIndicators(@Nullable List<ShareListStockHeader> indicators) {
        onMutation();
        // Only the reference is kept, so later changes to the caller's list also change this model
        // and what equals sees.
        this.indicators_List = indicators;
        return this;
    }

    @Nullable
    public List<ShareListStockHeader> getIndicators() {
        return indicators_List;
    }

    @Override
    public ShareListDetailStockHeaderModel setSortCallback(@Nullable Function1<? super ShareListStockHeader, Unit> sortCallback) {
        onMutation();
        this.mSortCall_Function1 = sortCallback;
        return this;
    }

    @Nullable
    public Function1<? super ShareListStockHeader, Unit> getSortCallback() {
        return mSortCall_Function1;
    }

    @Override
    public ShareListDetailStockHeaderModel show() {
        super.show();
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel show(boolean selectedUnique) {
        super.show(selectedUnique);
        return this;
    }

    @Override
    public ShareListDetailStockHeaderModel spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Delegates to spanSizeOverride, so both names set the same span size callback.
     */
    @Override
    public ShareListDetailStockHeaderModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        return spanSizeOverride(callback);
    }

    /**
     * The visibility listener is told before the superclass handles the event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShareListDetailStockHeaderView view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * The superclass runs first here and the unbound listener after it, the reverse of the
     * visibility callbacks.
     */
    @Override
    public void unbind(ShareListDetailStockHeaderView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // Runs after the unbound listener and clears the sort callback, so the detached view keeps
        // no callback from this model.
        object.setMSortCall(null);
    }

    /**
     * The state listener is told before the superclass, in the same order as onVisibilityChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListDetailStockHeaderView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Returns every attribute to null, matching the field initializers, before the superclass
     * resets its own state.
     */
    @Override
    public ShareListDetailStockHeaderModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityChangedListener = null;
        mSyncScrollManager_SyncScrollerManager = null;
        indicators_List = null;
        mSortCall_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int widthSpec, int totalSpanSize, int position) {
        return widthSpec;
    }

    /**
     * Pushes all three attributes, null included, in the same order that bind(view, previousModel) uses when diffing.
     */
    @Override
    public void bind(ShareListDetailStockHeaderView object) {
        super.bind(object);
        object.setMSortCall(mSortCall_Function1);
        object.setMSyncScrollManager(mSyncScrollManager_SyncScrollerManager);
        object.setIndicators(indicators_List);

    }

    /**
     * Always throws for the same reason as layout(int), because buildView creates the view in code.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Rebinds against the model last bound to this view. A previous model of any other type gives
     * nothing to diff against, so all attributes go through bind(view).
     */
    @Override
    public void bind(ShareListDetailStockHeaderView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof ShareListDetailStockHeaderModel)) {
            bind(object);
            return;
        }

        ShareListDetailStockHeaderModel that = (ShareListDetailStockHeaderModel) previousModel;

        // super.bind(view) is called rather than bind(view), so each attribute below is pushed only when it
        // differs from the previous model's value.
        super.bind(object);
        // The sort callback is compared only by whether it is set, as in equals. A different
        // non-null callback following a non-null one is not pushed to the view here.
        if ((mSortCall_Function1 == null) != (that.mSortCall_Function1 == null)) {
            object.setMSortCall(mSortCall_Function1);
        }
        // Null-safe comparison: both null counts as unchanged, and exactly one null counts as
        // changed.
        if (mSyncScrollManager_SyncScrollerManager != null ? !mSyncScrollManager_SyncScrollerManager.equals(that.mSyncScrollManager_SyncScrollerManager) : that.mSyncScrollManager_SyncScrollerManager != null) {
            object.setMSyncScrollManager(mSyncScrollManager_SyncScrollerManager);
        }
        if (indicators_List != null ? !indicators_List.equals(that.indicators_List) : that.indicators_List != null) {
            object.setIndicators(indicators_List);
        }
    }

    /**
     * Creates the view in code at the parent's full width and as tall as its content.
     */
    @Override
    public ShareListDetailStockHeaderView buildView(ViewGroup parent) {
        ShareListDetailStockHeaderView view = new ShareListDetailStockHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound listener runs before afterPropsSet. The field is read once into a local so the
     * null check and the call use the same reference.
     */
    @Override
    public void handlePostBind(ShareListDetailStockHeaderView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<ShareListDetailStockHeaderModel, ShareListDetailStockHeaderView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * Scroll manager and indicators are compared with their own equals, the list element by
     * element under the List contract. Listeners and the sort callback count only by whether they
     * are set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareListDetailStockHeaderModel)) return false;
        if (!super.equals(o)) return false;
        ShareListDetailStockHeaderModel that = (ShareListDetailStockHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (mSyncScrollManager_SyncScrollerManager != null ? !mSyncScrollManager_SyncScrollerManager.equals(that.mSyncScrollManager_SyncScrollerManager) : that.mSyncScrollManager_SyncScrollerManager != null)
            return false;
        if (indicators_List != null ? !indicators_List.equals(that.indicators_List) : that.indicators_List != null)
            return false;
        if ((mSortCall_Function1 == null) != (that.mSortCall_Function1 == null)) return false;
        return true;
    }

    /**
     * Mirrors equals field for field: presence flags for the listeners and the sort callback, and
     * full hashCode for the scroll manager and indicators. With everything unset, the result is
     * super.hashCode() * 31^7, that is h * 27512614111 wrapped to int.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (mSyncScrollManager_SyncScrollerManager != null ? mSyncScrollManager_SyncScrollerManager.hashCode() : 0);
        result = 31 * result + (indicators_List != null ? indicators_List.hashCode() : 0);
        result = 31 * result + (mSortCall_Function1 != null ? 1 : 0);
        return result;
    }

    /**
     * Leaves out the sort callback and the listeners.
     */
    @Override
    public String toString() {
        return "ShareListDetailStockHeaderViewModel_{" +
                "mSyncScrollManager_SyncScrollerManager=" + mSyncScrollManager_SyncScrollerManager +
                ", indicators_List=" + indicators_List +
                "}" + super.toString();
    }

    /**
     * These overrides send the base id calls through the builder methods, which call super.
     * Calling the unqualified id(long) from withLongId would loop forever.
     */
    @Override
    public ShareListDetailStockHeaderModel id(long id) {
        return withLongId(id);
    }

    @Override
    public ShareListDetailStockHeaderModel id(long id1, long id2) {
        return withLongAndLongId(id1, id2);
    }

    @Override
    public ShareListDetailStockHeaderModel id(@androidx.annotation.Nullable CharSequence id) {
        return withCharSequenceId(id);
    }

    @Override
    public ShareListDetailStockHeaderModel id(@androidx.annotation.Nullable CharSequence id1, long id2) {
        return withCharSequenceAndLongId(id1, id2);
    }

    @Override
    public ShareListDetailStockHeaderModel id(@androidx.annotation.Nullable CharSequence id1,
            @androidx.annotation.Nullable CharSequence[] ids) {
        return withCharSequenceAndIds(id1, ids);
    }

    @Override
    public ShareListDetailStockHeaderModel id(@androidx.annotation.Nullable Number[] ids) {
        return withIds(ids);
    }
}
