/*
 * Epoxy row model that holds a gap's two sizes and applies them to a ContainerSpaceView. Every
 * setter calls onMutation before storing its value, so Epoxy can check the model is not changed
 * once added. A full bind sets both sizes; a bind against a previous model sets only the ones that
 * changed. equals and hashCode compare the sizes and only whether each listener is set. reset puts
 * every field back to its default, and the row always spans a grid's full width.
 */
package com.melritec.libcomment.ui.view.container;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.libcomment.R;


/**
 * Row model for ContainerSpaceView, a blank gap between a container page's sections: its
 * properties are the gap's height and width in px; the id, layout, visibility and the four optional
 * listeners vary as in the other generated rows.
 */
public class ContainerSpaceModel extends EpoxyModel<ContainerSpaceView> implements GeneratedModel<ContainerSpaceView>, ContainerSpaceModelBuilder {
    /**
     * 0 is the default and also what reset restores; bind passes it to the view unchanged.
     */
    private int height_Int = 0;
    private int width_Int = 0;
    private OnModelBoundListener<ContainerSpaceModel, ContainerSpaceView> bindListener;
    private OnModelUnboundListener<ContainerSpaceModel, ContainerSpaceView> detachListener;
    private OnModelVisibilityStateChangedListener<ContainerSpaceModel, ContainerSpaceView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ContainerSpaceModel, ContainerSpaceView> visibilityListener;

    /**
     * A full bind: super.bind runs first, then both sizes are pushed every time, even when they
     * are 0.
     */
    @Override
    public void bind(ContainerSpaceView view) {
        super.bind(view);
        view.setHeight(height_Int);
        view.setWidth(width_Int);
    }

    @Override
    public void bind(ContainerSpaceView view, EpoxyModel<?> previousModel) {
        // Epoxy passes the model that was bound before. If it is another model type, nothing can
        // be compared, so a full bind runs. Otherwise only changed sizes are pushed: a previous
        // height 8 and width 0 with a new height 16 and width 0 calls only setHeight(16).
        if (!(previousModel instanceof ContainerSpaceModel)) {
            bind(view);
        } else {
            ContainerSpaceModel that = (ContainerSpaceModel) previousModel;
            super.bind(view);
            if (height_Int != that.height_Int) {
                view.setHeight(height_Int);
            }
            if (width_Int != that.width_Int) {
                view.setWidth(width_Int);
            }
        }
    }

    /**
     * Runs after the bind with the adapter position; without a bind listener it does nothing.
     */
    @Override
    public void handlePostBind(ContainerSpaceView view, int position) {
        OnModelBoundListener<ContainerSpaceModel, ContainerSpaceView> listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
    }

    /**
     * No work is needed before the bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContainerSpaceView object, int position) {

    }

    /** The gap's height in px (0 keeps the layout's). */
    @Override
    public ContainerSpaceModel height(int height) {
        // onMutation must come before the store, so a model that may no longer change is caught
        // before it is altered.
        onMutation();
        this.height_Int = height;
        return this;
    }

    public int height() {
        return height_Int;
    }

    /** The gap's width in px (0 keeps the layout's). */
    @Override
    public ContainerSpaceModel width(int width) {
        onMutation();
        this.width_Int = width;
        return this;
    }

    public int width() {
        return width_Int;
    }

    /**
     * hide and the other Epoxy setters below only narrow the return type so calls chain on this
     * model.
     */
    @Override
    public ContainerSpaceModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ContainerSpaceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContainerSpaceModel id(long firstId, long secondId) {
        super.id(firstId, secondId);
        return this;
    }

    @Override
    public ContainerSpaceModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ContainerSpaceModel id(@Nullable CharSequence id, long hashOfOtherProps) {
        super.id(id, hashOfOtherProps);
        return this;
    }

    @Override
    public ContainerSpaceModel id(@Nullable CharSequence id, @Nullable CharSequence... others) {
        super.id(id, others);
        return this;
    }

    @Override
    public ContainerSpaceModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Each listener setter also counts as a mutation, since listener presence is part of equals.
     */
    @Override
    public ContainerSpaceModel onBind(OnModelBoundListener<ContainerSpaceModel, ContainerSpaceView> bindListener) {
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public ContainerSpaceModel onUnbind(OnModelUnboundListener<ContainerSpaceModel, ContainerSpaceView> detachListener) {
        onMutation();
        this.detachListener = detachListener;
        return this;
    }

    @Override
    public ContainerSpaceModel onVisibilityChanged(OnModelVisibilityChangedListener<ContainerSpaceModel, ContainerSpaceView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    /**
     * The model's own listener is told before super, so it sees the change first.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContainerSpaceView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Listeners count only by whether they are set, so two models with different non-null
     * listeners and the same sizes are equal. Sizes are compared before any listener.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContainerSpaceModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ContainerSpaceModel that = (ContainerSpaceModel) o;
        if (height_Int != that.height_Int || width_Int != that.width_Int) {
            return false;
        }
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        return (visibilityListener == null) == (that.visibilityListener == null);
    }

    @Override
    public ContainerSpaceModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerSpaceModel, ContainerSpaceView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContainerSpaceView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Mixes the same fields as equals, with each listener as 1 when set and 0 when not, so equal
     * models get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + height_Int;
        result = 31 * result + width_Int;
        return result;
    }

    /**
     * Clears this model's fields first, then lets super reset its own state.
     */
    @Override
    public ContainerSpaceModel reset() {
        height_Int = 0;
        width_Int = 0;
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.reset();
        return this;
    }

    @Override
    public ContainerSpaceModel show() {
        super.show();
        return this;
    }

    @Override
    public ContainerSpaceModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used when layout() was never called on the model.
        return R.layout.view_container_space;
    }

    @Override
    public ContainerSpaceModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The detach listener hears of the unbind only after super.unbind has run.
     */
    @Override
    public void unbind(ContainerSpaceView object) {
        super.unbind(object);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, object);
        }
    }

    /**
     * Always takes every span: with spanCount 3 the gap gets all 3, whatever its position or the
     * item count.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public String toString() {
        // Shows the two sizes, then super's own text.
        return "ContainerSpaceModel_{height_Int=" + height_Int + ", width_Int=" + width_Int + "}" + super.toString();
    }

    @Override
    public ContainerSpaceModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }
}
