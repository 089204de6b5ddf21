/*
 * Holds a title and a click listener for a HotEventBoxHeaderView and sets them on that view when
 * Epoxy binds a row. The fluent setters call onMutation() and then store a value. The one-argument
 * bind copies every value onto the view. The two-argument bind compares against the previous model
 * and sets only what differs. buildView creates the view in code with full width and wrapped
 * height, so layout(int) and getDefaultLayout() throw. Four optional callbacks run at bind, unbind
 * and visibility events. equals and hashCode count each callback and the click listener only by
 * whether it is present, and compare the title by value.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for {@link HotEventBoxHeaderView}, whose view is created programmatically.
 */
public class HotEventBoxHeaderViewModel extends com.airbnb.epoxy.EpoxyModel<HotEventBoxHeaderView> implements com.airbnb.epoxy.GeneratedModel<HotEventBoxHeaderView>, HotEventBoxHeaderViewModelBuilder {
    /**
     * Optional callbacks stored by the fluent setters. Each one is read only at its own event
     * (post-bind, unbind, visibility change, visibility state change), is skipped when null, and
     * is set back to null by reset().
     */
    private com.airbnb.epoxy.OnModelBoundListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityChangedListener_epoxyGeneratedModel;

    @Nullable
    public String getTitle() {
        return this.title;
    }

    /**
     * Text handed to the view's setTitle. Null is stored and passed on as is, and equals treats
     * two null titles as equal.
     */
    @Nullable
    private String title = null;

    @Nullable
    public View.OnClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * Listener handed to the view on bind and replaced with null on the view at unbind. The
     * model-aware setter overload stores a wrapped listener here.
     */
    @Nullable
    private View.OnClickListener itemClickListener = null;

    /**
     * Full bind: both values are set every time, the click listener before the title, whatever the
     * view currently shows.
     */
    @Override
    public void bind(HotEventBoxHeaderView object) {
        super.bind(object);
        object.setItemClickListener(itemClickListener);
        object.setTitle(title);
    }

    @Override
    public void bind(HotEventBoxHeaderView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare field by field, so the full
        // bind runs instead.
        if (!(previousModel instanceof HotEventBoxHeaderViewModel)) {
            bind(object);
            return;
        }
        HotEventBoxHeaderViewModel that = (HotEventBoxHeaderViewModel) previousModel;
        super.bind(object);
        // The listener is set again only when it changes between null and non-null, which is the
        // same presence-only test that equals applies.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
        String tempTitle = title;
        String thatTitle = that.title;
        // Null-aware comparison. For example, previous "A" and new "A" skip the call, previous
        // null and new "A" call setTitle, and both null skip it.
        if (tempTitle != null ? !tempTitle.equals(thatTitle) : thatTitle != null) {
            object.setTitle(title);
        }
    }

