package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;

/**
 * Model for {@link ProfileFollowRecommendDividerView}.
 */
public class ProfileFollowRecommendDividerViewModel extends s_2<ProfileFollowRecommendDividerView>
        implements b0_2<ProfileFollowRecommendDividerView>, ProfileFollowRecommendDividerViewBuilder {
    /**
     * Listeners count in equals and hashCode only by whether they are set. Two models that differ
     * only in which non-null listener they hold are equal.
     */
    private u0_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> boundListener;
    private z0_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> unboundListener;
    private b1_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityStateListener;
    private a1_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityChangedListener;

    /**
     * This model has no values of its own, so fa only defers to super.fa.
     */
    @Override
    public void fa(ProfileFollowRecommendDividerView view) {
        super.fa(view);
    }

    /**
     * With no fields to compare, both branches end in super.fa. The type check only decides
     * whether that happens through fa.
     */
    @Override
    public void ga(ProfileFollowRecommendDividerView view, s_2 previousModel) {
        if (!(previousModel instanceof ProfileFollowRecommendDividerViewModel)) {
            fa(view);
            return;
        }
        super.fa(view);
    }

    /**
     * Built in code with wrap-content width and match-parent height, the reverse of a full-width
     * row.
     */
    @Override
    public ProfileFollowRecommendDividerView ia(ViewGroup parent) {
        ProfileFollowRecommendDividerView v = new ProfileFollowRecommendDividerView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * Only the bound listener runs here, and no afterPropsSet call follows.
     */
    @Override
    public void e3(ProfileFollowRecommendDividerView view, int position) {
        u0_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.a(this, view, position);
        }
    }

    @Override
    public void a6(EpoxyViewHolder holder, ProfileFollowRecommendDividerView object, int position) {

    }
    @Override
    public ProfileFollowRecommendDividerViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(long id) {
        // This must call super.ra, not ra. ra is overridden below to call id(long), so the plain
        // call would recurse without end. Every id overload here follows the same rule.
        super.ra(id);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable CharSequence key1, long id2) {
        super.ua(key1, id2);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.va(key1, key2);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    /**
     * A layout resource cannot apply because ia builds the view in code. This always throws.
     */
    @Override
    public ProfileFollowRecommendDividerViewModel za(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setBoundListener(u0_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> boundListener) {
        Ba();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setUnboundListener(z0_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> unboundListener) {
        Ba();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setVisibilityChangedListener(a1_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityChangedListener) {
        Ba();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProfileFollowRecommendDividerViewModel)) return false;
        if (!super.equals(o)) return false;
        ProfileFollowRecommendDividerViewModel that = (ProfileFollowRecommendDividerViewModel) o;
        // Only presence is compared, which matches the 1 or 0 each listener adds in hashCode.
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
        return true;
    }

    /**
     * The visibility-changed listener is notified before super.Ea runs.
     */
    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int extraOverdrawWidthPx, int extraOverdrawHeightPx, ProfileFollowRecommendDividerView view) {
        a1_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, view, percentVisibleHeight, percentVisibleWidth, extraOverdrawWidthPx, extraOverdrawHeightPx);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, extraOverdrawWidthPx, extraOverdrawHeightPx, view);
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setVisibilityStateListener(b1_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityStateListener) {
        Ba();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A set listener adds 1 and a missing one adds 0, so equal models always hash alike.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        return result;
    }

    /**
     * The visibility-state listener is notified before super.Fa runs.
     */
    @Override
    public void Fa(int visibilityState, ProfileFollowRecommendDividerView view) {
        b1_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityStateListener = this.visibilityStateListener;
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, view, visibilityState);
        }
        super.Fa(visibilityState, view);
    }

    /**
     * Clears every listener before super.Ha, then returns this so calls can be chained.
     */
    @Override
    public ProfileFollowRecommendDividerViewModel Ha() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityChangedListener = null;
        super.Ha();
        return this;
    }

    @Override
    @LayoutRes
    protected int ja() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ProfileFollowRecommendDividerViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewBuilder spanSizeOverride(@Nullable s_2.c callback) {
        return Ma(callback);
    }

    @Override
    public ProfileFollowRecommendDividerViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel Ma(@Nullable s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    /**
     * The item always takes the whole row. With 4 total spans this returns 4, whatever the
     * position or itemCount.
     */
    @Override
    public int ma(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * super.Na runs first and the unbound listener second, which is the reverse of the order in Ea
     * and Fa.
     */
    @Override
    public void Na(ProfileFollowRecommendDividerView view) {
        super.Na(view);
        z0_2<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> unboundListener = this.unboundListener;
        if (unboundListener != null) {
            unboundListener.a(this, view);
        }
    }

    @Override
    protected int na() {
        return 0;
    }

    /**
     * Goes back through id(long) for the narrowed return type. id then calls super.ra, so the two
     * do not loop.
     */
    @Override
    public s_2 ra(long id) {
        return id(id);
    }

    @Override
    public s_2 sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public s_2 ta(@Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public String toString() {
        return "ProfileFollowRecommendDividerViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public s_2 ua(@Nullable CharSequence key1, long key2) {
        return id(key1, key2);
    }

    @Override
    public s_2 va(@Nullable CharSequence key1, @Nullable CharSequence[] key2) {
        return id(key1, key2);
    }

    @Override
    public s_2 wa(@Nullable Number[] ids) {
        return id(ids);
    }
}
