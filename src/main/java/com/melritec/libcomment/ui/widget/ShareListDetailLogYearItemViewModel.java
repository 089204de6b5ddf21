/*
 * Describes a list item for Epoxy whose ShareListDetailLogYearItemView shows three nullable
 * values: logTime, addCount and removeCount. They are set through yearText, position and
 * selectedPosition, and each of those calls onMutation() before storing its value. A full bind
 * sends all three values to the view. A bind against a previous model of this type sends only the
 * values that changed. handlePostBind then fires the bound listener and calls
 * view.afterPropsSet(), so the view hears about it only after its setters for that pass have run.
 * Equality and hashing compare the three values with equals and the four listeners by presence
 * only.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.Nullable;

/**
 * Model for {@link ShareListDetailLogYearItemView}.
 */
public class ShareListDetailLogYearItemViewModel extends EpoxyModel<ShareListDetailLogYearItemView>
        implements GeneratedModel<ShareListDetailLogYearItemView>, ShareListDetailLogYearItemViewModelBuilder {
    /**
     * Each listener is optional, and null means it is not called. In equals and hashCode only
     * whether a listener is set counts, never which listener it is.
     */
    private OnModelBoundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> boundListener;
    private OnModelUnboundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityChangedListener;
    /**
     * All three display values start as null, and reset() sets them back to null.
     */
    @Nullable
    private String logTime = null;
    @Nullable
    private Integer addCount = null;
    @Nullable
    private Integer removeCount = null;

    /**
     * Stores its argument in addCount, which bind(view) passes to setAddCount.
     */
    @Override
    public ShareListDetailLogYearItemViewModel position(@Nullable Integer addCount) {
        onMutation();
        this.addCount = addCount;
        return this;
    }

    @Override
    public void bind(ShareListDetailLogYearItemView view) {
        // The view's setters receive logTime, removeCount and addCount in that order, and they get
        // null too. A recycled view is therefore given this model's null and does not keep an
        // earlier item's value.
        super.bind(view);
        view.setLogTime(logTime);
        view.setRemoveCount(removeCount);
        view.setAddCount(addCount);
    }

    @Override
    public void bind(ShareListDetailLogYearItemView view, EpoxyModel previousModel) {
        // A previous model of another type has no fields to compare against, so the full bind runs
        // instead.
        if (!(previousModel instanceof ShareListDetailLogYearItemViewModel)) {
            bind(view);
            return;
        }
        ShareListDetailLogYearItemViewModel that = (ShareListDetailLogYearItemViewModel) previousModel;
        // This calls super.bind(view) rather than bind(view), because bind(view) would push all three values and undo the
        // comparison below.
        super.bind(view);
        // This is a null-safe inequality test. If this value is set, equals against the old one
        // decides. If it is null, the setter runs only when the old value was non-null. Example:
        // addCount 5 against an old 5 skips the setter, while null against an old 3 calls
        // setAddCount(null).
        if ((logTime != null) ? !logTime.equals(that.logTime) : that.logTime != null) {
            view.setLogTime(logTime);
        }
        if ((removeCount != null) ? !removeCount.equals(that.removeCount) : that.removeCount != null) {
            view.setRemoveCount(removeCount);
        }
        if ((addCount != null) ? !addCount.equals(that.addCount) : that.addCount != null) {
            view.setAddCount(addCount);
        }
    }

    @Override
    public ShareListDetailLogYearItemView buildView(ViewGroup parent) {
        // The view is created in code, so these are its starting layout params: it is as wide as
        // its parent and as tall as its content.
        ShareListDetailLogYearItemView v = new ShareListDetailLogYearItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(ShareListDetailLogYearItemView view, int position) {
        // The field is read once into a local so the null check and the call see the same
        // reference.
        OnModelBoundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // afterPropsSet() runs once per bind, after the bound listener and after whichever setters
        // the full or partial bind called.
        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListDetailLogYearItemView object, int position) {

    }
    @Override
    public ShareListDetailLogYearItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel id(long id) {
        // This must call super.id(long), not id(long). The plain call lands in this method again, so it
        // would recurse without end. The same holds for every id overload here.
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel id(@androidx.annotation.Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * A layout resource cannot apply because buildView builds the view in code. This always throws.
     */
    @Override
    public ShareListDetailLogYearItemViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Stores its argument in logTime, which bind(view) passes to setLogTime.
     */
    @Override
    public ShareListDetailLogYearItemViewModel yearText(@Nullable String logTime) {
        // onMutation() runs before the field changes so the base model can check that this model
        // may still be changed. A null argument clears logTime.
        onMutation();
        this.logTime = logTime;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareListDetailLogYearItemViewModel)) return false;
        // State held by EpoxyModel is compared first, and a mismatch there ends the test before
        // any field here is looked at.
        if (!super.equals(o)) return false;
        ShareListDetailLogYearItemViewModel that = (ShareListDetailLogYearItemViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        // Values are compared with equals and null is treated as a value of its own. Example:
        // addCount null against addCount 0 is unequal, and the same logTime string on both sides
        // is equal.
        if ((logTime != null) ? !logTime.equals(that.logTime) : that.logTime != null) {
            return false;
        }
        if ((addCount != null) ? !addCount.equals(that.addCount) : that.addCount != null) {
            return false;
        }
        if ((removeCount != null) ? !removeCount.equals(that.removeCount) : that.removeCount != null) {
            return false;
        }
        return true;
    }

    @Nullable
    public String getLogTime() {
        return logTime;
    }

    @Override
    public ShareListDetailLogYearItemViewModel setBoundListener(OnModelBoundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public int hashCode() {
        // Listeners add 1 or 0 as they do in equals. Each value adds its own hashCode, or 0 if it
        // is null. Integer.hashCode is the int itself, so an addCount of 7 makes that step
        // 31*result + 7, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (logTime != null ? logTime.hashCode() : 0);
        result = 31 * result + (addCount != null ? addCount.hashCode() : 0);
        result = 31 * result + (removeCount != null ? removeCount.hashCode() : 0);
        return result;
    }

    @Override
    public ShareListDetailLogYearItemViewModel setUnboundListener(OnModelUnboundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> unboundListener) {
        // The stored listener is called from unbind, after super.unbind(view).
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This throws because there is no layout resource: buildView creates the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The visibility-changed listener is notified before super.onVisibilityChanged runs.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShareListDetailLogYearItemView view1) {
        OnModelVisibilityChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view1, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view1);
    }


    @Override
    public ShareListDetailLogYearItemViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityStateListener) {
        // Like the other setters, this calls onMutation() first and replaces any listener set
        // before.
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    /**
     * The visibility-state listener is notified before super.onVisibilityStateChanged runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListDetailLogYearItemView view1) {
        OnModelVisibilityStateChangedListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> visibilityStateListener = this.visibilityStateListener;
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view1, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view1);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the item fill a whole grid row. With 4 spans, the
        // answer is 4.
        return totalSpanCount;
    }

    /**
     * Stores its argument in removeCount, which bind(view) passes to setRemoveCount.
     */
    @Override
    public ShareListDetailLogYearItemViewModel selectedPosition(@Nullable Integer removeCount) {
        onMutation();
        this.removeCount = removeCount;
        return this;
    }

    @Override
    protected int getViewType() {
        // A fixed 0 is returned instead of a layout-based value, since getDefaultLayout throws
        // here.
        return 0;
    }

    @Nullable
    public Integer getAddCount() {
        return addCount;
    }

    @Nullable
    public Integer getRemoveCount() {
        return removeCount;
    }

    /**
     * Clears the listeners and all three values to null before super.reset(), then returns this so
     * calls can be chained.
     */
    @Override
    public ShareListDetailLogYearItemViewModel reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityChangedListener = null;
        this.logTime = null;
        this.addCount = null;
        this.removeCount = null;
        super.reset();
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel show() {
        // Overriding only narrows the return type, so show and hide keep this model's type in a
        // chain.
        super.show();
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ShareListDetailLogYearItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


    /**
     * super.unbind(view) runs first and the unbound listener second, which is the reverse of the order in onVisibilityChanged
     * and onVisibilityStateChanged.
     */
    @Override
    public void unbind(ShareListDetailLogYearItemView view) {
        super.unbind(view);
        OnModelUnboundListener<ShareListDetailLogYearItemViewModel, ShareListDetailLogYearItemView> unboundListener = this.unboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }


    @Override
    public String toString() {
        // String concatenation turns null values into the text "null". The base model's toString
        // is appended after the closing brace.
        return "ShareListDetailLogYearItemViewModel_{" +
                "logTime_String=" + logTime +
                ", addCount_Integer=" + addCount +
                ", removeCount_Integer=" + removeCount +
                "}" + super.toString();
    }



}
