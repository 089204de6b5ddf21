/*
 * Holds the settings for one full-width, page-by-page carousel row and pushes them onto a view
 * built in code when Epoxy binds it. Each chained setter calls onMutation and then stores a value.
 * The padding setters clear one another, and bind applies a Padding first, then a resource, then
 * the four sides. After bind, handlePostBind fires the bind listener; unbind detaches the view's
 * callbacks. equals and hashCode cover every stored setting but count listeners only as set or
 * unset, and reset puts every field back to its starting value.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model of a CarouseHorizontalPagerItemView (a carousel turned page by page), in the form of
 * its siblings CarouselViewPagerItemViewModel and CarouselHorizontalItemViewModel. The view is built
 * in code. Every setter returns this model so calls can be chained; only the padding set last (the
 * four sides, a Padding or a dimension resource) is applied.
 */
public class CarouselPagerItemViewModel extends EpoxyModel<CarouseHorizontalPagerItemView>
        implements GeneratedModel<CarouseHorizontalPagerItemView>, CarouselPagerItemViewModelBuilder {
    /**
     * Optional Epoxy lifecycle listeners, each called from the matching hook below; equals and
     * hashCode look only at whether each one is set.
     */
    private OnModelBoundListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> onBindListener;
    private OnModelUnboundListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> unbindListener;
    private OnModelVisibilityStateChangedListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> visibilityChangedListener;
    /** Top, start, bottom, end padding in pixels; -1 = not set. */
    private final int[] carouselPaddings = {-1, -1, -1, -1};
    /**
     * When non-null this wins in bind over both the resource and the four sides; the other padding
     * setters null it.
     */
    @Nullable
    private Carousel.Padding carouselPadding = null;
    /**
     * Zero means no resource was chosen, so bind falls through to the four sides.
     */
    @DimenRes
    private int carouselPaddingRes = 0;
    /**
     * Set apart from the carousel padding forms and never cleared by them; bind applies it only
     * when it is zero or more, so the default -1 leaves the view alone.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingBottomDp = -1;
    private boolean hasFixedSize = false;
    private float scrollFraction = 0f;
    private int numViewsToShowOnScreen = 1;
    private int initialPrefetchItemCount = 1;
    /**
     * Child models shown as pages; the stored list is the caller's own reference, and getModels
     * hands back that same reference.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models = Collections.emptyList();
    /**
     * Receives an Integer; bind passes it to the view's setMScrollerCallback and unbind replaces
     * that with null.
     */
    @Nullable
    private Function1<? super Integer, Unit> onPageSelectedListener = null;
    @Nullable
    private View.OnLayoutChangeListener onLayoutChangeListener = null;

    /**
     * Shared body of the four single-side setters. Index 0 is top, 1 start, 2 bottom, 3 end,
     * matching the array. It nulls the Padding and zeroes the resource but keeps the other sides,
     * so carouselPaddingTop(8) then carouselPaddingEnd(4) leaves {8, -1, -1, 4}.
     */
    private CarouselPagerItemViewModel side(int index, int value) {
        // onMutation comes before any change so Epoxy can reject edits made after the model was
        // added to a controller.
        onMutation();
        carouselPadding = null;
        carouselPaddingRes = 0;
        carouselPaddings[index] = value;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel carouselPaddingTop(int carouselPaddingTop) {
        return side(0, carouselPaddingTop);
    }

    @Override
    public CarouselPagerItemViewModel carouselPaddingStart(int carouselPaddingStart) {
        return side(1, carouselPaddingStart);
    }

    @Override
    public CarouselPagerItemViewModel carouselPaddingBottom(int carouselPaddingBottom) {
        return side(2, carouselPaddingBottom);
    }

    @Override
    public CarouselPagerItemViewModel carouselPaddingEnd(int carouselPaddingEnd) {
        return side(3, carouselPaddingEnd);
    }

    @Override
    public CarouselPagerItemViewModel carouselPadding(@androidx.annotation.Nullable Carousel.Padding carouselPadding) {
        onMutation();
        // Clears all four sides to -1, so side values set earlier do not reach the view once a
        // Padding is chosen; a null Padding here makes bind fall back to four unset sides.
        java.util.Arrays.fill(carouselPaddings, -1);
        carouselPaddingRes = 0;
        this.carouselPadding = carouselPadding;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel carouselPaddingRes(@DimenRes int carouselPaddingRes) {
        onMutation();
        // Same clearing as for a Padding; passing 0 also counts as no resource, so bind then
        // pushes the four sides, all -1.
        java.util.Arrays.fill(carouselPaddings, -1);
        carouselPadding = null;
        this.carouselPaddingRes = carouselPaddingRes;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel paddingBottom(@Dimension(unit = Dimension.DP) int paddingBottom) {
        onMutation();
        this.paddingBottomDp = paddingBottom;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel hasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        onMutation();
        this.models = models;
        return this;
    }

    public List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public CarouselPagerItemViewModel scrollFraction(float scrollFraction) {
        onMutation();
        this.scrollFraction = scrollFraction;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel numViewsToShowOnScreen(int numViewsToShowOnScreen) {
        onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel initialPrefetchItemCount(int initialPrefetchItemCount) {
        onMutation();
        this.initialPrefetchItemCount = initialPrefetchItemCount;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel onPageSelectedListener(@Nullable Function1<? super Integer, Unit> onPageSelectedListener) {
        onMutation();
        this.onPageSelectedListener = onPageSelectedListener;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel onLayoutChangeListener(@Nullable View.OnLayoutChangeListener onLayoutChangeListener) {
        onMutation();
        this.onLayoutChangeListener = onLayoutChangeListener;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel onBindListener(OnModelBoundListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel unbindListener(OnModelUnboundListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener) {
        onMutation();
        this.unbindListener = listener;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel visibilityStateChangedListener(OnModelVisibilityStateChangedListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public CarouselPagerItemViewModel visibilityChangedListener(OnModelVisibilityChangedListener<CarouselPagerItemViewModel, CarouseHorizontalPagerItemView> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    // ---- ids: each form goes to the matching EpoxyModel.id overload ----

    @Override
    public CarouselPagerItemViewModel longId(long id) {
        // The id forms write only the base model's id and, unlike the other setters, do not call
        // onMutation here themselves.
        super.id(id);
        return this;
    }

    @Override
    public CarouselPagerItemViewModel idPair(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CarouselPagerItemViewModel key(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CarouselPagerItemViewModel keys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public CarouselPagerItemViewModel keyAndId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CarouselPagerItemViewModel ids(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CarouselPagerItemViewModel spanSizeOverrideCallback(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public CarouselPagerItemViewModel layoutRes(int layoutRes) {
        // Always throws: the row's view comes from buildView, so no layout resource can be used.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    protected @LayoutRes
    int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Overridden so the view type does not come from the layout, which throws here; every instance
     * of this model reports the same type 0.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid of 3 spans the row gets all 3 and stays full width.
        return totalSpanCount;
    }

    @Override
    public CarouseHorizontalPagerItemView buildView(ViewGroup parent) {
        CarouseHorizontalPagerItemView view = new CarouseHorizontalPagerItemView(parent.getContext());
        // Full parent width with a height that wraps the carousel; MarginLayoutParams leaves room
        // for margins to be set on the row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(CarouseHorizontalPagerItemView view) {
        super.bind(view);
        // Only one padding form is normally set because the setters clear each other. After reset
        // or with no padding call, the else branch runs with all four sides at -1.
        if (carouselPadding != null) {
            view.setPadding(carouselPadding);
        } else if (carouselPaddingRes != 0) {
            view.setPaddingRes(carouselPaddingRes);
        } else {
            view.setCarouselPaddings(carouselPaddings[0], carouselPaddings[1], carouselPaddings[2], carouselPaddings[3]);
        }
        // A bottom padding in dp applied after the carousel padding, so when set it is the last
        // padding call made here.
        if (paddingBottomDp >= 0) {
            view.setPaddingBottomDp(paddingBottomDp);
        }
        view.setHasFixedSize(hasFixedSize);
        view.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        view.setInitialPrefetchItemCount(initialPrefetchItemCount);
        // Pushes the model's list reference as stored.
        view.setModels(models);
        view.setScrollFraction(scrollFraction);
        view.setMScrollerCallback(onPageSelectedListener);
        view.setOnLayoutChangeListener(onLayoutChangeListener);
    }

    @Override
    public void bind(CarouseHorizontalPagerItemView view, EpoxyModel previouslyBoundModel) {
        // Rebinding against another model pushes everything: the row is cheap to set up.
        bind(view);
    }

    /**
     * Left empty: nothing needs to happen before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CarouseHorizontalPagerItemView view, int position) {
    }

    @Override
    public void handlePostBind(CarouseHorizontalPagerItemView view, int position) {
        // Runs after bind with the adapter position, so the listener sees the view with every
        // setting already pushed.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, view, position);
        }
    }

    @Override
    public void unbind(CarouseHorizontalPagerItemView view) {
        super.unbind(view);
        // The user's unbind listener runs before the callbacks are cleared and the view released.
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, view);
        }
        // Nulls the page and layout callbacks so a recycled view does not keep calling listeners
        // held by this model.
        view.setMScrollerCallback(null);
        view.setOnLayoutChangeListener(null);
        view.release();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CarouseHorizontalPagerItemView view) {
        // The user listener is told first, then the base class handles the same state change.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                    CarouseHorizontalPagerItemView view) {
        // Same order as the state hook: user listener first, then the base class.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public CarouselPagerItemViewModel reset() {
        // Every field goes back to its initializer value before the base reset runs.
        onBindListener = null;
        unbindListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        java.util.Arrays.fill(carouselPaddings, -1);
        carouselPadding = null;
        carouselPaddingRes = 0;
        paddingBottomDp = -1;
        hasFixedSize = false;
        scrollFraction = 0f;
        numViewsToShowOnScreen = 1;
        initialPrefetchItemCount = 1;
        models = Collections.emptyList();
        onPageSelectedListener = null;
        onLayoutChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselPagerItemViewModel) || !super.equals(o)) {
            return false;
        }
        // Padding, sizing and scroll fields compare by value; models compares the lists element by
        // element; the base fields are checked by super.equals above.
        CarouselPagerItemViewModel that = (CarouselPagerItemViewModel) o;
        // Listeners and callbacks count only by whether they are set, as in the sibling models.
        return (onBindListener == null) == (that.onBindListener == null)
                && (unbindListener == null) == (that.unbindListener == null)
                && (visibilityStateChangedListener == null) == (that.visibilityStateChangedListener == null)
                && (visibilityChangedListener == null) == (that.visibilityChangedListener == null)
                && java.util.Arrays.equals(carouselPaddings, that.carouselPaddings)
                && java.util.Objects.equals(carouselPadding, that.carouselPadding)
                && carouselPaddingRes == that.carouselPaddingRes
                && paddingBottomDp == that.paddingBottomDp
                && hasFixedSize == that.hasFixedSize
                && Float.compare(scrollFraction, that.scrollFraction) == 0
                && numViewsToShowOnScreen == that.numViewsToShowOnScreen
                && initialPrefetchItemCount == that.initialPrefetchItemCount
                && models.equals(that.models)
                && (onPageSelectedListener == null) == (that.onPageSelectedListener == null)
                && (onLayoutChangeListener == null) == (that.onLayoutChangeListener == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 when set and 0 when not, and the paddings array and
        // models list hash by content, so equal models give equal hashes.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + java.util.Arrays.hashCode(carouselPaddings);
        result = 31 * result + (carouselPadding != null ? carouselPadding.hashCode() : 0);
        result = 31 * result + carouselPaddingRes;
        result = 31 * result + paddingBottomDp;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // floatToIntBits matches the Float.compare test in equals, which treats 0.0 and -0.0 as
        // different.
        result = 31 * result + Float.floatToIntBits(scrollFraction);
        result = 31 * result + numViewsToShowOnScreen;
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + models.hashCode();
        result = 31 * result + (onPageSelectedListener != null ? 1 : 0);
        result = 31 * result + (onLayoutChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners and callbacks are left out of the text; the base model's own string follows
        // the closing brace.
        return "CarouselPagerItemViewModel_{"
                + "carouselPaddings=" + java.util.Arrays.toString(carouselPaddings)
                + ", carouselPadding=" + carouselPadding
                + ", carouselPaddingRes=" + carouselPaddingRes
                + ", paddingBottomDp=" + paddingBottomDp
                + ", hasFixedSize=" + hasFixedSize
                + ", scrollFraction=" + scrollFraction
                + ", numViewsToShowOnScreen=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount=" + initialPrefetchItemCount
                + ", models=" + models
                + "}" + super.toString();
    }
}
