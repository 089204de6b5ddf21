/*
 * Holds the settings for a programmatically built view-pager carousel and applies them to the view
 * through Epoxy. Each setter calls onMutation and then stores its value in a field, and the
 * setters return the model so calls can be chained. bind pushes every field to the view, while
 * bind with a previous model pushes only the fields that differ, and unbind detaches the
 * callbacks. The three padding forms (bits 10, 11 and 12 of assignedFlags) exclude each other, and
 * so do numViewsToShowOnScreen and initialPrefetchItemCount (bits 8 and 9): the setter that runs
 * last wins. The bound, unbound and visibility listeners fire from handlePostBind, unbind and the
 * two visibility callbacks.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.MotionEvent;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class CarouselViewPagerItemViewModel extends EpoxyModel<CarouseViewPagerItemView>
        implements GeneratedModel<CarouseViewPagerItemView>, CarouselViewPagerItemViewBuilder {

    /**
     * BitSet of set attributes; each bit represents an attribute setter
     */
    private final BitSet assignedFlags = new BitSet(14);
    /**
     * Listeners and callbacks take part in equals, hashCode and the diffing bind only as present
     * or absent, never by identity.
     */
    private OnModelBoundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> modelBoundListener;
    /**
     * This starts as null and reset sets it back to null, so equals, hashCode and the diffing bind
     * each handle a null list.
     */
    private @NonNull
    List<? extends EpoxyModel<?>> models;
    private OnModelUnboundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> modelUnboundListener;
    private OnModelVisibilityStateChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> visibilityStateChangedListener_OnModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> visibilityChangedListener_OnModelVisibilityChangedListener;
    /**
     * These plain values have no flag bit; the defaults here are the values that reset restores
     * and that bind pushes when no setter was called.
     */
    private int spacingBetweenItemsDp_Int = 0;
    private int marginTop_Int = 0;
    private int smoothIndex_Int = 0;
    /**
     * Swapping one non-null callback for another leaves the model equal to the old one, and the
     * diffing bind does not push the new callback.
     */
    @Nullable
    private Function1<? super MotionEvent, Boolean> interceptCallback_Function1_AndroidViewMotionEvent_Boolean = null;
    @Nullable
    private Function1<? super Integer, Unit> scrollerCallback_Function1_Integer_Unit = null;
    @Nullable
    private View.OnLayoutChangeListener onLayoutChangeListener_OnLayoutChangeListener = null;
    private boolean hasFixedSize_Boolean = false;
    /**
     * The 0 default is what bind pushes through setNumViewsToShowOnScreen when neither bit 8 nor
     * bit 9 is set.
     */
    private float numViewsToShowOnScreen_Float = 0F;
    private int initialPrefetchItemCount_Int = 0;
    @DimenRes
    private int paddingRes_Int = 0;
    /**
     * The -1 default is restored by reset and by setPaddingRes and setPadding, and bind passes it
     * to setPaddingDp when no padding bit is set.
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
    public CarouselViewPagerItemViewModel setPaddingRes(@DimenRes int res) {
        // Setting bit 10 and clearing bits 11 and 12, with their fields reset to -1 and null,
        // leaves resource padding as the only padding form, so bind takes its first branch.
        assignedFlags.set(10);
        assignedFlags.clear(11);
        paddingDp_Int = -1;
        assignedFlags.clear(12);
        padding_Padding = null;
        onMutation();
        paddingRes_Int = res;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return paddingRes_Int;
    }

    /**
     * Restores every field to its declared default and clears all flag bits, so a reused model
     * binds exactly like a new one.
     */
    @Override
    public CarouselViewPagerItemViewModel reset() {
        assignedFlags.clear();
        modelBoundListener = null;
        modelUnboundListener = null;
        visibilityStateChangedListener_OnModelVisibilityStateChangedListener = null;
        visibilityChangedListener_OnModelVisibilityChangedListener = null;
        spacingBetweenItemsDp_Int = 0;
        marginTop_Int = 0;
        smoothIndex_Int = 0;
        scrollIndex_Int = 0;
        interceptCallback_Function1_AndroidViewMotionEvent_Boolean = null;
        scrollerCallback_Function1_Integer_Unit = null;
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

    private int scrollIndex_Int = 0;

    public int getScrollIndex() {
        return scrollIndex_Int;
    }

    @Override
    public CarouselViewPagerItemViewModel setScrollIndex(int scrollIndex) {
        // Each setter runs onMutation before it writes its field.
        onMutation();
        this.scrollIndex_Int = scrollIndex;
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel show() {
        super.show();
        return this;
    }

    /**
     * Returning true asks Epoxy to save and restore the view's state for this model.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public CarouselViewPagerItemViewModel show(boolean enabled) {
        super.show(enabled);
        return this;
    }

    public int getSmoothIndex() {
        return smoothIndex_Int;
    }

    @Override
    public CarouselViewPagerItemViewModel setSmoothIndex(int smoothIndex) {
        onMutation();
        this.smoothIndex_Int = smoothIndex;
        return this;
    }

    public int getSpacingBetweenItemsDp() {
        return spacingBetweenItemsDp_Int;
    }

    @Override
    public CarouselViewPagerItemViewModel setSpacingBetweenItemsDp(int spacingBetweenItemsDp) {
        onMutation();
        this.spacingBetweenItemsDp_Int = spacingBetweenItemsDp;
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    @Override
    public void unbind(CarouseViewPagerItemView object) {
        // The unbound listener runs while the view still holds this model's callbacks.
        super.unbind(object);
        final OnModelUnboundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> modelUnboundListener =
                this.modelUnboundListener;
        if (modelUnboundListener != null) {
            modelUnboundListener.onModelUnbound(this, object);
        }
        // Clearing the intercept, scroller and layout-change callbacks keeps a recycled view from
        // calling back into this model.
        object.setInterceptCallback(null);
        object.setMScrollerCallback(null);
        object.setOnLayoutChangeListener(null);
        object.release();
    }

    @Override
    public void bind(CarouseViewPagerItemView obj) {
        // The padding branch and the views-on-screen branch each push exactly one setter, picked
        // by the flag bits; with no bit set they push the -1 dp padding and a views-on-screen
        // value of 0.
        super.bind(obj);
        if (assignedFlags.get(10)) {
            obj.setPaddingRes(paddingRes_Int);
        } else if (assignedFlags.get(11)) {
            obj.setPaddingDp(paddingDp_Int);
        } else if (assignedFlags.get(12)) {
            obj.setPadding(padding_Padding);
        } else {
            obj.setPaddingDp(paddingDp_Int);
        }
        obj.setSpacingBetweenItemsDp(spacingBetweenItemsDp_Int);
        obj.setInterceptCallback(interceptCallback_Function1_AndroidViewMotionEvent_Boolean);
        obj.setHasFixedSize(hasFixedSize_Boolean);
        obj.setMScrollerCallback(scrollerCallback_Function1_Integer_Unit);
        if (assignedFlags.get(8)) {
            obj.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedFlags.get(9)) {
            obj.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            obj.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        obj.setModels(models);
        obj.setSmoothIndex(smoothIndex_Int);
        obj.setScrollIndex(scrollIndex_Int);
        obj.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener);
        obj.setMarginTop(marginTop_Int);
    }

    // Only pushes the attributes that differ from the previously bound model.
    @Override
    public void bind(CarouseViewPagerItemView view, EpoxyModel previouslyBoundModel) {
        // A previous model of another class has no fields to compare, so the full bind pushes
        // everything.
        if (!(previouslyBoundModel instanceof CarouselViewPagerItemViewModel)) {
            bind(view);
            return;
        }
        CarouselViewPagerItemViewModel that = (CarouselViewPagerItemViewModel) previouslyBoundModel;
        // This calls super.bind(view) and not bind(view). Calling bind(view) here would push every
        // attribute again and defeat the field-by-field diff below.
        super.bind(view);
        // For example, suppose the previous model used setPaddingDp(8) and this one uses
        // setPaddingRes(r). Bit 10 is set here, so setPaddingRes(r) runs unless r equals
        // that.paddingRes_Int, which setPaddingDp reset to 0.
        if (assignedFlags.get(10)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                view.setPaddingRes(paddingRes_Int);
            }
        } else if (assignedFlags.get(11)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                view.setPaddingDp(paddingDp_Int);
            }
        } else if (assignedFlags.get(12)) {
            // When the previous model had no Padding object chosen, the value is pushed without
            // comparing, even if it is null.
            if (that.assignedFlags.get(12)) {
                if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
                    view.setPadding(padding_Padding);
                }
            } else {
                view.setPadding(padding_Padding);
            }
        } else if (that.assignedFlags.get(10) || that.assignedFlags.get(11) || that.assignedFlags.get(12)) {
            view.setPaddingDp(paddingDp_Int);
        }
        if (spacingBetweenItemsDp_Int != that.spacingBetweenItemsDp_Int) {
            view.setSpacingBetweenItemsDp(spacingBetweenItemsDp_Int);
        }
        // The check is only null against non-null, the same as in equals, so a different non-null
        // callback is not pushed here.
        if ((interceptCallback_Function1_AndroidViewMotionEvent_Boolean == null) != (that.interceptCallback_Function1_AndroidViewMotionEvent_Boolean == null)) {
            view.setInterceptCallback(interceptCallback_Function1_AndroidViewMotionEvent_Boolean);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            view.setHasFixedSize(hasFixedSize_Boolean);
        }
        if ((scrollerCallback_Function1_Integer_Unit == null) != (that.scrollerCallback_Function1_Integer_Unit == null)) {
            view.setMScrollerCallback(scrollerCallback_Function1_Integer_Unit);
        }
        if (assignedFlags.get(8)) {
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (assignedFlags.get(9)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                view.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.assignedFlags.get(8) || that.assignedFlags.get(9)) {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // List.equals compares the lists element by element, so it relies on each nested model's
        // equals.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            view.setModels(models);
        }
        if (smoothIndex_Int != that.smoothIndex_Int) {
            view.setSmoothIndex(smoothIndex_Int);
        }
        if (scrollIndex_Int != that.scrollIndex_Int) {
            view.setScrollIndex(scrollIndex_Int);
        }
        if ((onLayoutChangeListener_OnLayoutChangeListener == null) != (that.onLayoutChangeListener_OnLayoutChangeListener == null)) {
            view.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener);
        }
        if (marginTop_Int != that.marginTop_Int) {
            view.setMarginTop(marginTop_Int);
        }
    }

    @Override
    public CarouseViewPagerItemView buildView(ViewGroup viewgroup) {
        CarouseViewPagerItemView view = new CarouseViewPagerItemView(viewgroup.getContext());
        // The values -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, so the
        // view takes the parent's full width and wraps its content in height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Runs after the attributes are bound and passes the position it was given to the bound
     * listener, if there is one.
     */
    @Override
    public void handlePostBind(CarouseViewPagerItemView object, int i) {
        final OnModelBoundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> modelBoundListener =
                this.modelBoundListener;
        if (modelBoundListener != null) {
            modelBoundListener.onModelBound(this, object, i);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CarouseViewPagerItemView object, int i) {}

    @Override
    public CarouselViewPagerItemViewModel setHasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    public boolean getHasFixedSize() {
        return hasFixedSize_Boolean;
    }

    @Override
    public CarouselViewPagerItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel setId(long id) {
        // This must call super.id and not id. The id(long) override below delegates back to setId, so
        // calling id would recurse without end. The same applies to the other id overloads.
        super.id(id);
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel setIdRange(long id1, long id2) {
        // Each id setter forwards to the matching super.id overload, so the id call that runs last
        // decides the model id.
        super.id(id1, id2);
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel setIdString(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel setIdStringLong(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel setIdStrings(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel setIdNumbers(@androidx.annotation.Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    /**
     * Setting bit 9 and clearing bit 8, with numViewsToShowOnScreen reset to 0, means bind pushes
     * only the prefetch count. For example, setNumViewsToShowOnScreen(2.5f) followed by
     * setInitialPrefetchItemCount(3) leaves bit 9 set, the float at 0 and the count at 3, so bind
     * calls setInitialPrefetchItemCount(3).
     */
    @Override
    public CarouselViewPagerItemViewModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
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

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselViewPagerItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final CarouselViewPagerItemViewModel that = (CarouselViewPagerItemViewModel) o;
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
        if ((interceptCallback_Function1_AndroidViewMotionEvent_Boolean == null) != (that.interceptCallback_Function1_AndroidViewMotionEvent_Boolean == null)) {
            return false;
        }
        if ((scrollerCallback_Function1_Integer_Unit == null) != (that.scrollerCallback_Function1_Integer_Unit == null)) {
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
    public CarouselViewPagerItemViewModel setInterceptCallback(@Nullable Function1<? super MotionEvent, Boolean> function1) {
        onMutation();
        this.interceptCallback_Function1_AndroidViewMotionEvent_Boolean = function1;
        return this;
    }

    @Nullable
    public Function1<? super MotionEvent, Boolean> getInterceptCallback() {
        return interceptCallback_Function1_AndroidViewMotionEvent_Boolean;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (modelBoundListener != null ? 1 : 0);
        result = 31 * result + (modelUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener_OnModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener_OnModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (spacingBetweenItemsDp_Int);
        result = 31 * result + (marginTop_Int);
        result = 31 * result + (smoothIndex_Int);
        result = 31 * result + (scrollIndex_Int);
        result = 31 * result + (interceptCallback_Function1_AndroidViewMotionEvent_Boolean != null ? 1 : 0);
        result = 31 * result + (scrollerCallback_Function1_Integer_Unit != null ? 1 : 0);
        result = 31 * result + (onLayoutChangeListener_OnLayoutChangeListener != null ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + (initialPrefetchItemCount_Int);
        result = 31 * result + (paddingRes_Int);
        result = 31 * result + (paddingDp_Int);
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public CarouselViewPagerItemViewModel layout(@LayoutRes int i) {
        // The view is created by buildView, so a layout resource cannot be accepted.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public CarouselViewPagerItemViewModel setScrollerCallback(@Nullable Function1<? super Integer, Unit> function1) {
        onMutation();
        this.scrollerCallback_Function1_Integer_Unit = function1;
        return this;
    }

    /**
     * The view comes from buildView, so there is no default layout to return.
     */
    @Override
    protected @LayoutRes
    int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public @Nullable
    Function1<? super Integer, Unit> getScrollerCallback() {
        return scrollerCallback_Function1_Integer_Unit;
    }

    @Override
    public CarouselViewPagerItemViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback override) {
        // Forwards to spanSizeOverride, which returns this model as the builder type.
        return spanSizeOverride(override);
    }

    public int getMarginTop() {
        return marginTop_Int;
    }

    @Override
    public CarouselViewPagerItemViewModel setMarginTop(int marginTop) {
        onMutation();
        this.marginTop_Int = marginTop;
        return this;
    }

    @Override
    public int getSpanSize(int width, int height, int group) {
        return width;
    }

    @Override
    public CarouselViewPagerItemViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // Bit 13 records that models were given; no other bit is touched, because models has no
        // competing setter.
        assignedFlags.set(13);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    public @NonNull
    List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public CarouselViewPagerItemViewModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        // This mirrors setInitialPrefetchItemCount: bit 8 wins, bit 9 is cleared and the prefetch
        // count is reset to 0.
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
    public CarouselViewPagerItemViewModel setModelBoundListener(OnModelBoundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener) {
        onMutation();
        this.modelBoundListener = listener;
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel id(long id) {
        return setId(id);
    }

    public @Nullable
    View.OnLayoutChangeListener getOnLayoutChangeListener() {
        return onLayoutChangeListener_OnLayoutChangeListener;
    }

    @Override
    public CarouselViewPagerItemViewModel id(long id1, long id2) {
        return setIdRange(id1, id2);
    }

    @Override
    public CarouselViewPagerItemViewModel setOnLayoutChangeListener(@Nullable View.OnLayoutChangeListener onLayoutChangeListener) {
        onMutation();
        this.onLayoutChangeListener_OnLayoutChangeListener = onLayoutChangeListener;
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel id(@androidx.annotation.Nullable CharSequence key) {
        return setIdString(key);
    }

    @Override
    public CarouselViewPagerItemViewModel setModelUnboundListener(OnModelUnboundListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener) {
        onMutation();
        this.modelUnboundListener = listener;
        return this;
    }

    @Override
    public String toString() {
        // The output includes the plain values and the layout-change listener. It leaves out the
        // bound, unbound and visibility listeners and the intercept and scroller callbacks.
        return "CarouseViewPagerItemViewModel_{"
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
    public CarouselViewPagerItemViewModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        return setIdStringLong(key, id);
    }

    @Override
    public CarouselViewPagerItemViewModel setVisibilityChangedListener(OnModelVisibilityChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener) {
        onMutation();
        this.visibilityChangedListener_OnModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public CarouselViewPagerItemViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return setIdStrings(key, otherKeys);
    }

    @Override
    public void onVisibilityChanged(float previouslyVisibleFraction, float currentlyVisibleFraction, int previouslyVisibleBoundingBoxWidth, int previouslyVisibleBoundingBoxHeight, CarouseViewPagerItemView object) {
        final OnModelVisibilityChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> visibilityChangedListener_OnModelVisibilityChangedListener =
                this.visibilityChangedListener_OnModelVisibilityChangedListener;
        if (visibilityChangedListener_OnModelVisibilityChangedListener != null) {
            visibilityChangedListener_OnModelVisibilityChangedListener.onVisibilityChanged(this, object, previouslyVisibleFraction, currentlyVisibleFraction, previouslyVisibleBoundingBoxWidth, previouslyVisibleBoundingBoxHeight);
        }
        // The model's own listener runs before the superclass handles the visibility state. The
        // same order is used in onVisibilityStateChanged.
        super.onVisibilityChanged(previouslyVisibleFraction, currentlyVisibleFraction, previouslyVisibleBoundingBoxWidth, previouslyVisibleBoundingBoxHeight, object);
    }

    @Override
    public CarouselViewPagerItemViewModel id(@androidx.annotation.Nullable Number[] otherIds) {
        return setIdNumbers(otherIds);
    }

    @Override
    public CarouselViewPagerItemViewModel setVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> listener) {
        onMutation();
        this.visibilityStateChangedListener_OnModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibleHeight, CarouseViewPagerItemView object) {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        final OnModelVisibilityStateChangedListener<CarouselViewPagerItemViewModel, CarouseViewPagerItemView> visibilityStateChangedListener_OnModelVisibilityStateChangedListener =
                this.visibilityStateChangedListener_OnModelVisibilityStateChangedListener;
        if (visibilityStateChangedListener_OnModelVisibilityStateChangedListener != null) {
            visibilityStateChangedListener_OnModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibleHeight);
        }
        super.onVisibilityStateChanged(visibleHeight, object);
    }

    @Override
    public CarouselViewPagerItemViewModel setPadding(@androidx.annotation.Nullable Carousel.Padding padding) {
        // Bit 12 wins even for a null Padding, so bind then calls setPadding(null) rather than
        // falling back to the -1 dp default.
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
    public CarouselViewPagerItemViewModel setPaddingDp(@Dimension(unit = Dimension.DP) int dp) {
        // For example, setPaddingRes(r) followed by setPaddingDp(16) leaves only bit 11 set, with
        // paddingRes reset to 0 and padding reset to null, so bind calls setPaddingDp(16).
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
