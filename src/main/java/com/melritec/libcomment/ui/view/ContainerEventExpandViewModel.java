/*
 * Epoxy model for one ContainerEventExpandView row, holding an expand_Boolean flag, an optional
 * click callback and four optional lifecycle listeners. Setters call onMutation and then store
 * their value. bind pushes the values into the view, and the two-argument bind pushes only what
 * differs from the previously bound model. The view is built in code by buildView, so both layout
 * paths throw. equals and hashCode look at expand_Boolean and at whether each callback is set, and
 * unbind clears the view's click callback so a reused view holds no handler from this row.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class ContainerEventExpandViewModel extends EpoxyModel<ContainerEventExpandView> implements GeneratedModel<ContainerEventExpandView>, ContainerEventExpandViewModelBuilder {
    /**
     * Optional lifecycle listeners; each stays null until its setter runs, and reset sets all four
     * back to null.
     */
    private OnModelBoundListener<ContainerEventExpandViewModel, ContainerEventExpandView> bindListener;
    private OnModelUnboundListener<ContainerEventExpandViewModel, ContainerEventExpandView> detachListener;
    private OnModelVisibilityStateChangedListener<ContainerEventExpandViewModel, ContainerEventExpandView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ContainerEventExpandViewModel, ContainerEventExpandView> visibilityListener;
    /**
     * Starts false; reset restores false, and toString prints it.
     */
    private boolean expand_Boolean = false;
    /**
     * Null means no click handler; bind passes the value to the view's setClickCallback as is,
     * null included, and unbind always passes null.
     */
    @Nullable
    private Function1<? super View, Unit> clickListener = null;

    @Override
    public void bind(ContainerEventExpandView view) {
        // The base bind runs first, then the click callback is set before expand_Boolean is
        // applied to the view.
        super.bind(view);
        view.setClickCallback(clickListener);
        view.setExpand(expand_Boolean);
    }

    @Override
    public void bind(ContainerEventExpandView view, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so the full
        // single-argument bind runs.
        if (!(previousModel instanceof ContainerEventExpandViewModel)) {
            bind(view);
        } else {
            ContainerEventExpandViewModel that = (ContainerEventExpandViewModel) previousModel;
            super.bind(view);
            // Only the nullness of the two click listeners is compared, matching equals: old null
            // and new non-null calls setClickCallback, while two non-null listeners leave the
            // view's current callback in place.
            if ((clickListener == null) != (that.clickListener == null)) {
                view.setClickCallback(clickListener);
            }
            // setExpand runs only on a change, for example previous false and current true.
            if (expand_Boolean != that.expand_Boolean) {
                view.setExpand(expand_Boolean);
            }

        }
    }

    @Override
    public ContainerEventExpandView buildView(ViewGroup parent) {
        // The view is created in code from the parent's context rather than inflated; margin-aware
        // params make it fill the parent's width and wrap its content's height.
        ContainerEventExpandView result = new ContainerEventExpandView(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * Add a click listener which will be bound to the model view
     *
     * @param clickListener The click listener to bind. If this is null no click listener will be bound
     */
    @Override
    public ContainerEventExpandViewModel clickListener(@Nullable Function1<? super View, Unit> clickListener) {
        // onMutation is called before the value is stored so the base model can check the change
        // first; the other property and listener setters below keep the same order.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Get the current value of this property.
     */
    @Nullable
    public Function1<? super View, Unit> clickListener() {
        return clickListener;
    }

    @Override
    public ContainerEventExpandViewModel expand_Boolean(boolean expand) {
        onMutation();
        this.expand_Boolean = expand;
        return this;
    }

    /**
     * Get the current value of this property.
     */
    public boolean expand_Boolean() {
        return expand_Boolean;
    }

    /**
     * Notifies the bound listener, then lets the view apply its newly set properties.
     * @param view
     * @param position
     */
    @Override
    public void handlePostBind(ContainerEventExpandView view, int position) {
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        OnModelBoundListener<ContainerEventExpandViewModel, ContainerEventExpandView> listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        // afterPropsSet is called after the bound listener, so the listener is notified before the
        // view is told its properties are set.
        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContainerEventExpandView object, int position) {

    }

    /**
     * Mark the model as hidden.
     *
     * @see EpoxyModel#hide()
     */
    @Override
    public ContainerEventExpandViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload, like hide and show, forwards to the base model and returns this, so
     * chained calls keep the concrete model type.
     */
    @Override
    public ContainerEventExpandViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContainerEventExpandViewModel id(long firstId, long secondId) {
        super.id(firstId, secondId);
        return this;
    }

    @Override
    public ContainerEventExpandViewModel id(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ContainerEventExpandViewModel id(@androidx.annotation.Nullable CharSequence key, long firstId) {
        super.id(key, firstId);
        return this;
    }

    @Override
    public ContainerEventExpandViewModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... others) {
        super.id(key, others);
        return this;
    }

    @Override
    public ContainerEventExpandViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * This is only valid for programmatically created views and will not inflate a layout.
     *
     * @throws UnsupportedOperationException When trying to set a layout resource since it is unsupported
     */
    @Override
    public ContainerEventExpandViewModel layout(@LayoutRes int layoutRes) {
        // Always throws, as getDefaultLayout does, because the view comes only from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ContainerEventExpandViewModel bind(OnModelBoundListener<ContainerEventExpandViewModel, ContainerEventExpandView> bindListener) {
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public ContainerEventExpandViewModel detach(OnModelUnboundListener<ContainerEventExpandViewModel, ContainerEventExpandView> detachListener) {
        onMutation();
        this.detachListener = detachListener;
        return this;
    }

    @Override
    public ContainerEventExpandViewModel visibilityChanged(OnModelVisibilityChangedListener<ContainerEventExpandViewModel, ContainerEventExpandView> visibilityChangedListener) {
        onMutation();
        this.visibilityListener = visibilityChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContainerEventExpandView view) {
        // The model's own listener is notified before the base handling runs.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ContainerEventExpandViewModel)) {
            return false;
        }
        // The base model's equals must also hold before this model's fields are checked.
        if (!super.equals(o)) {
            return false;
        }
        ContainerEventExpandViewModel that = (ContainerEventExpandViewModel) o;
        // Listeners and the click callback are compared only by whether they are set, not by
        // identity, so two models holding different non-null lambdas are equal.
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (expand_Boolean != that.expand_Boolean) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public ContainerEventExpandViewModel visibilityStateChanged(OnModelVisibilityStateChangedListener<ContainerEventExpandViewModel, ContainerEventExpandView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContainerEventExpandView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each term is 1 when set or true and 0 otherwise, so the hash agrees with equals; two
        // models differing only in expand_Boolean get hashes 31 apart, since that term is
        // multiplied once more in the clickListener step, and int overflow just wraps.
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (expand_Boolean ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Throws too, so any base path that asks for a default layout fails instead of inflating
        // one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ContainerEventExpandViewModel reset() {
        // Every field goes back to its declared initial value before the base reset runs.
        bindListener = null;
        detachListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        expand_Boolean = false;
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public ContainerEventExpandViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ContainerEventExpandViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        // A constant is returned instead of a layout-based type, since this model has no layout
        // resource.
        return 0;
    }

    @Override
    public ContainerEventExpandViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(ContainerEventExpandView object) {
        // The detach listener runs after the base unbind, then the click callback is cleared so
        // the view, if reused for another row, keeps no handler from this model.
        super.unbind(object);
        if (detachListener != null) {
            detachListener.onModelUnbound(this, object);
        }
        object.setClickCallback(null);
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes the full row in a grid: with spanCount 3 the row uses all 3 spans at any position.
        return spanCount;
    }

    @Override
    public String toString() {
        // Only expand_Boolean is printed; the listeners are left out.
        return "ContainerEventExpandViewModel_{expand_Boolean=" + expand_Boolean + "}" + super.toString();
    }

}
