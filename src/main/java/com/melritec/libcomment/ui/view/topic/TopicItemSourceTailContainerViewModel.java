/*
 * Epoxy model for a code-built carousel-style container view: it stores padding, sizing, prefetch,
 * child model and listener settings until the adapter binds them onto a
 * TopicItemSourceTailContainerView. Setters store a value and mark a bit in a shared BitSet. The
 * three padding setters form one group and the two count setters form another; within a group the
 * last call wins and resets the other members to their defaults. bind(view) pushes every setting,
 * while bind(view, previousModel) pushes only what differs from the model previously bound to the
 * same view, and unbind detaches the layout listener and clears the view. equals and hashCode
 * cover the fields that drive diffing, comparing listeners only by presence.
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
 * Epoxy model for {@link TopicItemSourceTailContainerView}. The view is created in code, so layout
 * resources are not supported.
 */
public class TopicItemSourceTailContainerViewModel extends EpoxyModel<TopicItemSourceTailContainerView> implements GeneratedModel<TopicItemSourceTailContainerView>, TopicItemSourceTailContainerViewBuilder {
    /**
     * Tracks which setters were called: bit 2 for numViewsToShowOnScreen, 3 for
     * initialPrefetchItemCount, 4 for paddingRes, 5 for paddingDp, 6 for padding and 7 for models.
     * Both bind methods read bits 2 to 6 to choose which variant to apply, so a grouped value
     * reaches the view only while its bit is set; otherwise the group's default branch runs.
     */
    private final BitSet assignedFields = new BitSet(8);

    /**
     * Called from handlePostBind with the adapter position; equals and hashCode look only at
     * whether it is set, not at which instance it is.
     */
    private OnModelBoundListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelBoundListener;

    /**
     * Invoked from unbind after the base unbind but before the layout listener is removed and the
     * view is cleared, so the hook still sees the view's bound content.
     */
    private OnModelUnboundListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelUnboundListener;

    /**
     * Forwarded from onVisibilityChanged before the base class handles the same event.
     */
    private OnModelVisibilityChangedListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelVisibilityChangedListener;

    /**
     * Forwarded from onVisibilityStateChanged before the base class handles the same state.
     */
    private OnModelVisibilityStateChangedListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelVisibilityStateChangedListener;

    /**
     * Set on the view in every full bind; the diffing bind sets it again only when it switches
     * between null and non-null.
     */
    @Nullable
    private View.OnLayoutChangeListener onLayoutChangeListener_OnLayoutChangeListener = null;
    /**
     * Belongs to no group and has no bit; it is applied on every full bind and whenever it differs
     * from the previous model.
     */
    private boolean hasFixedSize_Boolean = false;
    /**
     * Used while bit 2 is set, and also as the fallback when neither count setter was called, in
     * which case its initial 0 is passed to the view.
     */
    private float numViewsToShowOnScreen_Float = 0F;
    /**
     * Applied only while bit 3 is set; setNumViewsToShowOnScreen resets it to 0.
     */
    private int initialPrefetchItemCount_Int = 0;
    /**
     * Resource padding, applied only while bit 4 is set; the other padding setters reset it to 0.
     */
    @DimenRes
    private int paddingRes_Int = 0;
    /**
     * Dp padding. -1 is its initial and reset value, and it is also what bind passes when no
     * padding setter was called.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp_Int = -1;
    /**
     * Object padding, applied while bit 6 is set; a null value is passed to the view as it is.
     */
    @androidx.annotation.Nullable
    private Carousel.Padding padding_Padding = null;
    /**
     * Holds null until setModels is called and again after reset; bind passes it to the view in
     * either case.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models_List;

    /**
     * show, hide and spanSizeOverride are overridden only to narrow the return type, so chained
     * calls keep access to this model's setters.
     */
    @Override
    public TopicItemSourceTailContainerViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicItemSourceTailContainerViewModel show(boolean hasStableIds) {
        super.show(hasStableIds);
        return this;
    }

    @Override
    public TopicItemSourceTailContainerViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicItemSourceTailContainerViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Builder-interface name that routes to spanSizeOverride, so both entry points share one code
     * path.
     */
    @Override
    public TopicItemSourceTailContainerViewBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    /**
     * Runs the unbound hook first, then removes the layout listener and clears the view, so a
     * recycled view carries neither the listener nor the content of this model into its next bind.
     */
    @Override
    public void unbind(TopicItemSourceTailContainerView object) {
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        object.setOnLayoutChangeListener(null);
        object.clear();
    }

