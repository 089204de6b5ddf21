/*
 * Holds one carousel row's settings (rows, spacing, padding, how many items show, the two scroll
 * indices, top margin, listeners) and copies them onto a CarouselHorizontalItemView. A full bind
 * pushes every setting. The bind that is given the model last bound to the same view pushes only
 * the settings that differ, and it reverts a padding or item-count choice that the previous model
 * made and this one dropped. unbind tells its listener, then removes the layout-change listener
 * and calls release, so a recycled view keeps no rows and no shown item. equals and hashCode
 * compare the same fields, and Epoxy uses them to decide whether a row changed.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a CarouselHorizontalItemView. The view is built in code, not inflated. Every
 * setter returns this model so calls can be chained. Some attributes form groups in which only one
 * member may be set, and assignedFlags records which member was chosen.
 */
public class CarouselHorizontalItemViewModel extends EpoxyModel<CarouselHorizontalItemView>
        implements GeneratedModel<CarouselHorizontalItemView>, CarouselHorizontalItemViewBuilder {

    /**
     * BitSet of set attributes; each bit represents an attribute setter
     */
    private final BitSet assignedFlags = new BitSet(14);
    /**
     * The four model listeners count in equals, hashCode and the diff bind only by whether they
     * are set, not by which object they are.
     */
    private OnModelBoundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> modelBoundListener;
    /**
     * The carousel's rows; setModels marks bit 13. Both equals and the diff bind compare the list
     * with equals, so a new list holding equal models counts as unchanged and is not pushed again.
     */
    private @NonNull
    List<? extends EpoxyModel<?>> models;
    private OnModelUnboundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> modelUnboundListener;
    private OnModelVisibilityStateChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> visibilityStateChangedListener_OnModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> visibilityChangedListener_OnModelVisibilityChangedListener;
    private int spacingBetweenItemsDp_Int = 0;
    private int marginTop_Int = 0;
    /**
     * Both indices default to 0 and a full bind pushes them every time. The view ignores an index
     * outside its adapter's item count, and its setSmoothIndex also skips the item it already
     * shows.
     */
    private int smoothIndex_Int = 0;
    @Nullable
    private View.OnLayoutChangeListener onLayoutChangeListener_OnLayoutChangeListener = null;
    private boolean hasFixedSize_Boolean = false;
    /**
     * Bits 8 (numViewsToShowOnScreen) and 9 (initialPrefetchItemCount) form one group: setting
     * either clears the other bit and puts the other value back to 0.
     */
    private float numViewsToShowOnScreen_Float = 0F;
    private int initialPrefetchItemCount_Int = 0;
    /**
     * Bits 10 (paddingRes), 11 (paddingDp) and 12 (padding) form one group. Setting one clears the
     * other two bits and puts their values back to 0, -1 and null.
     */
    @DimenRes
    private int paddingRes_Int = 0;
    /**
     * -1 means no dp padding was chosen. When no padding bit is set, bind still passes this -1 to
     * the view as it stands.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp_Int = -1;
    private @androidx.annotation.Nullable
    Carousel.Padding padding_Padding = null;

    @Dimension(unit = Dimension.DP)
    public int getPaddingDp() {
        return paddingDp_Int;
    }

    @androidx.annotation.Nullable
    public Carousel.Padding getPadding() {
        return padding_Padding;
    }

    /**
     * Sets the padding from a dimension resource and clears the other padding options.
     * @param res Dimension resource to use for the padding.
     */
    @Override
    public CarouselHorizontalItemViewModel setPaddingRes(@DimenRes int res) {
        // Clearing the other members' values, not only their bits, keeps equals and hashCode from
        // seeing leftovers. For example, setPaddingDp(8) followed by setPaddingRes(r) leaves only
        // bit 10 set, paddingDp at -1 and padding null.
        assignedFlags.set(10);
        assignedFlags.clear(11);
        paddingDp_Int = -1;
        assignedFlags.clear(12);
        padding_Padding = null;
        // onMutation runs before the value is stored; Epoxy uses it to guard against changing a
        // model after it has been added to a controller.
        onMutation();
        paddingRes_Int = res;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return paddingRes_Int;
    }

    @Override
    public CarouselHorizontalItemViewModel reset() {
        // With every bit cleared, a later bind takes the fallback branches: padding dp -1 and
        // numViewsToShowOnScreen 0.
        assignedFlags.clear();
        modelBoundListener = null;
        modelUnboundListener = null;
        visibilityStateChangedListener_OnModelVisibilityStateChangedListener = null;
        visibilityChangedListener_OnModelVisibilityChangedListener = null;
        spacingBetweenItemsDp_Int = 0;
        marginTop_Int = 0;
        smoothIndex_Int = 0;
        scrollIndex_Int = 0;
        onLayoutChangeListener_OnLayoutChangeListener = null;
        hasFixedSize_Boolean = false;
        numViewsToShowOnScreen_Float = 0F;
        initialPrefetchItemCount_Int = 0;
        paddingRes_Int = 0;
        paddingDp_Int = -1;
        padding_Padding = null;
        models = null;
        super.reset();
        return this;
    }

    /**
     * Reset, compared in equals and hashed like the other fields, even though it is declared down
     * here.
     */
    private int scrollIndex_Int = 0;

    public int getScrollIndex() {
        return scrollIndex_Int;
    }

    @Override
    public CarouselHorizontalItemViewModel setScrollIndex(int scrollIndex) {
        onMutation();
        this.scrollIndex_Int = scrollIndex;
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel show() {
        super.show();
        return this;
    }

    /**
     * Asks Epoxy to save the view's state, such as the carousel's scroll position, when the view
     * is recycled and to restore it on the next bind.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public CarouselHorizontalItemViewModel show(boolean enabled) {
        super.show(enabled);
        return this;
    }

    public int getSmoothIndex() {
        return smoothIndex_Int;
    }

    @Override
    public CarouselHorizontalItemViewModel setSmoothIndex(int smoothIndex) {
        onMutation();
        this.smoothIndex_Int = smoothIndex;
        return this;
    }

    public int getSpacingBetweenItemsDp() {
        return spacingBetweenItemsDp_Int;
    }

    @Override
    public CarouselHorizontalItemViewModel setSpacingBetweenItemsDp(int spacingBetweenItemsDp) {
        onMutation();
        this.spacingBetweenItemsDp_Int = spacingBetweenItemsDp;
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    /**
     * The unbound listener runs first, while the view still holds its rows. Setting the property
     * to null removes the old listener from the view, and release then drops the rows and resets
     * the shown item to NO_POSITION.
     */
    @Override
    public void unbind(CarouselHorizontalItemView object) {
        super.unbind(object);
        final OnModelUnboundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> modelUnboundListener =
                this.modelUnboundListener;
        if (modelUnboundListener != null) {
            modelUnboundListener.onModelUnbound(this, object);
        }
        object.setOnLayoutChangeListener(null);
        object.release();
    }

    @Override
    public void bind(CarouselHorizontalItemView obj) {
        super.bind(obj);
        // Only one padding form reaches the view, in this precedence: resource, then dp, then
        // Padding object.
        if (assignedFlags.get(10)) {
            obj.setPaddingRes(paddingRes_Int);
        } else if (assignedFlags.get(11)) {
            obj.setPaddingDp(paddingDp_Int);
        } else if (assignedFlags.get(12)) {
            obj.setPadding(padding_Padding);
        } else {
            // No padding was chosen, so the default -1 goes to the view.
            obj.setPaddingDp(paddingDp_Int);
        }
        obj.setSpacingBetweenItemsDp(spacingBetweenItemsDp_Int);
        obj.setHasFixedSize(hasFixedSize_Boolean);
        // With neither bit set, numViewsToShowOnScreen is pushed with its default 0.
        if (assignedFlags.get(8)) {
            obj.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedFlags.get(9)) {
            obj.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            obj.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Rows go in before the indices, because the view checks each index against its adapter's
        // item count at the time of the call.
        obj.setModels(models);
        obj.setSmoothIndex(smoothIndex_Int);
        obj.setScrollIndex(scrollIndex_Int);
        // The view's property setter removes any listener it held before adding this one, so
        // repeated binds never stack listeners.
        obj.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener);
        obj.setMarginTop(marginTop_Int);
    }

    // Only pushes the attributes that differ from the previously bound model.
    @Override
    public void bind(CarouselHorizontalItemView view, EpoxyModel previouslyBoundModel) {
        // A previous model of another type gives nothing to diff against, so every setting is
        // pushed.
        if (!(previouslyBoundModel instanceof CarouselHorizontalItemViewModel)) {
            bind(view);
            return;
        }
        CarouselHorizontalItemViewModel that = (CarouselHorizontalItemViewModel) previouslyBoundModel;
        // This calls super.bind(view) and not bind(view). Calling bind(view) here would push every
        // attribute again and defeat the field-by-field diff below.
        super.bind(view);
        // Within the padding group, a value is pushed only when it differs from the previous
        // model's value for that same field.
        if (assignedFlags.get(10)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                view.setPaddingRes(paddingRes_Int);
            }
        } else if (assignedFlags.get(11)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                view.setPaddingDp(paddingDp_Int);
            }
        } else if (assignedFlags.get(12)) {
            // A Padding object is compared only when the previous model also used one; otherwise
            // the view's padding came from another form and must be replaced.
            if (that.assignedFlags.get(12)) {
                if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
                    view.setPadding(padding_Padding);
                }
            } else {
                view.setPadding(padding_Padding);
            }
        } else if (that.assignedFlags.get(10) || that.assignedFlags.get(11) || that.assignedFlags.get(12)) {
            // This model chose no padding but the previous one did, so the view is set back to the
            // default -1. For example, previous paddingDp 8 and no padding now pushes
            // setPaddingDp(-1).
            view.setPaddingDp(paddingDp_Int);
        }
        if (spacingBetweenItemsDp_Int != that.spacingBetweenItemsDp_Int) {
            view.setSpacingBetweenItemsDp(spacingBetweenItemsDp_Int);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            view.setHasFixedSize(hasFixedSize_Boolean);
        }
        // Float.compare treats NaN as equal to itself and -0.0 as different from 0.0, so such
        // values behave the same here as in equals.
        if (assignedFlags.get(8)) {
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (assignedFlags.get(9)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                view.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.assignedFlags.get(8) || that.assignedFlags.get(9)) {
            // The previous model chose a visible count or a prefetch count and this one chose
            // neither, so the view goes back to numViewsToShowOnScreen 0.
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Equal lists are not pushed, so the carousel keeps its adapter contents when an equal
        // list is rebound.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            view.setModels(models);
        }
        // An unchanged index is not pushed. If both models ask for index 2 and the user has since
        // scrolled to 5, the carousel stays at 5.
        if (smoothIndex_Int != that.smoothIndex_Int) {
            view.setSmoothIndex(smoothIndex_Int);
        }
        if (scrollIndex_Int != that.scrollIndex_Int) {
            view.setScrollIndex(scrollIndex_Int);
        }
        // Only a change between set and unset is pushed; a new non-null listener replacing an old
        // one is not passed to the view here.
        if ((onLayoutChangeListener_OnLayoutChangeListener == null) != (that.onLayoutChangeListener_OnLayoutChangeListener == null)) {
            view.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener);
        }
        if (marginTop_Int != that.marginTop_Int) {
            view.setMarginTop(marginTop_Int);
        }
    }

    @Override
    public CarouselHorizontalItemView buildView(ViewGroup viewgroup) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Margin params are needed because the view's
        // setMarginTop does nothing without MarginLayoutParams.
        CarouselHorizontalItemView view = new CarouselHorizontalItemView(viewgroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(CarouselHorizontalItemView object, int i) {
        // Runs after bind with the adapter position i, so the bound listener sees a view whose
        // settings are already applied.
        final OnModelBoundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> modelBoundListener =
                this.modelBoundListener;
        if (modelBoundListener != null) {
            modelBoundListener.onModelBound(this, object, i);
        }
    }

    /**
     * Nothing has to happen before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CarouselHorizontalItemView object, int i) {}

    @Override
    public CarouselHorizontalItemViewModel setHasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    public boolean getHasFixedSize() {
        return hasFixedSize_Boolean;
    }

    @Override
    public CarouselHorizontalItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setId(long id) {
        // This must call super.id and not id. The id(long) override below delegates back to setId, so
        // calling id would recurse without end. The same applies to the other id overloads.
        super.id(id);
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setIdRange(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setIdString(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setIdStringLong(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setIdStrings(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setIdNumbers(@androidx.annotation.Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        // Choosing a prefetch count drops any visible-item count, so bind sends only the prefetch
        // count.
        assignedFlags.set(9);
        assignedFlags.clear(8);
        numViewsToShowOnScreen_Float = 0F;
        onMutation();
        initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return initialPrefetchItemCount_Int;
    }

    /**
     * super.equals runs first, then each field. Listeners are matched only by presence, and rows
     * by List.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselHorizontalItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final CarouselHorizontalItemViewModel that = (CarouselHorizontalItemViewModel) o;
        if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
            return false;
        }
        if ((modelUnboundListener == null) != (that.modelUnboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener_OnModelVisibilityStateChangedListener == null) != (that.visibilityStateChangedListener_OnModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener_OnModelVisibilityChangedListener == null) != (that.visibilityChangedListener_OnModelVisibilityChangedListener == null)) {
            return false;
        }
        if (spacingBetweenItemsDp_Int != that.spacingBetweenItemsDp_Int) {
            return false;
        }
        if (marginTop_Int != that.marginTop_Int) {
            return false;
        }
        if (smoothIndex_Int != that.smoothIndex_Int) {
            return false;
        }
        if (scrollIndex_Int != that.scrollIndex_Int) {
            return false;
        }
        if ((onLayoutChangeListener_OnLayoutChangeListener == null) != (that.onLayoutChangeListener_OnLayoutChangeListener == null)) {
            return false;
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
            return false;
        }
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
            return false;
        }
        if (paddingRes_Int != that.paddingRes_Int) {
            return false;
        }
        if (paddingDp_Int != that.paddingDp_Int) {
            return false;
        }
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with 31 as the multiplier; each listener
        // adds 1 when set and 0 when not.
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        result = 31 * result + (modelUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener_OnModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener_OnModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (spacingBetweenItemsDp_Int);
        result = 31 * result + (marginTop_Int);
        result = 31 * result + (smoothIndex_Int);
        result = 31 * result + (scrollIndex_Int);
        result = 31 * result + (onLayoutChangeListener_OnLayoutChangeListener != null ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // 0.0 and -0.0 both add 0, since they compare equal with !=. Any other value adds its bit
        // pattern, for example 1.5f adds 1069547520.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + (initialPrefetchItemCount_Int);
        result = 31 * result + (paddingRes_Int);
        result = 31 * result + (paddingDp_Int);
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public CarouselHorizontalItemViewModel layout(@LayoutRes int i) {
        // The view is created by buildView, so a layout resource cannot be accepted.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Throws for the same reason as layout: the view comes from buildView.
     */
    @Override
    protected @LayoutRes
    int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public CarouselHorizontalItemViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback override) {
        return spanSizeOverride(override);
    }

    public int getMarginTop() {
        return marginTop_Int;
    }

    @Override
    public CarouselHorizontalItemViewModel setMarginTop(int marginTop) {
        onMutation();
        this.marginTop_Int = marginTop;
        return this;
    }

    /**
     * Returns its first argument unchanged. Epoxy passes the total span count first, so the
     * carousel always fills a whole grid row.
     */
    @Override
    public int getSpanSize(int width, int height, int group) {
        return width;
    }

    @Override
    public CarouselHorizontalItemViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // Bit 13 records that rows were given; no branch in bind reads it.
        assignedFlags.set(13);
        onMutation();
        this.models = models;
        return this;
    }

    /**
     * A fixed view type, because this model has no layout resource to derive one from.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    public @NonNull
    List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    /**
     * Choosing a visible-item count drops any prefetch count, the counterpart of
     * setInitialPrefetchItemCount.
     */
    @Override
    public CarouselHorizontalItemViewModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        assignedFlags.set(8);
        assignedFlags.clear(9);
        initialPrefetchItemCount_Int = 0;
        onMutation();
        this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
        return this;
    }

    public float getNumViewsToShowOnScreen() {
        return numViewsToShowOnScreen_Float;
    }

    @Override
    public CarouselHorizontalItemViewModel setModelBoundListener(OnModelBoundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener) {
        onMutation();
        this.modelBoundListener = listener;
        return this;
    }

    /**
     * Each id overload routes through its set method, which calls super.id; see setId for why this
     * order is needed.
     */
    @Override
    public CarouselHorizontalItemViewModel id(long id) {
        return setId(id);
    }

    public @Nullable
    View.OnLayoutChangeListener getOnLayoutChangeListener() {
        return onLayoutChangeListener_OnLayoutChangeListener;
    }

    @Override
    public CarouselHorizontalItemViewModel id(long id1, long id2) {
        return setIdRange(id1, id2);
    }

    @Override
    public CarouselHorizontalItemViewModel setOnLayoutChangeListener(@Nullable View.OnLayoutChangeListener onLayoutChangeListener) {
        onMutation();
        this.onLayoutChangeListener_OnLayoutChangeListener = onLayoutChangeListener;
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        return setIdString(key);
    }

    @Override
    public CarouselHorizontalItemViewModel setModelUnboundListener(OnModelUnboundListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener) {
        onMutation();
        this.modelUnboundListener = listener;
        return this;
    }

    @Override
    public String toString() {
        return "CarouselHorizontalItemViewModel_{"
               + "spacingBetweenItemsDp_Int=" + spacingBetweenItemsDp_Int
               + ", marginTop_Int=" + marginTop_Int
               + ", smoothIndex_Int=" + smoothIndex_Int
               + ", scrollIndex_Int=" + scrollIndex_Int
               + ", onLayoutChangeListener_OnLayoutChangeListener=" + onLayoutChangeListener_OnLayoutChangeListener
               + ", hasFixedSize_Boolean=" + hasFixedSize_Boolean
               + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
               + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
               + ", paddingRes_Int=" + paddingRes_Int
               + ", paddingDp_Int=" + paddingDp_Int
               + ", padding_Padding=" + padding_Padding
               + ", models_List=" + models
               + "}"
               + super.toString();
    }

    @Override
    public CarouselHorizontalItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        return setIdStringLong(key, id);
    }

    @Override
    public CarouselHorizontalItemViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener) {
        onMutation();
        this.visibilityChangedListener_OnModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return setIdStrings(key, otherKeys);
    }

    @Override
    public void onVisibilityChanged(float previouslyVisibleFraction, float currentlyVisibleFraction, int previouslyVisibleBoundingBoxWidth, int previouslyVisibleBoundingBoxHeight, CarouselHorizontalItemView object) {
        final OnModelVisibilityChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> visibilityChangedListener_OnModelVisibilityChangedListener =
                this.visibilityChangedListener_OnModelVisibilityChangedListener;
        if (visibilityChangedListener_OnModelVisibilityChangedListener != null) {
            visibilityChangedListener_OnModelVisibilityChangedListener.onVisibilityChanged(this, object, previouslyVisibleFraction, currentlyVisibleFraction, previouslyVisibleBoundingBoxWidth, previouslyVisibleBoundingBoxHeight);
        }
        // The model's own listener runs before the superclass handles the visibility state. The
        // same order is used in onVisibilityStateChanged.
        super.onVisibilityChanged(previouslyVisibleFraction, currentlyVisibleFraction, previouslyVisibleBoundingBoxWidth, previouslyVisibleBoundingBoxHeight, object);
    }

    @Override
    public CarouselHorizontalItemViewModel id(@androidx.annotation.Nullable Number[] otherIds) {
        return setIdNumbers(otherIds);
    }

    @Override
    public CarouselHorizontalItemViewModel setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> listener) {
        onMutation();
        this.visibilityStateChangedListener_OnModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibleHeight, CarouselHorizontalItemView object) {
        final OnModelVisibilityStateChangedListener<CarouselHorizontalItemViewModel, CarouselHorizontalItemView> visibilityStateChangedListener_OnModelVisibilityStateChangedListener =
                this.visibilityStateChangedListener_OnModelVisibilityStateChangedListener;
        if (visibilityStateChangedListener_OnModelVisibilityStateChangedListener != null) {
            visibilityStateChangedListener_OnModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibleHeight);
        }
        super.onVisibilityStateChanged(visibleHeight, object);
    }

    @Override
    public CarouselHorizontalItemViewModel setPadding(@androidx.annotation.Nullable Carousel.Padding padding) {
        // Choosing a Padding object clears the resource and dp forms, so bind sends only this
        // object. A null object still counts as chosen.
        assignedFlags.set(12);
        assignedFlags.clear(10);
        paddingRes_Int = 0;
        assignedFlags.clear(11);
        paddingDp_Int = -1;
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    @Override
    public CarouselHorizontalItemViewModel setPaddingDp(@Dimension(unit = Dimension.DP) int dp) {
        // Choosing dp padding clears the resource and Padding forms, so bind sends only this
        // value.
        assignedFlags.set(11);
        assignedFlags.clear(10);
        paddingRes_Int = 0;
        assignedFlags.clear(12);
        padding_Padding = null;
        onMutation();
        this.paddingDp_Int = dp;
        return this;
    }
}
