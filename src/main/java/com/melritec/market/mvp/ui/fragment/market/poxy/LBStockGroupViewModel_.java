/*
 * Describes one LBStockGroupView row for an Epoxy list, holding three nullable texts and up to
 * four optional callbacks set through chained setters. Each setter calls onMutation() before
 * storing its value. Epoxy then calls bind, which hands the texts to the view, and after that
 * handlePostBind. The view is created in code by buildView, so the layout paths refuse to work. In
 * equals and hashCode the texts count by value.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated-form Epoxy model of {@link LBStockGroupView}, built in code (not inflated), written for its builder
 * {@link LBStockGroupViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class LBStockGroupViewModel_ extends EpoxyModel<LBStockGroupView> implements GeneratedModel<LBStockGroupView>, LBStockGroupViewModelBuilder {
    /**
     * Optional callbacks, null when unset; each has its own setter below, and reset() clears all
     * four.
     */
    private OnModelBoundListener<LBStockGroupViewModel_, LBStockGroupView> boundListener;
    private OnModelUnboundListener<LBStockGroupViewModel_, LBStockGroupView> unboundListener;
    private OnModelVisibilityStateChangedListener<LBStockGroupViewModel_, LBStockGroupView> visibilityStateListener;
    private OnModelVisibilityChangedListener<LBStockGroupViewModel_, LBStockGroupView> visibilityListener;
    /**
     * Texts start as null and a null text is passed to the view unchanged; two nulls count as
     * equal in the diff bind and in equals.
     */
    private String firstText = null;
    private String secondText = null;
    private String thirdText = null;

    @Override
    public void bind(LBStockGroupView view) {
        // The base bind runs before any text is set on the view.
        super.bind(view);
        view.setFirstText(firstText);
        view.setSecondText(secondText);
        view.setThirdText(thirdText);
    }

    @Override
    public void bind(LBStockGroupView view, EpoxyModel<?> previousModel) {
        // With no previous model of this type there is nothing to compare against, so the full
        // bind sets all three texts.
        if (!(previousModel instanceof LBStockGroupViewModel_)) {
            bind(view);
            return;
        }
        LBStockGroupViewModel_ that = (LBStockGroupViewModel_) previousModel;
        super.bind(view);
        // Null-safe compare, so a setter runs only for a changed text: previous "A" and current
        // "A" skips, previous null and current "B" sets "B", and null against null skips.
        if ((firstText != null ? !firstText.equals(that.firstText) : that.firstText != null)) {
            view.setFirstText(firstText);
        }
        if ((secondText != null ? !secondText.equals(that.secondText) : that.secondText != null)) {
            view.setSecondText(secondText);
        }
        if ((thirdText != null ? !thirdText.equals(that.thirdText) : that.thirdText != null)) {
            view.setThirdText(thirdText);
        }
    }

    @Override
    public LBStockGroupView buildView(ViewGroup parent) {
        // The view gets only the parent's context and no attributes; it fills the parent's width
        // and wraps its content in height.
        LBStockGroupView view = new LBStockGroupView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource stands behind this view, so any path asking for one fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 in place of a layout id, because getDefaultLayout cannot supply one.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LBStockGroupView view, int position) {
    }

    @Override
    public void handlePostBind(LBStockGroupView view, int position) {
        // Runs after the setters in bind but before afterPropsSet, so the listener sees the new
        // texts stored on the view while the row still shows the old ones.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // afterPropsSet removes all children and adds a fresh row from the three texts, so the row
        // is rebuilt on every bind, even when no text changed.
        view.afterPropsSet();
    }

    @Override
    public void unbind(LBStockGroupView view) {
        // The base unbind runs first, then the optional listener.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LBStockGroupView view) {
        // The listener hears the new state before the base model handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LBStockGroupView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public LBStockGroupViewModel_ id(long id) {
        // Each id overload forwards to the matching EpoxyModel overload and returns this, so a
        // chain keeps this model's type.
        super.id(id);
        return this;
    }

    @Override
    public LBStockGroupViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LBStockGroupViewModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LBStockGroupViewModel_ id(@Nullable CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public LBStockGroupViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keyN) {
        super.id(key1, keyN);
        return this;
    }

    @Override
    public LBStockGroupViewModel_ id(@Nullable Number... keyN) {
        super.id(keyN);
        return this;
    }

    @Override
    public LBStockGroupViewModel_ layout(@LayoutRes int layoutRes) {
        // Always throws, whatever id is passed: a view built in code takes no layout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public LBStockGroupViewModel_ onBind(OnModelBoundListener<LBStockGroupViewModel_, LBStockGroupView> onModelBoundListener) {
        // onMutation() runs before the field changes, so Epoxy can refuse edits to a model that
        // was already added to a controller.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public LBStockGroupViewModel_ onUnbind(OnModelUnboundListener<LBStockGroupViewModel_, LBStockGroupView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public LBStockGroupViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LBStockGroupViewModel_, LBStockGroupView> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public LBStockGroupViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<LBStockGroupViewModel_, LBStockGroupView> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public LBStockGroupViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stored in the base model; when it is set, Epoxy asks this callback for the span instead
        // of getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public LBStockGroupViewModel_ firstText(@org.jetbrains.annotations.Nullable String firstText) {
        onMutation();
        this.firstText = firstText;
        return this;
    }

    public String getFirstText() {
        return firstText;
    }

    @Override
    public LBStockGroupViewModel_ secondText(@org.jetbrains.annotations.Nullable String secondText) {
        onMutation();
        this.secondText = secondText;
        return this;
    }

    public String getSecondText() {
        return secondText;
    }

    @Override
    public LBStockGroupViewModel_ thirdText(@org.jetbrains.annotations.Nullable String thirdText) {
        onMutation();
        this.thirdText = thirdText;
        return this;
    }

    public String getThirdText() {
        return thirdText;
    }

    @Override
    public LBStockGroupViewModel_ reset() {
        // Every field goes back to null before the base state resets, so a reused model carries no
        // old texts or callbacks.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        firstText = null;
        secondText = null;
        thirdText = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row: with 3 spans in the grid it returns 3, whatever the position or
        // item count.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base model state is compared first; an object not of this type is never equal.
        if (!(o instanceof LBStockGroupViewModel_) || !super.equals(o)) {
            return false;
        }
        LBStockGroupViewModel_ that = (LBStockGroupViewModel_) o;
        // Replacing one bound listener with another therefore leaves two models equal; only set
        // against unset makes them differ.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Same null-safe rule as the diff bind: null equals only null.
        if ((firstText != null ? !firstText.equals(that.firstText) : that.firstText != null)) {
            return false;
        }
        if ((secondText != null ? !secondText.equals(that.secondText) : that.secondText != null)) {
            return false;
        }
        if ((thirdText != null ? !thirdText.equals(that.thirdText) : that.thirdText != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each callback adds 1 or 0 into the 31-based fold, which matches equals; with only
        // boundListener set and all texts null the result is (31*h + 1) * 31^6 in wrapping int
        // math, where h is the base hash.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // Texts use String.hashCode and null maps to 0, so texts that are equal in equals give
        // equal hashes.
        result = 31 * result + (firstText != null ? firstText.hashCode() : 0);
        result = 31 * result + (secondText != null ? secondText.hashCode() : 0);
        result = 31 * result + (thirdText != null ? thirdText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the three texts, then appends the base model's own string.
        return "LBStockGroupViewModel_{" + "firstText=" + firstText + ", " + "secondText=" + secondText + ", " + "thirdText=" + thirdText + "}" + super.toString();
    }
}