    @Override
    public boolean shouldSaveViewState() {
        // Returning true asks Epoxy to save this view's state when it is unbound and restore it
        // when the view is bound again.
        return true;
    }

    @Override
    public void bind(TopicItemSourceTailContainerView object) {
        // The base bind runs before any attribute of this model is applied.
        super.bind(object);
        // Only one padding variant is applied; the default is the dp padding.
        if (assignedFields.get(4)) {
            object.setPaddingRes(paddingRes_Int);
        } else if (assignedFields.get(5)) {
            object.setPaddingDp(paddingDp_Int);
        } else if (assignedFields.get(6)) {
            object.setPadding(padding_Padding);
        } else {
            // Reached when no padding setter was called; the initial -1 is passed so a recycled
            // view always receives a padding value instead of keeping one from an earlier bind.
            object.setPaddingDp(paddingDp_Int);
        }
        // Has no group, so it is set unconditionally.
        object.setHasFixedSize(hasFixedSize_Boolean);
        // Same exclusive choice for the count: the visible count, the prefetch count, or the
        // visible count's initial 0 when neither setter was called.
        if (assignedFields.get(2)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (assignedFields.get(3)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Child models are pushed on every full bind, even when setModels was never called and the
        // field is null.
        object.setModels(models_List);
        // Passing null here removes any listener left on a recycled view.
        object.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener);
    }

    @Override
    public void bind(TopicItemSourceTailContainerView object, EpoxyModel previousModel) {
        // A previous model of another class cannot be compared field by field, so the full bind
        // applies everything.
        if (!(previousModel instanceof TopicItemSourceTailContainerViewModel)) {
            bind(object);
            return;
        }
        TopicItemSourceTailContainerViewModel that = (TopicItemSourceTailContainerViewModel) previousModel;
        super.bind(object);
        // Only attributes that differ from the previously bound model are applied again.
        if (assignedFields.get(4)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if (assignedFields.get(5)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if (assignedFields.get(6)) {
            // Re-applied when the previous model used another padding variant, even if both
            // padding objects are null. For example, previous paddingDp(8) and this padding(null):
            // the previous model's bit 6 is clear, so setPadding(null) still runs.
            if (!that.assignedFields.get(6) || (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
                object.setPadding(padding_Padding);
            }
        } else if (that.assignedFields.get(4) || that.assignedFields.get(5) || that.assignedFields.get(6)) {
            // Reached only when this model set no padding. For example, the previous model called
            // setPaddingRes and this one set nothing, so the dp default -1 replaces the old
            // resource padding; if neither model set padding, the view already has the default and
            // nothing is called.
            object.setPaddingDp(paddingDp_Int);
        }
        // A changed fixed-size flag is pushed to the view; an equal value skips the call.
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        if (assignedFields.get(2)) {
            // Float.compare treats 0.0 and -0.0 as different and NaN as equal to NaN. For example,
            // 1.5f against a previous 1.5f returns 0 and skips the call.
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (assignedFields.get(3)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.assignedFields.get(2) || that.assignedFields.get(3)) {
            // Neither count was set here but the previous model set one, so the default 0 is
            // pushed to overwrite it; if neither model set one, the view was already given the
            // default.
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // List equality calls equals on each pair of child models, so an equal list built from new
        // instances skips setModels.
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
            object.setModels(models_List);
        }
        // Compares only null against non-null, matching equals; swapping listener A for listener B
        // while both are non-null does not call the setter.
        if ((onLayoutChangeListener_OnLayoutChangeListener == null) != (that.onLayoutChangeListener_OnLayoutChangeListener == null)) {
            object.setOnLayoutChangeListener(onLayoutChangeListener_OnLayoutChangeListener);
        }
    }

    @Override
    public TopicItemSourceTailContainerView buildView(ViewGroup parent) {
        // The view is built in code from the parent's context; -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT, giving full width and content height.
        TopicItemSourceTailContainerView view = new TopicItemSourceTailContainerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(TopicItemSourceTailContainerView object, int position) {
        // Runs after binding, so the hook receives the view with every attribute applied, along
        // with its adapter position.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemSourceTailContainerView object, int position) {

    }

    /**
     * True if all items will be the same size, which will enable optimizations to improve scrolling
     * performance
     */
    @Override
    public TopicItemSourceTailContainerViewModel setHasFixedSize(boolean hasFixedSize) {
        // onMutation is called before each field write so Epoxy can check that the model is not
        // changed after being added to a controller.
        onMutation();
        hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    /**
     * True if all items will be the same size, which will enable optimizations to improve scrolling
     * performance
     */
    public boolean getHasFixedSize() {
        return hasFixedSize_Boolean;
    }

    /**
     * Each EpoxyModel id overload forwards to a builder-named setter, which calls the matching
     * base id method and returns this model typed for chaining.
     */
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    @Override
    public TopicItemSourceTailContainerViewModel setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id, long id2) {
        return setIdRange(id, id2);
    }

    @Override
    public TopicItemSourceTailContainerViewModel setIdRange(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence id) {
        return setKey(id);
    }

    @Override
    public TopicItemSourceTailContainerViewModel setKey(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, long value) {
        return setKeyWithId(key, value);
    }

    @Override
    public TopicItemSourceTailContainerViewModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] value) {
        return setKeys(key, value);
    }

    @Override
    public TopicItemSourceTailContainerViewModel setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... value) {
        super.id(key, value);
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] hashCodes) {
        return setIds(hashCodes);
    }

    @Override
    public TopicItemSourceTailContainerViewModel setIds(@androidx.annotation.Nullable Number... hashCodes) {
        super.id(hashCodes);
        return this;
    }

    /**
     * The number of views that should be on screen when this carousel is visible.
     */
    @Override
    public TopicItemSourceTailContainerViewModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        // Switching to visible-count mode sets bit 2, clears bit 3 and zeroes the prefetch count.
        // For example, setInitialPrefetchItemCount(4) followed by setNumViewsToShowOnScreen(2.5f)
        // leaves prefetch at 0 with bit 3 clear, so only 2.5f reaches the view.
        assignedFields.set(2);
        assignedFields.clear(3);
        initialPrefetchItemCount_Int = 0;
        onMutation();
        numViewsToShowOnScreen_Float = numViewsToShowOnScreen;
        return this;
    }

    /**
     * The number of views that should be on screen when this carousel is visible.
     */
    public float getNumViewsToShowOnScreen() {
        return numViewsToShowOnScreen_Float;
    }

    /**
     * The number of items to render initially. Clears any number of views to show on screen.
     * @see #setNumViewsToShowOnScreen(float)
     */
    @Override
    public TopicItemSourceTailContainerViewModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        // Mirror of setNumViewsToShowOnScreen: sets bit 3, clears bit 2 and zeroes the visible
        // count, so the last of the two calls decides what bind applies.
        assignedFields.set(3);
        assignedFields.clear(2);
        numViewsToShowOnScreen_Float = 0F;
        onMutation();
        initialPrefetchItemCount_Int = initialPrefetchItemCount;
        return this;
    }

