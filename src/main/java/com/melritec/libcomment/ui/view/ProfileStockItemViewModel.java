/*
 * Describes one list item for Epoxy that builds a ProfileStockItemView in code instead of
 * inflating it from a layout. It carries a nullable MemberWatchedStock and a nullable Boolean
 * named self, which setWatched fills. bind sets self before stock on the view, and after binding
 * the view's afterPropsSet is called. On a rebind with a previous model of the same type, only the
 * values that differ are set again. equals and hashCode compare stock and self by value but the
 * four listeners only by presence.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.melritec.android.mdmarket.export.entity.MemberWatchedStock;

import org.jetbrains.annotations.Nullable;

/**
 * Because the view is built in code, any request to use a layout resource throws.
 */
public class ProfileStockItemViewModel extends com.airbnb.epoxy.EpoxyModel<ProfileStockItemView> implements com.airbnb.epoxy.GeneratedModel<ProfileStockItemView>, ProfileStockItemViewModelBuilder {
    private com.airbnb.epoxy.OnModelBoundListener<ProfileStockItemViewModel, ProfileStockItemView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<ProfileStockItemViewModel, ProfileStockItemView> unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileStockItemViewModel, ProfileStockItemView> visibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileStockItemViewModel, ProfileStockItemView> visibilityStateChangedListener;
    /**
     * Both values start as null, are compared by value in equals, and are pushed to the view as
     * they are, null included.
     */
    @Nullable
    private MemberWatchedStock stock = null;
    @Nullable
    private Boolean self = null;

    @Override
    public void bind(ProfileStockItemView view) {
        super.bind(view);
        // self is set on the view before stock, in both the full bind and the partial bind.
        view.setSelf(self);
        view.setStock(stock);
    }

    @Override
    public void bind(ProfileStockItemView view, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare, so both values go through the
        // full bind.
        if (!(previousModel instanceof ProfileStockItemViewModel)) {
            bind(view);
            return;
        }

        ProfileStockItemViewModel that = (ProfileStockItemViewModel) previousModel;
        super.bind(view);
        // A value is set again only if it differs from the previous model's value. For example, if
        // stock is unchanged but self goes from false to true, only setSelf is called.
        if (self != null ? !self.equals(that.self) : that.self != null) {
            view.setSelf(self);
        }
        if (stock != null ? !stock.equals(that.stock) : that.stock != null) {
            view.setStock(stock);
        }
    }

    @Override
    public ProfileStockItemViewModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<ProfileStockItemViewModel, ProfileStockItemView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ProfileStockItemViewModel setUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<ProfileStockItemViewModel, ProfileStockItemView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public ProfileStockItemViewModel setWatched(@Nullable Boolean watched) {
        onMutation();
        this.self = watched;
        return this;
    }

    @Nullable
    public Boolean getSelf() {
        return this.self;
    }

    @Override
    public void handlePostBind(ProfileStockItemView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Runs once every prop has been set on the view
        object.afterPropsSet();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Throws because there is no layout to inflate; buildView creates the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ProfileStockItemView buildView(ViewGroup parent) {
        // Width -1 and height -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the
        // item fills the parent's width and wraps its own content vertically.
        ProfileStockItemView view = new ProfileStockItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileStockItemView object, int position) {

    }

    @Override
    public ProfileStockItemViewModel setStock(@Nullable MemberWatchedStock stock) {
        onMutation();
        this.stock = stock;
        return this;
    }

    @Nullable
    public MemberWatchedStock getStock() {
        return this.stock;
    }

    @Override
    public ProfileStockItemViewModel layout(@LayoutRes int layoutRes) {
        // Rejects any layout id, in line with getDefaultLayout, so calling layout on this model
        // always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ProfileStockItemViewModel setVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileStockItemViewModel, ProfileStockItemView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public ProfileStockItemViewModel setVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileStockItemViewModel, ProfileStockItemView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateChangedListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public ProfileStockItemViewModel id(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public ProfileStockItemViewModel id(@androidx.annotation.Nullable CharSequence sequence, @androidx.annotation.Nullable CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public ProfileStockItemViewModel id(@androidx.annotation.Nullable Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public ProfileStockItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProfileStockItemViewModel id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public ProfileStockItemViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ProfileStockItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ProfileStockItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ProfileStockItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProfileStockItemViewModel spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Delegates to spanSizeOverride and returns the builder type, keeping the builder's chain
     * intact.
     */
    @Override
    public ProfileStockItemViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ProfileStockItemViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ProfileStockItemViewModel that = (ProfileStockItemViewModel) o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                if (this.stock != null ? !this.stock.equals(that.stock) : that.stock != null) {
                    return false;
                }
                if (this.self != null ? !this.self.equals(that.self) : that.self != null) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals: listeners add 1 or 0, while stock and self add their own
        // hash codes, or 0 when null.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (stock != null ? stock.hashCode() : 0);
        result = 31 * result + (self != null ? self.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProfileStockItemViewModel_{" +
                "stock_MemberWatchedStock=" + stock +
                ", self_Boolean=" + self +
                "}" + super.toString();
    }

    @Override
    public void unbind(ProfileStockItemView object) {
        // Unlike bind, unbind clears nothing on the view; it only notifies the unbound listener,
        // if one is set.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int position, ProfileStockItemView object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeightVisible,
                                    int totalWidthVisible, ProfileStockItemView view) {
        // The listener sees the visibility figures before the superclass handles them.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, totalHeightVisible,
                    totalWidthVisible);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, view);
    }

    @Override
    public ProfileStockItemViewModel reset() {
        // Clears the listeners and both values before the superclass resets its own state, leaving
        // the model as if newly created.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        this.stock = null;
        this.self = null;
        super.reset();
        return this;
    }
}
