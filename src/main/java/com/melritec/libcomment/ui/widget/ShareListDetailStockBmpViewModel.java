package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * Model for {@link ShareListDetailStockBmpView}.
 */
public class ShareListDetailStockBmpViewModel extends com.airbnb.epoxy.EpoxyModel<ShareListDetailStockBmpView>
        implements com.airbnb.epoxy.GeneratedModel<ShareListDetailStockBmpView>, ShareListDetailStockBmpViewBuilder {

    /**
     * Defaults to false, and reset() resets it to the same value.
     */
    private boolean showBmp_Boolean = false;

    private com.airbnb.epoxy.OnModelBoundListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> boundListener;
    private OnModelUnboundListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> unboundListener;
    private OnModelVisibilityStateChangedListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> visibilityChangedListener;


    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListDetailStockBmpView object, int position) {

    }

    /**
     * This override and the like ones below only narrow the return type, so chained builder calls
     * keep this model's type.
     */
    @Override
    public ShareListDetailStockBmpViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel withLongId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel withLongAndLongId(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel withCharSequenceId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel withCharSequenceAndLongId(@Nullable CharSequence id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel withCharSequenceAndIds(@Nullable CharSequence id1, @Nullable CharSequence... ids) {
        super.id(id1, ids);
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel withIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * The view is built in code by buildView, so there is no layout resource to set, and this always
     * throws.
     */
    @Override
    public ShareListDetailStockBmpViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Register a listener that will be notified when this model gets bound to a view.
     * <p>
     * The listener will be called every time this model is bound to a view, so you can use it to
     * update a view every time it's bound or to execute code for the view after it's bound.
     * <p>
     * Note: To clear a listener that has already been set, call {@link #reset()} on the model.
     */
    @Override
    public ShareListDetailStockBmpViewModel setBoundListener(com.airbnb.epoxy.OnModelBoundListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> boundListener) {
        // Every setter calls onMutation() before writing its field, and a new attribute setter should keep
        // that order.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel setUnboundListener(OnModelUnboundListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    /**
     * Register a listener that will be notified when the visibility of this model's view has changed.
     * <p>
     * Note: To clear this listener call {@link #reset()}
     */
    @Override
    public ShareListDetailStockBmpViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> visibilityChangedListener) {
        onMutation();
        this.visibilityChangedListener = visibilityChangedListener;
        return this;
    }

    /**
     * Register a listener that will be notified when the visibility state of this model's view has changed.
     * <p>
     * Note: To clear this listener call {@link #reset()}
     */
    @Override
    public ShareListDetailStockBmpViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateListener;
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel setVisible(boolean showBmp) {
        onMutation();
        showBmp_Boolean = showBmp;
        return this;
    }

    public boolean getShowBmp() {
        return showBmp_Boolean;
    }

    @Override
    public ShareListDetailStockBmpViewModel show() {
        super.show();
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel show(boolean selectedUnique) {
        super.show(selectedUnique);
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public ShareListDetailStockBmpViewBuilder withSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        return spanSizeOverride(callback);
    }

    /**
     * The visibility listener is told before the superclass handles the event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShareListDetailStockBmpView view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * The superclass runs first here and the unbound listener after it, the reverse of the
     * visibility callbacks.
     */
    @Override
    public void unbind(ShareListDetailStockBmpView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListDetailStockBmpView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Returns every attribute to its initial value before the superclass resets its own state.
     * Listeners become null and showBmp becomes false, matching the field initializer.
     */
    @Override
    public ShareListDetailStockBmpViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityChangedListener = null;
        showBmp_Boolean = false;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int widthSpec, int totalSpanSize, int position) {
        return widthSpec;
    }

    @Override
    public void bind(ShareListDetailStockBmpView object) {
        super.bind(object);
        object.setShowBmp(showBmp_Boolean);
    }

    /**
     * Always throws for the same reason as layout(int), because buildView creates the view in code.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Rebinds against the model last bound to this view. A previous model of any other type gives
     * nothing to diff against, so every attribute is applied through bind(view).
     */
    @Override
    public void bind(ShareListDetailStockBmpView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof ShareListDetailStockBmpViewModel)) {
            bind(object);
            return;
        }

        ShareListDetailStockBmpViewModel that = (ShareListDetailStockBmpViewModel) previousModel;

        // super.bind(view) is called rather than bind(view), so showBmp reaches the view below only when it
        // differs from the previous model's value. For example, false after false makes no call.
        super.bind(object);
        if (showBmp_Boolean != that.showBmp_Boolean) {
            object.setShowBmp(showBmp_Boolean);
        }
    }

    /**
     * Creates the view in code at the parent's full width and as tall as its content.
     */
    @Override
    public ShareListDetailStockBmpView buildView(ViewGroup parent) {
        ShareListDetailStockBmpView view = new ShareListDetailStockBmpView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound listener runs before afterPropsSet. The field is read once into a local so the
     * null check and the call use the same reference.
     */
    @Override
    public void handlePostBind(ShareListDetailStockBmpView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<ShareListDetailStockBmpViewModel, ShareListDetailStockBmpView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * Listeners count only by presence, so two models holding different non-null listeners of the
     * same kind are equal. Swapping one listener for another leaves this model unchanged.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareListDetailStockBmpViewModel)) return false;
        if (!super.equals(o)) return false;
        ShareListDetailStockBmpViewModel that = (ShareListDetailStockBmpViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (showBmp_Boolean != that.showBmp_Boolean) return false;
        return true;
    }

    /**
     * Mirrors equals field for field so that equal models hash alike. With every listener unset
     * and showBmp true, the result is super.hashCode() * 31^5 + 1, that is h * 28629151 + 1,
     * wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (showBmp_Boolean ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareListDetailStockBmpViewModel_{" +
                "showBmp_Boolean=" + showBmp_Boolean +
                "}" + super.toString();
    }

    /**
     * These overrides send the base id calls through the builder methods, which call super.
     * Calling the unqualified id(long) from withLongId would loop forever.
     */
    @Override
    public ShareListDetailStockBmpViewModel id(long id) {
        return withLongId(id);
    }

    @Override
    public ShareListDetailStockBmpViewModel id(long id1, long id2) {
        return withLongAndLongId(id1, id2);
    }

    @Override
    public ShareListDetailStockBmpViewModel id(@Nullable CharSequence id) {
        return withCharSequenceId(id);
    }

    @Override
    public ShareListDetailStockBmpViewModel id(@Nullable CharSequence id1, long id2) {
        return withCharSequenceAndLongId(id1, id2);
    }

    @Override
    public ShareListDetailStockBmpViewModel id(@Nullable CharSequence id1, @Nullable CharSequence[] ids) {
        return withCharSequenceAndIds(id1, ids);
    }

    @Override
    public ShareListDetailStockBmpViewModel id(@Nullable Number[] ids) {
        return withIds(ids);
    }
}
