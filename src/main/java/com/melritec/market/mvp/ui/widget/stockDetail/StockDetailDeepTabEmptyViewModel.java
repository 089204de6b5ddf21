/*
 * Epoxy model that creates a StockDetailDeepTabEmptyView in code rather than from a layout, and
 * pushes four attributes into it: a click listener, a description, a height and an image resource.
 * Builder setters call onMutation and then record values. bind copies all of them onto the view,
 * while the two-argument bind compares against the previous model and rewrites only what changed.
 * Bind, unbind and visibility listeners are stored alongside and called from the matching Epoxy
 * hooks. equals and hashCode cover the attributes but only the null-ness of listeners, and that is
 * what Epoxy diffing relies on to decide whether an item changed.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for {@link StockDetailDeepTabEmptyView}; the view is created programmatically.
 */
public class StockDetailDeepTabEmptyViewModel
        extends EpoxyModel<StockDetailDeepTabEmptyView>
        implements GeneratedModel<StockDetailDeepTabEmptyView>, StockDetailDeepTabEmptyModelBuilder {

    /**
     * Called after each bind with this model, the view and the adapter position; a null value
     * means there is no callback.
     */
    private OnModelBoundListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> bindListener;
    /**
     * Called from unbind, after the base unbind has run.
     */
    private OnModelUnboundListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> unbindListener;
    /**
     * Receives the visibility state integer before the base class handles it.
     */
    private OnModelVisibilityStateChangedListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> visibilityStateListener;
    /**
     * Set by setVisibilityListener and receives the percentage visibility callback.
     * visibilityStateListener receives the state callback.
     */
    private OnModelVisibilityChangedListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> visibilityListener;

    /**
     * Drawable id passed to view.setImage; it is 0 by default and after reset.
     */
    @DrawableRes
    private int imageRes = 0;
    /**
     * Passed to view.setHeight; it is 0 by default and after reset.
     */
    private int height = 0;
    /**
     * Holds the description as a literal, resource, formatted or plural value and resolves it
     * against a Context at bind time; it starts with a null value.
     */
    private StringAttributeData desc = new StringAttributeData(null);
    /**
     * Null until set; unbind always clears the listener from the view, whatever this field holds.
     */
    @Nullable
    private View.OnClickListener showButtonClick = null;

    /**
     * Throws because the view comes from buildView, so any path that asks this model for a layout
     * id fails.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Creates the view with the parent's Context and gives it full-width, wrap-content margin
     * layout params, so it stretches across the row.
     */
    @Override
    public StockDetailDeepTabEmptyView buildView(ViewGroup parent) {
        Context context = parent.getContext();
        StockDetailDeepTabEmptyView customEpoxyView = new StockDetailDeepTabEmptyView(context);
        customEpoxyView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return customEpoxyView;
    }

    /**
     * Runs after bind and forwards to bindListener only if one was set.
     */
    @Override
    public void handlePostBind(StockDetailDeepTabEmptyView holder, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, holder, position);
        }
    }

    /**
     * Always takes the full span, so in a grid the empty state fills a whole row; for example,
     * with 4 total spans it returns 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, StockDetailDeepTabEmptyView holder, int position) {
    }

    /**
     * Notifies the state listener first, then passes the event on to the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, StockDetailDeepTabEmptyView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StockDetailDeepTabEmptyView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Clears the click listener on the view so that a recycled view does not keep this model's
     * handler.
     */
    @Override
    public void unbind(StockDetailDeepTabEmptyView holder) {
        super.unbind(holder);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, holder);
        }
        holder.setShowButtonClick(null);
    }

    /**
     * Full bind: sets all four attributes, resolving desc to text with the view's Context.
     */
    @Override
    public void bind(StockDetailDeepTabEmptyView view) {
        super.bind(view);
        view.setShowButtonClick(showButtonClick);
        view.setDesc(desc.toString(view.getContext()));
        view.setHeight(height);
        view.setImage(imageRes);
    }

    /**
     * Diffing bind used when a view that showed another model is rebound; if the previous model is
     * of a different class, it falls back to a full bind.
     */
    @Override
    public void bind(StockDetailDeepTabEmptyView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof StockDetailDeepTabEmptyViewModel)) {
            bind(view);
            return;
        }

        StockDetailDeepTabEmptyViewModel that = (StockDetailDeepTabEmptyViewModel) previousModel;
        super.bind(view);
        // The listener is reapplied only when its null-ness changes, which is the same test equals
        // uses for it.
        if ((showButtonClick == null) != (that.showButtonClick == null)) {
            view.setShowButtonClick(showButtonClick);
        }
        // desc is compared with StringAttributeData.equals, and the text is resolved and set again
        // only when that comparison fails.
        if (desc != null ? !desc.equals(that.desc) : that.desc != null) {
            view.setDesc(desc.toString(view.getContext()));
        }
        if (height != that.height) {
            view.setHeight(height);
        }
        if (imageRes != that.imageRes) {
            view.setImage(imageRes);
        }
    }


    /**
     * Each desc setter first calls onMutation, the Epoxy guard against changing a model after it
     * has been added, then overwrites the single desc value.
     */
    @Override
    public StockDetailDeepTabEmptyViewModel setDescRes(@StringRes int stringRes) {
        onMutation();
        desc.setValue(stringRes);
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setDescFormatted(@StringRes int stringRes, Object... formatArgs) {
        onMutation();
        this.desc.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setDesc(@androidx.annotation.Nullable CharSequence desc) {
        onMutation();
        this.desc.setValue(desc);
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setDescPlural(@PluralsRes int pluralRes, int number, Object... args) {
        onMutation();
        this.desc.setValue(pluralRes, number, args);
        return this;
    }

    /**
     * Resolves the current description with the given Context; this is the same text that bind
     * passes to the view.
     */
    @androidx.annotation.Nullable
    public CharSequence resolveDesc(Context context) {
        return desc.toString(context);
    }


    public int getHeight() {
        return height;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setHeight(int height) {
        onMutation();
        this.height = height;
        return this;
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setImageRes(@DrawableRes int imageRes) {
        onMutation();
        this.imageRes = imageRes;
        return this;
    }

    @Nullable
    public View.OnClickListener getShowButtonClick() {
        return showButtonClick;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setShowButtonClick(@Nullable View.OnClickListener showButtonClick) {
        onMutation();
        this.showButtonClick = showButtonClick;
        return this;
    }

    /**
     * Wraps the model-aware callback in a View.OnClickListener so it shares the showButtonClick
     * field; passing null clears that field.
     */
    @Override
    public StockDetailDeepTabEmptyViewModel setShowButtonClickModel(@Nullable OnModelClickListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> showButtonClickModel) {
        onMutation();
        if (showButtonClickModel == null) {
            this.showButtonClick = null;
        } else {
            this.showButtonClick = new WrappedEpoxyModelClickListener<>(showButtonClickModel);
        }
        return this;
    }


    @Override
    public StockDetailDeepTabEmptyViewModel setBindListener(OnModelBoundListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> bindListener) {
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setUnbindListener(OnModelUnboundListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> unbindListener) {
        onMutation();
        this.unbindListener = unbindListener;
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setVisibilityListener(OnModelVisibilityChangedListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockDetailDeepTabEmptyViewModel, StockDetailDeepTabEmptyView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    /**
     * Returns every attribute and listener to its default, then calls the base reset.
     */
    @Override
    public StockDetailDeepTabEmptyViewModel reset() {
        bindListener = null;
        unbindListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        imageRes = 0;
        height = 0;
        // A fresh StringAttributeData replaces the old one instead of being cleared in place.
        desc = new StringAttributeData(null);
        showButtonClick = null;
        super.reset();
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel show() {
        super.show();
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StockDetailDeepTabEmptyViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id setter calls the matching EpoxyModel.id overload, and each id override below routes
     * back through its setter, so both spellings end up in one place.
     */
    @Override
    public StockDetailDeepTabEmptyViewModel setIdLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<StockDetailDeepTabEmptyView> id(long id) {
        return setIdLong(id);
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<StockDetailDeepTabEmptyView> id(long id1, long id2) {
        return setIdPair(id1, id2);
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setIdString(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<StockDetailDeepTabEmptyView> id(@androidx.annotation.Nullable CharSequence key) {
        return setIdString(key);
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setIdWithSuffix(@androidx.annotation.Nullable CharSequence key, long suffix) {
        super.id(key, suffix);
        return this;
    }

    @Override
    public EpoxyModel<StockDetailDeepTabEmptyView> id(@androidx.annotation.Nullable CharSequence key, long suffix) {
        return setIdWithSuffix(key, suffix);
    }


    @Override
    public StockDetailDeepTabEmptyViewModel setIdsString(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public EpoxyModel<StockDetailDeepTabEmptyView> id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2s) {
        return setIdsString(key1, key2s);
    }

    @Override
    public StockDetailDeepTabEmptyViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<StockDetailDeepTabEmptyView> id(@androidx.annotation.Nullable Number... ids) {
        return setIds(ids);
    }

    /**
     * Layout ids are refused here for the same reason getDefaultLayout throws.
     */
    @Override
    public StockDetailDeepTabEmptyViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public StockDetailDeepTabEmptyViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Returns 0 instead of a layout id, since getDefaultLayout throws; Epoxy then derives the view
     * type from the model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Alias of spanSizeOverride for the builder interface.
     */
    @Override
    public StockDetailDeepTabEmptyViewModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    /**
     * Lists the four view attributes, then appends the base model's string.
     */
    @Override
    public String toString() {
        return "StockDetailDeepTabEmptyViewModel_{"
                + "image_Int=" + imageRes
                + ", height_Int=" + height
                + ", desc_StringAttributeData=" + desc
                + ", showButtonClick_OnClickListener=" + showButtonClick
                + "}"
                + super.toString();
    }


    /**
     * Listeners match when both are null or both are set, while image, height and desc are
     * compared by value after the base fields.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StockDetailDeepTabEmptyViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StockDetailDeepTabEmptyViewModel that = (StockDetailDeepTabEmptyViewModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (imageRes != that.imageRes) {
            return false;
        }
        if (height != that.height) {
            return false;
        }
        if (desc != null ? !desc.equals(that.desc) : that.desc != null) {
            return false;
        }
        return (showButtonClick == null) == (that.showButtonClick == null);
    }

    /**
     * Mirrors equals: each listener adds 1 or 0, so models that differ only in which non-null
     * listener they hold produce the same hash, just as they compare equal.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + imageRes;
        result = 31 * result + height;
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (showButtonClick != null ? 1 : 0);
        return result;
    }
}