    /**
     * The number of items to render initially.
     * @see #setNumViewsToShowOnScreen(float)
     */
    public int getInitialPrefetchItemCount() {
        return initialPrefetchItemCount_Int;
    }

    @Nullable
    public View.OnLayoutChangeListener getOnLayoutChangeListener() {
        return onLayoutChangeListener_OnLayoutChangeListener;
    }

    @Override
    public TopicItemSourceTailContainerViewModel setOnLayoutChangeListener(@Nullable View.OnLayoutChangeListener onLayoutChangeListener) {
        onMutation();
        onLayoutChangeListener_OnLayoutChangeListener = onLayoutChangeListener;
        return this;
    }

    @Dimension(unit = Dimension.DP)
    public int getPaddingDp() {
        return paddingDp_Int;
    }

    @androidx.annotation.Nullable
    public Carousel.Padding getPadding() {
        return padding_Padding;
    }

    /**
     * Sets the padding and clears the resource and dp padding.
     */
    @Override
    public TopicItemSourceTailContainerViewModel setPadding(@androidx.annotation.Nullable Carousel.Padding padding) {
        // Object padding takes over: the resource and dp bits are cleared and their fields return
        // to 0 and -1, so equals sees defaults for the two inactive variants.
        assignedFields.set(6);
        assignedFields.clear(4);
        paddingRes_Int = 0;
        assignedFields.clear(5);
        paddingDp_Int = -1;
        onMutation();
        padding_Padding = padding;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return paddingRes_Int;
    }

    /**
     * Sets the padding from a dimension resource and clears the dp and object padding.
     */
    @Override
    public TopicItemSourceTailContainerViewModel setPaddingRes(@DimenRes int paddingRes) {
        // Resource padding takes over; the dp and object variants are cleared back to -1 and null.
        assignedFields.set(4);
        assignedFields.clear(5);
        paddingDp_Int = -1;
        assignedFields.clear(6);
        padding_Padding = null;
        onMutation();
        paddingRes_Int = paddingRes;
        return this;
    }

