/*
 * Holds the tab row's state (night mode, titles, current index and click listener) and hands it to
 * a MarketRankTabChildView through Epoxy's bind cycle. A full bind copies every field into the
 * view. A bind against an earlier model of the same class copies only the fields that differ,
 * relying on the view still holding the earlier values. After either bind, handlePostBind runs the
 * bound listener and then the view's afterPropsSet, which rebuilds the tabs from whatever the view
 * now holds. Every setter calls onMutation() before writing and returns the model for chaining.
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
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketRankTabChildView}, built in code (not inflated), written for its builder
 * {@link MarketRankTabChildViewBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketRankTabChildViewModel extends EpoxyModel<MarketRankTabChildView> implements GeneratedModel<MarketRankTabChildView>, MarketRankTabChildViewBuilder {
    /**
     * Optional lifecycle listeners, where null means none. Each is checked before it is called.
     */
    private OnModelBoundListener<MarketRankTabChildViewModel, MarketRankTabChildView> boundListener;
    private OnModelUnboundListener<MarketRankTabChildViewModel, MarketRankTabChildView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketRankTabChildViewModel, MarketRankTabChildView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketRankTabChildViewModel, MarketRankTabChildView> visibilityListener;
    /**
     * The defaults match the view's own defaults, and reset() restores them.
     */
    private boolean night = false;
    private List<String> titles = null;
    private int currentIndex = 0;
    private MarketRankTabChildView.ChildClickListener childClickListener = null;

    @Override
    public void bind(MarketRankTabChildView view) {
        super.bind(view);
        view.setNight(night);
        view.setTitles(titles);
        view.setCurrentIndex(currentIndex);
        view.setChildClickListener(childClickListener);
    }

    /**
     * Diff bind. If the previous model is of another class there is nothing to compare, so this
     * falls back to the full bind. Otherwise each prop is pushed only when it differs, e.g. a
     * previous index of 1 and a new index of 2 calls setCurrentIndex(2) while equal titles are
     * left alone.
     */
    @Override
    public void bind(MarketRankTabChildView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof MarketRankTabChildViewModel)) {
            bind(view);
            return;
        }
        MarketRankTabChildViewModel that = (MarketRankTabChildViewModel) previousModel;
        super.bind(view);
        if (night != that.night) {
            view.setNight(night);
        }
        // Null-aware comparison: two null lists count as the same, but null and an empty list do
        // not.
        if ((titles != null ? !titles.equals(that.titles) : that.titles != null)) {
            view.setTitles(titles);
        }
        if (currentIndex != that.currentIndex) {
            view.setCurrentIndex(currentIndex);
        }
        // The click listener is compared only by whether it is set, as in equals.
        if ((childClickListener == null) != (that.childClickListener == null)) {
            view.setChildClickListener(childClickListener);
        }
    }

    /**
     * The view is built in code. MarginLayoutParams at full width and wrap height let a parent
     * apply margins and stretch the row across.
     */
    @Override
    public MarketRankTabChildView buildView(ViewGroup parent) {
        MarketRankTabChildView view = new MarketRankTabChildView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Nothing here is inflated, so any request for a layout resource fails at once.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * There is no layout id to serve as the view type. With 0, Epoxy tells view types apart by
     * model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketRankTabChildView view, int position) {
    }

    /**
     * This runs after bind. The bound listener sees the view with its new props but before the
     * tabs are rebuilt, so any view setter it calls is still picked up by afterPropsSet.
     */
    @Override
    public void handlePostBind(MarketRankTabChildView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * The unbound listener is told only after Epoxy's own unbind has run.
     */
    @Override
    public void unbind(MarketRankTabChildView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * Both visibility callbacks notify the listener first, then pass the event on to EpoxyModel's
     * default handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketRankTabChildView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketRankTabChildView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * onMutation() runs before the write so Epoxy can flag a change made after the model was added
     * to a controller.
     */
    @Override
    public MarketRankTabChildViewModel setNight(boolean night) {
        onMutation();
        this.night = night;
        return this;
    }

    public boolean isNight() {
        return night;
    }

    /**
     * Null is accepted; the view then builds no tabs.
     */
    @Override
    public MarketRankTabChildViewModel setTitles(@Nullable List<String> titles) {
        onMutation();
        this.titles = titles;
        return this;
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * This value is not checked against titles. An index with no matching tab highlights none.
     */
    @Override
    public MarketRankTabChildViewModel setCurrentIndex(int currentIndex) {
        onMutation();
        this.currentIndex = currentIndex;
        return this;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public MarketRankTabChildViewModel setChildClickListener(@Nullable MarketRankTabChildView.ChildClickListener listener) {
        onMutation();
        this.childClickListener = listener;
        return this;
    }

    public MarketRankTabChildView.ChildClickListener getChildClickListener() {
        return childClickListener;
    }

    /**
     * Each id overload passes to the matching EpoxyModel.id variant and returns this. The id lets
     * Epoxy pair this model with the one it replaces when diffing.
     */
    @Override
    public MarketRankTabChildViewModel idNumbers(@androidx.annotation.Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * Listener setters also call onMutation(), because whether a listener is set is part of equals
     * and hashCode.
     */
    @Override
    public MarketRankTabChildViewModel setModelBoundListener(OnModelBoundListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketRankTabChildViewModel idText(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketRankTabChildViewModel idTextArray(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... id1) {
        super.id(id, id1);
        return this;
    }

    @Override
    public MarketRankTabChildViewModel idTextWithLong(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public MarketRankTabChildViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketRankTabChildViewModel setVisibilityListener(OnModelVisibilityChangedListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketRankTabChildViewModel setUnboundListener(OnModelUnboundListener<MarketRankTabChildViewModel, MarketRankTabChildView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketRankTabChildViewModel idLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketRankTabChildViewModel idLongPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketRankTabChildViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Puts every prop and listener back to its default, then lets EpoxyModel clear its own state,
     * so the model can be filled again from scratch.
     */
    @Override
    public MarketRankTabChildViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        night = false;
        titles = null;
        currentIndex = 0;
        childClickListener = null;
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
     * Equal when the EpoxyModel parts match, the same lifecycle listeners are set or unset, and
     * night, titles, currentIndex and whether a click listener is set all agree. Two different
     * non-null click listeners still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketRankTabChildViewModel) || !super.equals(o)) {
            return false;
        }
        MarketRankTabChildViewModel that = (MarketRankTabChildViewModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (night != that.night) {
            return false;
        }
        if ((titles != null ? !titles.equals(that.titles) : that.titles != null)) {
            return false;
        }
        if (currentIndex != that.currentIndex) {
            return false;
        }
        if ((childClickListener == null) != (that.childClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals so that equal models hash alike. Each step multiplies by 31 and adds the next
     * field. A listener adds 1 or 0 rather than its own hash, night adds 1 when true, and titles
     * adds its list hash or 0 for null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (night ? 1 : 0);
        result = 31 * result + (titles != null ? titles.hashCode() : 0);
        result = 31 * result + currentIndex;
        result = 31 * result + (childClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Shows the props but none of the lifecycle listeners, followed by EpoxyModel's own text.
     */
    @Override
    public String toString() {
        return "MarketRankTabChildViewModel{" + "night=" + night + ", " + "titles=" + titles + ", " + "currentIndex=" + currentIndex + ", " + "childClickListener=" + childClickListener + "}" + super.toString();
    }
}
