/*
 * Holds the data for one IPO card in an Epoxy list and applies it to a MarketAllNewStockModelView
 * built in code. Setters call onMutation and store their values. bind pushes the values to the
 * view, either all at once or only those that changed since a previous model of this class.
 * handlePostBind then runs the bound listener and the view's afterPropsSet, which rebuilds the
 * title, one row per IPO and an optional divider. The builder methods carry their own names, such
 * as idLong, setModelBoundListener and setLayoutRes, but map onto the base id, listener and span
 * calls.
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
import com.melritec.market.mvp.model.entity.IpoEntryList;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketAllNewStockModelView}, built in code (not inflated), written for its builder
 * {@link MarketAllNewStockModelViewBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketAllNewStockModelViewModel extends EpoxyModel<MarketAllNewStockModelView> implements GeneratedModel<MarketAllNewStockModelView>, MarketAllNewStockModelViewBuilder {
    /**
     * Optional lifecycle callbacks, counted in equals and hashCode only by whether they are set.
     */
    private OnModelBoundListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> boundListener;
    private OnModelUnboundListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> visibilityListener;
    /**
     * Compared with IpoEntryList.equals. Null gives the card a title and no rows.
     */
    private IpoEntryList ipoEntries = null;
    private String title = null;
    /**
     * Receives the four values the view passes on a tap: the IPO's code, name, row index and
     * stage. It counts in equals, hashCode and the partial bind only by whether it is set.
     */
    private Function4<? super String, ? super String, ? super Integer, ? super String, Unit> onItemClick = null;
    private boolean showDivider = false;
    /**
     * Boxed so that null can mean "leave the view's selected state as it is". Because
     * Boolean.equals is used, null, true and false are three distinct values.
     */
    private Boolean selected = null;

    @Override
    public void bind(MarketAllNewStockModelView view) {
        super.bind(view);
        view.setIpoEntries(ipoEntries);
        view.setTitle(title);
        view.setOnItemClick(onItemClick);
        view.setShowDivider(showDivider);
        view.setSelected(selected);
    }

    @Override
    public void bind(MarketAllNewStockModelView view, EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be diffed, so every property is pushed.
        if (!(previousModel instanceof MarketAllNewStockModelViewModel)) {
            bind(view);
            return;
        }
        MarketAllNewStockModelViewModel that = (MarketAllNewStockModelViewModel) previousModel;
        super.bind(view);
        // Only changed values are pushed. The view keeps the others from the earlier bind, and
        // afterPropsSet reads them all.
        if ((ipoEntries != null ? !ipoEntries.equals(that.ipoEntries) : that.ipoEntries != null)) {
            view.setIpoEntries(ipoEntries);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
        // A different non-null callback is not pushed; only a change between set and unset is.
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
        if (showDivider != that.showDivider) {
            view.setShowDivider(showDivider);
        }
        // Null counts as a change. For example, going from true to null pushes null, and the view
        // then keeps isSelected true from the earlier afterPropsSet.
        if ((selected != null ? !selected.equals(that.selected) : that.selected != null)) {
            view.setSelected(selected);
        }
    }

    @Override
    public MarketAllNewStockModelView buildView(ViewGroup parent) {
        // The view is made from the parent's context, full width and wrapping its height.
        MarketAllNewStockModelView view = new MarketAllNewStockModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The view is built in code, so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketAllNewStockModelView view, int position) {
    }

    @Override
    public void handlePostBind(MarketAllNewStockModelView view, int position) {
        // The bound listener sees the view before afterPropsSet clears and rebuilds its children.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketAllNewStockModelView view) {
        // Only the unbound listener is told. The view keeps its item callback.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketAllNewStockModelView view) {
        // The listener runs before the base class handles the visibility state.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketAllNewStockModelView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketAllNewStockModelViewModel setIpoEntries(@Nullable IpoEntryList entries) {
        // onMutation lets the Epoxy base class refuse a change once the model has been added to a
        // controller.
        onMutation();
        this.ipoEntries = entries;
        return this;
    }

    public IpoEntryList getIpoEntries() {
        return ipoEntries;
    }

    @Override
    public MarketAllNewStockModelViewModel setTitle(@Nullable String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the stored callback. Swapping one non-null callback for another does not change
     * equals or hashCode.
     */
    @Override
    public MarketAllNewStockModelViewModel setOnItemClick(@Nullable Function4<? super String, ? super String, ? super Integer, ? super String, Unit> clickListener) {
        onMutation();
        this.onItemClick = clickListener;
        return this;
    }

    public Function4<? super String, ? super String, ? super Integer, ? super String, Unit> getOnItemClick() {
        return onItemClick;
    }

    @Override
    public MarketAllNewStockModelViewModel idNumbers(@androidx.annotation.Nullable Number... id) {
        // idNumbers, idText, idTextArray, idTextWithLong, idLong and idLongPair each forward to
        // the matching base id overload and return this.
        super.id(id);
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel setModelBoundListener(OnModelBoundListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel idText(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel idTextArray(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... id1) {
        super.id(id, id1);
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel idTextWithLong(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel setShowDivider(boolean show) {
        // Like every other property setter, this calls onMutation first, because the flag takes
        // part in equals.
        onMutation();
        this.showDivider = show;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    @Override
    public MarketAllNewStockModelViewModel setVisibilityListener(OnModelVisibilityChangedListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel setUnboundListener(OnModelUnboundListener<MarketAllNewStockModelViewModel, MarketAllNewStockModelView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel idLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel idLongPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // When set, Epoxy's span lookup uses this callback instead of getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketAllNewStockModelViewModel setLayoutRes(@LayoutRes int id) {
        // A layout resource cannot apply to a view built in code, so this always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketAllNewStockModelViewModel setSelected(@Nullable Boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    public Boolean getSelected() {
        return selected;
    }

    @Override
    public MarketAllNewStockModelViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        ipoEntries = null;
        title = null;
        onItemClick = null;
        showDivider = false;
        selected = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base check covers what EpoxyModel itself holds, such as the id.
        if (!(o instanceof MarketAllNewStockModelViewModel) || !super.equals(o)) {
            return false;
        }
        MarketAllNewStockModelViewModel that = (MarketAllNewStockModelViewModel) o;
        // Lifecycle listeners count only by presence, so models that differ only in listener
        // instances are equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((ipoEntries != null ? !ipoEntries.equals(that.ipoEntries) : that.ipoEntries != null)) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            return false;
        }
        if (showDivider != that.showDivider) {
            return false;
        }
        // Null equals only null here, so null and false differ.
        if ((selected != null ? !selected.equals(that.selected) : that.selected != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, multiplying by 31 at each step. selected adds Boolean.hashCode, which is
        // 1231 for true and 1237 for false, or 0 when it is null.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (ipoEntries != null ? ipoEntries.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (onItemClick != null ? 1 : 0);
        result = 31 * result + (showDivider ? 1 : 0);
        result = 31 * result + (selected != null ? selected.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the item callback object, even though equals only checks whether it is set.
        return "MarketAllNewStockModelViewModel{" + "ipoEntries=" + ipoEntries + ", " + "title=" + title + ", " + "onItemClick=" + onItemClick + ", " + "showDivider=" + showDivider + ", " + "selected=" + selected + "}" + super.toString();
    }
}
