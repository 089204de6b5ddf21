/*
 * Describes one full-width row in an Epoxy list that shows a worn badge through a
 * ProfileWearBadgeItemView built in code. Callers set the badge, a click listener and lifecycle
 * listeners through chained setters, and each setter calls onMutation before it stores its value.
 * On bind the model pushes its values into the view: all of them, or only those that differ when
 * the previously bound model is given. handlePostBind then notifies the bound listener and calls
 * updateUi on the view. Unbinding notifies the unbound listener and clears the view's click
 * listener. equals and hashCode compare the badge by value and each listener only by whether it is
 * set, which is the same rule the partial bind uses.
 */
package com.melritec.libcomment.ui.widget;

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
import com.melritec.common.global.entity.BadgeItem;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the builder interface so the chained setters return this concrete type, while
 * EpoxyModel supplies id, visibility and span handling that the overrides below extend or narrow.
 */
public class ProfileWearBadgeItemViewModel extends EpoxyModel<ProfileWearBadgeItemView>
        implements GeneratedModel<ProfileWearBadgeItemView>, ProfileWearBadgeItemViewModelBuilder {
    /**
     * Optional lifecycle listeners. Each is called with this model and the view when set, and each
     * counts in equals and hashCode only as present or absent.
     */
    private OnModelBoundListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onBoundListener;
    private OnModelUnboundListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onUnboundListener;
    private OnModelVisibilityStateChangedListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onVisibilityChangedListener;
    /**
     * Badge handed to the view. Null passes through to setWearBadge unchanged and compares equal
     * to another null.
     */
    @Nullable
    private BadgeItem wearBadge = null;
    /**
     * Listener handed to the view. A callback given to itemClickListenerCallback is stored here in
     * wrapped form.
     */
    @Nullable
    private View.OnClickListener itemClickListener = null;

    public ProfileWearBadgeItemViewModel() {
        super();
    }

    @Override
    public void bind(ProfileWearBadgeItemView object) {
        super.bind(object);
        // Full bind pushes both values with no comparison, click listener first and then badge.
        // The view's updateUi runs later, in handlePostBind.
        object.setItemClickListener(itemClickListener);
        object.setWearBadge(wearBadge);
    }

    @Override
    public void bind(ProfileWearBadgeItemView object, EpoxyModel lastBuild) {
        // A previous model of another type, or a null one, gives nothing to compare against, so
        // the full bind runs instead.
        if (!(lastBuild instanceof ProfileWearBadgeItemViewModel)) {
            bind(object);
            return;
        }

        ProfileWearBadgeItemViewModel that = (ProfileWearBadgeItemViewModel) lastBuild;
        // Calls super.bind(view) rather than bind(view), so the unconditional setters in bind(view) do not run again.
        super.bind(object);
        // Only a change in whether a listener is set calls the setter. Old null and new non-null
        // calls setItemClickListener, but two different non-null listeners do not.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
        // Compared with BadgeItem.equals. Null against non-null in either order counts as a
        // change, and two nulls do not.
        if (wearBadge != null ? !wearBadge.equals(that.wearBadge) : that.wearBadge != null) {
            object.setWearBadge(wearBadge);
        }
    }

    @Override
    public ProfileWearBadgeItemView buildView(ViewGroup parent) {
        // The view is built in code, which is why layout(int) and getDefaultLayout() reject layout resources. Width fills
        // the parent and height wraps the content.
        ProfileWearBadgeItemView view = new ProfileWearBadgeItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(ProfileWearBadgeItemView object, int position) {
        // The bound listener sees the view after bind has set its values and before updateUi runs.
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        object.updateUi();
    }

    /**
     * Nothing needs preparing before bind for this view.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileWearBadgeItemView object, int position) {
    }

    @Override
    public ProfileWearBadgeItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelId(long id) {
        // Goes to super.id directly because id(long) further down forwards here, so calling it
        // instead would loop. The other model id and key setters keep the same rule.
        super.id(id);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelKeyAndId(@androidx.annotation.Nullable CharSequence key,
                                                       long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelKeys(@androidx.annotation.Nullable CharSequence key,
                                                   @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelIds(@androidx.annotation.Nullable Number... modelIds) {
        super.id(modelIds);
        return this;
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public ProfileWearBadgeItemViewModel itemClickListener(@Nullable View.OnClickListener listener) {
        // onMutation runs before the field changes, so EpoxyModel can check that the model may
        // still be edited.
        onMutation();
        itemClickListener = listener;
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel itemClickListenerCallback(@Nullable OnModelClickListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> itemClickListener) {
        onMutation();
        // A null callback clears the listener. Otherwise the model-aware callback is wrapped into
        // a plain View.OnClickListener, which then reaches the view like one set through
        // itemClickListener, replacing it.
        if (itemClickListener == null) {
            this.itemClickListener = null;
        } else {
            this.itemClickListener = new WrappedEpoxyModelClickListener<>(itemClickListener);
        }
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel layout(@LayoutRes int layoutRes) {
        // Any layout id is rejected because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in this order: identity, type, EpoxyModel's own fields through super.equals,
        // then listener presence, badge value and click listener presence. The first mismatch
        // returns false.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProfileWearBadgeItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProfileWearBadgeItemViewModel that = (ProfileWearBadgeItemViewModel) o;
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
        if (wearBadge != null ? !wearBadge.equals(that.wearBadge) : that.wearBadge != null) {
            return false;
        }
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ProfileWearBadgeItemViewModel onBound(OnModelBoundListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        onMutation();
        onBoundListener = listener;
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel onUnbound(OnModelUnboundListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        onMutation();
        onUnboundListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 if set and 0 if not, and the badge adds its own
        // hash. With super hash h and only a badge of hash b set, the steps give h·31^6 + 31·b.
        // int overflow wraps silently.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (wearBadge != null ? wearBadge.hashCode() : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public ProfileWearBadgeItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        onMutation();
        onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, ProfileWearBadgeItemView object) {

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
    public ProfileWearBadgeItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        onMutation();
        onVisibilityStateChangedListener = listener;
        return this;
    }

    /**
     * Delegates to spanSizeOverride, which returns this model.
     */

    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileWearBadgeItemView object) {
        // The listener receives the state int as it arrived, before the superclass sees it.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ProfileWearBadgeItemViewModel reset() {
        // Every field of this class is cleared before EpoxyModel resets its own state, so a reused
        // model starts with no badge and no listeners.
        onBoundListener = null;
        onUnboundListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        wearBadge = null;
        itemClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int totalSpanCount) {
        // The row spans every column: with spanCount 3 it takes 3, whatever the position or total.
        return spanCount;
    }

    @Override
    public ProfileWearBadgeItemViewModel show() {
        super.show();
        return this;
    }

    @Override
    protected int getViewType() {
        // Returns a fixed 0 in place of a layout id, since this model has no layout resource and
        // getDefaultLayout throws.
        return 0;
    }

    @Override
    public ProfileWearBadgeItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void unbind(ProfileWearBadgeItemView object) {
        // The unbound listener runs after EpoxyModel's unbind. The view's click listener is then
        // set to null, but the badge is left as bound.
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
        object.setItemClickListener(null);
    }

    @Nullable
    public com.melritec.common.global.entity.BadgeItem getWearBadge() {
        return wearBadge;
    }

    @Override
    public ProfileWearBadgeItemViewModel id(long id) {
        // Each id overload forwards to its matching model setter, which calls super.id.
        return modelId(id);
    }

    @Override
    public ProfileWearBadgeItemViewModel wearBadge(@Nullable com.melritec.common.global.entity.BadgeItem wearBadge) {
        onMutation();
        this.wearBadge = wearBadge;
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel id(long id1, long id2) {
        return modelIdPair(id1, id2);
    }

    @Override
    public ProfileWearBadgeItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        return modelKey(key);
    }

    @Override
    public String toString() {
        // Lists the badge and the click listener, then appends EpoxyModel's own description.
        return "ProfileWearBadgeItemViewModel_{" +
                "wearBadge_BadgeItem=" + wearBadge +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }

    @Override
    public ProfileWearBadgeItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        return modelKeyAndId(key, id);
    }

    @Override
    public ProfileWearBadgeItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return modelKeys(key, otherKeys);
    }

    @Override
    public ProfileWearBadgeItemViewModel id(@androidx.annotation.Nullable Number[] ids) {
        return modelIds(ids);
    }
}
