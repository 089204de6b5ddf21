package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.m1_2;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for {@link HotEventBoxHeaderView}, whose view is created programmatically.
 */
public class HotEventBoxHeaderViewModel extends com.airbnb.epoxy.s_2<HotEventBoxHeaderView> implements com.airbnb.epoxy.b0_2<HotEventBoxHeaderView>, HotEventBoxHeaderViewModelBuilder {
    /**
     * Optional hooks for bind, unbind and visibility events. Only whether each one is set counts
     * in equals and hashCode, never which instance it is.
     */
    private com.airbnb.epoxy.u0_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.z0_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.b1_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.a1_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityChangedListener_epoxyGeneratedModel;

    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Nullable
    private String title = null;

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    @Nullable
    private View.OnClickListener itemClickListener = null;

    /**
     * Full bind: calls every view setter, even when the value is null, so nothing is skipped for a
     * view that showed another model.
     */
    @Override
    public void fa(HotEventBoxHeaderView object) {
        super.fa(object);
        object.setItemClickListener(itemClickListener);
        object.setTitle(title);
    }

    /**
     * Partial bind against the model this view showed before. A previous model of another class
     * can't be compared field by field, so it falls back to the full bind.
     */
    @Override
    public void ga(HotEventBoxHeaderView object, com.airbnb.epoxy.s_2 previousModel) {
        if (!(previousModel instanceof HotEventBoxHeaderViewModel)) {
            fa(object);
            return;
        }
        HotEventBoxHeaderViewModel that = (HotEventBoxHeaderViewModel) previousModel;
        super.fa(object);
        // Only a switch between set and unset reaches the view; replacing one non-null listener
        // with another leaves the view's listener as it was. This matches equals, which also
        // compares presence only.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
        String tempTitle = title;
        String thatTitle = that.title;
        // Null-safe comparison in which two null titles count as equal, so setTitle runs only when
        // the text changed.
        if (tempTitle != null ? !tempTitle.equals(thatTitle) : thatTitle != null) {
            object.setTitle(title);
        }
    }

    @Override
    public HotEventBoxHeaderView ia(ViewGroup parent) {
        // The view is built in code rather than inflated. It takes the parent's full width and
        // wraps its content's height.
        HotEventBoxHeaderView v = new HotEventBoxHeaderView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void e3(HotEventBoxHeaderView object, int position) {
        // The listener is read once into a local so the null check and the call see the same one.
        // It runs before i() is called on the view.
        com.airbnb.epoxy.u0_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.a(this, object, position);
        object.i();
    }

    @Override
    public void a6(EpoxyViewHolder holder, HotEventBoxHeaderView object, int position) {

    }

    @Override
    public HotEventBoxHeaderViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(long id) {
        // This must call super.ra, not ra: this class's ra calls id(long) back, so the call would
        // recurse until the stack overflows. The same holds for the other id overloads.
        super.ra(id);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.ua(key, id);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.va(key, otherKeys);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel za(@LayoutRes int layoutRes) {
        // No layout resource can apply, because ia builds the view in code, so any call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HotEventBoxHeaderViewModel)) return false;
        if (!super.equals(o)) return false;
        HotEventBoxHeaderViewModel that = (HotEventBoxHeaderViewModel) o;
        // Listeners count only by presence and the title by value. Two models with different
        // listener instances but the same title are equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if ((itemClickListener == null) != (that.itemClickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // This mirrors equals. Each listener adds 1 if set and 0 if not, so equal models always
        // hash alike. For example, with all four hooks unset, a null title and a click listener
        // set, the result is 31^6 × super.hashCode() + 1, wrapping silently on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public HotEventBoxHeaderViewModel setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        // Every setter calls Ba() before writing its field; keep that order in any setter added
        // here.
        Ba();
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel setTitle(@Nullable String title) {
        Ba();
        this.title = title;
        return this;
    }

    /**
     * Wraps the model-aware listener in m1_2 so it is stored as a plain OnClickListener. A null
     * argument clears the stored listener.
     */
    @Override
    public HotEventBoxHeaderViewModel setItemClickListener(@Nullable com.airbnb.epoxy.x0_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> itemClickListener) {
        Ba();
        if (itemClickListener == null) {
            this.itemClickListener = null;
        } else {
            this.itemClickListener = new m1_2<>(itemClickListener);
        }
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel setOnModelBoundListener(com.airbnb.epoxy.u0_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelBoundListener) {
        Ba();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel setOnModelUnboundListener(com.airbnb.epoxy.z0_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelUnboundListener) {
        Ba();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel setOnVisibilityChangedListener(com.airbnb.epoxy.a1_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityChangedListener) {
        Ba();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HotEventBoxHeaderView view) {
        com.airbnb.epoxy.a1_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        // The model's own listener runs before the base class handles the event.
        if (listener != null)
            listener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        super.Ea(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    @LayoutRes
    protected int ja() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public HotEventBoxHeaderViewModel setOnVisibilityStateChangedListener(com.airbnb.epoxy.b1_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityStateChangedListener) {
        Ba();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.s_2.c spanSizeOverride) {
        return Ma(spanSizeOverride);
    }

    @Override
    public void Fa(int visibilityState, HotEventBoxHeaderView view) {
        com.airbnb.epoxy.b1_2<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        // As in Ea, the model's listener runs ahead of the base class.
        if (listener != null)
            listener.a(this, view, visibilityState);
        super.Fa(visibilityState, view);
    }

    @Override
    public HotEventBoxHeaderViewModel Ha() {
        // Clears every field to its default before the base class resets its own state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.title = null;
        this.itemClickListener = null;

        super.Ha();
        return this;
    }

    @Override
    public int ma(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count for any position or item count.
        return totalSpanCount;
    }

    @Override
    public HotEventBoxHeaderViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    protected int na() {
        return 0;
    }

    @Override
    public HotEventBoxHeaderViewModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel Ma(@androidx.annotation.Nullable com.airbnb.epoxy.s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    @Override
    public void Na(HotEventBoxHeaderView object) {
        // Base cleanup runs first, then the unbound listener. The view's click listener is nulled
        // last, so after unbinding the view holds no reference to this model's listener.
        super.Na(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.a(this, object);
        }
        object.setItemClickListener(null);
    }

    /**
     * These bridge overrides send calls typed on the base class to the id overloads, which return
     * this subclass for chaining.
     */
    @Override
    public com.airbnb.epoxy.s_2 ra(long id) {
        return id(id);
    }

    @Override
    public com.airbnb.epoxy.s_2 sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public com.airbnb.epoxy.s_2 ta(@androidx.annotation.Nullable CharSequence key) {
        return id(key);
    }

    @Override
    public String toString() {
        return "HotEventBoxHeaderViewModel_{" +
                "title_String=" + title +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }

    @Override
    public com.airbnb.epoxy.s_2 ua(@androidx.annotation.Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public com.airbnb.epoxy.s_2 va(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public com.airbnb.epoxy.s_2 wa(@androidx.annotation.Nullable Number[] ids) {
        return id(ids);
    }
}
