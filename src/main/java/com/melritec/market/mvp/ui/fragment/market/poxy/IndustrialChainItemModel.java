/*
 * Carries one industry-chain link's display properties from an Epoxy controller to an
 * IndustrialChainItemModelView. Each chained setter records a value after onMutation(). When Epoxy
 * binds, bind copies every property into the view, or, if the view last showed another model of
 * this class, only the properties that differ. handlePostBind then calls the bound listener and
 * the view's afterPropsSet, so the view rebuilds its children from the values it now holds. equals
 * and hashCode cover the same properties, so Epoxy can tell when a model at the same id has
 * changed and must be bound again.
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
import com.melritec.market.mvvm.entity.IndustrialChainModel;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link IndustrialChainItemModelView}, built in code (not inflated), written for its builder
 * {@link IndustrialChainItemModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class IndustrialChainItemModel extends EpoxyModel<IndustrialChainItemModelView> implements GeneratedModel<IndustrialChainItemModelView>, IndustrialChainItemModelBuilder {
    /**
     * Optional callbacks, each stored by its chained setter and cleared by reset; only whether
     * each is set takes part in comparison.
     */
    private OnModelBoundListener<IndustrialChainItemModel, IndustrialChainItemModelView> boundListener;
    private OnModelUnboundListener<IndustrialChainItemModel, IndustrialChainItemModelView> unboundListener;
    private OnModelVisibilityStateChangedListener<IndustrialChainItemModel, IndustrialChainItemModelView> visibilityStateListener;
    private OnModelVisibilityChangedListener<IndustrialChainItemModel, IndustrialChainItemModelView> visibilityListener;
    /**
     * Chain whose name and stocks the view lists; while it is null, the view's afterPropsSet
     * clears the view and adds nothing.
     */
    private IndustrialChainModel industrialChain = null;
    /**
     * Reaches only the view's setter; the grid span this model occupies comes from
     * getSpanSize(int, int, int) instead.
     */
    private int spanSize = 0;
    /**
     * Column headers; the view shows titleName2 only when showPosition is true.
     */
    private String titleName1 = null;
    private String titleName2 = null;
    private String titleName3 = null;
    /**
     * Colour int and pixel height of the lines between stock rows; with the default height 0 the
     * view draws no lines at all.
     */
    private int dividerColor = 0;
    private int dividerHeight = 0;
    /**
     * True picks the view's three-column rows (name, position on the chain, change) instead of two
     * columns.
     */
    private boolean showPosition = false;

    /**
     * Full bind: pushes every property, because nothing is known about what the view showed
     * before.
     */
    @Override
    public void bind(IndustrialChainItemModelView view) {
        // The base bind runs before the setters, in both bind overloads.
        super.bind(view);
        view.setIndustrialChain(industrialChain);
        view.setSpanSize(spanSize);
        view.setTitleName1(titleName1);
        view.setTitleName2(titleName2);
        view.setTitleName3(titleName3);
        view.setDividerColor(dividerColor);
        view.setDividerHeight(dividerHeight);
        view.setShowPosition(showPosition);
    }

    /**
     * Diffing bind: Epoxy passes the model this view was last bound to, so the view still holds
     * that model's values and only differing properties need their setter called.
     */
    @Override
    public void bind(IndustrialChainItemModelView view, EpoxyModel<?> previousModel) {
        // A model of another class leaves nothing to compare against, so everything is bound.
        if (!(previousModel instanceof IndustrialChainItemModel)) {
            bind(view);
            return;
        }
        IndustrialChainItemModel that = (IndustrialChainItemModel) previousModel;
        super.bind(view);
        // Null-safe difference test used for every object property: null against null counts as
        // unchanged, null against a value as changed, and two non-null values are compared with
        // equals.
        if ((industrialChain != null ? !industrialChain.equals(that.industrialChain) : that.industrialChain != null)) {
            view.setIndustrialChain(industrialChain);
        }
        if (spanSize != that.spanSize) {
            view.setSpanSize(spanSize);
        }
        if ((titleName1 != null ? !titleName1.equals(that.titleName1) : that.titleName1 != null)) {
            view.setTitleName1(titleName1);
        }
        if ((titleName2 != null ? !titleName2.equals(that.titleName2) : that.titleName2 != null)) {
            view.setTitleName2(titleName2);
        }
        if ((titleName3 != null ? !titleName3.equals(that.titleName3) : that.titleName3 != null)) {
            view.setTitleName3(titleName3);
        }
        if (dividerColor != that.dividerColor) {
            view.setDividerColor(dividerColor);
        }
        if (dividerHeight != that.dividerHeight) {
            view.setDividerHeight(dividerHeight);
        }
        if (showPosition != that.showPosition) {
            view.setShowPosition(showPosition);
        }
    }

    /**
     * Builds the view in code from the parent's context, filling the parent's width and wrapping
     * its content's height.
     */
    @Override
    public IndustrialChainItemModelView buildView(ViewGroup parent) {
        IndustrialChainItemModelView view = new IndustrialChainItemModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * No layout resource exists for this model, since buildView creates the view; asking for one
     * fails at once.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning 0 leaves the view type to Epoxy, which assigns one per model class, so these views
     * are reused only for models of this class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Nothing needs preparing before the setters run.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, IndustrialChainItemModelView view, int position) {
    }

    /**
     * Runs after bind, so the bound listener sees the view with its new properties but before
     * afterPropsSet rebuilds its children.
     */
    @Override
    public void handlePostBind(IndustrialChainItemModelView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // Has to come after every setter, because afterPropsSet removes all children and builds
        // the title, header row and stock rows from the fields just set.
        view.afterPropsSet();
    }

    /**
     * The base unbind runs before the unbound listener is told.
     */
    @Override
    public void unbind(IndustrialChainItemModelView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * In both visibility callbacks the listener hears of the change before the base class handles
     * it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, IndustrialChainItemModelView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, IndustrialChainItemModelView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Each id overload only forwards to the base and narrows the return type, so chained calls
     * stay on this class.
     */
    @Override
    public IndustrialChainItemModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public IndustrialChainItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public IndustrialChainItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public IndustrialChainItemModel id(@androidx.annotation.Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public IndustrialChainItemModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public IndustrialChainItemModel id(@androidx.annotation.Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public IndustrialChainItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The view is built in code, so a layout resource is refused with an exception rather than
     * silently ignored.
     */
    @Override
    public IndustrialChainItemModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Every setter calls onMutation() first, which lets Epoxy reject changes to a model already
     * added to a controller; it then stores the value and returns this for chaining.
     */
    @Override
    public IndustrialChainItemModel industrialChain(@Nullable IndustrialChainModel industrialChain) {
        onMutation();
        this.industrialChain = industrialChain;
        return this;
    }

    public IndustrialChainModel getIndustrialChain() {
        return industrialChain;
    }

    @Override
    public IndustrialChainItemModel spanSize(int spanSize) {
        onMutation();
        this.spanSize = spanSize;
        return this;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public IndustrialChainItemModel titleName1(@Nullable String titleName1) {
        onMutation();
        this.titleName1 = titleName1;
        return this;
    }

    public String getTitleName1() {
        return titleName1;
    }

    @Override
    public IndustrialChainItemModel titleName2(@Nullable String titleName2) {
        onMutation();
        this.titleName2 = titleName2;
        return this;
    }

    public String getTitleName2() {
        return titleName2;
    }

    @Override
    public IndustrialChainItemModel titleName3(@Nullable String titleName3) {
        onMutation();
        this.titleName3 = titleName3;
        return this;
    }

    public String getTitleName3() {
        return titleName3;
    }

    @Override
    public IndustrialChainItemModel dividerColor(int dividerColor) {
        onMutation();
        this.dividerColor = dividerColor;
        return this;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    @Override
    public IndustrialChainItemModel dividerHeight(int dividerHeight) {
        onMutation();
        this.dividerHeight = dividerHeight;
        return this;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    @Override
    public IndustrialChainItemModel showPosition(boolean showPosition) {
        onMutation();
        this.showPosition = showPosition;
        return this;
    }

    public boolean isShowPosition() {
        return showPosition;
    }

    /**
     * Listener setters go through onMutation() too, since whether a listener is set counts in
     * equals.
     */
    @Override
    public IndustrialChainItemModel onBind(OnModelBoundListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public IndustrialChainItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public IndustrialChainItemModel onVisibilityChanged(OnModelVisibilityChangedListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public IndustrialChainItemModel onUnbind(OnModelUnboundListener<IndustrialChainItemModel, IndustrialChainItemModelView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    /**
     * Returns every property and listener to its field default before the base reset; for example,
     * showPosition goes back to false, so the next bind would give the view two-column rows.
     */
    @Override
    public IndustrialChainItemModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        industrialChain = null;
        spanSize = 0;
        titleName1 = null;
        titleName2 = null;
        titleName3 = null;
        dividerColor = 0;
        dividerHeight = 0;
        showPosition = false;
        super.reset();
        return this;
    }

    /**
     * Always spans the whole grid row: with 3 spans available the model takes all 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Checks the same properties the diffing bind compares, plus which listeners are set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base comparison covers the state EpoxyModel keeps for itself, such as the id.
        if (!(o instanceof IndustrialChainItemModel) || !super.equals(o)) {
            return false;
        }
        IndustrialChainItemModel that = (IndustrialChainItemModel) o;
        // Only presence counts, so two models holding different non-null bound listeners still
        // compare equal here.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((industrialChain != null ? !industrialChain.equals(that.industrialChain) : that.industrialChain != null)) {
            return false;
        }
        if (spanSize != that.spanSize) {
            return false;
        }
        if ((titleName1 != null ? !titleName1.equals(that.titleName1) : that.titleName1 != null)) {
            return false;
        }
        if ((titleName2 != null ? !titleName2.equals(that.titleName2) : that.titleName2 != null)) {
            return false;
        }
        if ((titleName3 != null ? !titleName3.equals(that.titleName3) : that.titleName3 != null)) {
            return false;
        }
        if (dividerColor != that.dividerColor) {
            return false;
        }
        if (dividerHeight != that.dividerHeight) {
            return false;
        }
        if (showPosition != that.showPosition) {
            return false;
        }
        return true;
    }

    /**
     * Folds in each property with the multiply-by-31 step, in the same order as equals; each
     * listener adds only 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (industrialChain != null ? industrialChain.hashCode() : 0);
        result = 31 * result + spanSize;
        result = 31 * result + (titleName1 != null ? titleName1.hashCode() : 0);
        result = 31 * result + (titleName2 != null ? titleName2.hashCode() : 0);
        result = 31 * result + (titleName3 != null ? titleName3.hashCode() : 0);
        result = 31 * result + dividerColor;
        result = 31 * result + dividerHeight;
        // Last step: two models alike except for showPosition differ by exactly 1 in the hash.
        result = 31 * result + (showPosition ? 1 : 0);
        return result;
    }

    /**
     * Lists the properties but not the listeners, followed by the base model's own text.
     */
    @Override
    public String toString() {
        return "IndustrialChainItemModel{" + "industrialChain=" + industrialChain + ", " + "spanSize=" + spanSize + ", " + "titleName1=" + titleName1 + ", " + "titleName2=" + titleName2 + ", " + "titleName3=" + titleName3 + ", " + "dividerColor=" + dividerColor + ", " + "dividerHeight=" + dividerHeight + ", " + "showPosition=" + showPosition + "}" + super.toString();
    }
}
