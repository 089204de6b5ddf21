/*
 * Ties one expiring-option card to Epoxy's list. buildView() makes the card in code and bind()
 * hands it the option item. handlePostBind() then runs the optional bound listener, followed by
 * the card's afterPropsSet(), which draws from that item. Every setter calls onMutation() before
 * writing and returns the model so calls can chain. When the model is rebound over a previous
 * model of this class, the item is copied only if it differs, and the card still redraws. reset()
 * puts every field back to null.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.ExpireOptionItem;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketActiveExpiringDayOptionsChildView}, built in code (not inflated), written for its builder
 * {@link MarketActiveExpiringDayOptionsChildViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketActiveExpiringDayOptionsChildViewModel extends EpoxyModel<MarketActiveExpiringDayOptionsChildView> implements GeneratedModel<MarketActiveExpiringDayOptionsChildView>, MarketActiveExpiringDayOptionsChildViewModelBuilder {
    /**
     * Optional lifecycle and visibility callbacks; each call site checks for null, so any of them
     * may stay unset.
     */
    private OnModelBoundListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> boundListener;
    private OnModelUnboundListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> visibilityListener;
    /**
     * The only content; while it is null the card draws nothing, because afterPropsSet() returns
     * before adding rows.
     */
    private ExpireOptionItem expireOptionItem = null;

    @Override
    public void bind(MarketActiveExpiringDayOptionsChildView view) {
        super.bind(view);
        // Copied before handlePostBind() calls afterPropsSet(), which reads it to draw.
        view.setExpireOptionItem(expireOptionItem);
    }

    @Override
    public void bind(MarketActiveExpiringDayOptionsChildView view, EpoxyModel<?> previousModel) {
        // A previous model of another class tells nothing about what the card holds, so the item
        // is copied as on a first bind.
        if (!(previousModel instanceof MarketActiveExpiringDayOptionsChildViewModel)) {
            bind(view);
            return;
        }
        MarketActiveExpiringDayOptionsChildViewModel that = (MarketActiveExpiringDayOptionsChildViewModel) previousModel;
        super.bind(view);
        // The card still holds the previous item, so copying is skipped when both items are equal
        // or both are null. For example, the same item in a new model leaves the setter uncalled,
        // though the redraw still runs.
        if ((expireOptionItem != null ? !expireOptionItem.equals(that.expireOptionItem) : that.expireOptionItem != null)) {
            view.setExpireOptionItem(expireOptionItem);
        }
    }

    @Override
    public MarketActiveExpiringDayOptionsChildView buildView(ViewGroup parent) {
        MarketActiveExpiringDayOptionsChildView view = new MarketActiveExpiringDayOptionsChildView(parent.getContext());
        // Full width and content height, with margin-capable params, set before the card is
        // attached.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The card has no layout resource because buildView() makes it, so asking for one fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, because there is no layout.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketActiveExpiringDayOptionsChildView view, int position) {
    }

    @Override
    public void handlePostBind(MarketActiveExpiringDayOptionsChildView view, int position) {
        // The bound listener sees the card before afterPropsSet() removes all its rows and adds
        // new ones, so any row views the listener changes are replaced.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketActiveExpiringDayOptionsChildView view) {
        // EpoxyModel's own unbind runs before the unbound listener is told.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketActiveExpiringDayOptionsChildView view) {
        // The listener runs first, then EpoxyModel's default handling; onVisibilityChanged keeps
        // the same order.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketActiveExpiringDayOptionsChildView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel setExpireOptionItem(@Nullable ExpireOptionItem expireOptionItem) {
        // onMutation() comes before each write in this class, letting Epoxy check that the model
        // may still be changed.
        onMutation();
        this.expireOptionItem = expireOptionItem;
        return this;
    }

    public ExpireOptionItem getExpireOptionItem() {
        return expireOptionItem;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel idNumbers(@androidx.annotation.Nullable Number... ids) {
        // Each id overload hands its keys to the matching EpoxyModel.id() and returns this class,
        // so a chain keeps this model's type.
        super.id(ids);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel setOnBindListener(OnModelBoundListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onBind) {
        onMutation();
        this.boundListener = onBind;
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel idText(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel idTexts(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel idTextLong(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onVisibilityStateChanged) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel setOnUnbindListener(OnModelUnboundListener<MarketActiveExpiringDayOptionsChildViewModel, MarketActiveExpiringDayOptionsChildView> onUnbind) {
        onMutation();
        this.unboundListener = onUnbind;
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel idLongLong(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates to EpoxyModel; a callback set here is asked for the span size in place of
        // getSpanSize().
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketActiveExpiringDayOptionsChildViewModel reset() {
        // Clears this class's fields, then lets EpoxyModel reset its own state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        expireOptionItem = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills a whole grid row: with 4 spans the card takes all 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals() compares EpoxyModel's own state, such as the id, before any field here.
        if (!(o instanceof MarketActiveExpiringDayOptionsChildViewModel) || !super.equals(o)) {
            return false;
        }
        MarketActiveExpiringDayOptionsChildViewModel that = (MarketActiveExpiringDayOptionsChildViewModel) o;
        // As a result, two models whose bound listeners are different lambdas are still equal, and
        // swapping only a listener is not seen as a change.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Null-safe: the items are equal when both are null or when ExpireOptionItem.equals() says
        // so.
        if ((expireOptionItem != null ? !expireOptionItem.equals(that.expireOptionItem) : that.expireOptionItem != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's share, wrapping on int overflow. If
        // super.hashCode() were 1 and the item null, no listeners give 31^5 = 28629151. Setting
        // only the bound listener adds 31^4 = 923521, giving 29552672.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (expireOptionItem != null ? expireOptionItem.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only the item, then EpoxyModel's own string; the listeners are left out.
        return "MarketActiveExpiringDayOptionsChildViewModel{" + "expireOptionItem=" + expireOptionItem + "}" + super.toString();
    }
}