    /**
     * Sets the padding in dp and clears the resource and object padding.
     */
    @Override
    public TopicItemSourceTailContainerViewModel setPaddingDp(@Dimension(unit = Dimension.DP) int paddingDp) {
        // Dp padding takes over; the resource and object variants are cleared back to 0 and null.
        assignedFields.set(5);
        assignedFields.clear(4);
        paddingRes_Int = 0;
        assignedFields.clear(6);
        padding_Padding = null;
        onMutation();
        paddingDp_Int = paddingDp;
        return this;
    }

    /**
     * The models being displayed in this carousel
     */
    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return models_List;
    }

    /**
     * The models being displayed in this carousel
     */
    @Override
    public TopicItemSourceTailContainerViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // Sets bit 7; neither bind method reads this bit, and both use models_List directly.
        assignedFields.set(7);
        onMutation();
        models_List = models;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes this item fill a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // A view type of 0 leaves Epoxy to derive the view type from the model class rather than
        // from a layout id.
        return 0;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // buildView creates the view, so there is no layout resource and any request for one fails
        // immediately.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public TopicItemSourceTailContainerViewModel layout(@LayoutRes int layoutRes) {
        // The same rule applies to callers that try to set a layout explicitly.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Set a hook that will be called when this View is bound to its model.
     * Bind hook signature: {@link OnModelBoundListener}
     */
    @Override
    public TopicItemSourceTailContainerViewModel setOnModelBoundListener(OnModelBoundListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelBoundListener) {
        // Listener setters call onMutation like the value setters, because whether a listener is
        // set takes part in equals and hashCode.
        onMutation();
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    /**
     * Set a hook that will be called when this View is unbound from its model.
     * Unbind hook signature: {@link OnModelUnboundListener}
     */
    @Override
    public TopicItemSourceTailContainerViewModel setOnModelUnboundListener(OnModelUnboundListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener = onModelUnboundListener;
        return this;
    }

    /**
     * Set a hook that will be called when the visible part of this View changes.
     * Visibility hook signature: {@link OnModelVisibilityChangedListener}
     */
    @Override
    public TopicItemSourceTailContainerViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onVisibilityChanged) {
        onMutation();
        onModelVisibilityChangedListener = onVisibilityChanged;
        return this;
    }

    /**
     * Set a hook that will be called when this View's visibility state changes.
     * Visibility hook signature: {@link OnModelVisibilityStateChangedListener}
     */
    @Override
    public TopicItemSourceTailContainerViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemSourceTailContainerViewModel, TopicItemSourceTailContainerView> onVisibilityStateChanged) {
        onMutation();
        onModelVisibilityStateChangedListener = onVisibilityStateChanged;
        return this;
    }

    /**
     * @param view The view associated with this model.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemSourceTailContainerView view) {
        // The model's own hook runs before the base class handling.
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * @param view The view associated with this model.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemSourceTailContainerView view) {
        // The model's own hook receives the state before the base class handles it.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public TopicItemSourceTailContainerViewModel reset() {
        // Returns every listener, bit and field to its initial value, including models_List to
        // null and paddingDp_Int to -1, and then calls the base reset.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedFields.clear();
        onLayoutChangeListener_OnLayoutChangeListener = null;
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
    public String toString() {
        // Includes the configurable fields but not the four model listeners, followed by the base
        // model's string.
        return "TopicItemSourceTailContainerViewModel_{" +
                "onLayoutChangeListener_OnLayoutChangeListener=" + onLayoutChangeListener_OnLayoutChangeListener +
                ", hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                ", padding_Padding=" + padding_Padding +
                ", models_List=" + models_List +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicItemSourceTailContainerViewModel)) {
            return false;
        }
        // The base comparison must match before any field of this class is compared.
        if (!super.equals(o)) {
            return false;
        }

        TopicItemSourceTailContainerViewModel that = (TopicItemSourceTailContainerViewModel) o;

        // Listeners are compared by presence only, so two models that differ only in listener
        // instances are equal, and the diff treats them as unchanged.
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
        // Object padding and child models are compared with equals, so the list result depends on
        // each child model's equals.
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
            return false;
        }
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 if set and 0 if not, matching equals, which checks only presence.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onLayoutChangeListener_OnLayoutChangeListener == null ? 0 : 1);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        // Zero adds 0 instead of its bit pattern. Since -0.0f == +0.0f is true, both zeros hash to
        // 0 even though equals tells them apart, and equal models still hash alike. For example,
        // 2.5f adds Float.floatToIntBits(2.5f).
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        // The list hash combines the hashes of its child models, matching the equals check on the
        // list.
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        return result;
    }
}
