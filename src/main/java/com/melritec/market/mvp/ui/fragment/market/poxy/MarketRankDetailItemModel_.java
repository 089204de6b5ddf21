/*
 * Describes one ranking row for Epoxy: it stores the empty flag, section tag, scroll listener and
 * item data, pushes them onto a MarketRankDetailItemPoxy on bind, then has the row rebuild itself
 * in afterPropsSet. A full bind sets every property; a bind against an earlier model of this class
 * sets only those that differ, yet afterPropsSet still rebuilds the whole row. Each setter records
 * the mutation with Epoxy before it stores, and reset puts every field back to its starting value.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankItemData;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankSecTag;
import com.melritec.market.mvp.ui.fragment.market.widget.RankScrollerItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketRankDetailItemPoxy}, built in code (not inflated), written for its builder
 * {@link MarketRankDetailItemModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketRankDetailItemModel_ extends EpoxyModel<MarketRankDetailItemPoxy> implements GeneratedModel<MarketRankDetailItemPoxy>, MarketRankDetailItemModelBuilder {
    /**
     * These four lifecycle listeners are never given to the view; they are called from
     * handlePostBind, unbind and the two visibility callbacks.
     */
    private OnModelBoundListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> boundListener;
    private OnModelUnboundListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> visibilityListener;
    /**
     * The starting values here (false and null) are the same ones reset restores.
     */
    private boolean empty = false;
    private MarketRankSecTag secTag = null;
    /**
     * Handed to the row, which calls it with the new horizontal offset each time its value strip
     * scrolls.
     */
    private Function1<? super RankScrollerItem, Unit> scrollerItemListener = null;
    private MarketRankItemData itemData = null;

    /**
     * The row's properties are plain fields, so the order of these calls has no effect; nothing is
     * drawn until afterPropsSet runs in handlePostBind.
     */
    @Override
    public void bind(MarketRankDetailItemPoxy view) {
        super.bind(view);
        view.setEmpty(empty);
        view.setSecTag(secTag);
        view.setScrollerItemListener(scrollerItemListener);
        view.setItemData(itemData);
    }

    @Override
    public void bind(MarketRankDetailItemPoxy view, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare against, so every property is
        // set.
        if (!(previousModel instanceof MarketRankDetailItemModel_)) {
            bind(view);
            return;
        }
        MarketRankDetailItemModel_ that = (MarketRankDetailItemModel_) previousModel;
        super.bind(view);
        // For example, if only secTag differs from the previous model, only setSecTag is called
        // here; afterPropsSet still rebuilds the row from all four values.
        if (empty != that.empty) {
            view.setEmpty(empty);
        }
        if ((secTag != null ? !secTag.equals(that.secTag) : that.secTag != null)) {
            view.setSecTag(secTag);
        }
        // The listener is compared only by whether it is set, so swapping one non-null listener
        // for another does not reach the view on this path.
        if ((scrollerItemListener == null) != (that.scrollerItemListener == null)) {
            view.setScrollerItemListener(scrollerItemListener);
        }
        if ((itemData != null ? !itemData.equals(that.itemData) : that.itemData != null)) {
            view.setItemData(itemData);
        }
    }

    /**
     * Builds the row in code from the parent's context, full parent width and as tall as its
     * content.
     */
    @Override
    public MarketRankDetailItemPoxy buildView(ViewGroup parent) {
        MarketRankDetailItemPoxy view = new MarketRankDetailItemPoxy(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * No layout resource backs this model, so asking for one throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns 0, because there is no layout id to serve as the view type.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketRankDetailItemPoxy view, int position) {
    }

    /**
     * The bound listener runs before afterPropsSet, so it sees the row still holding the children
     * of its last build; afterPropsSet then clears them and adds either the no-data text or the
     * name plus one cell per indicator of the section tag.
     */
    @Override
    public void handlePostBind(MarketRankDetailItemPoxy view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * The base unbind runs first, then the unbound listener if one is set.
     */
    @Override
    public void unbind(MarketRankDetailItemPoxy view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener hears the new state before the base model handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketRankDetailItemPoxy view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketRankDetailItemPoxy view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * onMutation comes before the write so Epoxy can catch a change to a model it already holds.
     */
    @Override
    public MarketRankDetailItemModel_ setEmpty(boolean empty) {
        onMutation();
        this.empty = empty;
        return this;
    }

    public boolean isEmpty() {
        return empty;
    }

    @Override
    public MarketRankDetailItemModel_ setSecTag(@Nullable MarketRankSecTag secTag) {
        onMutation();
        this.secTag = secTag;
        return this;
    }

    public MarketRankSecTag getSecTag() {
        return secTag;
    }

    /**
     * Every id setter hands its values to the base model's matching id overload and returns this
     * model for chaining.
     */
    @Override
    public MarketRankDetailItemModel_ setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setOnModelBoundListener(OnModelBoundListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setScrollerItemListener(@Nullable Function1<? super RankScrollerItem, Unit> listener) {
        onMutation();
        this.scrollerItemListener = listener;
        return this;
    }

    public Function1<? super RankScrollerItem, Unit> getScrollerItemListener() {
        return scrollerItemListener;
    }

    @Override
    public MarketRankDetailItemModel_ setStringId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setStringIds(@Nullable CharSequence id, @Nullable CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setIdWithSalt(@Nullable CharSequence id, long salt) {
        super.id(id, salt);
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setOnModelVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setOnModelVisibilityChangedListener(OnModelVisibilityChangedListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setOnModelUnboundListener(OnModelUnboundListener<MarketRankDetailItemModel_, MarketRankDetailItemPoxy> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketRankDetailItemModel_ setItemData(@Nullable MarketRankItemData itemData) {
        onMutation();
        this.itemData = itemData;
        return this;
    }

    public MarketRankItemData getItemData() {
        return itemData;
    }

    /**
     * The row is always built in code, so a layout cannot be chosen and this throws.
     */
    @Override
    public MarketRankDetailItemModel_ setLayout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Clears the listeners and properties first, then lets the base model reset its own state, so
     * the model can be filled again as if new.
     */
    @Override
    public MarketRankDetailItemModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        empty = false;
        secTag = null;
        scrollerItemListener = null;
        itemData = null;
        super.reset();
        return this;
    }

    /**
     * Returns the whole span count: in a grid of 4 spans the row takes all 4 and fills the width.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The class test and the base model's comparison come first; then listeners are compared by
     * being set, empty by value, and secTag and itemData by their own equals, with two nulls
     * counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketRankDetailItemModel_) || !super.equals(o)) {
            return false;
        }
        MarketRankDetailItemModel_ that = (MarketRankDetailItemModel_) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (empty != that.empty) {
            return false;
        }
        if ((secTag != null ? !secTag.equals(that.secTag) : that.secTag != null)) {
            return false;
        }
        if ((scrollerItemListener == null) != (that.scrollerItemListener == null)) {
            return false;
        }
        if ((itemData != null ? !itemData.equals(that.itemData) : that.itemData != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one part, so two models that differ only in empty
        // (false against true) end up 31 cubed, 29791, apart, because three more steps follow it,
        // with int overflow wrapping the result.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (empty ? 1 : 0);
        result = 31 * result + (secTag != null ? secTag.hashCode() : 0);
        result = 31 * result + (scrollerItemListener != null ? 1 : 0);
        result = 31 * result + (itemData != null ? itemData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The scroll listener prints through its own toString; the four lifecycle listeners are
        // left out.
        return "MarketRankDetailItemModel_{" + "empty=" + empty + ", " + "secTag=" + secTag + ", " + "scrollerItemListener=" + scrollerItemListener + ", " + "itemData=" + itemData + "}" + super.toString();
    }
}