    /**
     * Uses the parent's context and MarginLayoutParams of MATCH_PARENT width and WRAP_CONTENT
     * height, so the header spans the list's width and its height follows its content.
     */
    @Override
    public HotEventBoxHeaderView buildView(ViewGroup parent) {
        HotEventBoxHeaderView v = new HotEventBoxHeaderView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(HotEventBoxHeaderView object, int position) {
        // The listener is read once into a local so the null check and the call see the same one.
        // It runs before afterPropsSet() is called on the view.
        com.airbnb.epoxy.OnModelBoundListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
        object.afterPropsSet();
    }

    /**
     * Left empty: this model prepares nothing on the view before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, HotEventBoxHeaderView object, int position) {

    }

    /**
     * This wrapper, like the show, id and spanSizeOverride wrappers, delegates to EpoxyModel and
     * returns this model's own type, so a chain of calls keeps access to setTitle and the listener
     * setters.
     */
    @Override
    public HotEventBoxHeaderViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(long id) {
        // This must call super.id(long), not id(long): an unqualified call lands in this method again, so it would
        // recurse until the stack overflows. The same holds for the other id overloads.
        super.id(id);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel layout(@LayoutRes int layoutRes) {
        // No layout resource can apply, because buildView builds the view in code, so any call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Callbacks and the click listener count only by presence, so two models that carry different
     * non-null listeners but equal titles compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HotEventBoxHeaderViewModel)) return false;
        // The base model's state must match before this model's fields are checked.
        if (!super.equals(o)) return false;
        HotEventBoxHeaderViewModel that = (HotEventBoxHeaderViewModel) o;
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

    /**
     * Mirrors equals so that equal models hash alike. Each present listener adds 1, each absent
     * one adds 0, and the title adds its String hash. For example, with base hash h, only the
     * bound listener set, and a null title, the result is ((((((h*31+1)*31)*31)*31)*31)*31).
     */
    @Override
    public int hashCode() {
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
        // Every setter calls onMutation() before writing its field; keep that order in any setter added
        // here.
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel setTitle(@Nullable String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Wraps the model-aware listener in WrappedEpoxyModelClickListener so it is stored as a plain OnClickListener. A null
     * argument clears the stored listener.
     */
    @Override
    public HotEventBoxHeaderViewModel setItemClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> itemClickListener) {
        onMutation();
        if (itemClickListener == null) {
            this.itemClickListener = null;
        } else {
            // The wrapper is created anew on each call, so equals and the diffing bind still see
            // only that a listener is present.
            this.itemClickListener = new WrappedEpoxyModelClickListener<>(itemClickListener);
        }
        return this;
    }

    /**
     * The listener stored here is called from handlePostBind with the adapter position.
     */
    @Override
    public HotEventBoxHeaderViewModel setOnModelBoundListener(com.airbnb.epoxy.OnModelBoundListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    /**
     * The listener stored here is called from unbind, after the base class has unbound.
     */
    @Override
    public HotEventBoxHeaderViewModel setOnModelUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    /**
     * The listener stored here receives every call to onVisibilityChanged.
     */
    @Override
    public HotEventBoxHeaderViewModel setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    /**
     * Reads the listener once into a local. It then passes this model, the view, both percentages
     * and both pixel sizes to the listener, and only then calls the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HotEventBoxHeaderView view) {
        com.airbnb.epoxy.OnModelVisibilityChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * There is no layout resource to return, because buildView supplies the view.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public HotEventBoxHeaderViewModel setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> onVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
        return this;
    }

    /**
     * Alias on the builder interface: it forwards to spanSizeOverride and returns the same model
     * typed as the builder.
     */
    @Override
    public HotEventBoxHeaderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HotEventBoxHeaderView view) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<HotEventBoxHeaderViewModel, HotEventBoxHeaderView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        // As in onVisibilityChanged, the model's listener runs ahead of the base class.
        if (listener != null)
            listener.onVisibilityStateChanged(this, view, visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Nulls every field of this model before the base reset runs, so a reused instance starts with
     * no title, click listener or callbacks.
     */
    @Override
    public HotEventBoxHeaderViewModel reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.title = null;
        this.itemClickListener = null;

        super.reset();
        return this;
    }

    /**
     * Returns totalSpanCount whatever the position or item count, so in a grid the header always
     * takes a whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public HotEventBoxHeaderViewModel show() {
        super.show();
        return this;
    }

    /**
     * Returns a fixed 0 rather than a layout id, since getDefaultLayout throws for this model.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public HotEventBoxHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HotEventBoxHeaderViewModel spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Runs the base unbind, then the unbound callback, then clears the view's click listener so a
     * recycled view holds no listener from this model. The title stays on the view until the next
     * bind.
     */
    @Override
    public void unbind(HotEventBoxHeaderView object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setItemClickListener(null);
    }




    /**
     * Shows the title and click listener, then appends the base model's string.
     */
    @Override
    public String toString() {
        return "HotEventBoxHeaderViewModel_{" +
                "title_String=" + title +
                ", itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }



}
