/*
 * Places GlobalPurchaseQuoteChangeView in an Epoxy list as a full-width model whose only data is a
 * nullable market string. Callers set the market and optional bind, unbind and visibility
 * listeners through chainable builder methods, each of which calls onMutation first. On bind the
 * market is pushed into the view, and when the previous model is of the same class it is pushed
 * only if it differs. handlePostBind then notifies the bound listener and asks the view to load
 * its data. equals and hashCode cover the market and whether each listener is set, so Epoxy's
 * diffing sees a change when either differs.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * The view is built in code by buildView rather than inflated, so both layout hooks throw
 * UnsupportedOperationException. The four listener fields start null and are cleared by reset.
 * Each callback reads its field into a local once before using it.
 */
public class GlobalPurchaseQuoteChangeViewModel extends EpoxyModel<GlobalPurchaseQuoteChangeView>
        implements GeneratedModel<GlobalPurchaseQuoteChangeView>, GlobalPurchaseQuoteChangeModelBuilder {
    /**
     * Called from handlePostBind with the model, the view and its adapter position, before the
     * view's loadData runs.
     */
    private OnModelBoundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> onBind_epoxyGeneratedModelLifecycleListener;

    /**
     * Set through onUnbind. Like the other listeners, it counts in equals and hashCode only as set
     * or unset.
     */
    private OnModelUnboundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> onUnbind_epoxyGeneratedModelLifecycleListener;

    /**
     * Receives the raw visibility state int in onVisibilityStateChanged, before the base class
     * handles it.
     */
    private OnModelVisibilityStateChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener;

    /**
     * Receives the visible height and width as percentages and as absolute sizes. The listener
     * gets the model and view first, while this model's override receives the view last.
     */
    private OnModelVisibilityChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> onVisibilityChanged_epoxyGeneratedModelLifecycleListener;

    @Override
    public void bind(GlobalPurchaseQuoteChangeView object) {
        super.bind(object);
        object.setMarket(market);
    }

    @Override
    public void bind(GlobalPurchaseQuoteChangeView object, EpoxyModel previousModel) {
        // A null previous model or one of another class falls back to a full bind, because its
        // fields cannot be compared with this one's.
        if (!(previousModel instanceof GlobalPurchaseQuoteChangeViewModel)) {
            bind(object);
            return;
        }
        final GlobalPurchaseQuoteChangeViewModel that = (GlobalPurchaseQuoteChangeViewModel) previousModel;
        // super.bind is used so that the market is only pushed again when it changed.
        super.bind(object);
        // Null-safe comparison. If both markets are "A", setMarket is skipped. If the previous
        // market is "A" and the new one is null, setMarket(null) is called. If both are null, it
        // is skipped.
        if (market != null ? !market.equals(that.market) : that.market != null) {
            object.setMarket(market);
        }
    }

    @Override
    public GlobalPurchaseQuoteChangeView buildView(ViewGroup parent) {
        // The view is created from the parent's context with MATCH_PARENT width and WRAP_CONTENT
        // height as margin layout params. The row therefore fills the list width and sizes to its
        // content.
        GlobalPurchaseQuoteChangeView view = new GlobalPurchaseQuoteChangeView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(GlobalPurchaseQuoteChangeView object, int position) {
        // Runs after bind, so the listener sees the view with the market already set. loadData
        // then runs on every bind, including rebinds that skipped setMarket.
        OnModelBoundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener = onBind_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.loadData();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GlobalPurchaseQuoteChangeView object, int position) {
    }

    /**
     * This override and the other show, hide and id overrides call the base method and return this
     * typed as this model, so chained calls keep the model's type.
     */
    @Override
    public GlobalPurchaseQuoteChangeViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Maps to the base two-long id. The id(long, long) override further down routes back here, so
     * both entry points reach super.id(id1, id2) once, with no loop.
     */
    @Override
    public GlobalPurchaseQuoteChangeViewModel idPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel idString(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel idWithSalt(@androidx.annotation.Nullable CharSequence id, long idSuffix) {
        super.id(id, idSuffix);
        return this;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel idStrings(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel ids(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView and there is no layout resource to use.
     */
    @Override
    public GlobalPurchaseQuoteChangeViewModel layout(@LayoutRes int viewResIdRepresentingThisClass) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Null by default and after reset. Equality treats null as its own value, so null and any
     * string differ.
     */
    @Nullable
    private java.lang.String market = null;

    /**
     * Stores the reference without checking it. The view receives the value only at the next bind.
     */
    @Override
    public GlobalPurchaseQuoteChangeViewModel setMarket(@Nullable java.lang.String market) {
        onMutation();
        // Setting the same market again still calls onMutation first.
        this.market = market;
        return this;
    }

    @Nullable
    public java.lang.String getMarket() {
        return market;
    }

    /**
     * Replacing one non-null listener with another leaves equals and hashCode unchanged, since
     * only presence is compared.
     */
    @Override
    public GlobalPurchaseQuoteChangeViewModel onBind(OnModelBoundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener) {
        onMutation();
        this.onBind_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    /**
     * Checks run in order: identity, type, the base model's own fields, listener presence, then
     * market. For example, two models with the same id and market "A" are unequal if only one has
     * an onBind listener.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GlobalPurchaseQuoteChangeViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GlobalPurchaseQuoteChangeViewModel that = (GlobalPurchaseQuoteChangeViewModel) o;
        if ((onBind_epoxyGeneratedModelLifecycleListener == null) != (that.onBind_epoxyGeneratedModelLifecycleListener == null)) {
            return false;
        }
        if ((onUnbind_epoxyGeneratedModelLifecycleListener == null) != (that.onUnbind_epoxyGeneratedModelLifecycleListener == null)) {
            return false;
        }
        if ((onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener == null) != (that.onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener == null)) {
            return false;
        }
        if ((onVisibilityChanged_epoxyGeneratedModelLifecycleListener == null) != (that.onVisibilityChanged_epoxyGeneratedModelLifecycleListener == null)) {
            return false;
        }
        if (market != null ? !market.equals(that.market) : that.market != null) {
            return false;
        }
        return true;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel onUnbind(OnModelUnboundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener) {
        onMutation();
        this.onUnbind_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel onVisibilityChanged(OnModelVisibilityChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener) {
        onMutation();
        this.onVisibilityChanged_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Each listener adds 1 or 0 and the market adds its hashCode or 0, folded
        // with the usual multiplier of 31, so models that are equal hash alike.
        int result = super.hashCode();
        result = 31 * result + (onBind_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (onUnbind_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChanged_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (market != null ? market.hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, GlobalPurchaseQuoteChangeView view) {
        // The listener runs before the base handler sees the change. The same order holds in
        // onVisibilityStateChanged.
        OnModelVisibilityChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener = onVisibilityChanged_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, view);
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener) {
        onMutation();
        this.onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    /**
     * Throws for the same reason as layout. getViewType returns 0 instead of a layout id.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GlobalPurchaseQuoteChangeView object) {
        OnModelVisibilityStateChangedListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener = onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel reset() {
        // reset clears every listener and the market, then defers to super.reset.
        onBind_epoxyGeneratedModelLifecycleListener = null;
        onUnbind_epoxyGeneratedModelLifecycleListener = null;
        onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener = null;
        onVisibilityChanged_epoxyGeneratedModelLifecycleListener = null;
        market = null;
        super.reset();
        return this;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel show() {
        super.show();
        return this;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel show(boolean hidden) {
        super.show(hidden);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public GlobalPurchaseQuoteChangeViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(GlobalPurchaseQuoteChangeView object) {
        // The base unbind runs first, then the unbound listener.
        super.unbind(object);
        OnModelUnboundListener<GlobalPurchaseQuoteChangeViewModel, GlobalPurchaseQuoteChangeView> listener = onUnbind_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    // The base model's id setters are routed to the builder methods of the same meaning.
    @Override
    public EpoxyModel<GlobalPurchaseQuoteChangeView> id(long id1, long id2) {
        return idPair(id1, id2);
    }

    @Override
    public EpoxyModel<GlobalPurchaseQuoteChangeView> id(@androidx.annotation.Nullable CharSequence id) {
        return idString(id);
    }

    @Override
    public String toString() {
        return "GlobalPurchaseQuoteChangeViewModel_{"
                + "market_String=" + market
                + "}"
                + super.toString();
    }

    @Override
    public EpoxyModel<GlobalPurchaseQuoteChangeView> id(@androidx.annotation.Nullable CharSequence id, long idSuffix) {
        return idWithSalt(id, idSuffix);
    }

    @Override
    public EpoxyModel<GlobalPurchaseQuoteChangeView> id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        return idStrings(id, idSuffixes);
    }

    @Override
    public EpoxyModel<GlobalPurchaseQuoteChangeView> id(@androidx.annotation.Nullable Number... ids) {
        return ids(ids);
    }
}
