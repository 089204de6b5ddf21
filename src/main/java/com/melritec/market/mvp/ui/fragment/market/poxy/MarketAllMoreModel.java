/*
 * Holds the title and click listener of one "more" line for an Epoxy list and applies them to a
 * MarketAllMoreView built in code. Setters call onMutation and store their values. bind copies the
 * values to the view: all of them, or only the changed ones when it is given a previous model of
 * this class. handlePostBind then runs the bound listener and the view's afterPropsSet, which
 * shows the title (or the default string) and attaches the click listener. Two setters write the
 * same click field, so the later call wins.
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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

/**
 * Generated-form Epoxy model of {@link MarketAllMoreView}, built in code (not inflated), written for its builder
 * {@link MarketAllMoreModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketAllMoreModel extends EpoxyModel<MarketAllMoreView> implements GeneratedModel<MarketAllMoreView>, MarketAllMoreModelBuilder {
    /**
     * Optional lifecycle callbacks, counted in equals and hashCode only by whether they are set.
     */
    private OnModelBoundListener<MarketAllMoreModel, MarketAllMoreView> boundListener;
    private OnModelUnboundListener<MarketAllMoreModel, MarketAllMoreView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketAllMoreModel, MarketAllMoreView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketAllMoreModel, MarketAllMoreView> visibilityListener;
    /**
     * Null is allowed, and the view then shows its default "more" string.
     */
    private String title = null;
    /**
     * Written by both setClickListener and clickListener. Only whether it is set counts in equals,
     * hashCode and the partial bind.
     */
    private View.OnClickListener clickListener = null;

    @Override
    public void bind(MarketAllMoreView view) {
        super.bind(view);
        view.setTitle(title);
        view.setClickListener(clickListener);
    }

    @Override
    public void bind(MarketAllMoreView view, EpoxyModel<?> previousModel) {
        // If the previous model is of another class there is nothing to diff against, so every
        // property is pushed.
        if (!(previousModel instanceof MarketAllMoreModel)) {
            bind(view);
            return;
        }
        MarketAllMoreModel that = (MarketAllMoreModel) previousModel;
        super.bind(view);
        // The title is pushed only when it differs from the previous model's title. Otherwise the
        // view keeps the value it already holds.
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
        // Only a change between set and unset reaches the view, matching how equals treats the
        // listener.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
    }

    @Override
    public MarketAllMoreView buildView(ViewGroup parent) {
        // The view is made from the parent's context, full width and wrapping its height.
        MarketAllMoreView view = new MarketAllMoreView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The view is built in code, so there is no default layout and this call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketAllMoreView view, int position) {
    }

    @Override
    public void handlePostBind(MarketAllMoreView view, int position) {
        // The bound listener runs before afterPropsSet applies the stored title and click listener
        // to the text view.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketAllMoreView view) {
        // Only the unbound listener is told. The view keeps its click listener until a later bind
        // and afterPropsSet replace it.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketAllMoreView view) {
        // The listener is told first, then the base class handles the visibility state.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketAllMoreView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketAllMoreModel id(long id) {
        // The six id overloads each forward to the matching EpoxyModel id call and return this, so
        // a chain stays typed as this model.
        super.id(id);
        return this;
    }

    @Override
    public MarketAllMoreModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketAllMoreModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketAllMoreModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketAllMoreModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketAllMoreModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketAllMoreModel layout(@LayoutRes int layoutRes) {
        // A layout resource cannot apply to a view built in code, so this builder step always
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketAllMoreModel onBind(OnModelBoundListener<MarketAllMoreModel, MarketAllMoreView> listener) {
        // Listener setters call onMutation too, because the listeners take part in equals.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketAllMoreModel onUnbind(OnModelUnboundListener<MarketAllMoreModel, MarketAllMoreView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketAllMoreModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketAllMoreModel, MarketAllMoreView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketAllMoreModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketAllMoreModel, MarketAllMoreView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketAllMoreModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // When set, Epoxy's span lookup uses this callback instead of getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketAllMoreModel setTitle(@Nullable String title) {
        // There is no null check, because a null title is valid here.
        onMutation();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public MarketAllMoreModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public MarketAllMoreModel clickListener(@Nullable OnModelClickListener<MarketAllMoreModel, MarketAllMoreView> clickListener) {
        onMutation();
        // Wraps the Epoxy callback in WrappedEpoxyModelClickListener, a plain View.OnClickListener
        // that on a click passes the callback the model, its view, the clicked view and the
        // position. Null clears the field. Either click setter overwrites what the other stored.
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public MarketAllMoreModel reset() {
        // Listeners, title and click listener return to null before the base class resets its own
        // state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        title = null;
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the whole span count, so the line takes a full grid row. For example, with 2
        // spans it returns 2.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base check covers what EpoxyModel itself holds, such as the id.
        if (!(o instanceof MarketAllMoreModel) || !super.equals(o)) {
            return false;
        }
        MarketAllMoreModel that = (MarketAllMoreModel) o;
        // Lifecycle listeners count only by presence, so swapping one set listener for another
        // keeps the models equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        // A model built with setClickListener and one built with clickListener are equal here
        // whenever both set a listener.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals: listeners add 1 or 0, and the title adds its String hash. For example,
        // with only a title set, the last two steps give 31*(31*x+title.hashCode())+0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the click listener object, which may be the Epoxy wrapper.
        return "MarketAllMoreModel{" + "title=" + title + ", " + "clickListener=" + clickListener + "}" + super.toString();
    }
}
