/*
 * Ties one report-calendar row to Epoxy's list. buildView() makes the row in code, and bind()
 * copies the divider flag, report item, click listener and reportType onto it. handlePostBind()
 * then runs the optional bound listener, followed by the row's afterPropsSet(), which draws from
 * those four values. Each setter calls onMutation() first and returns the model for chaining. When
 * the model is rebound over a previous model of this class, only the values that differ are
 * copied, and the row still redraws afterwards. reset() returns every field to its default and
 * sets reportType back to null.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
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
import com.melritec.market.mvp.ui.fragment.market.entity.MarketFinancialReportItem;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketFinancialReportItemView}, built in code (not inflated), written for its builder
 * {@link MarketFinancialReportItemViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketFinancialReportItemViewModel extends EpoxyModel<MarketFinancialReportItemView> implements GeneratedModel<MarketFinancialReportItemView>, MarketFinancialReportItemViewModelBuilder {
    /**
     * Optional lifecycle and visibility callbacks; every call site checks for null, so any of them
     * may stay unset.
     */
    private OnModelBoundListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> boundListener;
    private OnModelUnboundListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> visibilityListener;
    /**
     * The defaults are no divider, no item, no click listener and no reportType. setReportType()
     * refuses null, so reportType is null only before it is first set or after reset().
     */
    private boolean dividerVisible = false;
    private MarketFinancialReportItem financialReportItem = null;
    private View.OnClickListener clickListener = null;
    private java.lang.String reportType = null;

    @Override
    public void bind(MarketFinancialReportItemView view) {
        super.bind(view);
        // All four values reach the row here, ahead of handlePostBind(), whose afterPropsSet()
        // call reads them together to draw the row.
        view.setDividerVisible(dividerVisible);
        view.setFinancialReportItem(financialReportItem);
        view.setClickListener(clickListener);
        view.setReportType(reportType);
    }

    @Override
    public void bind(MarketFinancialReportItemView view, EpoxyModel<?> previousModel) {
        // A previous model of another class tells nothing about the row's values, so everything is
        // copied as on a first bind.
        if (!(previousModel instanceof MarketFinancialReportItemViewModel)) {
            bind(view);
            return;
        }
        MarketFinancialReportItemViewModel that = (MarketFinancialReportItemViewModel) previousModel;
        super.bind(view);
        // The row still holds the previous model's values, so each one is copied only when it
        // differs, using the same test as equals(). For example, flipping only dividerVisible from
        // false to true copies just that flag, and the redraw then adds the divider.
        if (dividerVisible != that.dividerVisible) {
            view.setDividerVisible(dividerVisible);
        }
        if ((financialReportItem != null ? !financialReportItem.equals(that.financialReportItem) : that.financialReportItem != null)) {
            view.setFinancialReportItem(financialReportItem);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        // Null-safe string test: two null values count as equal.
        if ((reportType != null ? !reportType.equals(that.reportType) : that.reportType != null)) {
            view.setReportType(reportType);
        }
    }

    @Override
    public MarketFinancialReportItemView buildView(ViewGroup parent) {
        MarketFinancialReportItemView view = new MarketFinancialReportItemView(parent.getContext());
        // Full width and content height, with margin-capable params, set before the row is
        // attached.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The row has no layout resource because buildView() makes it, so asking for one fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, because there is no layout.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketFinancialReportItemView view, int position) {
    }

    @Override
    public void handlePostBind(MarketFinancialReportItemView view, int position) {
        // The bound listener sees the row before afterPropsSet() removes all its children and
        // rebuilds them, so any child views the listener changes are replaced by the redraw.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketFinancialReportItemView view) {
        // EpoxyModel's own unbind runs before the unbound listener is told.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketFinancialReportItemView view) {
        // The listener runs first, then EpoxyModel's default handling; onVisibilityChanged keeps
        // the same order.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketFinancialReportItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketFinancialReportItemViewModel setDividerVisible(boolean dividerVisible) {
        // onMutation() runs before every property write in this class, letting Epoxy check that
        // the model may still be changed.
        onMutation();
        this.dividerVisible = dividerVisible;
        return this;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    @Override
    public MarketFinancialReportItemViewModel setFinancialReportItem(@Nullable MarketFinancialReportItem financialReportItem) {
        onMutation();
        this.financialReportItem = financialReportItem;
        return this;
    }

    public MarketFinancialReportItem getFinancialReportItem() {
        return financialReportItem;
    }

    @Override
    public MarketFinancialReportItemViewModel setOnModelClickListener(@Nullable OnModelClickListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onModelClickListener) {
        onMutation();
        // Wraps the model-level listener so that a tap reaches it along with this model; null
        // clears the listener. It writes the same clickListener field as setClickListener(), so
        // whichever is called last wins.
        this.clickListener = onModelClickListener == null ? null : new WrappedEpoxyModelClickListener<>(onModelClickListener);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public MarketFinancialReportItemViewModel idNumbers(@androidx.annotation.Nullable Number... ids) {
        // Each id overload hands its keys to the matching EpoxyModel.id() and returns this class,
        // so a chain keeps this model's type.
        super.id(ids);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel setOnBindListener(OnModelBoundListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onBind) {
        onMutation();
        this.boundListener = onBind;
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel idText(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel idTexts(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel setReportType(@org.jetbrains.annotations.NotNull java.lang.String reportType) {
        // The row declares reportType non-null, so null is rejected before onMutation().
        // setReportType(null) throws IllegalArgumentException and the old value stays.
        if (reportType == null) {
            throw new IllegalArgumentException("reportType cannot be null");
        }
        onMutation();
        this.reportType = reportType;
        return this;
    }

    public java.lang.String getReportType() {
        return reportType;
    }

    @Override
    public MarketFinancialReportItemViewModel idTextLong(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onVisibilityStateChanged) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel setOnUnbindListener(OnModelUnboundListener<MarketFinancialReportItemViewModel, MarketFinancialReportItemView> onUnbind) {
        onMutation();
        this.unboundListener = onUnbind;
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel idLongLong(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates to EpoxyModel; a callback set here is asked for the span size in place of
        // getSpanSize().
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketFinancialReportItemViewModel layout(@LayoutRes int layoutRes) {
        // Always throws: the row is made in code, so no layout resource can be chosen.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketFinancialReportItemViewModel reset() {
        // Clears this class's fields, then lets EpoxyModel reset its own state. After this,
        // reportType stays null until setReportType() is called again.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        dividerVisible = false;
        financialReportItem = null;
        clickListener = null;
        reportType = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills a whole grid row: with 4 spans the row takes all 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals() compares EpoxyModel's own state, such as the id, before any field here.
        if (!(o instanceof MarketFinancialReportItemViewModel) || !super.equals(o)) {
            return false;
        }
        MarketFinancialReportItemViewModel that = (MarketFinancialReportItemViewModel) o;
        // Two models whose bound listeners are different lambdas are still equal, so swapping only
        // a listener is not seen as a change.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (dividerVisible != that.dividerVisible) {
            return false;
        }
        if ((financialReportItem != null ? !financialReportItem.equals(that.financialReportItem) : that.financialReportItem != null)) {
            return false;
        }
        // The click listener also counts only as set or unset.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((reportType != null ? !reportType.equals(that.reportType) : that.reportType != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's share, wrapping on int overflow. When
        // dividerVisible is true it adds 1, which the three later steps multiply by 31. The result
        // is therefore 29791 higher than when it is false, all else being equal.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (dividerVisible ? 1 : 0);
        result = 31 * result + (financialReportItem != null ? financialReportItem.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (reportType != null ? reportType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals(), this prints the click listener itself and leaves out the four
        // callbacks.
        return "MarketFinancialReportItemViewModel{" + "dividerVisible=" + dividerVisible + ", " + "financialReportItem=" + financialReportItem + ", " + "clickListener=" + clickListener + ", " + "reportType=" + reportType + "}" + super.toString();
    }
}
