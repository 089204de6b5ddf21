/*
 * Describes a full-width divider row for an Epoxy list whose only prop is a horizontal content
 * padding. Callers chain the setters, and each setter calls onMutation() before it stores its
 * value. Epoxy then builds the view in code with buildView, pushes the padding in bind, and runs
 * the bound listener and then the view's afterPropsSet in handlePostBind. The four listener fields
 * and the padding make up the model's whole state. equals and hashCode compare the padding by
 * value but the listeners only by whether each one is set, and reset() clears all five.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ProfileBadgeDividerModel extends com.airbnb.epoxy.EpoxyModel<ProfileBadgeDividerView>
        implements com.airbnb.epoxy.GeneratedModel<ProfileBadgeDividerView>, ProfileBadgeDividerModelBuilder {
    /**
     * Stored by onBind(listener) and called from handlePostBind with the adapter position; a null
     * value means no callback runs.
     */
    private com.airbnb.epoxy.OnModelBoundListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> boundListener_Epoxy_GeneratedHook;
    /**
     * Stored by onUnbind(listener) and called at the end of unbind, after the base class has
     * unbound the view.
     */
    private OnModelUnboundListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> unboundListener_Epoxy_GeneratedHook;
    private OnModelVisibilityStateChangedListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> visibilityStateChangedListener_Epoxy_GeneratedHook;
    private OnModelVisibilityChangedListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> visibilityChangedListener_Epoxy_GeneratedHook;
    /**
     * reset() restores this same 0, so a reset model matches a new one. Change both together.
     */
    private int contentPaddingHorizontal = 0;

    /**
     * Full bind, used for a fresh view or when there is no previous model of this class; it always
     * sets the padding, even when the padding is 0.
     */
    @Override
    public void bind(ProfileBadgeDividerView object) {
        super.bind(object);
        object.setContentPaddingHorizontal(contentPaddingHorizontal);
    }

    /**
     * Partial rebind that touches the view only when the padding differs from the model the view
     * last showed. With a previous 16 and a new 16 no setter is called, while a previous 0 and a
     * new 24 calls setContentPaddingHorizontal(24). A null previous model, or one of another
     * class, fails the instanceof test and falls back to the full bind.
     */
    @Override
    public void bind(ProfileBadgeDividerView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof ProfileBadgeDividerModel)) {
            bind(object);
            return;
        }
        ProfileBadgeDividerModel that = (ProfileBadgeDividerModel) previousModel;
        super.bind(object);
        if (contentPaddingHorizontal != that.contentPaddingHorizontal) {
            object.setContentPaddingHorizontal(contentPaddingHorizontal);
        }
    }

    @Override
    public ProfileBadgeDividerView buildView(ViewGroup parent) {
        // The view is made in code from the parent's context rather than inflated, which is why
        // both layout methods below throw.
        ProfileBadgeDividerView v = new ProfileBadgeDividerView(parent.getContext());
        // A MATCH_PARENT width makes the divider span its parent, and WRAP_CONTENT lets the view
        // decide its own height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    public int getContentPaddingHorizontal() {
        return contentPaddingHorizontal;
    }

    @Override
    public ProfileBadgeDividerModel setContentPaddingHorizontal(int contentPaddingHorizontal) {
        // onMutation() runs before the field changes, as in every other setter here.
        onMutation();
        this.contentPaddingHorizontal = contentPaddingHorizontal;
        return this;
    }

    /**
     * Runs after the props are bound. The listener sees the view first, and only then is
     * afterPropsSet called, so any work the view does there comes after the listener returns.
     */
    @Override
    public void handlePostBind(ProfileBadgeDividerView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener = boundListener_Epoxy_GeneratedHook;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * Left empty because nothing has to happen before this model binds.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileBadgeDividerView object, int position) {
    }

    @Override
    public ProfileBadgeDividerModel hide() {
        super.hide();
        return this;
    }

    /**
     * The hide, id, show and spanSizeOverride overrides only forward to EpoxyModel and return this
     * typed as this model, so calls can be chained without casts.
     */
    @Override
    public ProfileBadgeDividerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProfileBadgeDividerModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProfileBadgeDividerModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProfileBadgeDividerModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ProfileBadgeDividerModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ProfileBadgeDividerModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because the view comes from buildView and there is no layout resource to set.
     */
    @Override
    public ProfileBadgeDividerModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * As with the other listener setters, passing null clears the listener, which also changes the
     * results of equals and hashCode.
     */
    @Override
    public ProfileBadgeDividerModel onBind(com.airbnb.epoxy.OnModelBoundListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener) {
        onMutation();
        this.boundListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    @Override
    public ProfileBadgeDividerModel onUnbind(OnModelUnboundListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener) {
        onMutation();
        this.unboundListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    @Override
    public ProfileBadgeDividerModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener) {
        onMutation();
        this.visibilityStateChangedListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    @Override
    public ProfileBadgeDividerModel onVisibilityChanged(OnModelVisibilityChangedListener<ProfileBadgeDividerModel, ProfileBadgeDividerView> listener) {
        onMutation();
        this.visibilityChangedListener_Epoxy_GeneratedHook = listener;
        return this;
    }

    /**
     * The stored listener, if there is one, gets the visible percentages and pixel sizes before
     * the base class handles the same event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileBadgeDividerView object) {
        if (visibilityChangedListener_Epoxy_GeneratedHook != null) {
            visibilityChangedListener_Epoxy_GeneratedHook.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Same order as the percentage callback: the state listener fires before the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileBadgeDividerView object) {
        if (visibilityStateChangedListener_Epoxy_GeneratedHook != null) {
            visibilityStateChangedListener_Epoxy_GeneratedHook.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Listeners count only as set or unset, so two models holding different listener objects but
     * the same padding compare equal and cause no rebind. The base check through super.equals runs
     * before any field of this class is compared.
     */
    @Override
    @SuppressWarnings({"unchecked", "EqualsWhichDoesntCheckParameterClass"})
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileBadgeDividerModel)) return false;
        if (!super.equals(o)) return false;
        ProfileBadgeDividerModel that = (ProfileBadgeDividerModel) o;
        if ((boundListener_Epoxy_GeneratedHook == null) != (that.boundListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        if ((unboundListener_Epoxy_GeneratedHook == null) != (that.unboundListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        if ((visibilityStateChangedListener_Epoxy_GeneratedHook == null) != (that.visibilityStateChangedListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        if ((visibilityChangedListener_Epoxy_GeneratedHook == null) != (that.visibilityChangedListener_Epoxy_GeneratedHook == null)) {
            return false;
        }
        if (contentPaddingHorizontal != that.contentPaddingHorizontal) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each listener adds 1 or 0 and the padding adds its own value. With base hash
     * h, only the bound listener set and a padding of 16, the steps give 31h+1, then three
     * multiplications by 31 with 0 added, then one more multiplication by 31 with 16 added.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_Epoxy_GeneratedHook != null ? 1 : 0);
        result = 31 * result + (unboundListener_Epoxy_GeneratedHook != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener_Epoxy_GeneratedHook != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener_Epoxy_GeneratedHook != null ? 1 : 0);
        result = 31 * result + contentPaddingHorizontal;
        return result;
    }

    @Override
    public String toString() {
        // For a padding of 16 this yields
        // ProfileBadgeDividerViewModel_{contentPaddingHorizontal_Int=16}, followed by the base
        // class text.
        return "ProfileBadgeDividerViewModel_{"
                + "contentPaddingHorizontal_Int=" + contentPaddingHorizontal
                + "}" + super.toString();
    }

    /**
     * The base unbind runs first, and then the unbound listener, if set, receives the model and
     * the view.
     */
    @Override
    public void unbind(ProfileBadgeDividerView object) {
        super.unbind(object);
        if (unboundListener_Epoxy_GeneratedHook != null) {
            unboundListener_Epoxy_GeneratedHook.onModelUnbound(this, object);
        }
    }

    /**
     * Clears every listener and the padding before the base reset, so in these fields the model
     * equals a newly made one.
     */
    @Override
    public ProfileBadgeDividerModel reset() {
        boundListener_Epoxy_GeneratedHook = null;
        unboundListener_Epoxy_GeneratedHook = null;
        visibilityStateChangedListener_Epoxy_GeneratedHook = null;
        visibilityChangedListener_Epoxy_GeneratedHook = null;
        contentPaddingHorizontal = 0;
        super.reset();
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Any caller asking this model for a default layout gets an UnsupportedOperationException.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ProfileBadgeDividerModel show() {
        super.show();
        return this;
    }

    @Override
    public ProfileBadgeDividerModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ProfileBadgeDividerModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns 0 because there is no layout id from which to derive a view type.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
