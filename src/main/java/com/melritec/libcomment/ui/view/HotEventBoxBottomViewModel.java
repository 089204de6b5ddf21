/*
 * Epoxy model that builds a HotEventBoxBottomView in code and drives it from one click listener
 * plus four optional lifecycle listeners. Epoxy creates the view through buildView and binds it,
 * either fully or by comparing with the previous model. After that, handlePostBind reports the
 * bind and calls afterPropsSet on the view. Visibility callbacks reach their listeners before the
 * base class sees them, and unbind reports the unbind and strips the click handler from the view.
 * Every setter calls onMutation before writing a field. equals and hashCode look only at whether
 * each listener is set, so replacing one non-null listener with another does not make the model
 * differ.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * A [EpoxyModel] representing a [HotEventBoxBottomView].
 */
public class HotEventBoxBottomViewModel
        extends EpoxyModel<HotEventBoxBottomView>
        implements GeneratedModel<HotEventBoxBottomView>, HotEventBoxBottomModelBuilder {
    /**
     * Optional lifecycle listeners; each stays null until its setter runs and is cleared again by
     * reset().
     */
    private OnModelBoundListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> onModelBoundListener;
    private OnModelUnboundListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<HotEventBoxBottomViewModel, HotEventBoxBottomView>
            onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<HotEventBoxBottomViewModel, HotEventBoxBottomView>
            onVisibilityChangedListener;
    /**
     * Null means the view gets no click handler. Both setters and the clearing in reset() can leave it
     * null.
     */
    @Nullable
    private View.OnClickListener itemClickListener = null;

    /**
     * Full bind: sets the current listener on the view even when it is null, so a view that last
     * showed another model loses that model's handler.
     */
    @Override
    public void bind(HotEventBoxBottomView object) {
        super.bind(object);
        object.setItemClickListener(itemClickListener);
    }

    /**
     * A previous model of another type gives nothing to compare against, so the full path in bind(view)
     * runs instead.
     */
    @Override
    public void bind(HotEventBoxBottomView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof HotEventBoxBottomViewModel)) {
            bind(object);
            return;
        }
        HotEventBoxBottomViewModel that = (HotEventBoxBottomViewModel) previousModel;
        // super.bind(view) is called directly rather than bind(view), so the listener is not set on the view a
        // second time when its presence is unchanged.
        super.bind(object);
        // Only rebind the listener when its presence changed
        if ((this.itemClickListener == null) != (that.itemClickListener == null)) {
            // Example: the previous model had no listener and this one has one, so the check is
            // true and the new listener is set; if both have one, nothing is set and the view
            // keeps the handler it already holds.
            object.setItemClickListener(this.itemClickListener);
        }
    }

    /**
     * The view is built in code, filling the parent's width and wrapping its content's height. No
     * layout resource is involved, which is why layout(int) and getDefaultLayout() throw.
     */
    @Override
    public HotEventBoxBottomView buildView(ViewGroup parent) {
        HotEventBoxBottomView v = new HotEventBoxBottomView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * The bound listener gets this model, the view and its adapter position first; afterPropsSet
     * is then called on the view as the last step.
     */
    @Override
    public void handlePostBind(final HotEventBoxBottomView object, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * Nothing needs preparing before bind, so this is left empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, HotEventBoxBottomView object, int position) {
    }

    /**
     * Like the id, show and spanSizeOverride overrides below, this only forwards to the base class
     * and returns this, so a chain of calls keeps this model's type.
     */
    @Override
    public HotEventBoxBottomViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel id(@androidx.annotation.Nullable CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * onMutation() runs before the field changes, as in every setter here. A null argument removes the
     * listener.
     */
    @Override
    public HotEventBoxBottomViewModel setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * An Epoxy model click listener is wrapped in WrappedEpoxyModelClickListener so it can be
     * stored and set as a plain View.OnClickListener; null clears the field.
     */
    @Override
    public HotEventBoxBottomViewModel setItemClickListener(@Nullable OnModelClickListener<HotEventBoxBottomViewModel,
            HotEventBoxBottomView> itemClickListener) {
        onMutation();
        if (itemClickListener == null) {
            this.itemClickListener = null;
        } else {
            this.itemClickListener = new WrappedEpoxyModelClickListener<>(itemClickListener);
        }
        return this;
    }

    /**
     * Always throws, because buildView creates the view directly and this model never takes a layout
     * resource.
     */
    @Override
    public HotEventBoxBottomViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Beyond super.equals, only the presence of each listener is compared: two models whose click
     * listeners are different non-null objects are equal, while one with a listener and one
     * without are not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HotEventBoxBottomViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HotEventBoxBottomViewModel that = (HotEventBoxBottomViewModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        return !((itemClickListener == null) != (that.itemClickListener == null));
    }

    @Override
    public HotEventBoxBottomViewModel setOnModelBoundListener(OnModelBoundListener<HotEventBoxBottomViewModel,
            HotEventBoxBottomView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel setOnModelUnboundListener(OnModelUnboundListener<HotEventBoxBottomViewModel,
            HotEventBoxBottomView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener = onModelUnboundListener;
        return this;
    }

    /**
     * Each listener adds 1 if set or 0 if not, matching equals; for example, with base hash h and
     * only the click listener set, the result is 31^5 times h plus 1, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public HotEventBoxBottomViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<HotEventBoxBottomViewModel,
            HotEventBoxBottomView> onVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    /**
     * The visibility listener is called before the base class handles the change.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                   int visibleWidth, HotEventBoxBottomView object) {
        if (this.onVisibilityChangedListener != null) {
            this.onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Always throws, matching layout(int), since this view has no layout resource.
     */
    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically." +
                "");
    }

    @Override
    public HotEventBoxBottomViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> onVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }


    /**
     * Same order as onVisibilityChanged: listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, HotEventBoxBottomView object) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Clears every listener this class adds, then lets the base class reset its own state.
     */
    @Override
    public HotEventBoxBottomViewModel reset() {
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        itemClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Always the full span count, so the item fills a whole grid row; with 3 spans it returns 3
     * whatever the position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public HotEventBoxBottomViewModel show() {
        super.show();
        return this;
    }

    /**
     * A constant 0 for every instance, since this model has no layout id to return.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public HotEventBoxBottomViewModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public HotEventBoxBottomViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The base class unbinds first, then the unbound listener is told, then the click handler is
     * removed so the recycled view no longer calls into this model's listener.
     */
    @Override
    public void unbind(HotEventBoxBottomView object) {
        super.unbind(object);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, object);
        }
        object.setItemClickListener(null);
    }




    /**
     * Shows only the click listener, followed by the base class's string.
     */
    @Override
    public String toString() {
        return "HotEventBoxBottomViewModel_{itemClickListener_OnClickListener=" + itemClickListener + "}"
                + super.toString();
    }



}
