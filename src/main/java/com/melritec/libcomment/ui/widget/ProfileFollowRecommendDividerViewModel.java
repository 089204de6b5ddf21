/*
 * Describes a list item for Epoxy that builds a ProfileFollowRecommendDividerView in code and
 * always fills a whole row of a grid. The model holds no display values. Its only state is four
 * optional listeners, and each setter calls onMutation() before storing one and returns this for
 * chaining. After binding, handlePostBind fires the bound listener. The visibility callbacks
 * notify their listener before the base class, while unbind notifies after it. Equality and
 * hashing add only whether each listener is present to the base model's own state.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * Model for {@link ProfileFollowRecommendDividerView}.
 */
public class ProfileFollowRecommendDividerViewModel extends EpoxyModel<ProfileFollowRecommendDividerView>
        implements GeneratedModel<ProfileFollowRecommendDividerView>, ProfileFollowRecommendDividerViewBuilder {
    /**
     * A null field means no callback. equals and hashCode test only whether a listener is set, so
     * two models holding different non-null listeners of the same kind still compare equal.
     */
    private OnModelBoundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> boundListener;
    private OnModelUnboundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> unboundListener;
    private OnModelVisibilityStateChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityChangedListener;

    /**
     * This model has no values of its own, so bind(view) only defers to super.bind(view).
     */
    @Override
    public void bind(ProfileFollowRecommendDividerView view) {
        super.bind(view);
    }

    /**
     * With no fields to compare, both branches end in super.bind(view). The type check only decides
     * whether that happens through bind(view).
     */
    @Override
    public void bind(ProfileFollowRecommendDividerView view, EpoxyModel previousModel) {
        // Epoxy passes the model that was bound to this view before. Because there are no fields
        // to diff, the type check cannot change which values reach the view.
        if (!(previousModel instanceof ProfileFollowRecommendDividerViewModel)) {
            bind(view);
            return;
        }
        super.bind(view);
    }

    @Override
    public ProfileFollowRecommendDividerView buildView(ViewGroup parent) {
        // The view is created from the parent's context with no layout inflation. The layout
        // params set here are therefore the only ones it starts with: width wraps its content and
        // height fills the parent.
        ProfileFollowRecommendDividerView v = new ProfileFollowRecommendDividerView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePostBind(ProfileFollowRecommendDividerView view, int position) {
        // The field is read once into a local, so the null check and the call use the same
        // reference. The adapter position is passed through to the listener as given.
        OnModelBoundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
    }

    /**
     * This is empty because the model has no setup to do before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileFollowRecommendDividerView object, int position) {

    }
    /**
     * Overriding only narrows the return type, so a chain like hide().id(1L) keeps this model's
     * type and not EpoxyModel's.
     */
    @Override
    public ProfileFollowRecommendDividerViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(long id) {
        // This must call super.id(long), not id(long). The plain call lands in this method again, so it
        // would recurse without end. Every id overload here follows the same rule.
        super.id(id);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * A layout resource cannot apply because buildView builds the view in code. This always throws.
     */
    @Override
    public ProfileFollowRecommendDividerViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setBoundListener(OnModelBoundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> boundListener) {
        // onMutation() runs before the assignment so the base model can check that this model may
        // still be changed. Calling the setter again replaces the earlier listener.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setUnboundListener(OnModelUnboundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> unboundListener) {
        // The stored listener is read only in unbind, after super.unbind(view).
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityChangedListener) {
        // The stored listener is read in onVisibilityChanged, which calls it before
        // super.onVisibilityChanged.
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProfileFollowRecommendDividerViewModel)) return false;
        // The base comparison covers state held by EpoxyModel itself, so equals returns false when
        // that state differs, whatever the listeners are.
        if (!super.equals(o)) return false;
        ProfileFollowRecommendDividerViewModel that = (ProfileFollowRecommendDividerViewModel) o;
        // Example: two models whose base state is equal, one with a bound listener and one
        // without, differ here and equals returns false. If both have one, or neither does, the
        // check passes.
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
     * The visibility-changed listener is notified before super.onVisibilityChanged runs.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileFollowRecommendDividerView view) {
        OnModelVisibilityChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ProfileFollowRecommendDividerViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityStateListener) {
        // Like the other listener setters, this calls onMutation() first and replaces any earlier
        // listener.
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if set and 0 if not, matching the null-only test in equals, so
        // models that are equal hash equal. Example: with base hash h and only boundListener set,
        // the steps give 31h+1, then 961h+31, then 29791h+961, and finally 923521h+29791, wrapping
        // on int overflow.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        return result;
    }

    /**
     * The visibility-state listener is notified before super.onVisibilityStateChanged runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileFollowRecommendDividerView view) {
        OnModelVisibilityStateChangedListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> visibilityStateListener = this.visibilityStateListener;
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Clears every listener before super.reset(), then returns this so calls can be chained.
     */
    @Override
    public ProfileFollowRecommendDividerViewModel reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityChangedListener = null;
        super.reset();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This throws for the same reason layout(int) does: there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ProfileFollowRecommendDividerViewModel show() {
        super.show();
        return this;
    }


    @Override
    public ProfileFollowRecommendDividerViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProfileFollowRecommendDividerViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item take the whole row. With a grid of 3 spans,
        // this returns 3 for every position.
        return totalSpanCount;
    }

    /**
     * super.unbind(view) runs first and the unbound listener second, which is the reverse of the order in onVisibilityChanged
     * and onVisibilityStateChanged.
     */
    @Override
    public void unbind(ProfileFollowRecommendDividerView view) {
        super.unbind(view);
        OnModelUnboundListener<ProfileFollowRecommendDividerViewModel, ProfileFollowRecommendDividerView> unboundListener = this.unboundListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    protected int getViewType() {
        // A fixed 0 is returned rather than a value taken from a layout, since getDefaultLayout
        // throws for this model.
        return 0;
    }



    @Override
    public String toString() {
        // No fields are printed, so the braces stay empty and the base model's toString follows
        // them.
        return "ProfileFollowRecommendDividerViewModel_{" +
                "}" + super.toString();
    }



}
