/*
 * Holds the settings for a MarketIndustryTabLayout row in an Epoxy list: padding, a fixed-size
 * flag, either how many child views fit on screen or how many to prefetch, and the child models to
 * show. Chained setters call onMutation and store values; bind pushes them all to a view that
 * buildView creates in code, and the two-argument bind pushes only what differs from the previous
 * model. A BitSet records which member of each mutually exclusive group was set last: three
 * padding forms, and views-on-screen versus prefetch count. Setting one member clears the others,
 * and bind reads the bits to choose the matching view setter. equals and hashCode compare prop
 * values and only whether each listener is present.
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
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;

import java.util.BitSet;
import java.util.List;

public class MarketIndustryTabLayoutModel extends com.airbnb.epoxy.EpoxyModel<com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> implements GeneratedModel<com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout>, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabViewModelBuilder {

    /**
     * Listener fields are set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged. equals and hashCode look only at whether each one is null, not at which
     * listener it is.
     */
    private com.airbnb.epoxy.OnModelBoundListener<com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> onModelBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> onModelUnboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> onModelVisibilityChangedListener;
    // Records which of the mutually exclusive props were set explicitly
    private final BitSet setAttributes = new BitSet(7);
    /**
     * Always pushed by bind, so false is what the view gets unless setHasFixedSize is called.
     */
    private boolean hasFixedSize_Boolean = false;
    /**
     * bind also pushes this value when neither bit 1 nor bit 2 is set, so an untouched model sends
     * 0 to setNumViewsToShowOnScreen.
     */
    private float numViewsToShowOnScreen_Float = 0.0F;
    /**
     * Reset to 0 whenever setNumViewsToShowOnScreen is called, so only one of the pair ever holds
     * a non-default value.
     */
    private int initialPrefetchItemCount_Int = 0;
    @DimenRes
    private int paddingRes_Int = 0;
    @Dimension(unit = Dimension.DP)
    private int paddingDp_Int = -1;
    @Nullable
    private Carousel.Padding padding_Padding = null;
    /**
     * Starts as null and reset returns it to null; models() is the only setter and marks bit 6.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models_List;

    @Override
    public int getSpanSize(int spanIndex, int spanCount, int position) {
        return spanIndex;
    }

    @Override
    public void unbind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout object) {
        super.unbind(object);
        if (onModelUnboundListener != null)  {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // clear() runs after the unbind listener, so the listener sees the view before that call.
        object.clear();
    }


    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout object) {
        super.bind(object);
        if (setAttributes.get(3)) {
            object.setPaddingRes(paddingRes_Int);
        } else if (setAttributes.get(4)) {
            object.setPaddingDp(paddingDp_Int);
        } else if (setAttributes.get(5)) {
            object.setPadding(padding_Padding);
        } else {
            object.setPaddingDp(paddingDp_Int);
        }
        object.setHasFixedSize(hasFixedSize_Boolean);
        // Bit 1 selects views-on-screen and bit 2 selects prefetch count. With neither set,
        // setNumViewsToShowOnScreen(0) is sent, because the field keeps its 0 default.
        if (setAttributes.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (setAttributes.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        object.setModels(models_List);
    }


    @Override
    public void bind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout object, EpoxyModel previousModel) {
        if (!(previousModel instanceof com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel)) {
            bind(object);
            return;
        }
        com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel that = (com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel) previousModel;
        // Calls super.bind, not bind, so that only the props that differ from the previous model are
        // pushed to the view below.
        super.bind(object);
        if (setAttributes.get(3)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if (setAttributes.get(4)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if (setAttributes.get(5)) {
            // If the previous model also used a Padding object, the two are compared with a
            // null-safe equals. Otherwise the view's padding came from another form, so the new
            // object is always pushed.
            if (that.setAttributes.get(5)) {
                if ((padding_Padding != null) ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
                    object.setPadding(padding_Padding);
                }
            } else {
                object.setPadding(padding_Padding);
            }
        } else if (that.setAttributes.get(3) || that.setAttributes.get(4) || that.setAttributes.get(5)) {
            object.setPaddingDp(paddingDp_Int);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        if (setAttributes.get(1)) {
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (setAttributes.get(2)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.setAttributes.get(1) || that.setAttributes.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Null-safe list equality; a list's equals compares its elements in order, so the view
        // gets setModels only when the child model lists differ.
        if ((models_List != null) ? !models_List.equals(that.models_List) : that.models_List != null) {
            object.setModels(models_List);
        }
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout buildView(ViewGroup parent) {
        // The view is built in code with the parent's context, full width and wrap-content height.
        // This is why layout() and getDefaultLayout() throw.
        com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout view = new MarketIndustryTabLayout(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout object, int position) {
        // The bound listener gets the adapter position and runs after the props were pushed by
        // bind.
        if (onModelBoundListener != null)  {
            onModelBoundListener.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout object, int position) {
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel setHasFixedSize(boolean hasFixedSize) {
        // onMutation runs before the field changes so that Epoxy can check the change against a
        // model that is already in use. Every setter here keeps that order.
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    public boolean getHasFixedSize() {
        return this.hasFixedSize_Boolean;
    }

    @Override
    public MarketIndustryTabLayoutModel hide() {
        super.hide();
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel id(long id) {
        // Goes to super.id, because calling the local override would recurse without end.
        super.id(id);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel idWithLong(@Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel idWithSequences(@Nullable CharSequence key, @Nullable CharSequence... values) {
        super.id(key, values);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel idNumbers(@Nullable Number... idNumbers) {
        super.id(idNumbers);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        // Switching to prefetch mode sets bit 2, clears bit 1 and zeroes the views-on-screen
        // value. For example, setNumViewsToShowOnScreen(2.5f) then setInitialPrefetchItemCount(4)
        // leaves bits {2}, 0.0f and 4, and bind sends setInitialPrefetchItemCount(4).
        setAttributes.set(2);
        setAttributes.clear(1);
        numViewsToShowOnScreen_Float = 0;
        onMutation();
        this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return this.initialPrefetchItemCount_Int;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketIndustryTabLayoutModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MarketIndustryTabLayoutModel that = (MarketIndustryTabLayoutModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            return false;
        }
        // Float.compare keeps equals consistent with the diff in the two-argument bind.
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
        if ((padding_Padding != null) ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
            return false;
        }
        if ((models_List != null) ? !models_List.equals(that.models_List) : that.models_List != null) {
            return false;
        }
        return true;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel layout(@LayoutRes int layoutRes) {
        // This model has no layout resource, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public MarketIndustryTabLayoutModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        // Bit 6 is the only bit the list setter touches; it sits outside both exclusive groups.
        setAttributes.set(6);
        onMutation();
        this.models_List = models;
        return this;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with the usual 31 multiplier, so equal models hash the
        // same.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // -0.0f == +0.0f is true in Java, so both zeros hash to 0, and any other value hashes by
        // its bit pattern.
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        return result;
    }

    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return this.models_List;
    }

    @Override
    public MarketIndustryTabLayoutModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        // Mirrors setInitialPrefetchItemCount: sets bit 1, clears bit 2 and zeroes the prefetch
        // count.
        setAttributes.set(1);
        setAttributes.clear(2);
        initialPrefetchItemCount_Int = 0;
        onMutation();
        this.numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
        return this;
    }


    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Throws for the same reason as layout(); buildView supplies the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public float getNumViewsToShowOnScreen() {
        return this.numViewsToShowOnScreen_Float;
    }

    @Override
    public MarketIndustryTabLayoutModel onBind(com.airbnb.epoxy.OnModelBoundListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener) {
        // A listener is stored like a prop, so onMutation guards it, and whether it is present
        // changes equals and hashCode.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public MarketIndustryTabLayoutModel onUnbind(com.airbnb.epoxy.OnModelUnboundListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public MarketIndustryTabLayoutModel onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout object) {
        // The model's listener sees the visibility numbers before the base class handles them.
        if (onModelVisibilityChangedListener != null)  {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public MarketIndustryTabLayoutModel onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<MarketIndustryTabLayoutModel, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayout object) {
        // The state listener runs first, then the base class gets the same state.
        if (onModelVisibilityStateChangedListener != null)  {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel setPadding(@Nullable Carousel.Padding padding) {
        // Selects the Padding-object form: sets bit 5, clears bits 3 and 4, and resets their
        // fields to 0 and -1. A null padding still sets bit 5, so bind then calls
        // setPadding(null).
        setAttributes.set(5);
        setAttributes.clear(3);
        paddingRes_Int = 0;
        setAttributes.clear(4);
        paddingDp_Int = -1;
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        // Selects the dp form. It clears the resource and object forms and resets them to 0 and
        // null.
        setAttributes.set(4);
        setAttributes.clear(3);
        paddingRes_Int = 0;
        setAttributes.clear(5);
        padding_Padding = null;
        onMutation();
        this.paddingDp_Int = paddingDp;
        return this;
    }

    @Dimension(unit = Dimension.DP)
    public int getPaddingDp() {
        return this.paddingDp_Int;
    }

    @Nullable
    public Carousel.Padding getPadding() {
        return padding_Padding;
    }

    @Override
    public String toString() {
        // Lists every prop field and then appends the base model's text.
        return "MarketIndustryTabLayoutModel_{" +
                "hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                ", padding_Padding=" + padding_Padding +
                ", models_List=" + models_List +
                "}" + super.toString();
    }

    @Override
    public MarketIndustryTabLayoutModel id(@Nullable CharSequence key, long value) {
        // Goes through idWithLong so that both spellings of this id reach the same super.id call.
        return idWithLong(key, value);
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel setPaddingRes(@DimenRes int paddingRes) {
        // Selects the resource form. It clears the dp and object forms and resets them to -1 and
        // null.
        setAttributes.set(3);
        setAttributes.clear(4);
        paddingDp_Int = -1;
        setAttributes.clear(5);
        padding_Padding = null;
        onMutation();
        this.paddingRes_Int = paddingRes;
        return this;
    }

    @Override
    public MarketIndustryTabLayoutModel id(@Nullable CharSequence key, @Nullable CharSequence[] values) {
        return idWithSequences(key, values);
    }

    @DimenRes
    public int getPaddingRes() {
        return this.paddingRes_Int;
    }

    @Override
    public MarketIndustryTabLayoutModel id(@Nullable Number[] idNumbers) {
        return idNumbers(idNumbers);
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel reset() {
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        setAttributes.clear();
        hasFixedSize_Boolean = false;
        numViewsToShowOnScreen_Float = 0.0F;
        initialPrefetchItemCount_Int = 0;
        paddingRes_Int = 0;
        paddingDp_Int = -1;
        padding_Padding = null;
        models_List = null;
        super.reset();
        return this;
    }

    @Override
    public MarketIndustryTabLayoutModel show() {
        super.show();
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public com.melritec.market.mvp.ui.fragment.market.poxy.MarketIndustryTabLayoutModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

}
