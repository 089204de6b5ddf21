/*
 * Epoxy model that feeds a StockDetailDeepTabTitleView built in code with a title, optional top
 * and bottom padding values, a show-more flag and a click listener for that control. Each setter
 * calls onMutation() before it writes a field. Binding pushes the values to the view, and
 * handlePostBind then runs the bound listener and view.afterPropsSet(). unbind notifies the detach
 * listener and clears the click listener on the view. In equals, hashCode and the diffing bind,
 * the click listener and the four lifecycle listeners count only as present or absent, while the
 * title, the paddings and showMore are compared by value.
 */
package com.melritec.market.mvp.ui.widget.stockDetail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a {@link StockDetailDeepTabTitleView} that is created in code
 * rather than inflated from a layout resource.
 */
public class StockDetailDeepTabTitleViewModel extends EpoxyModel<StockDetailDeepTabTitleView>
        implements GeneratedModel<StockDetailDeepTabTitleView>, StockDetailDeepTabTitleModelBuilder {
    /**
     * The lifecycle listeners are compared by presence only in equals and hashCode, so a rebuilt
     * model with new listener objects still compares equal.
     */
    private OnModelBoundListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> bindListener;
    private OnModelUnboundListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> detachListener;
    private OnModelVisibilityStateChangedListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> visibilityStateListener;
    private OnModelVisibilityChangedListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> visibilityChangedListener;
    @Nullable
    private String title = null;
    @Nullable
    private Integer valuePaddingTop = null;
    @Nullable
    private Integer valuePaddingBottom = null;
    /**
     * As a primitive this field cannot be null. It starts false and reset() puts it back to false.
     */
    private boolean showMore = false;
    /**
     * Written by both setMoreClickListener and setMoreClickListenerModel. It is compared only by
     * presence in equals, hashCode and the diffing bind.
     */
    @Nullable
    private View.OnClickListener moreClickListener = null;

    @Override
    public void bind(StockDetailDeepTabTitleView view) {
        super.bind(view);
        // Every property is pushed, null included, so a recycled view keeps nothing from an
        // earlier row.
        view.setMoreClickListener(moreClickListener);
        view.setValuePaddingTop(valuePaddingTop);
        view.setTitle(title);
        view.setShowMore(showMore);
        view.setValuePaddingBottom(valuePaddingBottom);
    }

    /**
     * Partial update. When the previous model is of this type, only properties that differ from it
     * are set on the view. Any other previous model gets the full push from bind(view).
     */
    @Override
    public void bind(StockDetailDeepTabTitleView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof StockDetailDeepTabTitleViewModel)) {
            bind(view);
            return;
        }
        StockDetailDeepTabTitleViewModel that = (StockDetailDeepTabTitleViewModel) previousModel;
        super.bind(view);
        // Only a change between null and non-null is pushed here. Two different non-null listeners
        // pass as unchanged, so the listener already on the view stays.
        if ((moreClickListener == null) != (that.moreClickListener == null)) {

            view.setMoreClickListener(moreClickListener);
        }
        // Integer values compare by value. Example: previous 8 and new 8 skip the setter, while
        // previous 8 and new null call setValuePaddingTop(null).
        if (valuePaddingTop != null ? !valuePaddingTop.equals(that.valuePaddingTop) : that.valuePaddingTop != null) {

            view.setValuePaddingTop(valuePaddingTop);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title);
        }
        // A plain boolean comparison, so the setter runs only when the flag actually flips.
        if (showMore != that.showMore) {
            view.setShowMore(showMore);
        }
        if (valuePaddingBottom != null ? !valuePaddingBottom.equals(that.valuePaddingBottom) : that.valuePaddingBottom != null) {

            view.setValuePaddingBottom(valuePaddingBottom);
        }
    }

    /**
     * The view is built in code with full width and wrapped height and no layout resource, which
     * is why layout and getDefaultLayout throw.
     */
    @Override
    public StockDetailDeepTabTitleView buildView(ViewGroup parent) {
        StockDetailDeepTabTitleView view = new StockDetailDeepTabTitleView(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(StockDetailDeepTabTitleView view, int position) {
        // The bound listener sees the view after all setters from bind, and afterPropsSet()
        // follows it.
        if (bindListener != null) {
            bindListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, StockDetailDeepTabTitleView view, int position) {
    }

    /**
     * hide, show and show(boolean) delegate to EpoxyModel and return this as the concrete type.
     */
    @Override
    public StockDetailDeepTabTitleViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIds(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdString(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdStringAndLong(@androidx.annotation.Nullable CharSequence id, long suffix) {
        super.id(id, suffix);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdStringsAndSuffix(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setIdNumbers(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel layout(@LayoutRes int layoutRes) {
        // This always throws, because the view comes from buildView and no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Nullable
    public View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setMoreClickListener(@Nullable View.OnClickListener value) {
        onMutation();
        this.moreClickListener = value;
        return this;
    }

    /**
     * Null clears the field, including any listener set through setMoreClickListener. Otherwise
     * the field holds a new WrappedEpoxyModelClickListener around the listener, so getMoreClickListener returns that object,
     * not the one passed in.
     */
    @Override
    public StockDetailDeepTabTitleViewModel setMoreClickListenerModel(@Nullable OnModelClickListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        onMutation();
        if (listener == null) {
            this.moreClickListener = null;
        } else {
            // A new wrapper is made on each call, so two calls with the same listener store
            // different objects. Equality only checks presence, so the model still compares equal.
            this.moreClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Identity and type are checked first, and super.equals then compares the base-model state
        // before the fields of this class.
        if (o == this) return true;
        if (!(o instanceof StockDetailDeepTabTitleViewModel)) return false;
        if (!super.equals(o)) return false;
        StockDetailDeepTabTitleViewModel that = (StockDetailDeepTabTitleViewModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
             return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
             return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
             return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
             return false;
        }
        // Title and padding use null-safe content checks, so two nulls are equal and null against
        // a value is not.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (valuePaddingTop != null ? !valuePaddingTop.equals(that.valuePaddingTop) : that.valuePaddingTop != null) {
            return false;
        }
        if (valuePaddingBottom != null ? !valuePaddingBottom.equals(that.valuePaddingBottom) : that.valuePaddingBottom != null) {
            return false;
        }
        if (showMore != that.showMore) {
            return false;
        }
        // Presence only: any two non-null click listeners are treated as equal here.
        if ((moreClickListener == null) != (that.moreClickListener == null)) {
             return false;
        }

        return true;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setBindListener(OnModelBoundListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        onMutation();
        this.bindListener = listener;
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setDetachListener(OnModelUnboundListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        onMutation();
        this.detachListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Follows equals field by field. The listeners and the click listener add 1 or 0, the
        // values add their hashCode or 0, and showMore adds 1 or 0. Example: if only showMore is
        // true among the fields of this class, only that step adds 1.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (valuePaddingTop != null ? valuePaddingTop.hashCode() : 0);
        result = 31 * result + (valuePaddingBottom != null ? valuePaddingBottom.hashCode() : 0);
        result = 31 * result + (showMore ? 1 : 0);
        result = 31 * result + (moreClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, StockDetailDeepTabTitleView view) {
        // The model's listener is told first, and super then receives the same measurements.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This always throws, because this model has no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public StockDetailDeepTabTitleViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockDetailDeepTabTitleViewModel, StockDetailDeepTabTitleView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, StockDetailDeepTabTitleView view) {
        // The listener gets the model, the view and the raw state before super handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public StockDetailDeepTabTitleViewModel reset() {
        // Every field returns to its declared default before super.reset(), so a reused model
        // starts clean.
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityChangedListener = null;
        title = null;
        valuePaddingTop = null;
        valuePaddingBottom = null;
        showMore = false;
        moreClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Returns the full totalSpanCount it is given, whatever the position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Example: with 4 total spans this returns 4, so the title row spans the whole width.
        return totalSpanCount;
    }

    @Override
    public StockDetailDeepTabTitleViewModel show() {
        super.show();
        return this;
    }

    @Override
    protected int getViewType() {
        // A fixed view type, so the type never depends on a layout resource.
        return 0;
    }

    @Override
    public StockDetailDeepTabTitleViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel setShowMore(boolean value) {
        // onMutation() runs first, as in the other setters.
        onMutation();
        this.showMore = value;
        return this;
    }

    public boolean isShowMore() {
        return showMore;
    }

    @Override
    public StockDetailDeepTabTitleViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // A non-null callback is consulted in place of getSpanSize, and null leaves getSpanSize in
        // charge.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * These overrides route the superclass id calls to the typed setters so that chains keep this
     * model type. setId itself calls super.id, not id, so this does not loop.
     */
    @Override
    public StockDetailDeepTabTitleViewModel id(long id) {
        return setId(id);
    }

    @Override
    public StockDetailDeepTabTitleViewModel setTitle(@Nullable String value) {
        // Stores the title as given, null included, and bind passes it to view.setTitle.
        onMutation();
        this.title = value;
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel id(long id1, long id2) {
        return setIds(id1, id2);
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    public StockDetailDeepTabTitleViewModel id(@androidx.annotation.Nullable CharSequence id) {
        return setIdString(id);
    }

    @Override
    public void unbind(StockDetailDeepTabTitleView view) {
        // Once the detach listener has run, the click listener is removed from the view so a
        // recycled view does not keep this row's handler.
        super.unbind(view);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, view);
        }
        view.setMoreClickListener(null);
    }

    @Override
    public String toString() {
        // The click listener prints through its own toString, so after setMoreClickListenerModel
        // the text shows the wrapper.
        return "StockDetailDeepTabTitleViewModel_{" +
                "title_String=" + title +
                ", valuePaddingTop_Integer=" + valuePaddingTop +
                ", valuePaddingBottom_Integer=" + valuePaddingBottom +
                ", showMore_Boolean=" + showMore +
                ", moreClickListener_OnClickListener=" + moreClickListener +
                "}" + super.toString();
    }

    @Override
    public StockDetailDeepTabTitleViewModel id(@androidx.annotation.Nullable CharSequence id, long suffix) {
        return setIdStringAndLong(id, suffix);
    }

    @Override
    public StockDetailDeepTabTitleViewModel setValuePaddingBottom(@Nullable Integer value) {
        // onMutation() runs before the bottom padding is stored. Null is kept and pushed to the
        // view.
        onMutation();
        this.valuePaddingBottom = value;
        return this;
    }

    @Override
    public StockDetailDeepTabTitleViewModel id(@androidx.annotation.Nullable CharSequence id, @androidx.annotation.Nullable CharSequence[] idSuffixes) {
        return setIdStringsAndSuffix(id, idSuffixes);
    }

    @Nullable
    public Integer getValuePaddingBottom() {
        return valuePaddingBottom;
    }

    @Override
    public StockDetailDeepTabTitleViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return setIdNumbers(ids);
    }

    @Override
    public StockDetailDeepTabTitleViewModel setValuePaddingTop(@Nullable Integer value) {
        // onMutation() runs before the top padding is stored. Null is kept and pushed to the view.
        onMutation();
        this.valuePaddingTop = value;
        return this;
    }

    @Nullable
    public Integer getValuePaddingTop() {
        return valuePaddingTop;
    }
}
