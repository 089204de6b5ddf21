/*
 * Places MarketFeaturesView in an Epoxy list as a full-width model that carries a nullable list of
 * MarketShortCutItem. Builder-style setters record the list and optional lifecycle listeners,
 * calling onMutation first and returning this for chaining. On bind the list goes to the view's
 * setMarketShortCutItems, but a rebind skips this when a previous model of this class holds an
 * equal list. handlePostBind then notifies the bound listener and calls afterPropsSet. equals and
 * hashCode cover the list and whether each listener is set, and Epoxy's diffing uses them to
 * decide whether to rebind.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdmarket.export.entity.MarketShortCutItem;

import java.util.List;

/**
 * Its id overloads override EpoxyModel's id methods directly and return this model's type. The
 * view is created in buildView, so layout and getDefaultLayout throw.
 */
public class MarketFeaturesModel extends EpoxyModel<MarketFeaturesView>
        implements GeneratedModel<MarketFeaturesView>, MarketFeaturesViewModelBuilder {
   /**
    * Null by default and after reset. A full bind passes null to the view as is.
    */
   @Nullable
   private List<MarketShortCutItem> shortCutItems = null;

    /**
     * Called from handlePostBind with the model, the view and the position, just before
     * afterPropsSet.
     */
    private OnModelBoundListener<MarketFeaturesModel, MarketFeaturesView> onBind_epoxyGeneratedModelLifecycleListener;

    private OnModelUnboundListener<MarketFeaturesModel, MarketFeaturesView> onUnbind_epoxyGeneratedModelLifecycleListener;

    private OnModelVisibilityStateChangedListener<MarketFeaturesModel, MarketFeaturesView> onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener;

    private OnModelVisibilityChangedListener<MarketFeaturesModel, MarketFeaturesView> onVisibilityChanged_epoxyGeneratedModelLifecycleListener;

    /**
     * Full bind, used for a fresh view or when the previous model is of another class. The list is
     * always pushed, null included.
     */
    @Override
    public void bind(MarketFeaturesView object) {
        super.bind(object);
        object.setMarketShortCutItems(shortCutItems);
    }

    @Override
    public void bind(MarketFeaturesView object, EpoxyModel previousModel) {
        // A null previous model or one of another class falls back to a full bind, because its
        // fields cannot be compared.
        if (!(previousModel instanceof MarketFeaturesModel)) {
            bind(object);
            return;
        }
        final MarketFeaturesModel that = (MarketFeaturesModel) previousModel;
        // Only super.bind is called here, not this.bind. Calling bind would push the list
        // unconditionally and undo the diff below.
        super.bind(object);
        // Uses List.equals, which compares elements in order. For example, a previous list [a, b]
        // and a new list holding equal a and b skip the push, while [b, a] does not. Both null
        // also skips the push.
        if (shortCutItems != null ? !shortCutItems.equals(that.shortCutItems) : that.shortCutItems != null) {
            object.setMarketShortCutItems(shortCutItems);
        }
    }

    @Override
    public MarketFeaturesView buildView(ViewGroup parent) {
        // The view is created from the parent's context and given full width and wrap-content
        // height, so the row spans the list.
        MarketFeaturesView view = new MarketFeaturesView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(MarketFeaturesView object, int position) {
        // The listener sees the view after the list was set, and afterPropsSet runs on every bind,
        // including rebinds that skipped the list.
        OnModelBoundListener<MarketFeaturesModel, MarketFeaturesView> listener = onBind_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketFeaturesView object, int position) {
    }

    @Override
    public MarketFeaturesModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload defers to the matching EpoxyModel overload through super, so none of them
     * loops back into this class.
     */
    @Override
    public MarketFeaturesModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketFeaturesModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketFeaturesModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketFeaturesModel id(@Nullable CharSequence id, long idSuffix) {
        super.id(id, idSuffix);
        return this;
    }

    @Override
    public MarketFeaturesModel id(@Nullable CharSequence id, @Nullable CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public MarketFeaturesModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the view is built in code and has no layout resource.
     */
    @Override
    public MarketFeaturesModel layout(@LayoutRes int viewResIdRepresentingThisClass) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Keeps the caller's list by reference. If the same list object is changed in place and set on
     * the next model, it equals the previous model's reference, so the diffing bind skips
     * setMarketShortCutItems. A new list is needed to force a push.
     */
    @Override
    public MarketFeaturesModel setShortCutItems(@Nullable List<MarketShortCutItem> shortCutItems) {
        onMutation();
        this.shortCutItems = shortCutItems;
        return this;
    }

    @Nullable
    public List<MarketShortCutItem> getShortCutItems() {
        return shortCutItems;
    }

    /**
     * Replacing one non-null listener with another does not change equals or hashCode, since only
     * presence is compared.
     */
    @Override
    public MarketFeaturesModel onBind(OnModelBoundListener<MarketFeaturesModel, MarketFeaturesView> listener) {
        onMutation();
        this.onBind_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    /**
     * Checks run in order: identity, type, the base model's fields, listener presence, then the
     * list. For example, two models with equal lists differ if only one has an onUnbind listener.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketFeaturesModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketFeaturesModel that = (MarketFeaturesModel) o;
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
        if (shortCutItems != null ? !shortCutItems.equals(that.shortCutItems) : that.shortCutItems != null) {
            return false;
        }
        return true;
    }

    @Override
    public MarketFeaturesModel onUnbind(OnModelUnboundListener<MarketFeaturesModel, MarketFeaturesView> listener) {
        onMutation();
        this.onUnbind_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    @Override
    public MarketFeaturesModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketFeaturesModel, MarketFeaturesView> listener) {
        onMutation();
        this.onVisibilityChanged_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so equal models hash alike. List.hashCode depends on every element, so
        // the whole list is walked each time.
        int result = super.hashCode();
        result = 31 * result + (onBind_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (onUnbind_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChanged_epoxyGeneratedModelLifecycleListener != null ? 1 : 0);
        result = 31 * result + (shortCutItems != null ? shortCutItems.hashCode() : 0);
        return result;
    }

    /**
     * The listener runs before the base handler. onVisibilityStateChanged below keeps the same
     * order.
     */
    @Override
    public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, MarketFeaturesView view) {
        OnModelVisibilityChangedListener<MarketFeaturesModel, MarketFeaturesView> listener = onVisibilityChanged_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketFeaturesModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketFeaturesModel, MarketFeaturesView> listener) {
        onMutation();
        this.onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener = listener;
        return this;
    }

    /**
     * Throws like layout. getViewType returns 0 instead of a layout id.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketFeaturesView object) {
        OnModelVisibilityStateChangedListener<MarketFeaturesModel, MarketFeaturesView> listener = onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public MarketFeaturesModel reset() {
        // Resets the listeners and the list before super.reset, which leaves the model as if newly
        // made.
        onBind_epoxyGeneratedModelLifecycleListener = null;
        onUnbind_epoxyGeneratedModelLifecycleListener = null;
        onVisibilityStateChanged_epoxyGeneratedModelLifecycleListener = null;
        onVisibilityChanged_epoxyGeneratedModelLifecycleListener = null;
        shortCutItems = null;
        super.reset();
        return this;
    }

    @Override
    public MarketFeaturesModel show() {
        super.show();
        return this;
    }

    /**
     * Always returns the full span count. For example, a spanCount of 3 gives 3, so the row never
     * shares a grid line.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public MarketFeaturesModel show(boolean hidden) {
        super.show(hidden);
        return this;
    }

    /**
     * Returns 0 rather than a layout id, since this model has no layout resource.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public MarketFeaturesModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(MarketFeaturesView object) {
        // The base model's unbind runs before the unbound listener is told.
        super.unbind(object);
        OnModelUnboundListener<MarketFeaturesModel, MarketFeaturesView> listener = onUnbind_epoxyGeneratedModelLifecycleListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    /**
     * Prints the list through its own toString, followed by the base model's string.
     */
    @Override
    public String toString() {
        return "MarketFeaturesViewModel_{"
                + "marketShortCutItems_List=" + shortCutItems
                + "}"
                + super.toString();
    }






}
