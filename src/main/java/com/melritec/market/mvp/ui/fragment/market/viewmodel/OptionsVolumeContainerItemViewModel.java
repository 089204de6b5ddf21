/*
 * An Epoxy model that builds an OptionsVolumeContainerItemView in code and pushes its quote,
 * example text, options, click listener, selected state and layout value into it. The view gets
 * these through bind, or through the diffing bind, which sets only the properties that differ from
 * the previous model. After a bind, handlePostBind calls the bound listener and then the view's
 * afterPropsSet, which rebuilds the view's rows from what was set. Every setter calls onMutation
 * first and returns this, so calls chain. equals and hashCode compare the data by value but the
 * listeners only by whether they are set.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.market.mvp.model.entity.QuoteChange;
import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link OptionsVolumeContainerItemView}, built in code (not inflated), written for its builder
 * {@link OptionsVolumeContainerItemViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class OptionsVolumeContainerItemViewModel extends EpoxyModel<OptionsVolumeContainerItemView> implements GeneratedModel<OptionsVolumeContainerItemView>, OptionsVolumeContainerItemViewModelBuilder {
    /**
     * The four model listeners are held only here: bind passes none of them to the view, and reset
     * clears them.
     */
    private OnModelBoundListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> boundListener;
    private OnModelUnboundListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> visibilityListener;
    private int layoutRes = 0;
    private QuoteChange quote = null;
    /**
     * Holds either a plain click listener or the wrapper made by setOnModelClickListener;
     * whichever setter ran last wins.
     */
    private View.OnClickListener onClickListener = null;
    private String exampleText = null;
    /**
     * Starts as an empty list rather than null, and setOptions refuses null, so the view is always
     * handed a list.
     */
    private ArrayList<String> options = new ArrayList<>();
    private boolean selected = false;

    @Override
    public void bind(OptionsVolumeContainerItemView view) {
        // super.bind runs first, then every property is pushed, whether or not it changed.
        super.bind(view);
        view.setLayoutRes(layoutRes);
        view.setQuote(quote);
        view.setOnClickListener(onClickListener);
        view.setExampleText(exampleText);
        view.setOptions(options);
        view.setSelected(selected);
    }

    @Override
    public void bind(OptionsVolumeContainerItemView view, EpoxyModel<?> previousModel) {
        // Any other kind of previous model, including null, falls back to the full bind.
        if (!(previousModel instanceof OptionsVolumeContainerItemViewModel)) {
            bind(view);
            return;
        }
        OptionsVolumeContainerItemViewModel that = (OptionsVolumeContainerItemViewModel) previousModel;
        super.bind(view);
        if (layoutRes != that.layoutRes) {
            view.setLayoutRes(layoutRes);
        }
        // Null-safe comparison: setQuote runs when exactly one side is null, or when both are set
        // and not equal.
        if ((quote != null ? !quote.equals(that.quote) : that.quote != null)) {
            view.setQuote(quote);
        }
        // Listeners are compared only by whether they are set, so replacing one set listener with
        // another set one does not reach the view here.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            view.setOnClickListener(onClickListener);
        }
        if ((exampleText != null ? !exampleText.equals(that.exampleText) : that.exampleText != null)) {
            view.setExampleText(exampleText);
        }
        // Options compare element by element in order: ["A","B"] against ["B","A"] differs and is
        // pushed again.
        if ((options != null ? !options.equals(that.options) : that.options != null)) {
            view.setOptions(options);
        }
        if (selected != that.selected) {
            view.setSelected(selected);
        }
    }

    @Override
    public OptionsVolumeContainerItemView buildView(ViewGroup parent) {
        // Built from the parent's context with nothing inflated, as full-width, wrap-content
        // margin layout params.
        OptionsVolumeContainerItemView view = new OptionsVolumeContainerItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // Nothing is inflated for this model, so asking it for a layout resource fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, OptionsVolumeContainerItemView view, int position) {
    }

    @Override
    public void handlePostBind(OptionsVolumeContainerItemView view, int position) {
        // The bound listener sees the view before afterPropsSet rebuilds its rows from the new
        // properties.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // afterPropsSet reads quote, example text and options together, so it runs here after the
        // properties are in place rather than inside each setter.
        view.afterPropsSet();
    }

    @Override
    public void unbind(OptionsVolumeContainerItemView view) {
        // The base unbind runs before the unbound listener is told.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OptionsVolumeContainerItemView view) {
        // The model's listener hears the new visibility state before the base class handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OptionsVolumeContainerItemView view) {
        // Same order as the state callback: the listener first, then the base class.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public OptionsVolumeContainerItemViewModel id(long id) {
        // Each id overload only forwards to the base and returns this typed as this model, so a
        // builder chain keeps its type.
        super.id(id);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2s) {
        super.id(key1, key2s);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setLayoutRes(int layoutRes) {
        // onMutation runs before the field changes, letting Epoxy check that the model is not
        // altered after it has been added to a controller.
        onMutation();
        this.layoutRes = layoutRes;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setBoundListener(OnModelBoundListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> boundListener) {
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> visibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = visibilityStateChangedListener;
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setUnboundListener(OnModelUnboundListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> unboundListener) {
        onMutation();
        this.unboundListener = unboundListener;
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setQuote(@Nullable QuoteChange quote) {
        onMutation();
        this.quote = quote;
        return this;
    }

    public QuoteChange getQuote() {
        return quote;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setOnModelClickListener(@Nullable OnModelClickListener<OptionsVolumeContainerItemViewModel, OptionsVolumeContainerItemView> onModelClickListener) {
        onMutation();
        // Null clears the click listener; otherwise the model listener is wrapped as a plain
        // View.OnClickListener, replacing any listener given to setOnClickListener.
        this.onClickListener = onModelClickListener == null ? null : new WrappedEpoxyModelClickListener<>(onModelClickListener);
        return this;
    }

    @Override
    public OptionsVolumeContainerItemViewModel exampleText(@Nullable String exampleText) {
        onMutation();
        this.exampleText = exampleText;
        return this;
    }

    public String getExampleText() {
        return exampleText;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setOptions(@NotNull ArrayList<String> options) {
        // Null is refused before onMutation, so a failed call leaves the model untouched; the list
        // is stored as given, so later changes to it show in equals and hashCode.
        if (options == null) {
            throw new IllegalArgumentException("options cannot be null");
        }
        onMutation();
        this.options = options;
        return this;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    @Override
    public OptionsVolumeContainerItemViewModel setSelected(boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public OptionsVolumeContainerItemViewModel reset() {
        // Every field goes back to its declared default, with a fresh empty options list rather
        // than the old one, before the base reset.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        layoutRes = 0;
        quote = null;
        onClickListener = null;
        exampleText = null;
        options = new ArrayList<>();
        selected = false;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always a full row in a grid: with 3 spans it returns 3 for every position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals compares the base model's state; an object of another class is never equal.
        if (!(o instanceof OptionsVolumeContainerItemViewModel) || !super.equals(o)) {
            return false;
        }
        OptionsVolumeContainerItemViewModel that = (OptionsVolumeContainerItemViewModel) o;
        // Listeners count only by presence: two models with different non-null bound listeners can
        // still be equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (layoutRes != that.layoutRes) {
            return false;
        }
        // Quote and exampleText use null-safe equals, so two nulls match.
        if ((quote != null ? !quote.equals(that.quote) : that.quote != null)) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        if ((exampleText != null ? !exampleText.equals(that.exampleText) : that.exampleText != null)) {
            return false;
        }
        if ((options != null ? !options.equals(that.options) : that.options != null)) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: each listener adds 1 when set and 0 otherwise, each value adds its own
        // hash, folded with 31. With every field at its default, the empty options list hashes to
        // 1, so with base hash h the result is 31^10·h + 31 in wrapping int arithmetic; selected
        // set to true makes it 31^10·h + 32.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + layoutRes;
        result = 31 * result + (quote != null ? quote.hashCode() : 0);
        result = 31 * result + (onClickListener != null ? 1 : 0);
        result = 31 * result + (exampleText != null ? exampleText.hashCode() : 0);
        result = 31 * result + (options != null ? options.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The four model listeners are left out, and the base's text is appended after the closing
        // brace.
        return "OptionsVolumeContainerItemViewModel{" + "layoutRes=" + layoutRes + ", " + "quote=" + quote + ", " + "onClickListener=" + onClickListener + ", " + "exampleText=" + exampleText + ", " + "options=" + options + ", " + "selected=" + selected + "}" + super.toString();
    }
}
