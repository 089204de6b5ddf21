/*
 * Creates the chip column in code and keeps its three properties plus four optional lifecycle
 * listeners. A full bind pushes every property to the view, while a bind against a previous model
 * of this type pushes only those that differ. In both cases handlePostBind then runs the bound
 * listener and the view's afterPropsSet, which redraws the chips. Unbind and the two visibility
 * events hand the same model and view to their listeners. Every property and listener setter calls
 * onMutation before storing, and all setters return this so calls chain.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.PopupListItemBean;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated-form Epoxy model of {@link TopicTrendFilterChooseEpoxyView}, built in code (not inflated), written for its builder
 * {@link TopicTrendFilterChooseViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TopicTrendFilterChooseViewModel extends EpoxyModel<TopicTrendFilterChooseEpoxyView> implements GeneratedModel<TopicTrendFilterChooseEpoxyView>, TopicTrendFilterChooseViewModelBuilder {
    /**
     * Listener fields are set only through the builder methods below and cleared by reset; none of
     * them is passed to the view.
     */
    private OnModelBoundListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> boundListener;
    private OnModelUnboundListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> visibilityListener;
    /**
     * This is a primitive defaulting to 0, so the view never receives null from this model and
     * marks the first chip unless given another index.
     */
    private int withSelectedIndex = 0;
    private Function1<? super Integer, Unit> withOnItemSelected = null;
    private List<? extends PopupListItemBean> withItems = null;

    @Override
    public void bind(TopicTrendFilterChooseEpoxyView view) {
        // The base bind runs before any property reaches the view, in both bind paths.
        super.bind(view);
        view.setSelectedIndex(withSelectedIndex);
        view.setOnItemSelected(withOnItemSelected);
        view.setItems(withItems);
    }

    @Override
    public void bind(TopicTrendFilterChooseEpoxyView view, EpoxyModel<?> previousModel) {
        // A null or differently typed previous model cannot be compared field by field, so this
        // falls back to the full bind.
        if (!(previousModel instanceof TopicTrendFilterChooseViewModel)) {
            bind(view);
            return;
        }
        TopicTrendFilterChooseViewModel that = (TopicTrendFilterChooseViewModel) previousModel;
        super.bind(view);
        if (withSelectedIndex != that.withSelectedIndex) {
            view.setSelectedIndex(withSelectedIndex);
        }
        // Only a change between null and non-null reaches the view; a new non-null callback
        // replacing an old one is not pushed here.
        if ((withOnItemSelected == null) != (that.withOnItemSelected == null)) {
            view.setOnItemSelected(withOnItemSelected);
        }
        // Two null lists count as equal; otherwise List.equals compares elements in order, so an
        // equal but distinct list is not pushed again.
        if ((withItems != null ? !withItems.equals(that.withItems) : that.withItems != null)) {
            view.setItems(withItems);
        }
    }

    @Override
    public TopicTrendFilterChooseEpoxyView buildView(ViewGroup parent) {
        // The view is built from the parent's context instead of inflated; full width and
        // wrap-content height let the column grow with its chips.
        TopicTrendFilterChooseEpoxyView view = new TopicTrendFilterChooseEpoxyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource exists because buildView creates the view, so any request for a
        // default layout fails with this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicTrendFilterChooseEpoxyView view, int position) {
    }

    @Override
    public void handlePostBind(TopicTrendFilterChooseEpoxyView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the properties set but the
        // chips not yet rebuilt for this bind.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicTrendFilterChooseEpoxyView view) {
        // The unbound listener is told only after the base unbind has finished.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicTrendFilterChooseEpoxyView view) {
        // The registered listener hears the new state before the base class processes it; the same
        // order holds for onVisibilityChanged below.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicTrendFilterChooseEpoxyView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Each id variant forwards to one EpoxyModel.id overload, which turns its arguments into the
     * model's single long id.
     */
    @Override
    public TopicTrendFilterChooseViewModel withIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel onBind(OnModelBoundListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener) {
        // onMutation runs before the field changes, giving Epoxy the chance to flag edits to a
        // model already in use; every listener and property setter here keeps that order.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withKeyAndSuffixes(@Nullable CharSequence key, @Nullable CharSequence... suffixes) {
        super.id(key, suffixes);
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withKeyAndIndex(@Nullable CharSequence key, long index) {
        super.id(key, index);
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withSelectedIndex(int selectedIndex) {
        // No range check happens here; an index past the item count leaves every chip unmarked
        // when drawn.
        onMutation();
        this.withSelectedIndex = selectedIndex;
        return this;
    }

    public int getWithSelectedIndex() {
        return withSelectedIndex;
    }

    @Override
    public TopicTrendFilterChooseViewModel onUnbind(OnModelUnboundListener<TopicTrendFilterChooseViewModel, TopicTrendFilterChooseEpoxyView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withIdRange(long idLeft, long idRight) {
        super.id(idLeft, idRight);
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Epoxy consults a callback set here instead of getSpanSize below.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicTrendFilterChooseViewModel withOnItemSelected(@org.jetbrains.annotations.Nullable Function1<? super Integer, Unit> onItemSelected) {
        onMutation();
        this.withOnItemSelected = onItemSelected;
        return this;
    }

    public Function1<? super Integer, Unit> getWithOnItemSelected() {
        return withOnItemSelected;
    }

    @Override
    public TopicTrendFilterChooseViewModel withItems(@org.jetbrains.annotations.Nullable List<? extends PopupListItemBean> items) {
        onMutation();
        this.withItems = items;
        return this;
    }

    public List<? extends PopupListItemBean> getWithItems() {
        return withItems;
    }

    @Override
    public TopicTrendFilterChooseViewModel reset() {
        // Fields return to their declared defaults before the base reset, so a reset model matches
        // a freshly created one in these fields.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        withSelectedIndex = 0;
        withOnItemSelected = null;
        withItems = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The model takes the whole span count, so in a grid the chip column fills a full row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Base state is compared first through super.equals, and a subclass instance also passes
        // the instanceof test.
        if (!(o instanceof TopicTrendFilterChooseViewModel) || !super.equals(o)) {
            return false;
        }
        // Equality uses the same fields, in the same way, as hashCode below, so equal models hash
        // alike.
        TopicTrendFilterChooseViewModel that = (TopicTrendFilterChooseViewModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (withSelectedIndex != that.withSelectedIndex) {
            return false;
        }
        if ((withOnItemSelected == null) != (that.withOnItemSelected == null)) {
            return false;
        }
        if ((withItems != null ? !withItems.equals(that.withItems) : that.withItems != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a super hash of 0, no listeners, selected index 2, no callback and null items, the
        // steps give 0, 0, 0, 0, 0, then 2, 62 and 1922.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + withSelectedIndex;
        result = 31 * result + (withOnItemSelected != null ? 1 : 0);
        result = 31 * result + (withItems != null ? withItems.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The callback and the list are printed through their own toString, and the listeners are
        // left out.
        return "TopicTrendFilterChooseViewModel{" + "withSelectedIndex=" + withSelectedIndex + ", " + "withOnItemSelected=" + withOnItemSelected + ", " + "withItems=" + withItems + "}" + super.toString();
    }
}
