/*
 * Describes one full-width row in an Epoxy list, backed by a ShareListDetailLogMonthItemView
 * created in code. The row carries a log time string, operate and addCount integers, an expanded
 * flag and an arrow-click callback. Chained setters call onMutation before storing a value. A full
 * bind pushes all five values into the view, while a bind against the previously bound model
 * pushes only the values that changed, using the same comparisons as equals. handlePostBind then
 * notifies the bound listener and calls afterPropsSet. unbind notifies the unbound listener and
 * clears the view's arrow callback. Values compare with equals, while the callback and listeners
 * count only as set or unset.
 */
package com.melritec.libcomment.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the builder interface so chained setters return this type, while EpoxyModel supplies
 * ids, visibility and span handling.
 */
public class ShareListDetailLogMonthItemViewModel extends EpoxyModel<ShareListDetailLogMonthItemView>
        implements GeneratedModel<ShareListDetailLogMonthItemView>, ShareListDetailLogMonthItemViewModelBuilder {
    /**
     * Optional lifecycle listeners. Each counts in equals and hashCode only as present or absent.
     */
    private OnModelBoundListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> onBoundListener;
    private OnModelUnboundListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> onUnboundListener;
    private OnModelVisibilityStateChangedListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> onVisibilityChangedListener;
    /**
     * Text passed to setLogTime. Null is allowed and equals another null.
     */
    @Nullable
    private String logTime = null;
    /**
     * Boxed so null can be stored. Compared with equals, so two separate Integer objects holding
     * 200 still count as the same value.
     */
    @Nullable
    private Integer operate = null;
    @Nullable
    private Integer addCount = null;
    /**
     * Three states, null, true and false. Any move between them counts as a change.
     */
    @Nullable
    private Boolean expanded = null;
    /**
     * Kotlin callback that takes the View and returns Unit. Only whether it is set counts in
     * comparisons.
     */
    @Nullable
    private Function1<? super View, Unit> clickArrowCallback = null;

    public ShareListDetailLogMonthItemViewModel() {
        super();
    }

    @Override
    public void bind(ShareListDetailLogMonthItemView object) {
        super.bind(object);
        // The full bind calls every setter with no comparison, in this order: logTime, expanded,
        // operate, clickArrowCallback, addCount.
        object.setLogTime(logTime);
        object.setExpanded(expanded);
        object.setOperate(operate);
        object.setClickArrowCallback(clickArrowCallback);
        object.setAddCount(addCount);
    }

    @Override
    public void bind(ShareListDetailLogMonthItemView object, EpoxyModel lastBuild) {
        // A previous model of another type, or a null one, gives nothing to compare against, so
        // the full bind runs instead.
        if (!(lastBuild instanceof ShareListDetailLogMonthItemViewModel)) {
            bind(object);
            return;
        }

        ShareListDetailLogMonthItemViewModel that = (ShareListDetailLogMonthItemViewModel) lastBuild;
        // Calls super.bind(view) rather than bind(view), so the unconditional setters in bind(view) do not run again.
        super.bind(object);
        // Each value field is checked with equals, and null against non-null counts as a change.
        // logTime "a" after "a" skips the setter, while null after "a" calls setLogTime(null).
        if (logTime != null ? !logTime.equals(that.logTime) : that.logTime != null) {
            object.setLogTime(logTime);
        }
        // false after null calls setExpanded(false). Two nulls skip it.
        if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) {
            object.setExpanded(expanded);
        }
        if (operate != null ? !operate.equals(that.operate) : that.operate != null) {
            object.setOperate(operate);
        }
        // Only a change between set and unset calls the setter. Two different non-null callbacks
        // leave the view's callback as it was.
        if ((clickArrowCallback == null) != (that.clickArrowCallback == null)) {
            object.setClickArrowCallback(clickArrowCallback);
        }
        // addCount 3 after 3 skips the setter, and 4 after 3 calls it.
        if (addCount != null ? !addCount.equals(that.addCount) : that.addCount != null) {
            object.setAddCount(addCount);
        }
    }

    @Override
    public ShareListDetailLogMonthItemView buildView(ViewGroup parent) {
        // Width fills the parent and height wraps the content. No layout resource is involved,
        // which is why layout(int) and getDefaultLayout() throw.
        ShareListDetailLogMonthItemView view = new ShareListDetailLogMonthItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(ShareListDetailLogMonthItemView object, int position) {
        // The bound listener runs first, then afterPropsSet, so the view has received every setter
        // from bind before it finishes.
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListDetailLogMonthItemView object, int position) {
    }

    @Override
    public ShareListDetailLogMonthItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel modelId(long id) {
        // Calls super.id(long), not id(long). id(long) below forwards back to modelId, so an unqualified call would
        // recurse without end. The other id and key setters follow the same rule.
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel modelIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel modelKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel modelKeyAndId(@androidx.annotation.Nullable CharSequence key,
                                                              long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel modelKeys(@androidx.annotation.Nullable CharSequence key,
                                                          @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Nullable
    public String getLogTime() {
        return logTime;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel logTime(@Nullable String logTime) {
        // onMutation runs before the field changes, so EpoxyModel can check that the model may
        // still be edited. Every setter below does the same.
        onMutation();
        this.logTime = logTime;
        return this;
    }

    @Nullable
    public Integer getOperate() {
        return operate;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel operate(@Nullable Integer operate) {
        onMutation();
        this.operate = operate;
        return this;
    }

    @Nullable
    public Integer getAddCount() {
        return addCount;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel addCount(@Nullable Integer addCount) {
        onMutation();
        this.addCount = addCount;
        return this;
    }

    @Nullable
    public Boolean getExpanded() {
        return expanded;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel expanded(@Nullable Boolean expanded) {
        onMutation();
        this.expanded = expanded;
        return this;
    }

    @Nullable
    public Function1<? super View, Unit> getClickArrowCallback() {
        return clickArrowCallback;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel clickArrowCallback(@Nullable Function1<? super View, Unit> clickArrowCallback) {
        // Stored as given. In equals, hashCode and the partial bind it counts only as set or
        // unset.
        onMutation();
        this.clickArrowCallback = clickArrowCallback;
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel modelIds(@androidx.annotation.Nullable Number... modelIds) {
        super.id(modelIds);
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel layout(@LayoutRes int layoutRes) {
        // Any layout id is rejected because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in this order: identity, type, super.equals, listener presence, then logTime,
        // operate, addCount and expanded by value, then callback presence. The first mismatch
        // returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ShareListDetailLogMonthItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ShareListDetailLogMonthItemViewModel that = (ShareListDetailLogMonthItemViewModel) o;
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (logTime != null ? !logTime.equals(that.logTime) : that.logTime != null) {
            return false;
        }
        if (operate != null ? !operate.equals(that.operate) : that.operate != null) {
            return false;
        }
        if (addCount != null ? !addCount.equals(that.addCount) : that.addCount != null) {
            return false;
        }
        if (expanded != null ? !expanded.equals(that.expanded) : that.expanded != null) {
            return false;
        }
        if ((clickArrowCallback == null) != (that.clickArrowCallback == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel onBound(OnModelBoundListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> listener) {
        onMutation();
        onBoundListener = listener;
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel onUnbound(OnModelUnboundListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> listener) {
        onMutation();
        onUnboundListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. With super hash h and only operate = 2 set, the nine steps give h·31^9 +
        // 2·31^3, since operate adds 2 at the sixth step and is multiplied three more times. int
        // overflow wraps silently.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (logTime != null ? logTime.hashCode() : 0);
        result = 31 * result + (operate != null ? operate.hashCode() : 0);
        result = 31 * result + (addCount != null ? addCount.hashCode() : 0);
        result = 31 * result + (expanded != null ? expanded.hashCode() : 0);
        result = 31 * result + (clickArrowCallback != null ? 1 : 0);
        return result;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> listener) {
        onMutation();
        onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, ShareListDetailLogMonthItemView object) {

        // The user listener runs before the superclass handling. onVisibilityStateChanged keeps the same order.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ShareListDetailLogMonthItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListDetailLogMonthItemViewModel, ShareListDetailLogMonthItemView> listener) {
        onMutation();
        onVisibilityStateChangedListener = listener;
        return this;
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListDetailLogMonthItemView object) {
        // The listener receives the state int before the superclass handles it.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ShareListDetailLogMonthItemViewModel reset() {
        // Every field of this class is cleared before EpoxyModel resets its own state, so a reused
        // model starts empty.
        onBoundListener = null;
        onUnboundListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        logTime = null;
        operate = null;
        addCount = null;
        expanded = null;
        clickArrowCallback = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int totalSpanCount) {
        // The row spans every column: with spanCount 4 it takes 4, whatever the position or total.
        return spanCount;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    protected int getViewType() {
        // Returns a fixed 0 in place of a layout id, since getDefaultLayout throws for this model.
        return 0;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ShareListDetailLogMonthItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(ShareListDetailLogMonthItemView object) {
        // The unbound listener runs after EpoxyModel's unbind. Then the view's arrow callback is
        // set to null, while the other values stay as bound.
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
        object.setClickArrowCallback(null);
    }

    @Override
    public ShareListDetailLogMonthItemViewModel id(long id) {
        // Each id overload forwards to its matching model setter, which calls super.id.
        return modelId(id);
    }

    @Override
    public ShareListDetailLogMonthItemViewModel id(long id1, long id2) {
        return modelIdPair(id1, id2);
    }

    @Override
    public ShareListDetailLogMonthItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        return modelKey(key);
    }

    @Override
    public String toString() {
        // Lists the four value fields and leaves out the callback and listeners, then appends
        // EpoxyModel's own description.
        return "ShareListDetailLogMonthItemViewModel_{" +
                "logTime_String=" + logTime +
                ", operate_Integer=" + operate +
                ", addCount_Integer=" + addCount +
                ", expanded_Boolean=" + expanded +
                "}" + super.toString();
    }

    @Override
    public ShareListDetailLogMonthItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        return modelKeyAndId(key, id);
    }

    @Override
    public ShareListDetailLogMonthItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return modelKeys(key, otherKeys);
    }

    @Override
    public ShareListDetailLogMonthItemViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return modelIds(ids);
    }
}
