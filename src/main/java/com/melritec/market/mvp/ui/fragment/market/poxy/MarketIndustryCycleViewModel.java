/*
 * Holds the settings for a MarketIndustryCycleView, which shows a list of child Epoxy models, and
 * applies them when Epoxy binds it. A BitSet records which setter chose each of two groups of
 * alternatives. Padding is set as a dimension resource, dp or a Carousel.Padding object (flags
 * 3–5), and sizing as views on screen or an initial prefetch count (flags 1–2). Each setter in a
 * group sets its own flag, clears the others and resets their fields. The full bind applies the
 * chosen alternative, or a default, for each group, and the diffing bind re-applies only what
 * changed. The view is built in code, and unbind clears it.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * Model for {@link MarketIndustryCycleView}.
 */
public class MarketIndustryCycleViewModel
        extends EpoxyModel<MarketIndustryCycleView>
        implements GeneratedModel<MarketIndustryCycleView>, MarketIndustryCycleViewModelBuilder {

    /**
     * Like the other model, equals and hashCode compare these listeners only by whether each one
     * is set.
     */
    private OnModelBoundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Index 1 and 2 mark the sizing choice, 3 to 5 the padding choice, and 6 that setModels was
     * called. Because the setters clear the rival flags, each group has at most one flag set at a
     * time.
     */
    private final BitSet assignedFlags_epoxyGeneratedModel = new BitSet(7);
    /**
     * Pushed on every full bind, and in the diffing bind whenever it differs.
     */
    private boolean hasFixedSize_Boolean = false;
    /**
     * 0 is both the default and the value pushed when neither sizing setter was used.
     */
    private float numViewsToShowOnScreen_Float = 0F;
    private int initialPrefetchItemCount_Int = 0;
    @DimenRes
    private int paddingRes_Int = 0;
    /**
     * -1 is both the default and the value bind pushes through setPaddingDp when no padding setter
     * was used. setPaddingRes and setPadding also put it back to -1.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp_Int = -1;
    @Nullable
    private Carousel.Padding padding_Padding = null;
    /**
     * This is null until setModels is called, and again after reset; flag 6 records the call. bind
     * hands the field to the view as it stands.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    /**
     * The unbound listener runs before object.clear(), so it still sees the view as it was bound.
     */
    @Override
    public void unbind(MarketIndustryCycleView object) {
        super.unbind(object);
        OnModelUnboundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> listener = onUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.clear();
    }

    /**
     * Returning true asks the adapter to save and restore this view's state across recycling,
     * which Epoxy keys by the model id.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Padding is tried in the order resource, dp, object, with the default dp of -1 last. Example:
     * after setPadding(p) only flag 5 is set, so setPadding(p) is called. Sizing works the same
     * way. With no sizing flag, setNumViewsToShowOnScreen(0) is applied.
     */
    @Override
    public void bind(MarketIndustryCycleView object) {
        super.bind(object);
        if (assignedFlags_epoxyGeneratedModel.get(3)) {
            object.setPaddingRes(paddingRes_Int);
        } else if (assignedFlags_epoxyGeneratedModel.get(4)) {
            object.setPaddingDp(paddingDp_Int);
        } else if (assignedFlags_epoxyGeneratedModel.get(5)) {
            object.setPadding(padding_Padding);
        } else {
            object.setPaddingDp(paddingDp_Int);
        }
        object.setHasFixedSize(hasFixedSize_Boolean);
        if (assignedFlags_epoxyGeneratedModel.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedFlags_epoxyGeneratedModel.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // The models are set last, after padding, fixed size and sizing have been applied to the
        // view.
        object.setModels(models);
    }

    @Override
    public void bind(MarketIndustryCycleView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketIndustryCycleViewModel)) {
            bind(object);
            return;
        }
        MarketIndustryCycleViewModel that = (MarketIndustryCycleViewModel) previousModel;
        // This calls only the superclass bind. The checks below push just the properties that
        // differ.
        super.bind(object);
        // For the resource and dp choices only the value is compared, not which kind the previous
        // model used. Example: previous used dp 8, current uses resource R, so R is compared with
        // the previous paddingRes of 0 and is pushed if it differs.
        if (assignedFlags_epoxyGeneratedModel.get(3)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if (assignedFlags_epoxyGeneratedModel.get(4)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if (assignedFlags_epoxyGeneratedModel.get(5)) {
            // If the previous model did not use a padding object, its padding field is null.
            // Comparing would then wrongly skip a null padding, so the object is pushed without
            // comparing.
            if (that.assignedFlags_epoxyGeneratedModel.get(5)) {
                if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
                    object.setPadding(padding_Padding);
                }
            } else {
                object.setPadding(padding_Padding);
            }
        } else if (that.assignedFlags_epoxyGeneratedModel.get(3) || that.assignedFlags_epoxyGeneratedModel.get(4) || that.assignedFlags_epoxyGeneratedModel.get(5)) {
            object.setPaddingDp(paddingDp_Int);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        if (assignedFlags_epoxyGeneratedModel.get(1)) {
            // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (assignedFlags_epoxyGeneratedModel.get(2)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.assignedFlags_epoxyGeneratedModel.get(1) || that.assignedFlags_epoxyGeneratedModel.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // List.equals compares the child models element by element with their own equals, so an
        // unchanged list is not pushed again.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            object.setModels(models);
        }
    }

    @Override
    public MarketIndustryCycleView buildView(ViewGroup parent) {
        // The view is built in code, full width and wrapping its content height. getDefaultLayout and layout throw
        // because no layout resource is involved.
        MarketIndustryCycleView contextView = new MarketIndustryCycleView(parent.getContext());
        contextView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return contextView;
    }

    /**
     * Only the bound listener runs after binding. No extra view callback follows here.
     */
    @Override
    public void handlePostBind(MarketIndustryCycleView object, int position) {
        OnModelBoundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> boundListener = onBoundListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, MarketIndustryCycleView object, int position) {
    }

    @Override
    public MarketIndustryCycleViewModel setHasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    public boolean getHasFixedSize() {
        return hasFixedSize_Boolean;
    }

    @Override
    public MarketIndustryCycleViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel setIdString(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel setIdStringAndLong(@Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... values) {
        super.id(key, values);
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel setIds(@Nullable Number... objects) {
        super.id(objects);
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        // Choosing a prefetch count resets numViewsToShowOnScreen to 0 and clears its flag, so both
        // binds apply only the prefetch count. setNumViewsToShowOnScreen does the reverse.
        assignedFlags_epoxyGeneratedModel.set(2);
        assignedFlags_epoxyGeneratedModel.clear(1);
        numViewsToShowOnScreen_Float = 0F;
        onMutation();
        this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return initialPrefetchItemCount_Int;
    }

    /**
     * All alternatives are compared by value whatever the flags say. This works because each
     * setter resets the unchosen fields to their defaults, so two models that chose the same
     * option with the same value match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketIndustryCycleViewModel)) return false;
        if (!super.equals(o)) return false;

        MarketIndustryCycleViewModel that = (MarketIndustryCycleViewModel) o;

        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            return false;
        }
        // Arguments are passed as (that, this), but Float.compare is symmetric in whether the
        // result is zero.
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
        if ((padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
            return false;
        }
        return !(models != null ? !models.equals(that.models) : that.models != null);
    }

    @Override
    public MarketIndustryCycleViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Sets flag 6 and stores the caller's list reference as given, not a copy.
     */
    @Override
    public MarketIndustryCycleViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        assignedFlags_epoxyGeneratedModel.set(6);
        onMutation();
        this.models = models;
        return this;
    }

    /**
     * Mirrors equals so equal models hash alike. Listeners count as 1 or 0 each.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // -0.0f != +0.0f is false in Java, so both zeros add 0. Equal models still hash alike,
        // even though equals tells the two zeros apart.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public MarketIndustryCycleViewModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        assignedFlags_epoxyGeneratedModel.set(1);
        assignedFlags_epoxyGeneratedModel.clear(2);
        initialPrefetchItemCount_Int = 0;
        onMutation();
        this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public float getNumViewsToShowOnScreen() {
        return numViewsToShowOnScreen_Float;
    }

    @Override
    public MarketIndustryCycleViewModel onBind(OnModelBoundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> listener) {
        onMutation();
        this.onBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel onUnbind(OnModelUnboundListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> listener) {
        onMutation();
        this.onUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Always takes the full span count, so the view fills its whole row in a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public MarketIndustryCycleViewModel onVisibilityChangedListener(OnModelVisibilityChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    /**
     * Returns a fixed 0 rather than a value derived from a layout, since this model has no layout
     * resource.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * The model's own listener runs before the superclass handling, the same order
     * onVisibilityStateChanged uses.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, MarketIndustryCycleView object) {
        OnModelVisibilityChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> visibilityChangedListener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public MarketIndustryCycleViewModel onVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> onVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketIndustryCycleView object) {
        OnModelVisibilityStateChangedListener<MarketIndustryCycleViewModel, MarketIndustryCycleView> visibilityStateChangedListener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public MarketIndustryCycleViewModel setPadding(@Nullable Carousel.Padding padding) {
        // Selecting the padding object clears the res and dp flags and resets them to 0 and -1,
        // the same values reset uses.
        assignedFlags_epoxyGeneratedModel.set(5);
        assignedFlags_epoxyGeneratedModel.clear(3);
        paddingRes_Int = 0;
        assignedFlags_epoxyGeneratedModel.clear(4);
        paddingDp_Int = -1;
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel id(long id) {
        // This delegates to setId, which calls super.id. Calling this.id there instead would loop
        // without end.
        return setId(id);
    }

    /**
     * Choosing dp clears the resource and object choices, putting them back to 0 and null.
     */
    @Override
    public MarketIndustryCycleViewModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        assignedFlags_epoxyGeneratedModel.set(4);
        assignedFlags_epoxyGeneratedModel.clear(3);
        paddingRes_Int = 0;
        assignedFlags_epoxyGeneratedModel.clear(5);
        padding_Padding = null;
        onMutation();
        this.paddingDp_Int = paddingDp;
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel id(long id1, long id2) {
        return setIdPair(id1, id2);
    }

    @Dimension(unit = Dimension.DP)
    public int getPaddingDp() {
        return paddingDp_Int;
    }

    @Override
    public MarketIndustryCycleViewModel id(@Nullable CharSequence id) {
        return setIdString(id);
    }

    @Nullable
    public Carousel.Padding getPadding() {
        return padding_Padding;
    }

    /**
     * The flags and listeners are left out. Only the property values are printed.
     */
    @Override
    public String toString() {
        return "MarketIndustryCycleViewModel_{" +
                "hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                ", padding_Padding=" + padding_Padding +
                ", models_List=" + models +
                "}" + super.toString();
    }

    @Override
    public MarketIndustryCycleViewModel id(@Nullable CharSequence key, long value) {
        return setIdStringAndLong(key, value);
    }

    /**
     * Choosing a resource clears the dp and object choices, putting them back to -1 and null.
     */
    @Override
    public MarketIndustryCycleViewModel setPaddingRes(@DimenRes int paddingRes) {
        assignedFlags_epoxyGeneratedModel.set(3);
        assignedFlags_epoxyGeneratedModel.clear(4);
        paddingDp_Int = -1;
        assignedFlags_epoxyGeneratedModel.clear(5);
        padding_Padding = null;
        onMutation();
        this.paddingRes_Int = paddingRes;
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel id(@Nullable CharSequence key, @Nullable CharSequence[] values) {
        return setIdStrings(key, values);
    }

    @DimenRes
    public int getPaddingRes() {
        return paddingRes_Int;
    }

    @Override
    public MarketIndustryCycleViewModel id(@Nullable Number[] objects) {
        return setIds(objects);
    }

    /**
     * Every field goes back to its declared default, including dp -1 and null models, before the
     * superclass clears its own state.
     */
    @Override
    public MarketIndustryCycleViewModel reset() {
        onBoundListener_epoxyGeneratedModel = null;
        onUnboundListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        // Clearing every flag sends both binds back to their default branches.
        assignedFlags_epoxyGeneratedModel.clear();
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

    @Override
    public MarketIndustryCycleViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public MarketIndustryCycleViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
