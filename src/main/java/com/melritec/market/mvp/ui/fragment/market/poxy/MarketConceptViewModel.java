/*
 * Describes one full-width row that shows a list of child models in a MarketConceptView built in
 * code, along with its padding, fixed-size flag, and view count or prefetch count. The fluent
 * setters store values and record in assignedFlags which attribute was chosen. The three padding
 * setters exclude one another, as do the view count and the prefetch count, so each setter clears
 * its rivals. bind pushes the chosen member of each group, or a default, into the view; the
 * two-argument bind compares with the previous model and calls only the setters whose values
 * changed. Listeners set through onBind, onUnbind and the visibility setters are called from the
 * matching hooks.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class MarketConceptViewModel extends EpoxyModel<MarketConceptView> implements GeneratedModel<MarketConceptView>, MarketConceptViewModelBuilder {
    // Tracks which attributes were explicitly assigned, indexed by attribute
    private final BitSet assignedFlags = new BitSet(7);
    /**
     * Optional callbacks, each called from its matching hook below; equals and hashCode look only
     * at whether each one is set, not at which instance it is.
     */
    private OnModelBoundListener<MarketConceptViewModel, MarketConceptView> boundListener;
    private OnModelUnboundListener<MarketConceptViewModel, MarketConceptView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketConceptViewModel, MarketConceptView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketConceptViewModel, MarketConceptView> visibilityListener;
    /**
     * Defaults that bind pushes when the matching group has no assigned flag: no fixed size, a
     * view count of 0 and a prefetch count of 0.
     */
    private boolean hasFixedSize_Boolean = false;
    private float numViewsToShowOnScreen_Float = 0;
    private int initialPrefetchItemCount_Int = 0;
    /**
     * 0 means no resource; paddingDp and padding reset it to 0 when they take over the padding
     * group.
     */
    @DimenRes
    private int paddingRes_Int = 0;
    /**
     * -1 is the value bind pushes through setPaddingDp when no padding attribute was assigned. reset
     * and the other two padding setters reset this field to it.
     */
    @Dimension(unit = 0)
    private int paddingDp_Int = -1;
    /**
     * Set only through padding(), which may store null and still set bit 5, so bind then passes
     * null to setPadding.
     */
    @Nullable
    private Carousel.Padding padding_Padding = null;
    /**
     * Child models for the view, set by models() and passed to setModels on every full bind; reset
     * leaves it null.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models_List;

    /**
     * Reports the unbind to the listener first, then lets the view release its state through
     * onViewRecycled.
     */
    @Override
    public void unbind(MarketConceptView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.onViewRecycled();
    }

    /**
     * Full bind for a fresh view: each group of exclusive attributes applies only its assigned
     * member, in the order padding, fixed size, view or prefetch count, models.
     */
    @Override
    public void bind(MarketConceptView object) {
        super.bind(object);
        // Padding precedence is res (bit 3), dp (bit 4), object (bit 5); the setters keep at most
        // one of these set. With none set, setPaddingDp receives -1, the unset value.
        if (assignedFlags.get(3)) {
            object.setPaddingRes(this.paddingRes_Int);
        } else if (assignedFlags.get(4)) {
            object.setPaddingDp(this.paddingDp_Int);
        } else if (assignedFlags.get(5)) {
            object.setPadding(this.padding_Padding);
        } else {
            object.setPaddingDp(this.paddingDp_Int);
        }
        // Not tracked in assignedFlags, so it is always applied; it stays false unless
        // hasFixedSize was called.
        object.setHasFixedSize(this.hasFixedSize_Boolean);
        // View count (bit 1) or prefetch count (bit 2); with neither, setNumViewsToShowOnScreen
        // receives 0, as after reset.
        if (assignedFlags.get(1)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
        } else if (assignedFlags.get(2)) {
            object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
        }
        object.setModels(models_List);
    }

    /**
     * Diffing bind: used when the view already shows previousModel, so only the values that differ
     * are pushed to the view instead of all of them.
     */
    @Override
    public void bind(MarketConceptView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketConceptViewModel)) {
            bind(object);
            return;
        }
        MarketConceptViewModel that = (MarketConceptViewModel) previousModel;
        // From here every branch mirrors the full bind but compares this model with the previous
        // one; equal values mean no setter call.
        super.bind(object);
        if (assignedFlags.get(3)) {
            if (this.paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(this.paddingRes_Int);
            }
        } else if (assignedFlags.get(4)) {
            if (this.paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(this.paddingDp_Int);
            }
        } else if (assignedFlags.get(5)) {
            // If the previous model also used a Padding object, setPadding runs only when the
            // objects differ by equals; otherwise the view may still hold res or dp padding, so
            // the object is applied unconditionally.
            if (that.assignedFlags.get(5)) {
                if ((this.padding_Padding != null) ? !this.padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
                    object.setPadding(this.padding_Padding);
                }
            } else {
                object.setPadding(this.padding_Padding);
            }
        } else {
            // Restore the default padding if the previous model had set one
            if (that.assignedFlags.get(3) || that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
                object.setPaddingDp(this.paddingDp_Int);
            }
        }
        // Compared directly because it has no flag; both models hold the value that a full bind
        // would have pushed.
        if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(this.hasFixedSize_Boolean);
        }
        if (assignedFlags.get(1)) {
            // Float.compare treats NaN as equal to itself and 0.0f as differing from -0.0f, unlike
            // ==.
            if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
                object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            }
        } else if (assignedFlags.get(2)) {
            if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(this.initialPrefetchItemCount_Int);
            }
        } else {
            // Neither count is assigned here; if the previous model assigned either, the view goes
            // back to a view count of 0. If neither model assigned one, nothing is called.
            if (that.assignedFlags.get(1) || that.assignedFlags.get(2)) {
                object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen_Float);
            }
        }
        // Lists are compared with equals, so a new list holding equal models does not trigger
        // setModels.
        if ((models_List != null) ? !models_List.equals(that.models_List) : that.models_List != null) {
            object.setModels(models_List);
        }
    }

    @Override
    public MarketConceptView buildView(ViewGroup parent) {
        MarketConceptView view = new MarketConceptView(parent.getContext());
        // Full width, height wrapping its content. No layout resource is involved (see getDefaultLayout and layout).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs after binding with the adapter position; only the bound listener is notified.
     */
    @Override
    public void handlePostBind(MarketConceptView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
    }

    /**
     * Nothing to prepare before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketConceptView object, int position) {
    }

    /**
     * Fixed size has no exclusive rivals, so this setter touches no flags; onMutation runs before
     * the field changes.
     */
    @Override
    public MarketConceptViewModel hasFixedSize(boolean hasFixedSize_Boolean) {
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize_Boolean;
        return this;
    }

    public boolean isHasFixedSize() {
        return hasFixedSize_Boolean;
    }

    @Override
    public MarketConceptViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketConceptViewModel id(long id) {
        // Calls super.id, not this.id, which would recurse without end.
        super.id(id);
        return this;
    }

    /**
     * Like the other id overloads, passes the key parts to the base class and returns this model
     * so builder calls can chain.
     */
    @Override
    public MarketConceptViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketConceptViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketConceptViewModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MarketConceptViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2Array) {
        super.id(key1, key2Array);
        return this;
    }

    @Override
    public MarketConceptViewModel id(@Nullable Number... value) {
        super.id(value);
        return this;
    }

    @Override
    public MarketConceptViewModel initialPrefetchItemCount(int initialPrefetchItemCount) {
        // Assigning the prefetch count drops any view count: bit 1 is cleared and its field reset
        // to 0. For example, numViewsToShowOnScreen(2.5f) followed by initialPrefetchItemCount(3)
        // leaves only the prefetch count for bind to apply.
        assignedFlags.set(2);
        assignedFlags.clear(1);
        numViewsToShowOnScreen_Float = 0;
        onMutation();
        this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return initialPrefetchItemCount_Int;
    }

    /**
     * Compares the base state, then listener presence, then every attribute. Two models that
     * differ only in listener instances are equal, so swapping a lambda alone does not cause a
     * rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketConceptViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketConceptViewModel that = (MarketConceptViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            return false;
        }
        // Float.compare keeps equals consistent with the diffing bind.
        if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
            return false;
        }
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
            return false;
        }
        if (paddingRes_Int != that.paddingRes_Int) {
            return false;
        }
        if (paddingDp_Int != that.paddingDp_Int) {
            return false;
        }
        if ((padding_Padding != null) ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
            return false;
        }
        if ((models_List != null) ? !models_List.equals(that.models_List) : that.models_List != null) {
            return false;
        }
        return true;
    }

    @Override
    public MarketConceptViewModel layout(@LayoutRes int layoutRes) {
        // Views come from buildView, so setting a layout is rejected outright.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketConceptViewModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        // Bit 6 records that the list was assigned; the bind methods act on models_List itself,
        // not on this bit.
        assignedFlags.set(6);
        onMutation();
        this.models_List = models;
        return this;
    }

    /**
     * Mirrors equals: each listener adds 1 or 0 depending on whether it is set, and every
     * attribute field adds its value, so equal models give equal codes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // The expression -0.0f != +0.0f is false, so both zeros hash to 0; any other value, such
        // as 2.5f, contributes its raw float bits.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        return result;
    }

    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return models_List;
    }

    /**
     * Mirror of initialPrefetchItemCount: for example, initialPrefetchItemCount(3) then
     * numViewsToShowOnScreen(2.5f) clears bit 2, sets the prefetch count back to 0 and leaves 2.5
     * for bind to apply.
     */
    @Override
    public MarketConceptViewModel numViewsToShowOnScreen(float numViewsToShowOnScreen) {
        assignedFlags.set(1);
        assignedFlags.clear(2);
        initialPrefetchItemCount_Int = 0;
        onMutation();
        this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public float getNumViewsToShowOnScreen() {
        return numViewsToShowOnScreen_Float;
    }

    @Override
    public MarketConceptViewModel onBind(OnModelBoundListener<MarketConceptViewModel, MarketConceptView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public MarketConceptViewModel onUnbind(OnModelUnboundListener<MarketConceptViewModel, MarketConceptView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Takes the whole span count, so in a grid the row spans the full width.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public MarketConceptViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketConceptViewModel, MarketConceptView> visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    /**
     * A fixed 0 instead of a layout id, since this model has no layout to report.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Calls the registered listener first, then the base implementation with the same
     * measurements.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketConceptView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketConceptViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketConceptViewModel, MarketConceptView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    /**
     * Same order as onVisibilityChanged: the listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketConceptView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Choosing an object padding clears bits 3 and 4 and resets their fields to 0 and -1, so only
     * this object reaches the view; a null argument still sets bit 5.
     */
    @Override
    public MarketConceptViewModel padding(@Nullable Carousel.Padding padding) {
        assignedFlags.set(5);
        assignedFlags.clear(3);
        this.paddingRes_Int = 0;
        assignedFlags.clear(4);
        this.paddingDp_Int = -1;
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    @Override
    public MarketConceptViewModel paddingDp(@Dimension(unit = 0) int paddingDp) {
        // Choosing dp padding discards res and object padding. For example, paddingRes(r) then
        // paddingDp(8) leaves flag 4 set and paddingRes_Int 0, so bind applies 8 dp only.
        assignedFlags.set(4);
        assignedFlags.clear(3);
        this.paddingRes_Int = 0;
        assignedFlags.clear(5);
        this.padding_Padding = null;
        onMutation();
        this.paddingDp_Int = paddingDp;
        return this;
    }

    @Dimension(unit = 0)
    public int getPaddingDp() {
        return paddingDp_Int;
    }

    @Nullable
    public Carousel.Padding getPadding() {
        return padding_Padding;
    }

    /**
     * Lists the attribute fields, not the listeners, followed by the base model's string.
     */
    @Override
    public String toString() {
        return "MarketConceptViewModel_{" +
                "hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                ", padding_Padding=" + padding_Padding +
                ", models_List=" + models_List +
                "}" + super.toString();
    }

    /**
     * Choosing a resource padding clears bits 4 and 5 and resets dp to -1 and the object to null,
     * so bind applies only paddingRes.
     */
    @Override
    public MarketConceptViewModel paddingRes(@DimenRes int paddingRes) {
        assignedFlags.set(3);
        assignedFlags.clear(4);
        this.paddingDp_Int = -1;
        assignedFlags.clear(5);
        this.padding_Padding = null;
        onMutation();
        this.paddingRes_Int = paddingRes;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return paddingRes_Int;
    }

    /**
     * Returns the model to its initial state: listeners null, all flags cleared and fields at
     * their defaults, so a later bind takes every default branch, such as setPaddingDp(-1) and
     * setNumViewsToShowOnScreen(0). The base reset runs last.
     */
    @Override
    public MarketConceptViewModel reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        this.assignedFlags.clear();
        this.hasFixedSize_Boolean = false;
        this.numViewsToShowOnScreen_Float = 0;
        this.initialPrefetchItemCount_Int = 0;
        this.paddingRes_Int = 0;
        this.paddingDp_Int = -1;
        this.padding_Padding = null;
        this.models_List = null;
        super.reset();
        return this;
    }

    @Override
    public MarketConceptViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketConceptViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public MarketConceptViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
