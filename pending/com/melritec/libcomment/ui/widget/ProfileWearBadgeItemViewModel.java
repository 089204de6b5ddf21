package com.melritec.libcomment.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.m1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.common.global.entity.BadgeItem;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the props for one ProfileWearBadgeItemView and pushes them to it on bind. Listeners count
 * in equals and hashCode only by whether they are set. wearBadge is compared by value.
 */
public class ProfileWearBadgeItemViewModel extends s_2<ProfileWearBadgeItemView>
        implements b0_2<ProfileWearBadgeItemView>, ProfileWearBadgeItemViewModelBuilder {
    private u0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onBoundListener;
    private z0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onUnboundListener;
    private b1_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onVisibilityStateChangedListener;
    private a1_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> onVisibilityChangedListener;
    @Nullable
    private BadgeItem wearBadge = null;
    @Nullable
    private View.OnClickListener itemClickListener = null;

    public ProfileWearBadgeItemViewModel() {
        super();
    }

    /**
     * Full bind: pushes every prop unconditionally, the click listener before the badge.
     */
    @Override
    public void fa(ProfileWearBadgeItemView object) {
        super.fa(object);
        object.setItemClickListener(itemClickListener);
        object.setWearBadge(wearBadge);
    }

    /**
     * Partial bind against the previous model. A previous model of another type falls back to the
     * full bind. Otherwise only props that differ are pushed.
     */
    @Override
    public void ga(ProfileWearBadgeItemView object, s_2 lastBuild) {
        if (!(lastBuild instanceof ProfileWearBadgeItemViewModel)) {
            fa(object);
            return;
        }

        ProfileWearBadgeItemViewModel that = (ProfileWearBadgeItemViewModel) lastBuild;
        // Calls super.fa rather than fa, so the unconditional setters in fa do not run again.
        super.fa(object);
        // The listener is compared by presence only. Replacing one non-null listener with another
        // does not reach the view on this path.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
        // Null-safe value comparison: null against null counts as unchanged, and null against a
        // badge counts as changed.
        if (wearBadge != null ? !wearBadge.equals(that.wearBadge) : that.wearBadge != null) {
            object.setWearBadge(wearBadge);
        }
    }

    @Override
    public ProfileWearBadgeItemView ia(ViewGroup parent) {
        // The view is built in code, which is why za and ja reject layout resources. Width fills
        // the parent and height wraps the content.
        ProfileWearBadgeItemView view = new ProfileWearBadgeItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void e3(ProfileWearBadgeItemView object, int position) {
        // The bound listener runs before updateUi, so it sees the view with the props just set but
        // before the view refreshes itself.
        if (onBoundListener != null) {
            onBoundListener.a(this, object, position);
        }
        object.updateUi();
    }

    @Override
    public void a6(EpoxyViewHolder holder, ProfileWearBadgeItemView object, int position) {
    }

    @Override
    public ProfileWearBadgeItemViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelId(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelIdPair(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelKey(@androidx.annotation.Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelKeyAndId(@androidx.annotation.Nullable CharSequence key,
                                                       long id) {
        super.ua(key, id);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelKeys(@androidx.annotation.Nullable CharSequence key,
                                                   @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.va(key, otherKeys);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel modelIds(@androidx.annotation.Nullable Number... modelIds) {
        super.wa(modelIds);
        return this;
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public ProfileWearBadgeItemViewModel itemClickListener(@Nullable View.OnClickListener listener) {
        Ba();
        itemClickListener = listener;
        return this;
    }

    /**
     * Writes the same field as itemClickListener(View.OnClickListener), so the last call wins.
     * Null clears the listener.
     */
    @Override
    public ProfileWearBadgeItemViewModel itemClickListenerCallback(@Nullable x0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> itemClickListener) {
        Ba();
        if (itemClickListener == null) {
            this.itemClickListener = null;
        } else {
            this.itemClickListener = new m1_2<>(itemClickListener);
        }
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel za(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object o) {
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
        // Listeners are compared by presence only, which matches hashCode adding 1 or 0 for them.
        // Two models with different non-null listeners are still equal.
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
    public ProfileWearBadgeItemViewModel onBound(u0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        Ba();
        onBoundListener = listener;
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel onUnbound(z0_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        Ba();
        onUnboundListener = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() of 0, only onBoundListener set and everything else null,
        // the result is 31^5 = 28629151. Int overflow wraps silently.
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
    public ProfileWearBadgeItemViewModel onVisibilityChanged(a1_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        Ba();
        onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, ProfileWearBadgeItemView object) {

        // The user listener runs before the superclass handling. Fa keeps the same order.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @Override
    @LayoutRes
    protected int ja() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ProfileWearBadgeItemViewModel onVisibilityStateChanged(b1_2<ProfileWearBadgeItemViewModel, ProfileWearBadgeItemView> listener) {
        Ba();
        onVisibilityStateChangedListener = listener;
        return this;
    }

    /**
     * Delegates to Ma, which returns this model.
     */
    @Override
    public ProfileWearBadgeItemViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable s_2.c arg0) {
        return Ma(arg0);
    }

    @Override
    public void Fa(int visibilityState, ProfileWearBadgeItemView object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.a(this, object, visibilityState);
        }
        super.Fa(visibilityState, object);
    }

    @Override
    public ProfileWearBadgeItemViewModel Ha() {
        // Every prop is nulled before the superclass reset, so nothing set earlier survives it.
        onBoundListener = null;
        onUnboundListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        wearBadge = null;
        itemClickListener = null;
        super.Ha();
        return this;
    }

    @Override
    public int ma(int spanCount, int position, int totalSpanCount) {
        // Always returns the span count it is given, unchanged.
        return spanCount;
    }

    @Override
    public ProfileWearBadgeItemViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    protected int na() {
        return 0;
    }

    @Override
    public ProfileWearBadgeItemViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public ProfileWearBadgeItemViewModel Ma(@androidx.annotation.Nullable s_2.c arg0) {
        super.Ma(arg0);
        return this;
    }

    @Override
    public void Na(ProfileWearBadgeItemView object) {
        // The superclass runs first, then the unbound listener. The view's click listener is
        // cleared last, so the view stops calling into this model's listener after unbinding.
        super.Na(object);
        if (onUnboundListener != null) {
            onUnboundListener.a(this, object);
        }
        object.setItemClickListener(null);
    }

    @Nullable
    public com.melritec.common.global.entity.BadgeItem getWearBadge() {
        return wearBadge;
    }

    @Override
    public s_2 ra(long id) {
        return modelId(id);
    }

    @Override
    public ProfileWearBadgeItemViewModel wearBadge(@Nullable com.melritec.common.global.entity.BadgeItem wearBadge) {
        Ba();
        this.wearBadge = wearBadge;
        return this;
    }

    @Override
    public s_2 sa(long id1, long id2) {
        return modelIdPair(id1, id2);
    }

    @Override
    public s_2 ta(@androidx.annotation.Nullable CharSequence key) {
        return modelKey(key);
    }

    @Override
    public String toString() {
        // Shows the badge and the click listener but none of the bound, unbound or visibility
        // listeners.
        return "ProfileWearBadgeItemViewModel_{" +
                "wearBadge_BadgeItem=" + wearBadge +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }

    @Override
    public s_2 ua(@androidx.annotation.Nullable CharSequence key, long id) {
        return modelKeyAndId(key, id);
    }

    @Override
    public s_2 va(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return modelKeys(key, otherKeys);
    }

    @Override
    public s_2 wa(@androidx.annotation.Nullable Number[] ids) {
        return modelIds(ids);
    }
}
