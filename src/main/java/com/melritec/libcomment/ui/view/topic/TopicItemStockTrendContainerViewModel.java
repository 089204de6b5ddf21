/*
 * Describes one full-width row that hosts a list of nested Epoxy models, shown by a
 * TopicItemStockTrendContainerView built in code. Chained setters store values and flag in a
 * BitSet which member of each either-or group was chosen: on-screen item count versus prefetch
 * count, and padding as a resource, a dp value or a Carousel.Padding. bind(view) pushes every
 * setting onto the view. bind(view, lastModel) pushes only the settings that differ from the model
 * last bound there. unbind detaches the layout listener and clears the view, and reset restores
 * every default.
 */
package com.melritec.libcomment.ui.view.topic;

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

import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Extends EpoxyModel for this view type and also implements the builder interface, so every
 * builder call returns this same model.
 */
public class TopicItemStockTrendContainerViewModel extends EpoxyModel<TopicItemStockTrendContainerView>
        implements GeneratedModel<TopicItemStockTrendContainerView>, TopicItemStockTrendContainerViewModelBuilder {

    /**
     * equals and hashCode compare the four lifecycle listeners below only as null or non-null. Two
     * models with different non-null listeners therefore count as equal.
     */
    private OnModelBoundListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onVisibilityChangedListener_epoxyGeneratedModel;
    // Marks which attributes were set; bits 2-3 (size) and 4-6 (padding) are mutually exclusive groups.
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
    /**
     * Installed on the view in bind and removed in unbind. The diffing bind reapplies it only when
     * it flips between null and non-null.
     */
    @Nullable
    private View.OnLayoutChangeListener onLayoutChangeListener = null;

    /**
     * Not part of any either-or group. The full bind always applies it, and the diffing bind
     * applies it when it changed.
     */
    private boolean hasFixedSize = false;

    /**
     * Bit 2 marks this member as chosen, and setInitialPrefetchItemCount puts it back to 0. 0 is
     * also what bind applies when neither count was set.
     */
    private float numViewsToShowOnScreen = 0f;

    /**
     * Bit 3 marks this member as chosen, and setNumViewsToShowOnScreen puts it back to 0.
     */
    private int initialPrefetchItemCount = 0;

    /**
     * Bit 4 marks this member as chosen. setPaddingDp and setPadding put it back to 0.
     */
    @DimenRes
    private int paddingRes = 0;

    /**
     * -1 is the default. It is also what bind(view) applies when no padding setter was called, so the view
     * always gets some padding value.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    /**
     * Bit 6 marks this member as chosen, and the other two padding setters put it back to null. It
     * is compared with equals, so two distinct but equal Padding objects count as the same.
     */
    @androidx.annotation.Nullable
    private Carousel.Padding padding = null;
    /**
     * Null until setModels is called, and null again after reset(). Bit 7 records that it was set.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    /**
     * These overrides only narrow the return type to this class, so chaining keeps the concrete
     * type. The same holds for spanSizeOverride, hide and show().
     */
    @Override
    public TopicItemStockTrendContainerViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel spanSizeOverride(@androidx.annotation.Nullable
                                                       EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TopicItemStockTrendContainerView object) {
        // The unbind listener runs after super.unbind.
        super.unbind(object);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Drops the layout listener so it doesn't stay attached once the row is unbound, then
        // clears the view before it is reused.
        object.setOnLayoutChangeListener(null);
        object.clear();
    }

    @Override
    public boolean shouldSaveViewState() {
        // Returning true asks Epoxy to save this view's state when it is unbound and restore it on
        // a later bind.
        return true;
    }

    @Override
    public void bind(TopicItemStockTrendContainerView object) {
        super.bind(object);
        if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            object.setPaddingRes(paddingRes);
        } else if (assignedAttributes_epoxyGeneratedModel.get(5)) {
            object.setPaddingDp(paddingDp);
        } else if (assignedAttributes_epoxyGeneratedModel.get(6)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        if (assignedAttributes_epoxyGeneratedModel.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // models can be null here if setModels was never called, and it is passed on as it is.
        object.setModels(models);
        object.setOnLayoutChangeListener(onLayoutChangeListener);
    }

    @Override
    public void bind(TopicItemStockTrendContainerView object, EpoxyModel lastModel) {
        // A last model of another class has no fields to compare with, so the full bind applies
        // everything.
        if (!(lastModel instanceof TopicItemStockTrendContainerViewModel)) {
            bind(object);
            return;
        }
        TopicItemStockTrendContainerViewModel that = (TopicItemStockTrendContainerViewModel) lastModel;
        // Calls super.bind(view) rather than this class's bind(view), so the full attribute set is not re-applied
        // here.
        super.bind(object);
        // Each padding setter runs only when its value differs from the last model's. Example: the
        // last model used setPaddingRes (bit 4) and this one set no padding. None of bits 4 to 6
        // is set here, so the final branch applies paddingDp -1 to replace the old resource
        // padding. If neither model set padding, nothing is called.
        if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            if (paddingRes != that.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(5)) {
            if (paddingDp != that.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(6)) {
            // When the last model didn't use a Padding object, its padding came from another
            // setter. The object is then applied even if both padding fields are null.
            if (that.assignedAttributes_epoxyGeneratedModel.get(6)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(4) || that.assignedAttributes_epoxyGeneratedModel.get(5) || that.assignedAttributes_epoxyGeneratedModel.get(6)) {
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != that.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        // The count group follows the same scheme. A view whose last model set either count gets
        // numViewsToShowOnScreen 0 when this model set neither.
        if (assignedAttributes_epoxyGeneratedModel.get(2)) {
            // Float.compare treats 0.0f and -0.0f as different and NaN as equal to NaN, unlike ==.
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(2) || that.assignedAttributes_epoxyGeneratedModel.get(3)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        // Compared with List.equals, element by element, so a new list holding equal models
        // doesn't trigger setModels.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        // Only a switch between null and non-null reapplies the listener. A different non-null
        // listener replacing an old one is not pushed here.
        if ((onLayoutChangeListener == null) != (that.onLayoutChangeListener == null)) {
            object.setOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    @Override
    public TopicItemStockTrendContainerView buildView(ViewGroup parent) {

        // The view is created in code from the parent's context, as wide as the parent and as tall
        // as its content.
        TopicItemStockTrendContainerView view = new TopicItemStockTrendContainerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;

    }

    @Override
    public void handlePostBind(TopicItemStockTrendContainerView object, int position) {
        // The bind listener runs after binding and gets the adapter position. handlePreBind below
        // does nothing.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemStockTrendContainerView object,
                   int position) {
    }

    @Override
    public TopicItemStockTrendContainerViewModel setHasFixedSize(boolean hasFixedSize) {
        // Like every setter here, it calls onMutation before writing the field and returns this
        // for chaining.
        onMutation();
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    public boolean getHasFixedSize() {
        return hasFixedSize;
    }

    @Override
    public TopicItemStockTrendContainerViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setId(long id) {
        // setId and the other id setters call super.id directly. The id(...) overrides further
        // down route to them, so both paths end in EpoxyModel without looping.
        super.id(id);
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setIdRange(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setKey(@androidx.annotation.Nullable CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setKeyWithIds(@androidx.annotation.Nullable CharSequence key,
                                                               @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setIds(@androidx.annotation.Nullable Number... value) {
        super.id(value);
        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        // Choosing the prefetch count sets bit 3, clears bit 2 and puts numViewsToShowOnScreen
        // back to 0, so equals and hashCode ignore the value the other member held. Example:
        // setNumViewsToShowOnScreen(2.5f) then setInitialPrefetchItemCount(4) leaves 0f and 4,
        // with only bit 3 set.
        assignedAttributes_epoxyGeneratedModel.set(3);
        assignedAttributes_epoxyGeneratedModel.clear(2);
        numViewsToShowOnScreen = 0;
        onMutation();
        this.initialPrefetchItemCount = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return initialPrefetchItemCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicItemStockTrendContainerViewModel)) {
            return false;
        }
        // The base EpoxyModel state is compared first. After that, listeners are compared by
        // null-ness and each setting by value. The BitSet itself is not compared, so
        // setPaddingDp(-1) and no padding call give equal models.
        if (!super.equals(o)) {
            return false;
        }
        TopicItemStockTrendContainerViewModel that = (TopicItemStockTrendContainerViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onLayoutChangeListener == null) != (that.onLayoutChangeListener == null)) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public TopicItemStockTrendContainerViewModel layout(@LayoutRes int layoutRes) {
        // This method and getDefaultLayout both throw, because the view comes from buildView
        // rather than a layout resource.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicItemStockTrendContainerViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        assignedAttributes_epoxyGeneratedModel.set(7);
        onMutation();
        // The list is stored by reference. Later changes to it are seen by equals and by the next
        // bind.
        this.models = models;
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field with the usual 31 multiplier, and each listener adds 1 or
        // 0. The != +0.0f test is false for both 0.0f and -0.0f, so both add 0. Any other value
        // adds its floatToIntBits.
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onLayoutChangeListener != null ? 1 : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        // Mirror of setInitialPrefetchItemCount: it sets bit 2, clears bit 3 and puts the prefetch
        // count back to 0.
        assignedAttributes_epoxyGeneratedModel.set(2);
        assignedAttributes_epoxyGeneratedModel.clear(3);
        initialPrefetchItemCount = 0;
        onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    public float getNumViewsToShowOnScreen() {
        return numViewsToShowOnScreen;
    }

    @Override
    public TopicItemStockTrendContainerViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Returns spanSizeOverride's result, which is this model, typed as the builder.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public TopicItemStockTrendContainerViewModel setOnBindListener(
            OnModelBoundListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onBindListener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = onBindListener;
        return this;
    }

    @Nullable
    public View.OnLayoutChangeListener getOnLayoutChangeListener() {
        return onLayoutChangeListener;
    }

    // Always spans the full span count.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setOnLayoutChangeListener(@Nullable View.OnLayoutChangeListener onLayoutChangeListener) {
        onMutation();
        this.onLayoutChangeListener = onLayoutChangeListener;
        return this;
    }

    @Override
    protected int getViewType() {
        // Overridden with a fixed 0. EpoxyModel's own view type comes from the layout, which this
        // class refuses to provide.
        return 0;
    }

    @Override
    public TopicItemStockTrendContainerViewModel setOnUnbindListener(
            OnModelUnboundListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onUnbind) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = onUnbind;
        return this;
    }

    /**
     * Despite its name, it takes the percent-visibility listener type and stores it in the field
     * that onVisibilityChanged calls. setOnVisibilityChangedListener below stores the state
     * listener, matching the builder interface's types.
     */
    @Override
    public TopicItemStockTrendContainerViewModel setOnVisibilityStateChangedListener(
            OnModelVisibilityChangedListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onVisibilityStateChanged) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityStateChanged;
        return this;
    }

    /**
     * The percent-visibility listener runs before super.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                   TopicItemStockTrendContainerView object) {
        if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
            onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Stores the visibility-state listener that onVisibilityStateChanged runs.
     */
    @Override
    public TopicItemStockTrendContainerViewModel setOnVisibilityChangedListener(
            OnModelVisibilityStateChangedListener<TopicItemStockTrendContainerViewModel, TopicItemStockTrendContainerView> onVisibilityChanged) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityChanged;
        return this;
    }

    /**
     * Each id(...) override forwards to its set* counterpart, so an id given through EpoxyModel's
     * API ends in the same super.id call.
     */
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemStockTrendContainerView object) {
        // As with the percent-visibility listener, the state listener runs before super.
        if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        return setIdRange(id1, id2);
    }

    @Override
    public TopicItemStockTrendContainerViewModel setPadding(@androidx.annotation.Nullable Carousel.Padding padding) {
        // Choosing a Padding object sets bit 6 and puts the other two members back to their
        // defaults, 0 and -1, clearing bits 4 and 5. null is accepted, and bind then applies null
        // through setPadding.
        assignedAttributes_epoxyGeneratedModel.set(6);
        assignedAttributes_epoxyGeneratedModel.clear(4);
        paddingRes = 0;
        assignedAttributes_epoxyGeneratedModel.clear(5);
        paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key) {
        return setKey(key);
    }

    @Override
    public TopicItemStockTrendContainerViewModel setPaddingDp(@Dimension(unit =
            Dimension.DP) int paddingDp) {
        // Sets bit 5 and puts paddingRes back to 0 and padding back to null. A value of -1 equals
        // the default, so equals can't tell it from no padding call, though bit 5 still steers
        // bind.
        assignedAttributes_epoxyGeneratedModel.set(5);
        assignedAttributes_epoxyGeneratedModel.clear(4);
        paddingRes = 0;
        assignedAttributes_epoxyGeneratedModel.clear(6);
        padding = null;
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    @Override
    public String toString() {
        // Lists every setting and the layout listener, but none of the four lifecycle listeners,
        // then appends EpoxyModel's own text.
        return "TopicItemStockTrendContainerViewModel_{" +
                "onLayoutChangeListener_OnLayoutChangeListener=" + onLayoutChangeListener +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes +
                ", paddingDp_Int=" + paddingDp +
                ", padding_Padding=" + padding +
                ", models_List=" + models +
                "}" + super.toString();
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        return setKeyWithId(key, id);
    }

    @Dimension(unit = Dimension.DP)
    public int getPaddingDp() {
        return paddingDp;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] otherKeys) {
        return setKeyWithIds(key, otherKeys);
    }

    @androidx.annotation.Nullable
    public Carousel.Padding getPadding() {
        return padding;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] otherIds) {
        return setIds(otherIds);
    }

    @Override
    public TopicItemStockTrendContainerViewModel setPaddingRes(@DimenRes int
                                                                       paddingRes) {
        // Sets bit 4 and puts paddingDp back to -1 and padding back to null.
        assignedAttributes_epoxyGeneratedModel.set(4);
        assignedAttributes_epoxyGeneratedModel.clear(5);
        paddingDp = -1;
        assignedAttributes_epoxyGeneratedModel.clear(6);
        padding = null;
        onMutation();
        this.paddingRes = paddingRes;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return paddingRes;
    }

    @Override
    public TopicItemStockTrendContainerViewModel reset() {
        // Clears every bit and returns each field to its declared default before letting
        // EpoxyModel reset its own state. A later bind then applies paddingDp -1 and count 0
        // again.
        onBindListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        onLayoutChangeListener = null;
        hasFixedSize = false;
        numViewsToShowOnScreen = 0f;
        initialPrefetchItemCount = 0;
        paddingRes = 0;
        paddingDp = -1;
        padding = null;
        models = null;
        super.reset();

        return this;
    }

    @Override
    public TopicItemStockTrendContainerViewModel show() {
        super.show();
        return this;
    }

}
