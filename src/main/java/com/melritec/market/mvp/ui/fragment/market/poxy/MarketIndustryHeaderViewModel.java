/*
 * Describes one full-width industry header row for an Epoxy list: it holds the tab names, the
 * selected index and a header click listener, and copies them onto a MarketIndustryHeaderView that
 * it builds in code rather than inflating from a layout. Every setter calls onMutation() before
 * storing its value, and equals() and hashCode() cover the same state so diffing can tell whether
 * a row changed. When a recycled view is rebound, the two-argument bind pushes only the properties
 * that differ from the previously bound model, and unbind removes the click listener from the
 * view.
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

import java.util.ArrayList;
import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MarketIndustryHeaderViewModel extends EpoxyModel<MarketIndustryHeaderView> implements GeneratedModel<MarketIndustryHeaderView>, MarketIndustryHeaderViewModelBuilder {
    /**
     * Holds one bit per required property. Only setHotTab marks a bit here (bit 0), and reset()
     * clears them all.
     */
    private final BitSet assignedFields = new BitSet(3);
    /**
     * equals() and hashCode() compare the four lifecycle listeners only by whether each is set,
     * never by identity.
     */
    private OnModelBoundListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> modelBoundListener;
    private OnModelUnboundListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> modelUnboundListener;
    private OnModelVisibilityStateChangedListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> visibilityChangedListener;
    @NotNull
    private ArrayList<String> hotTab;
    private int currentIndex = 0;
    @Nullable
    private MarketIndustryHeaderView.HeaderClickListener headerClickListener = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This model has no layout resource because buildView() creates the view, so asking for a
        // layout fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(MarketIndustryHeaderView view) {
        // Full bind, used for a first bind or when the previous model was of another type. Every
        // property is set without comparing.
        super.bind(view);
        view.setHeaderClickListener(this.headerClickListener);
        view.setCurrentIndex(this.currentIndex);
        view.setHotTab(this.hotTab);
    }

    @Override
    public void bind(MarketIndustryHeaderView view, EpoxyModel boundModel) {
        // A previous model of another class gives nothing to compare against, so this falls back
        // to the full bind.
        if (!(boundModel instanceof MarketIndustryHeaderViewModel)) {
            this.bind(view);
        } else {
            MarketIndustryHeaderViewModel that = (MarketIndustryHeaderViewModel) boundModel;
            super.bind(view);
            // Checks only whether a listener is set, as equals() does. Replacing one non-null
            // listener with another is therefore not pushed to the view here.
            if ((this.headerClickListener == null) != (that.headerClickListener == null)) {
                view.setHeaderClickListener(this.headerClickListener);
            }

            if (this.currentIndex != that.currentIndex) {
                view.setCurrentIndex(this.currentIndex);
            }

            // Compares the tab lists by content and handles null. For example, [A, B] against a
            // new but equal [A, B] skips setHotTab, while [A, B] against a null list calls it.
            if (this.hotTab != null) {
                if (!this.hotTab.equals(that.hotTab)) {
                    view.setHotTab(this.hotTab);
                }
            } else if (that.hotTab != null) {
                view.setHotTab(this.hotTab);
            }

        }
    }

    @Override
    public MarketIndustryHeaderView buildView(ViewGroup parent) {
        MarketIndustryHeaderView view = new MarketIndustryHeaderView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The header spans the parent's
        // width and sizes its height to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public MarketIndustryHeaderViewModel setCurrentIndex(int currentIndex) {
        // onMutation() runs before the assignment, so a model that may no longer change is
        // rejected before its state is touched.
        onMutation();
        this.currentIndex = currentIndex;
        return this;
    }

    @Override
    public void handlePostBind(MarketIndustryHeaderView object, int position) {
        // Runs after the view is bound and passes the adapter position to the bound listener, if
        // one is set.
        if (this.modelBoundListener != null) {
            this.modelBoundListener.onModelBound(this, object, position);
        }

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketIndustryHeaderView object, int position) {
    }

    @Override
    public MarketIndustryHeaderViewModel layout(@LayoutRes int layoutRes) {
        // Rejects any layout id, because the view is created in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Nullable
    public MarketIndustryHeaderView.HeaderClickListener getHeaderClickListener() {
        return this.headerClickListener;
    }

    @Override
    public MarketIndustryHeaderViewModel setHeaderClickListener(@Nullable MarketIndustryHeaderView.HeaderClickListener headerClickListener) {
        onMutation();
        this.headerClickListener = headerClickListener;
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel setHotTab(@NotNull ArrayList<String> hotTab) {
        // Bit 0 records that the required tab list has been supplied.
        this.assignedFields.set(0);
        onMutation();
        this.hotTab = hotTab;
        return this;
    }

    @NotNull
    public ArrayList<String> getHotTab() {
        return this.hotTab;
    }

    @Override
    public MarketIndustryHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MarketIndustryHeaderViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            MarketIndustryHeaderViewModel that = (MarketIndustryHeaderViewModel) o;
            if ((this.modelBoundListener == null) != (that.modelBoundListener == null)) {
                return false;
            } else if ((this.modelUnboundListener == null) != (that.modelUnboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                if (this.hotTab != null) {
                    if (!this.hotTab.equals(that.hotTab)) {
                        return false;
                    }
                } else if (that.hotTab != null) {
                    return false;
                }

                if (this.currentIndex != that.currentIndex) {
                    return false;
                } else {
                    return (this.headerClickListener == null) == (that.headerClickListener == null);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field, in the same order that equals() checks
        // them. A set listener adds 1 and an unset one adds 0, so models that are equal under
        // equals() also hash equally. For example, currentIndex 2 adds 2 at its step.
        int result = super.hashCode();
        result = 31 * result + (this.modelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.modelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.hotTab != null ? this.hotTab.hashCode() : 0);
        result = 31 * result + this.currentIndex;
        result = 31 * result + (this.headerClickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public MarketIndustryHeaderViewModel onBind(OnModelBoundListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener) {
        this.onMutation();
        this.modelBoundListener = listener;
        return this;
    }

    @Override
    protected int getViewType() {
        // Returns 0 instead of a layout id, since this model has no layout resource.
        return 0;
    }

    @Override
    public MarketIndustryHeaderViewModel onUnbind(OnModelUnboundListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener) {
        this.onMutation();
        this.modelUnboundListener = listener;
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates to spanSizeOverride(), so both method names store the callback the same way.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public MarketIndustryHeaderViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener) {
        this.onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraRenderState, int right, MarketIndustryHeaderView _object) {
        if (this.visibilityChangedListener != null) {
            // The model's own listener is called before the base class handles the change.
            this.visibilityChangedListener.onVisibilityChanged(this, _object, percentVisibleHeight, percentVisibleWidth, extraRenderState, right);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraRenderState, right, _object);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the full span count. In a grid of 4 spans the header takes all 4 and sits
        // alone on its row.
        return totalSpanCount;
    }

    @Override
    public MarketIndustryHeaderViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndustryHeaderViewModel, MarketIndustryHeaderView> listener) {
        this.onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketIndustryHeaderView _object) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, _object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, _object);
    }

    @Override
    public MarketIndustryHeaderViewModel reset() {
        // Returns every property and listener to its field default and clears the assigned bits
        // before the base reset runs. A reused model then starts out like a new one.
        this.modelBoundListener = null;
        this.modelUnboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.assignedFields.clear();
        this.hotTab = null;
        this.currentIndex = 0;
        this.headerClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel show(boolean hidden) {
        super.show(hidden);
        return this;
    }

    @Override
    public MarketIndustryHeaderViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(MarketIndustryHeaderView object) {
        // The base unbind and the unbound listener run first. Then the click listener is removed,
        // so a recycled view keeps no reference to this model's listener.
        super.unbind(object);
        if (this.modelUnboundListener != null) {
            this.modelUnboundListener.onModelUnbound(this, object);
        }

        object.setHeaderClickListener(null);
    }

    @Override
    public String toString() {
        // Lists the three view properties, then appends the base class's description.
        return "MarketIndustryHeaderViewModel_{hotTab_ArrayList=" + this.hotTab + ", currentIndex_Int=" + this.currentIndex + ", headerClickListener_HeaderClickListener=" + this.headerClickListener + "}" + super.toString();
    }
}
