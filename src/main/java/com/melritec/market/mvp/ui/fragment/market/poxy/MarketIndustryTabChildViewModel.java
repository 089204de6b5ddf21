/*
 * Epoxy model that creates MarketIndustryTabChildView in code and keeps four view properties: the
 * sort-indicator list, night mode, current tab index and child click listener. Each setter calls
 * onMutation, stores the value and returns this for chaining. The plain bind pushes all four
 * properties, while the two-argument bind compares against the previous model and pushes only what
 * changed. equals and hashCode cover the same fields, so Epoxy's diffing sees when a rebind is
 * needed. Listeners count only by whether they are set. unbind detaches the click listener and
 * reset returns every field to its default.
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
import com.melritec.market.mvvm.entity.IndustrySortIndicators;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MarketIndustryTabChildViewModel extends EpoxyModel<MarketIndustryTabChildView>
        implements GeneratedModel<MarketIndustryTabChildView>,
        MarketIndustryTabChildViewModelBuilder {
    private boolean night = false;
    /**
     * The four lifecycle listeners are optional; equals and hashCode look only at whether each is
     * null, so swapping one listener for another does not make two models differ.
     */
    private OnModelBoundListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> modelBoundListener_Epoxy;
    private OnModelUnboundListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> modelUnboundListener_Epoxy;
    private OnModelVisibilityStateChangedListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> visibilityStateChangedListener_Epoxy;
    private OnModelVisibilityChangedListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> visibilityChangedListener_Epoxy;
    /**
     * Holds the list passed to setSortIndicators by reference; it is compared with List.equals
     * both in equals and in the diffing bind.
     */
    @NotNull
    private List<IndustrySortIndicators> hotTab;
    /**
     * Only bit 0 is ever set, by setSortIndicators, and reset clears all bits.
     */
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * Set by setTabIndex and stored without a range check; reset returns it to 0.
     */
    private int currentIndex = 0;
    /**
     * Compared only by whether it is null, both in equals and in the diffing bind; unbind also
     * clears it on the view.
     */
    @Nullable
    private MarketIndustryTabChildView.ChildClickListener childClickListener = null;

    /**
     * Pushes all four properties onto the view unconditionally, after super.bind.
     */
    @Override
    public void bind(MarketIndustryTabChildView viewToBind) {
        super.bind(viewToBind);
        viewToBind.setCurrentIndex(currentIndex);
        viewToBind.setHotTab(hotTab);
        viewToBind.setChildClickListener(childClickListener);
        viewToBind.setNight(night);
    }

    /**
     * A previous model of another type gives nothing to diff against, so every property is pushed
     * through bind.
     */
    @Override
    public void bind(MarketIndustryTabChildView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketIndustryTabChildViewModel)) {
            bind(view);
            return;
        }
        MarketIndustryTabChildViewModel that = ((MarketIndustryTabChildViewModel) previousModel);
        // Calls super.bind directly rather than this.bind, because this.bind would push every property
        // and defeat the diff below.
        super.bind(view);
        int __tabIndexNewValue_Int = this.currentIndex;
        // Example: previous index 2 and new index 3 calls setCurrentIndex(3); if both are 3 the
        // view keeps its current state and no call is made.
        if (__tabIndexNewValue_Int != that.currentIndex) {
            view.setCurrentIndex(__tabIndexNewValue_Int);
        }
        List<IndustrySortIndicators> __hotTabNewValue_List = this.hotTab;
        // Null-safe comparison: when this list is null it pushes only if the previous one was not,
        // otherwise it pushes when List.equals reports a difference.
        if (__hotTabNewValue_List != null ? !__hotTabNewValue_List.equals(that.hotTab) : that.hotTab != null) {
            view.setHotTab(hotTab);
        }
        MarketIndustryTabChildView.ChildClickListener __sortListenerNewValue_ChildClickListener = this.childClickListener;
        // Only a change between null and non-null is pushed; if both models hold different
        // non-null listeners, the view keeps the one it already has.
        if ((__sortListenerNewValue_ChildClickListener == null) != (that.childClickListener == null)) {
            view.setChildClickListener(__sortListenerNewValue_ChildClickListener);
        }
        boolean __sortableNewValue_Boolean = this.night;
        if (__sortableNewValue_Boolean != that.night) {
            view.setNight(__sortableNewValue_Boolean);
        }
    }

    @Override
    public MarketIndustryTabChildView buildView(ViewGroup parent) {
        // The view is created from the parent's context with full-width, wrap-content margin
        // layout params, since no layout resource backs this model.
        MarketIndustryTabChildView childView = new MarketIndustryTabChildView(parent.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        childView.setLayoutParams(layoutParams);
        return childView;
    }

    @Nullable
    public MarketIndustryTabChildView.ChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the first argument unchanged; Epoxy passes the grid's total span count there, so the
     * item fills a whole row, for example 4 of 4 spans.
     */
    @Override
    public int getSpanSize(int spanCount,
                  int position,
                  int totalSpanCount) {
        return spanCount;
    }

    /**
     * 子模块点击事件监听器
     */
    @Override
    public MarketIndustryTabChildViewModel setSortListener(@Nullable MarketIndustryTabChildView.ChildClickListener __sortListenerNewValue_ChildClickListener) {
        // onMutation runs before the write so that Epoxy can reject a change to a model that is
        // already added to a controller.
        this.onMutation();
        this.childClickListener = __sortListenerNewValue_ChildClickListener;
        return this;
    }

    /**
     * 当前tab的索引值
     */
    @Override
    public MarketIndustryTabChildViewModel setTabIndex(int __tabIndexNewValue_Int) {
        this.onMutation();
        this.currentIndex = __tabIndexNewValue_Int;
        return this;
    }

    @Override
    public MarketIndustryTabChildViewModel onBind(OnModelBoundListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> listener) {
        this.onMutation();
        this.modelBoundListener_Epoxy = listener;
        return this;
    }

    @Override
    public void handlePostBind(MarketIndustryTabChildView object, int position) {
        if (this.modelBoundListener_Epoxy != null) {
            this.modelBoundListener_Epoxy.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                   MarketIndustryTabChildView object,
                   int position) {
    }

    @Override
    public MarketIndustryTabChildViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketIndustryTabChildViewModel setSortIndicators(@NotNull List<IndustrySortIndicators> __hotTabNewValue_List) {
        this.assignedFlags.set(0);
        this.onMutation();
        this.hotTab = __hotTabNewValue_List;
        return this;
    }

    @NotNull
    public List<IndustrySortIndicators> getHotTab() {
        return this.hotTab;
    }

    @Override
    public MarketIndustryTabChildViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryTabChildViewModel id(long id1,
                                             long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketIndustryTabChildViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketIndustryTabChildViewModel id(@androidx.annotation.Nullable CharSequence key,
                                             long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketIndustryTabChildViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketIndustryTabChildViewModel that = (MarketIndustryTabChildViewModel) o;
        // Listeners match when both are set or both are null; their identity is not compared.
        if ((this.modelBoundListener_Epoxy == null) != (that.modelBoundListener_Epoxy == null)) {
            return false;
        } else if ((this.modelUnboundListener_Epoxy == null) != (that.modelUnboundListener_Epoxy == null)) {
            return false;
        } else if ((this.visibilityStateChangedListener_Epoxy == null) != (that.visibilityStateChangedListener_Epoxy == null)) {
            return false;
        } else if ((this.visibilityChangedListener_Epoxy == null) != (that.visibilityChangedListener_Epoxy == null)) {
            return false;
        } else {
            List<IndustrySortIndicators> hotTabValue = this.hotTab;
            if (hotTabValue != null ? !hotTabValue.equals(that.hotTab) : that.hotTab != null) {
                return false;
            } else if (this.night != that.night) {
                return false;
            } else if (this.currentIndex != that.currentIndex) {
                return false;
            } else {
                // Example: both listeners non-null gives true, but one null and one set gives
                // false.
                return (this.childClickListener == null) == (that.childClickListener == null);
            }
        }
    }

    @Override
    public MarketIndustryTabChildViewModel id(@androidx.annotation.Nullable CharSequence key,
                                             @androidx.annotation.Nullable CharSequence... value) {
        super.id(key, value);
        return this;
    }

    @Override
    public MarketIndustryTabChildViewModel id(@androidx.annotation.Nullable Number... value) {
        super.id(value);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.modelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (this.modelUnboundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener_Epoxy != null ? 1 : 0);
        List<IndustrySortIndicators> hotTabValue = this.hotTab;
        result = 31 * result + (hotTabValue != null ? hotTabValue.hashCode() : 0);
        result = 31 * result + (this.night ? 1 : 0);
        result = 31 * result + this.currentIndex;
        // The ternary is written the other way round, but it still gives 0 for null and 1
        // otherwise, matching the null-only check in equals.
        result = 31 * result + (this.childClickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public MarketIndustryTabChildViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketIndustryTabChildViewModel setNight(boolean night) {
        this.onMutation();
        this.night = night;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public boolean isNight() {
        return this.night;
    }

    /**
     * Forwards to spanSizeOverride but returns the builder interface type.
     */
    public MarketIndustryTabChildViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return this.spanSizeOverride(spanSizeOverride);
    }

    @Override
    public MarketIndustryTabChildViewModel onUnbind(OnModelUnboundListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> listener) {
        this.onMutation();
        this.modelUnboundListener_Epoxy = listener;
        return this;
    }

    @Override
    public MarketIndustryTabChildViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> listener) {
        this.onMutation();
        this.visibilityChangedListener_Epoxy = listener;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                   float percentVisibleWidth,
                   int visibleHeight,
                   int visibleWidth,
                   MarketIndustryTabChildView object) {
        if (this.visibilityChangedListener_Epoxy != null) {
            this.visibilityChangedListener_Epoxy.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public MarketIndustryTabChildViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndustryTabChildViewModel, MarketIndustryTabChildView> listener) {
        this.onMutation();
        this.visibilityStateChangedListener_Epoxy = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                   MarketIndustryTabChildView object) {
        if (this.visibilityStateChangedListener_Epoxy != null) {
            this.visibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Returns every field, including the flag bits, to its initial value before calling super.reset.
     */
    @Override
    public MarketIndustryTabChildViewModel reset() {
        this.modelBoundListener_Epoxy = null;
        this.modelUnboundListener_Epoxy = null;
        this.visibilityStateChangedListener_Epoxy = null;
        this.visibilityChangedListener_Epoxy = null;
        this.assignedFlags.clear();
        this.hotTab = null;
        this.night = false;
        this.currentIndex = 0;
        this.childClickListener = null;
        // The base reset runs last, after this class's fields and flag bits are cleared.
        super.reset();
        return this;
    }



    @Override
    public MarketIndustryTabChildViewModel show() {
        super.show();
        return this;
    }



    @Override
    public MarketIndustryTabChildViewModel show(boolean show) {
        super.show(show);
        return this;
    }



    @Override
    public MarketIndustryTabChildViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public String toString() {
        return "MarketIndustryTabChildViewModel_{"
                + "hotTab_List=" + this.hotTab
                + ", night_Boolean=" + this.night
                + ", currentIndex_Int=" + this.currentIndex
                + ", childClickListener_ChildClickListener=" + this.childClickListener
                + "}" + super.toString();
    }



    @Override
    public void unbind(MarketIndustryTabChildView object) {
        super.unbind(object);
        if (this.modelUnboundListener_Epoxy != null) {
            this.modelUnboundListener_Epoxy.onModelUnbound(this, object);
        }
        object.setChildClickListener(null);

    }




}
