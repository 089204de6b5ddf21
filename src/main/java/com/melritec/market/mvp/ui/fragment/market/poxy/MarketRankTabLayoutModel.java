/*
 * Carries a tab list, a current index and a selection callback into a MarketRankTabLayoutView
 * through Epoxy's bind cycle. A full bind copies all three into the view. A bind against an
 * earlier model of the same class copies only those that differ, since the view keeps the values
 * it was given before. handlePostBind then runs the bound listener and the view's afterPropsSet,
 * which redraws the tabs. setTabs rejects null before any state changes, and the other setters
 * accept any value.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Generated-form Epoxy model of {@link MarketRankTabLayoutView}, built in code (not inflated), written for its builder
 * {@link MarketRankTabLayoutModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketRankTabLayoutModel extends EpoxyModel<MarketRankTabLayoutView> implements GeneratedModel<MarketRankTabLayoutView>, MarketRankTabLayoutModelBuilder {
    /**
     * Optional lifecycle listeners, where null means none. They count in equals only as set or
     * unset.
     */
    private OnModelBoundListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> boundListener;
    private OnModelUnboundListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> visibilityListener;
    /**
     * Null until setTabs is called. A full bind passes this field to the view as it stands,
     * including null.
     */
    private List<String> tabs = null;
    private int currentIndex = 0;
    /**
     * A Kotlin function type as seen from Java: it takes the tab index and returns Unit.
     */
    private Function1<Integer, Unit> onTabSelected = null;

    @Override
    public void bind(MarketRankTabLayoutView view) {
        super.bind(view);
        view.setTabs(tabs);
        view.setCurrentIndex(currentIndex);
        view.setOnTabSelected(onTabSelected);
    }

    /**
     * With a previous model of another class the full bind runs. Otherwise only changed props
     * reach the view, e.g. the same tabs with the index moving from 0 to 2 calls only
     * setCurrentIndex(2).
     */
    @Override
    public void bind(MarketRankTabLayoutView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MarketRankTabLayoutModel)) {
            bind(view);
            return;
        }
        MarketRankTabLayoutModel that = (MarketRankTabLayoutModel) previousModel;
        super.bind(view);
        // Two null lists count as the same; null and an empty list do not.
        if ((tabs != null ? !tabs.equals(that.tabs) : that.tabs != null)) {
            view.setTabs(tabs);
        }
        if (currentIndex != that.currentIndex) {
            view.setCurrentIndex(currentIndex);
        }
        // The callback is pushed only when one model has it and the other does not, matching
        // equals.
        if ((onTabSelected == null) != (that.onTabSelected == null)) {
            view.setOnTabSelected(onTabSelected);
        }
    }

    /**
     * The view is made in code, at full width and wrap height, with MarginLayoutParams so a parent
     * can give it margins.
     */
    @Override
    public MarketRankTabLayoutView buildView(ViewGroup parent) {
        MarketRankTabLayoutView view = new MarketRankTabLayoutView(parent.getContext());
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
     * With no layout id to use, 0 is returned and Epoxy tells view types apart by model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketRankTabLayoutView view, int position) {
    }

    /**
     * The bound listener runs before afterPropsSet, so any view setter it calls is included when
     * the tabs are redrawn.
     */
    @Override
    public void handlePostBind(MarketRankTabLayoutView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * Epoxy's own unbind runs first, and the listener is told afterwards.
     */
    @Override
    public void unbind(MarketRankTabLayoutView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * Each visibility event goes to the listener first and then to EpoxyModel's default handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketRankTabLayoutView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketRankTabLayoutView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The id overloads hand off to the matching EpoxyModel.id and return this for chaining. Epoxy
     * uses the id to pair models across builds.
     */
    @Override
    public MarketRankTabLayoutModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketRankTabLayoutModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketRankTabLayoutModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketRankTabLayoutModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketRankTabLayoutModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketRankTabLayoutModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * This model has no layout to swap, so this call always throws.
     */
    @Override
    public MarketRankTabLayoutModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Lifecycle listener setters call onMutation() first, since whether a listener is set affects
     * equals and hashCode.
     */
    @Override
    public MarketRankTabLayoutModel onBind(OnModelBoundListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketRankTabLayoutModel onUnbind(OnModelUnboundListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketRankTabLayoutModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketRankTabLayoutModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketRankTabLayoutModel, MarketRankTabLayoutView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketRankTabLayoutModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The null check comes before onMutation(), so a rejected call leaves the model unchanged.
     */
    @Override
    public MarketRankTabLayoutModel setTabs(@NotNull List<String> tabs) {
        if (tabs == null) {
            throw new IllegalArgumentException("tabs cannot be null");
        }
        onMutation();
        this.tabs = tabs;
        return this;
    }

    public List<String> getTabs() {
        return tabs;
    }

    /**
     * This value is not range-checked. An index past the last tab leaves every tab in the plain
     * colour.
     */
    @Override
    public MarketRankTabLayoutModel setCurrentIndex(int currentIndex) {
        onMutation();
        this.currentIndex = currentIndex;
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Null is accepted; the view then ignores taps.
     */
    @Override
    public MarketRankTabLayoutModel setOnTabSelected(@Nullable Function1<Integer, Unit> onTabSelected) {
        onMutation();
        this.onTabSelected = onTabSelected;
        return this;
    }

    public Function1<Integer, Unit> getOnTabSelected() {
        return onTabSelected;
    }

    /**
     * Clears every listener and prop back to its default before EpoxyModel resets its own state.
     */
    @Override
    public MarketRankTabLayoutModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        tabs = null;
        currentIndex = 0;
        onTabSelected = null;
        super.reset();
        return this;
    }

    /**
     * Takes every span, so in a grid the tab row fills a whole line.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Equal when the EpoxyModel parts match, the same listeners are set, tabs and currentIndex
     * agree, and both models either have a callback or lack one. The callback's identity is not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketRankTabLayoutModel) || !super.equals(o)) {
            return false;
        }
        MarketRankTabLayoutModel that = (MarketRankTabLayoutModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((tabs != null ? !tabs.equals(that.tabs) : that.tabs != null)) {
            return false;
        }
        if (currentIndex != that.currentIndex) {
            return false;
        }
        if ((onTabSelected == null) != (that.onTabSelected == null)) {
            return false;
        }
        return true;
    }

    /**
     * Built the same way as equals so equal models hash alike. Each step is 31 times the running
     * result plus the next field, with 1 or 0 for each listener and callback and tabs.hashCode()
     * or 0 for the list.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (tabs != null ? tabs.hashCode() : 0);
        result = 31 * result + currentIndex;
        result = 31 * result + (onTabSelected != null ? 1 : 0);
        return result;
    }

    /**
     * Lists the props but leaves out the lifecycle listeners, then appends EpoxyModel's text.
     */
    @Override
    public String toString() {
        return "MarketRankTabLayoutModel{" + "tabs=" + tabs + ", " + "currentIndex=" + currentIndex + ", " + "onTabSelected=" + onTabSelected + "}" + super.toString();
    }
}
