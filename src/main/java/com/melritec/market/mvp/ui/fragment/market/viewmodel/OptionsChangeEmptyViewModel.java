/*
 * Holds the state for one full-width row that shows an OptionsChangeEmptyView with a nullable
 * text, plus optional bind, unbind and visibility listeners. Callers set the text and the hooks
 * through chainable setters that pass through the base class's mutation check. The list framework
 * builds the view in code and binds the text, either fully or only when it differs from the
 * previous model. It then notifies the listeners and calls unbind when the view is recycled.
 * equals and hashCode compare the text by value and the listeners only by whether they are set.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

public class OptionsChangeEmptyViewModel extends EpoxyModel<OptionsChangeEmptyView>
        implements GeneratedModel<OptionsChangeEmptyView>, OptionsChangeEmptyViewModelBuilder {
    /**
     * Optional hooks; equals and hashCode record only whether each one is set, and reset clears
     * them.
     */
    private OnModelBoundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * The one data value; null is passed to the view unchanged on a full bind.
     */
    @Nullable
    private String emptyText_String = null;


    /**
     * Full bind pushes the text even when it is null, so a recycled view does not keep an earlier
     * row's text.
     */
    @Override
    public void bind(OptionsChangeEmptyView optionsChangeEmptyView) {
        super.bind(optionsChangeEmptyView);
        optionsChangeEmptyView.setEmptyText(emptyText_String);
    }

    /**
     * When the previous model is of another type there is nothing to compare, so the full bind
     * runs instead.
     */
    @Override
    public void bind(final OptionsChangeEmptyView optionsChangeEmptyView, EpoxyModel previousModel) {
        if (!(previousModel instanceof OptionsChangeEmptyViewModel)) {
            bind(optionsChangeEmptyView);
            return;
        }
        OptionsChangeEmptyViewModel that = (OptionsChangeEmptyViewModel) previousModel;
        super.bind(optionsChangeEmptyView);
        // The text is pushed only if it changed: "a" then "a" skips setEmptyText, while "a" then
        // null calls it with null.
        if ((emptyText_String != null ? !emptyText_String.equals(that.emptyText_String) : that.emptyText_String != null)) {
            optionsChangeEmptyView.setEmptyText(emptyText_String);
        }
    }

    /**
     * Only the bind listener is notified here, with the adapter position; this view gets no
     * separate after-properties call.
     */
    @Override
    public void handlePostBind(OptionsChangeEmptyView optionsChangeEmptyView, int position) {
        OnModelBoundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onBindListener_epoxyGeneratedModel =
                this.onBindListener_epoxyGeneratedModel;
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, optionsChangeEmptyView, position);
        }
    }

    /**
     * No work is needed before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, OptionsChangeEmptyView object, int position) {

    }

    /**
     * show and hide variants return this so visibility can be set inside the setter chain.
     */
    @Override
    public OptionsChangeEmptyViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public OptionsChangeEmptyViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The two longs are folded into a single id by the base class.
     */
    @Override
    public OptionsChangeEmptyViewModel idLongLong(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OptionsChangeEmptyViewModel idText(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OptionsChangeEmptyViewModel idTextLong(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * The first key and any further keys combine into one id; an empty otherKeys is allowed.
     */
    @Override
    public OptionsChangeEmptyViewModel idTexts(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public OptionsChangeEmptyViewModel idNumbers(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws: buildView creates the view in code, so no layout resource applies.
     */
    @Override
    public OptionsChangeEmptyViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Listener setters store the hook after the mutation check and return this; passing null
     * removes the hook.
     */
    @Override
    public OptionsChangeEmptyViewModel setOnBindListener(OnModelBoundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onBind) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = onBind;
        return this;
    }

    @Override
    public OptionsChangeEmptyViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityChanged) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    /**
     * Four listener checks on presence only, then the text by equals; a null text equals only
     * another null text.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OptionsChangeEmptyViewModel)) return false;
        if (!super.equals(o)) return false;

        OptionsChangeEmptyViewModel that = (OptionsChangeEmptyViewModel) o;

        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;

        if ((onUnbindListener_epoxyGeneratedModel == null) !=
                (that.onUnbindListener_epoxyGeneratedModel == null)) return false;

        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;

        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) !=
                (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;

        return emptyText_String != null ? emptyText_String.equals(that.emptyText_String) : that.emptyText_String == null;
    }

    /**
     * With null here, unbind runs only the base class step.
     */
    @Override
    public OptionsChangeEmptyViewModel setOnUnbindListener(
            OnModelUnboundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onUnbind) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnbind;
        return this;
    }

    /**
     * Mirrors equals: each listener adds 1 if set and 0 if not, and the text adds its own hash or
     * 0, so equal models always hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (emptyText_String != null ? emptyText_String.hashCode() : 0);
        return result;
    }

    /**
     * This listener receives integer visibility states, while the other visibility listener gets
     * percentages and pixel sizes.
     */
    @Override
    public OptionsChangeEmptyViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityStateChanged) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * The base class unbinds first and the unbind listener is told afterwards; nothing is cleared
     * on the view.
     */
    @Override
    public void unbind(OptionsChangeEmptyView optionsChangeEmptyView) {
        super.unbind(optionsChangeEmptyView);
        OnModelUnboundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onUnbindListener_epoxyGeneratedModel =
                this.onUnbindListener_epoxyGeneratedModel;
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, optionsChangeEmptyView);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The visibility state listener, if set, sees the new state before the base class handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, OptionsChangeEmptyView view) {
        OnModelVisibilityStateChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityStateChangedListener_epoxyGeneratedModel =
                this.onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Clears every listener and the text back to null, then lets the base class reset the rest of
     * its state.
     */
    @Override
    public OptionsChangeEmptyViewModel reset() {
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        this.emptyText_String = null;
        super.reset();
        return this;
    }

    @Override
    public OptionsChangeEmptyViewModel show() {
        super.show();
        return this;
    }

    /**
     * Percent and pixel visibility values go to the listener first, then to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, OptionsChangeEmptyView view) {
        OnModelVisibilityChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityChangedListener_epoxyGeneratedModel =
                this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Returns the full span count so the row takes a whole line in a grid: a width of 3 spans
     * gives 3.
     */
    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    /**
     * Stores the text after the mutation check; null is kept and passed on as null.
     */
    @Override
    public OptionsChangeEmptyViewModel setEmptyText(@Nullable String emptyText) {
        onMutation();
        this.emptyText_String = emptyText;
        return this;
    }

    @Nullable
    public String getEmptyText() {
        return this.emptyText_String;
    }

    @Override
    public OptionsChangeEmptyViewModel show(boolean hasStableIds) {
        super.show(hasStableIds);
        return this;
    }

    /**
     * A null callback clears any override, which leaves the span size to getSpanSize.
     */
    @Override
    public OptionsChangeEmptyViewModel spanSizeOverride(
            @androidx.annotation.Nullable
                    EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The view is made from the parent's context with full width and wrap-content height, which is
     * why layout and getDefaultLayout throw.
     */
    @Override
    public OptionsChangeEmptyView buildView(ViewGroup parent) {
        OptionsChangeEmptyView view = new OptionsChangeEmptyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Shows the text field and appends the base class's text; the listeners are left out.
     */
    @Override
    public String toString() {
        return "OptionsChangeEmptyViewModel_{" +
                "emptyText_String=" + emptyText_String +
                "}" + super.toString();
    }

    /**
     * These id overloads forward to the named variants, so each spelling sets the id the same way.
     */
    @Override
    public OptionsChangeEmptyViewModel id(long id1, long id2) {
        return idLongLong(id1, id2);
    }

    @Override
    public OptionsChangeEmptyViewModel id(@androidx.annotation.Nullable
                          CharSequence key) {
        return idText(key);
    }

    @Override
    public OptionsChangeEmptyViewModel id(@androidx.annotation.Nullable
                          CharSequence key, long id) {
        return idTextLong(key, id);
    }

    @Override
    public OptionsChangeEmptyViewModel id(@androidx.annotation.Nullable
                          CharSequence key1, @androidx.annotation.Nullable
                          CharSequence[] otherKeys) {
        return idTexts(key1, otherKeys);
    }

    @Override
    public OptionsChangeEmptyViewModel id(@androidx.annotation.Nullable
                          Number[] ids) {
        return idNumbers(ids);
    }
}
