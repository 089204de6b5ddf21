/*
 * An Epoxy model that builds a MarketActiveExpiringLayout in code and pushes carousel settings
 * onto it: fixed size, either views-on-screen or an initial prefetch count, padding in one of
 * three forms, and a list of child models. A BitSet records which setters were called. Setters in
 * the same group clear each other's bits and reset each other's values, so the last call in a
 * group wins. bind reads those bits to choose which view setter to call. The diff overload pushes
 * only values that differ from the previous model. Unbind tells the listener and then clears the
 * view.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class MarketActiveExpiringLayoutViewModel extends EpoxyModel<MarketActiveExpiringLayout> implements GeneratedModel<MarketActiveExpiringLayout>, MarketActiveExpiringLayoutViewModelBuilder {
    private OnModelBoundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> boundListener_EpoxyGeneratedModel;
    private OnModelUnboundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> unboundListener_EpoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> visibilityStateListener_EpoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> visibilityListener_EpoxyGeneratedModel;
    /**
     * Bit 1 marks numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5
     * padding and 6 models. 7 is only the initial capacity.
     */
    private final BitSet setAttributes = new BitSet(7);
    /**
     * No bit tracks this value, so every bind applies it, false by default.
     */
    private boolean hasFixedSize_Boolean = false;
    /**
     * Also passed to the view when neither bit 1 nor bit 2 is set, so the default 0F is applied in
     * that case.
     */
    private float numViewsToShowOnScreen_Float = 0F;
    private int initialPrefetchItemCount_Int = 0;
    /**
     * Only applied while bit 3 is set; paddingDp and padding reset it to 0.
     */
    @DimenRes
    private int paddingRes_Int = 0;
    /**
     * Default -1 is what bind passes to setPaddingDp when no padding setter was called, and what
     * paddingRes and padding restore.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp_Int = -1;
    /**
     * Only applied while bit 5 is set; a null set through padding(null) is still passed to
     * setPadding.
     */
    @Nullable
    private Carousel.Padding padding_Padding = null;
    /**
     * Marked NonNull, but it stays null until models() is called and reset() sets it back to null,
     * so bind can pass null to setModels.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models_List;

    /**
     * The listener sees the view before clear() is called on it, and clear() runs whether or not a
     * listener is set.
     */
    @Override
    public void unbind(MarketActiveExpiringLayout object) {
        super.unbind(object);
        OnModelUnboundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> listener = unboundListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.clear();
    }

    /**
     * Returning true asks Epoxy to save and restore this view's state across recycling, keyed by
     * the model id.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Within each group, the bits are tested in fixed order, but the setters leave at most one bit
     * set per group, so the branch taken is the last setter called. For example, paddingRes(r)
     * then paddingDp(8) leaves only bit 4 set, so setPaddingDp(8) runs. With no padding setter
     * called, setPaddingDp(-1) runs.
     */
    @Override
    public void bind(MarketActiveExpiringLayout object) {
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
        // Applied on every full bind because no bit tracks it.
        object.setHasFixedSize(hasFixedSize_Boolean);
        if (setAttributes.get(1)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (setAttributes.get(2)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Child models are set last, after padding and sizing are in place.
        object.setModels(models_List);
    }

    // Applies only the attributes that differ from the previously bound model of the same type
    @Override
    public void bind(MarketActiveExpiringLayout object, EpoxyModel diffObject) {
        // The previous model is null or of another type, so nothing can be diffed and every
        // attribute is pushed.
        if (!(diffObject instanceof MarketActiveExpiringLayoutViewModel)) {
            bind(object);
            return;
        }
        MarketActiveExpiringLayoutViewModel that = (MarketActiveExpiringLayoutViewModel) diffObject;
        super.bind(object);
        // When this model and the previous one chose the same padding form, the value is pushed
        // only if it differs. For the Padding object, it is also pushed when the previous model
        // had not chosen that form.
        if (setAttributes.get(3)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if (setAttributes.get(4)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if (setAttributes.get(5)) {
            if (!that.setAttributes.get(5) || (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
                object.setPadding(padding_Padding);
            }
        } else if (that.setAttributes.get(3) || that.setAttributes.get(4) || that.setAttributes.get(5)) {
            object.setPaddingDp(paddingDp_Int);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        // Float.compare is used so that NaN equals NaN and -0.0f differs from 0.0f, which == would
        // get wrong.
        if (setAttributes.get(1)) {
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
        // List.equals compares element by element, so the child models' own equals decide whether
        // setModels is called again.
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
            object.setModels(models_List);
        }
    }

    /**
     * MATCH_PARENT width with WRAP_CONTENT height lets the row span the list and take its height
     * from the layout's content.
     */
    @Override
    public MarketActiveExpiringLayout buildView(ViewGroup parent) {
        MarketActiveExpiringLayout view = new MarketActiveExpiringLayout(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs after binding and hands the adapter position to the bound listener.
     */
    @Override
    public void handlePostBind(MarketActiveExpiringLayout object, int position) {
        OnModelBoundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> listener = boundListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketActiveExpiringLayout object, int position) {
    }

    /**
     * Sets no bit; the value is compared and applied on every bind.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel hasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    public boolean getHasFixedSize() {
        return this.hasFixedSize_Boolean;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel id(@Nullable CharSequence key, long id2) {
        super.id(key, id2);
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel id(@Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * Makes this form the active one for the group: sets bit 2, clears bit 1 and zeroes
     * numViewsToShowOnScreen. Calling numViewsToShowOnScreen later reverses this.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel initialPrefetchItemCount(int initialPrefetchItemCount) {
        this.setAttributes.set(2);
        this.setAttributes.clear(1);
        numViewsToShowOnScreen_Float = 0F;
        onMutation();
        this.initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return this.initialPrefetchItemCount_Int;
    }

    /**
     * Compares every attribute value, including those of forms not chosen. Because setters reset
     * the other forms to their defaults, those fields hold the same defaults in both models.
     * Listeners count only by presence.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MarketActiveExpiringLayoutViewModel)) return false;
        if (!super.equals(o)) return false;
        MarketActiveExpiringLayoutViewModel that = (MarketActiveExpiringLayoutViewModel) o;
        if ((boundListener_EpoxyGeneratedModel == null) != (that.boundListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((unboundListener_EpoxyGeneratedModel == null) != (that.unboundListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityStateListener_EpoxyGeneratedModel == null) != (that.visibilityStateListener_EpoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityListener_EpoxyGeneratedModel == null) != (that.visibilityListener_EpoxyGeneratedModel == null)) {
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
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
            return false;
        }
        return true;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Stores the given list reference and sets bit 6. bind and the diff call setModels regardless
     * of that bit.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        this.setAttributes.set(6);
        onMutation();
        this.models_List = models;
        return this;
    }

    /**
     * Uses the same fields as equals. numViewsToShowOnScreen adds 0 when it is ±0.0f, because
     * -0.0f != +0.0f is false in Java; otherwise it adds its float bits.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener_EpoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (unboundListener_EpoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (visibilityStateListener_EpoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (visibilityListener_EpoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (hasFixedSize_Boolean ? 1 : 0);
        _result = 31 * _result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        _result = 31 * _result + initialPrefetchItemCount_Int;
        _result = 31 * _result + paddingRes_Int;
        _result = 31 * _result + paddingDp_Int;
        _result = 31 * _result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        _result = 31 * _result + (models_List != null ? models_List.hashCode() : 0);
        return _result;
    }

    /**
     * Can return null before models() is called or after reset(), despite the annotation.
     */
    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return this.models_List;
    }

    /**
     * Makes this form the active one: sets bit 1, clears bit 2 and zeroes
     * initialPrefetchItemCount.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel numViewsToShowOnScreen(float numViewsToShowOnScreen) {
        this.setAttributes.set(1);
        this.setAttributes.clear(2);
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

    /**
     * The full span count makes the layout take a whole grid row.
     */
    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    public float getNumViewsToShowOnScreen() {
        return this.numViewsToShowOnScreen_Float;
    }

    /**
     * Replaces any earlier bound listener; passing null removes it and changes equals and
     * hashCode.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel onBind(OnModelBoundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> boundListener) {
        onMutation();
        this.boundListener_EpoxyGeneratedModel = boundListener;
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel onUnbind(OnModelUnboundListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> unboundListener) {
        onMutation();
        this.unboundListener_EpoxyGeneratedModel = unboundListener;
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> visibilityListener) {
        onMutation();
        this.visibilityListener_EpoxyGeneratedModel = visibilityListener;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * The listener is told before the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketActiveExpiringLayout object) {
        OnModelVisibilityChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> listener = visibilityListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public MarketActiveExpiringLayoutViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> visibilityStateListener) {
        onMutation();
        this.visibilityStateListener_EpoxyGeneratedModel = visibilityStateListener;
        return this;
    }

    /**
     * Forwards the state to the listener, then to the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketActiveExpiringLayout object) {
        OnModelVisibilityStateChangedListener<MarketActiveExpiringLayoutViewModel, MarketActiveExpiringLayout> listener = visibilityStateListener_EpoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Chooses the Padding form: sets bit 5, clears bits 3 and 4, and resets paddingRes to 0 and
     * paddingDp to -1. A null argument still counts as chosen.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel padding(@Nullable Carousel.Padding padding) {
        this.setAttributes.set(5);
        this.setAttributes.clear(3);
        paddingRes_Int = 0;
        this.setAttributes.clear(4);
        paddingDp_Int = -1;
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    /**
     * Chooses the dp form: sets bit 4, clears bits 3 and 5, and resets paddingRes to 0 and padding
     * to null.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel paddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        this.setAttributes.set(4);
        this.setAttributes.clear(3);
        paddingRes_Int = 0;
        this.setAttributes.clear(5);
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
        return this.padding_Padding;
    }

    /**
     * Prints every attribute, including values of forms not chosen, before the base class's text.
     */
    @Override
    public String toString() {
        return "MarketActiveExpiringLayoutModel_{"
                + "hasFixedSize_Boolean=" + hasFixedSize_Boolean
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
                + ", paddingRes_Int=" + paddingRes_Int
                + ", paddingDp_Int=" + paddingDp_Int
                + ", padding_Padding=" + padding_Padding
                + ", models_List=" + models_List
                + "}"
                + super.toString();
    }

    /**
     * Chooses the resource form: sets bit 3, clears bits 4 and 5, and resets paddingDp to -1 and
     * padding to null.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel paddingRes(@DimenRes int paddingRes) {
        this.setAttributes.set(3);
        this.setAttributes.clear(4);
        paddingDp_Int = -1;
        this.setAttributes.clear(5);
        padding_Padding = null;
        onMutation();
        this.paddingRes_Int = paddingRes;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return this.paddingRes_Int;
    }

    /**
     * Restores the field defaults and clears every bit, so a reused model behaves as if no setter
     * had been called. models becomes null.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel reset() {
        boundListener_EpoxyGeneratedModel = null;
        unboundListener_EpoxyGeneratedModel = null;
        visibilityStateListener_EpoxyGeneratedModel = null;
        visibilityListener_EpoxyGeneratedModel = null;
        setAttributes.clear();
        hasFixedSize_Boolean = false;
        numViewsToShowOnScreen_Float = 0F;
        initialPrefetchItemCount_Int = 0;
        paddingRes_Int = 0;
        paddingDp_Int = -1;
        padding_Padding = null;
        models_List = null;
        super.reset();
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketActiveExpiringLayoutViewModel show(boolean hasStableIds) {
        super.show(hasStableIds);
        return this;
    }

    /**
     * The callback, when set, replaces getSpanSize when Epoxy asks this model for its span.
     */
    @Override
    public MarketActiveExpiringLayoutViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback onGetSpanSize) {
        super.spanSizeOverride(onGetSpanSize);
        return this;
    }
}
