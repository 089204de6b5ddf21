/*
 * Epoxy model that carries the tab state of a MarketQuoteChangeHeader and builds that view in
 * code. The state is the selected index, a night flag and two Int callbacks. Setters store values
 * after onMutation(). bind passes them to the view's setters, and handlePostBind calls
 * afterPropsSet(), which clears the header and adds one tab per entry of the tab-name array,
 * colouring the current one. Partial binds compare currentIndex and night by value, but the two
 * callbacks only by whether they are set, and equals and hashCode follow the same rule.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketQuoteChangeHeader}, built in code (not inflated), written for its builder
 * {@link MarketQuoteChangeHeaderBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketQuoteChangeHeaderModel extends EpoxyModel<MarketQuoteChangeHeader> implements GeneratedModel<MarketQuoteChangeHeader>, MarketQuoteChangeHeaderBuilder {
    /**
     * Optional lifecycle callbacks. They are set through the setters named for them, cleared by
     * reset(), and never passed to the view.
     */
    private OnModelBoundListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> boundListener;
    private OnModelUnboundListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> visibilityListener;
    /**
     * Both callbacks receive the tapped tab's index. The header calls onTabChange first and then
     * onPageChange, and only for a tab other than the current one.
     */
    private Function1<? super Integer, Unit> onPageChange = null;
    /**
     * Defaults are index 0 selected and day colours.
     */
    private int currentIndex = 0;
    private Function1<? super Integer, Unit> onTabChange = null;
    private boolean night = false;

    /**
     * Full bind, used for a fresh view or when the previous model is of another class. It sends
     * all four properties.
     */
    @Override
    public void bind(MarketQuoteChangeHeader view) {
        super.bind(view);
        view.setOnPageChange(onPageChange);
        view.setCurrentIndex(currentIndex);
        view.setOnTabChange(onTabChange);
        view.setNight(night);
    }

    @Override
    public void bind(MarketQuoteChangeHeader view, EpoxyModel<?> previousModel) {
        // A previous model of another type cannot be compared, so every property is set.
        if (!(previousModel instanceof MarketQuoteChangeHeaderModel)) {
            bind(view);
            return;
        }
        MarketQuoteChangeHeaderModel that = (MarketQuoteChangeHeaderModel) previousModel;
        super.bind(view);
        // A callback is re-sent only when it switches between set and unset. When both models have
        // one, the view keeps the callback it already holds.
        if ((onPageChange == null) != (that.onPageChange == null)) {
            view.setOnPageChange(onPageChange);
        }
        // A changed index is always sent. For example, going from 0 to 1 sets it, and
        // afterPropsSet then rebuilds the tabs so that tab 1 takes the brand colour.
        if (currentIndex != that.currentIndex) {
            view.setCurrentIndex(currentIndex);
        }
        if ((onTabChange == null) != (that.onTabChange == null)) {
            view.setOnTabChange(onTabChange);
        }
        // The night flag is compared by value, so switching between day and night always reaches
        // the view.
        if (night != that.night) {
            view.setNight(night);
        }
    }

    /**
     * The header is built in code with full width and wrapped height.
     */
    @Override
    public MarketQuoteChangeHeader buildView(ViewGroup parent) {
        MarketQuoteChangeHeader view = new MarketQuoteChangeHeader(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * No layout resource exists for this view, so asking for one is an error.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Without a layout id there is nothing to use as the view type, so 0 is returned.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketQuoteChangeHeader view, int position) {
    }

    /**
     * The bound listener runs before afterPropsSet. afterPropsSet removes every tab and adds new
     * ones on each bind, so the tabs reflect the stored index and night flag even when a partial
     * bind changed nothing.
     */
    @Override
    public void handlePostBind(MarketQuoteChangeHeader view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * The base unbind runs before the unbound listener is told.
     */
    @Override
    public void unbind(MarketQuoteChangeHeader view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener is told before the base class, and the same order holds in onVisibilityChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketQuoteChangeHeader view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketQuoteChangeHeader view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Stored after onMutation(). It reaches the view on bind and fires only when a different tab
     * is tapped.
     */
    @Override
    public MarketQuoteChangeHeaderModel setOnPageChange(@Nullable Function1<? super Integer, Unit> listener) {
        onMutation();
        this.onPageChange = listener;
        return this;
    }

    public Function1<? super Integer, Unit> getOnPageChange() {
        return onPageChange;
    }

    /**
     * The index is not checked against the number of tabs. With an index past the last tab, for
     * example 5 with three tabs, no tab takes the brand colour and every tap counts as a change.
     */
    @Override
    public MarketQuoteChangeHeaderModel setCurrentIndex(int currentIndex) {
        onMutation();
        this.currentIndex = currentIndex;
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * This and the other id setters below have their own names, but each forwards to the
     * EpoxyModel id overload that takes the same arguments and returns this.
     */
    @Override
    public MarketQuoteChangeHeaderModel idNumbers(@androidx.annotation.Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * Stored for handlePostBind, where it is called before the tabs are rebuilt.
     */
    @Override
    public MarketQuoteChangeHeaderModel setModelBoundListener(OnModelBoundListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeHeaderModel idText(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketQuoteChangeHeaderModel idTextArray(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... id1) {
        super.id(id, id1);
        return this;
    }

    @Override
    public MarketQuoteChangeHeaderModel idTextWithLong(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    /**
     * Stored for onVisibilityStateChanged, where it is told before the base class.
     */
    @Override
    public MarketQuoteChangeHeaderModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeHeaderModel setVisibilityListener(OnModelVisibilityChangedListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * Stored for unbind, where it is called after the base unbind.
     */
    @Override
    public MarketQuoteChangeHeaderModel setUnboundListener(OnModelUnboundListener<MarketQuoteChangeHeaderModel, MarketQuoteChangeHeader> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketQuoteChangeHeaderModel idLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketQuoteChangeHeaderModel idLongPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Forwards the callback to EpoxyModel's own spanSizeOverride and returns this.
     */
    @Override
    public MarketQuoteChangeHeaderModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Stored after onMutation(). The header calls it before onPageChange when a different tab is
     * tapped.
     */
    @Override
    public MarketQuoteChangeHeaderModel setOnTabChange(@Nullable Function1<? super Integer, Unit> listener) {
        onMutation();
        this.onTabChange = listener;
        return this;
    }

    public Function1<? super Integer, Unit> getOnTabChange() {
        return onTabChange;
    }

    /**
     * Affects only the tabs other than the current one, which use a night colour instead of the
     * usual text colour.
     */
    @Override
    public MarketQuoteChangeHeaderModel setNight(boolean night) {
        onMutation();
        this.night = night;
        return this;
    }

    public boolean isNight() {
        return night;
    }

    /**
     * Returns the model to its defaults: index 0, day mode, and no callbacks or listeners. The
     * base class then clears its own fields.
     */
    @Override
    public MarketQuoteChangeHeaderModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        onPageChange = null;
        currentIndex = 0;
        onTabChange = null;
        night = false;
        super.reset();
        return this;
    }

    /**
     * The header fills the whole grid width. With 2 spans per row this returns 2.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Callbacks and listeners count only by whether they are set, so two headers with the same
     * index and night flag but different lambdas are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketQuoteChangeHeaderModel) || !super.equals(o)) {
            return false;
        }
        MarketQuoteChangeHeaderModel that = (MarketQuoteChangeHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((onPageChange == null) != (that.onPageChange == null)) {
            return false;
        }
        if (currentIndex != that.currentIndex) {
            return false;
        }
        if ((onTabChange == null) != (that.onTabChange == null)) {
            return false;
        }
        if (night != that.night) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step computes 31 * result + part. With base hash h, no callbacks, currentIndex 2
        // and night true, the result is 31^8·h + 1923, which comes from 2·31² + 1.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (onPageChange != null ? 1 : 0);
        result = 31 * result + currentIndex;
        result = 31 * result + (onTabChange != null ? 1 : 0);
        result = 31 * result + (night ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The callbacks print through their own toString. The lifecycle listeners are left out.
        return "MarketQuoteChangeHeaderModel{" + "onPageChange=" + onPageChange + ", " + "currentIndex=" + currentIndex + ", " + "onTabChange=" + onTabChange + ", " + "night=" + night + "}" + super.toString();
    }
}
