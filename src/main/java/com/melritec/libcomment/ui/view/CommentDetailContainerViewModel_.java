/*
 * Epoxy model that describes one CommentDetailContainerView in a RecyclerView. Callers chain
 * setters to fill in parentId, hasFixedSize, the sizing, the padding and the nested models list.
 * Epoxy then calls buildView to create the view and one of the two bind methods to copy those
 * fields onto it. Padding (resource, dp or Carousel.Padding) and sizing (views on screen or
 * prefetch count) are each a group of rival choices: the setters record the chosen member in
 * assignedAttributes and reset the others, and both bind methods read those bits to pick the one
 * view setter to call. equals and hashCode cover all property fields, and cover the listeners by
 * presence only, so a diff can tell when to rebind; reset restores the initial values.
 */
package com.melritec.libcomment.ui.view;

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
 * Implements the builder interface, so each setter that returns normally hands back this model
 * with this class's type, and chained calls keep access to its setters.
 */
public class CommentDetailContainerViewModel_ extends EpoxyModel<CommentDetailContainerView> implements GeneratedModel<CommentDetailContainerView>, CommentDetailContainerViewModelBuilder {
    /**
     * Called from handlePostBind after a bind; null means no callback. Only whether it is set, not
     * which listener it is, affects equals and hashCode.
     */
    private OnModelBoundListener<CommentDetailContainerViewModel_, CommentDetailContainerView> boundListener;
    /**
     * Called from unbind before recycle() runs on the view.
     */
    private OnModelUnboundListener<CommentDetailContainerViewModel_, CommentDetailContainerView> unboundListener;
    /**
     * Called from onVisibilityStateChanged before the superclass handler runs.
     */
    private OnModelVisibilityStateChangedListener<CommentDetailContainerViewModel_, CommentDetailContainerView> visibilityStateChangedListener;
    /**
     * Called from onVisibilityChanged with the visible percentages and sizes, before the
     * superclass handler runs.
     */
    private OnModelVisibilityChangedListener<CommentDetailContainerViewModel_, CommentDetailContainerView> visibilityChangedListener;
    // Records which of the mutually exclusive attributes were set explicitly.
    private final BitSet assignedAttributes = new BitSet(8);
    /**
     * Nested models handed to the view. It is declared non-null but starts as null and goes back
     * to null on reset until setModels stores a list.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;
    /**
     * The full bind passes it on each time; the diff bind compares it with String.equals and
     * treats two nulls as unchanged.
     */
    @Nullable
    private String parentId = null;
    /**
     * Belongs to no exclusive group, so both bind paths apply it without checking
     * assignedAttributes.
     */
    private boolean hasFixedSize = false;
    /**
     * Bit 2 of assignedAttributes, in one group with initialPrefetchItemCount (bit 3). When
     * neither is chosen, bind applies this field at its 0.0f starting value.
     */
    private float numViewsToShowOnScreen = 0.0f;
    /**
     * Bit 3. setNumViewsToShowOnScreen and reset put it back to 0, so it holds 0 whenever bit 3 is
     * clear.
     */
    private int initialPrefetchItemCount = 0;
    /**
     * Bit 4, the first of the three padding choices; it holds 0 whenever another padding form is
     * chosen or none is.
     */
    @DimenRes
    private int paddingRes = 0;
    /**
     * When no padding variant is assigned, bind(view) applies this default of -1 through setPaddingDp.
     */
    @Dimension(unit = 0)
    private int paddingDp = -1;
    /**
     * Bit 6. Choosing it with a null value still counts as a choice, so bind calls
     * setPadding(null) instead of taking the dp default branch.
     */
    @androidx.annotation.Nullable
    private Carousel.Padding padding = null;

    /**
     * Throws because buildView constructs the view in code; no layout resource exists for Epoxy to
     * inflate.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Full bind, used when there is no comparable previous model. The order is padding,
     * hasFixedSize, sizing, parentId, models. In each group the first set bit wins: for padding,
     * bit 4, then 5, then 6. The setters keep at most one of these bits set. Example: after
     * setPaddingDp(12) only bit 5 is set, so the view gets setPaddingDp(12) and neither
     * setPaddingRes nor setPadding is called.
     */
    @Override
    public void bind(CommentDetailContainerView commentDetailContainerView) {
        super.bind(commentDetailContainerView);
        if (this.assignedAttributes.get(4)) {
            commentDetailContainerView.setPaddingRes(this.paddingRes);
        } else if (this.assignedAttributes.get(5)) {
            commentDetailContainerView.setPaddingDp(this.paddingDp);
        } else if (this.assignedAttributes.get(6)) {
            commentDetailContainerView.setPadding(this.padding);
        } else {
            commentDetailContainerView.setPaddingDp(this.paddingDp);
        }
        commentDetailContainerView.setHasFixedSize(this.hasFixedSize);
        if (this.assignedAttributes.get(2)) {
            commentDetailContainerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.assignedAttributes.get(3)) {
            commentDetailContainerView.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            commentDetailContainerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        commentDetailContainerView.setParentId(this.parentId);
        commentDetailContainerView.setModels(this.models);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void bind(CommentDetailContainerView commentDetailContainerView, EpoxyModel previousModel) {
        // A previous model of another class says nothing about what the view now shows, so the
        // full bind applies every property and this method returns.
        if (!(previousModel instanceof CommentDetailContainerViewModel_)) {
            this.bind(commentDetailContainerView);
            return;
        }
        CommentDetailContainerViewModel_ commentDetailContainerViewModel_ = (CommentDetailContainerViewModel_) previousModel;
        // super.bind is called once here, before the comparisons; the early-return path gets it
        // from the full bind instead.
        super.bind(commentDetailContainerView);
        // Each padding branch compares only the field of the form this model chose. Example:
        // previous paddingRes R1, this setPaddingRes(R2) with R2 != R1, so setPaddingRes(R2) runs;
        // with R1 on both sides nothing is called.
        if (this.assignedAttributes.get(4)) {
            if (this.paddingRes != commentDetailContainerViewModel_.paddingRes) {
                commentDetailContainerView.setPaddingRes(this.paddingRes);
            }
        } else if (this.assignedAttributes.get(5)) {
            if (this.paddingDp != commentDetailContainerViewModel_.paddingDp) {
                commentDetailContainerView.setPaddingDp(this.paddingDp);
            }
        } else if (this.assignedAttributes.get(6)) {
            // If the previous model also chose a Padding object, only a change by equals (null
            // matching null) calls setPadding. If it chose another form or none, setPadding runs
            // even when both objects are null, because the view's last padding call was a
            // different one.
            if (commentDetailContainerViewModel_.assignedAttributes.get(6)) {
                if (this.padding != null) {
                    if (!this.padding.equals(commentDetailContainerViewModel_.padding)) {
                        commentDetailContainerView.setPadding(this.padding);
                    }
                } else if (commentDetailContainerViewModel_.padding != null) {
                    commentDetailContainerView.setPadding(this.padding);
                }
            } else {
                commentDetailContainerView.setPadding(this.padding);
            }
        } else if (commentDetailContainerViewModel_.assignedAttributes.get(4) || commentDetailContainerViewModel_.assignedAttributes.get(5) || commentDetailContainerViewModel_.assignedAttributes.get(6)) {
            commentDetailContainerView.setPaddingDp(this.paddingDp);
        }
        if (this.hasFixedSize != commentDetailContainerViewModel_.hasFixedSize) {
            commentDetailContainerView.setHasFixedSize(this.hasFixedSize);
        }
        // Same pattern as padding: compare the chosen field, or apply the 0.0f default only when
        // the previous model had chosen a sizing member. Float.compare treats NaN as equal to NaN
        // and 0.0f as different from -0.0f, unlike ==.
        if (this.assignedAttributes.get(2)) {
            if (Float.compare(commentDetailContainerViewModel_.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                commentDetailContainerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }
        } else if (this.assignedAttributes.get(3)) {
            if (this.initialPrefetchItemCount != commentDetailContainerViewModel_.initialPrefetchItemCount) {
                commentDetailContainerView.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
            }
        } else if (commentDetailContainerViewModel_.assignedAttributes.get(2) || commentDetailContainerViewModel_.assignedAttributes.get(3)) {
            commentDetailContainerView.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        // Null-aware change check: setParentId runs when the strings differ or exactly one of them
        // is null; null to null is skipped.
        if (this.parentId != null) {
            if (!this.parentId.equals(commentDetailContainerViewModel_.parentId)) {
                commentDetailContainerView.setParentId(this.parentId);
            }
        } else if (commentDetailContainerViewModel_.parentId != null) {
            commentDetailContainerView.setParentId(this.parentId);
        }
        // List.equals compares element by element, so a new list that holds equal models in the
        // same order does not trigger setModels.
        if (this.models != null) {
            if (!this.models.equals(commentDetailContainerViewModel_.models)) {
                commentDetailContainerView.setModels(this.models);
            }
        } else if (commentDetailContainerViewModel_.models != null) {
            commentDetailContainerView.setModels(this.models);
        }
    }

    /**
     * Builds the view in code with the parent's context; -1 and -2 are MATCH_PARENT width and
     * WRAP_CONTENT height, so the container fills the row horizontally and takes its content's
     * height.
     */
    @Override
    public CommentDetailContainerView buildView(ViewGroup viewGroup) {
        CommentDetailContainerView commentDetailContainerView = new CommentDetailContainerView(viewGroup.getContext());
        commentDetailContainerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return commentDetailContainerView;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Takes the total span count, so in a grid the container fills a whole row at any position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returning true asks Epoxy to save this view's state and restore it when the view is recycled
     * and bound again.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * Runs after a bind; the bound listener, if set, receives this model, the view and the adapter
     * position.
     */
    @Override
    public void handlePostBind(CommentDetailContainerView commentDetailContainerView, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, commentDetailContainerView, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentDetailContainerView commentDetailContainerView, int position) {
    }

    /**
     * The unbound listener runs after the superclass unbind and before recycle() is called on the
     * view.
     */
    @Override
    public void unbind(CommentDetailContainerView commentDetailContainerView) {
        super.unbind(commentDetailContainerView);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, commentDetailContainerView);
        }
        commentDetailContainerView.recycle();
    }

    /**
     * Each id overload delegates to EpoxyModel and returns this, typed as this class, so chained
     * calls can continue with this model's setters.
     */
    @Override
    public CommentDetailContainerViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Throws for any argument, since this model only uses the view created by buildView.
     */
    @Override
    public CommentDetailContainerViewModel_ layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * onMutation() runs before the listener is stored. Switching a listener between null and
     * non-null changes equals and hashCode.
     */
    @Override
    public CommentDetailContainerViewModel_ onBind(OnModelBoundListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ onUnbind(OnModelUnboundListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CommentDetailContainerViewModel_, CommentDetailContainerView> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ setParentId(@Nullable String parentId) {
        onMutation();
        this.parentId = parentId;
        return this;
    }

    @Nullable
    public String getParentId() {
        return this.parentId;
    }

    @Override
    public CommentDetailContainerViewModel_ setHasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    public boolean isHasFixedSize() {
        return this.hasFixedSize;
    }

    /**
     * Chooses the views-on-screen sizing: sets bit 2, clears bit 3 and resets
     * initialPrefetchItemCount to 0, so equals and hashCode see no stale value from an earlier
     * choice. Example: setInitialPrefetchItemCount(4) then setNumViewsToShowOnScreen(2.5f) leaves
     * bit 2 set, a prefetch count of 0 and 2.5f views.
     */
    @Override
    public CommentDetailContainerViewModel_ setNumViewsToShowOnScreen(float numViews) {
        this.assignedAttributes.set(2);
        this.assignedAttributes.clear(3);
        this.initialPrefetchItemCount = 0;
        onMutation();
        this.numViewsToShowOnScreen = numViews;
        return this;
    }

    public float getNumViewsToShowOnScreen() {
        return this.numViewsToShowOnScreen;
    }

    /**
     * Mirror of setNumViewsToShowOnScreen: sets bit 3, clears bit 2 and resets
     * numViewsToShowOnScreen to 0.0f.
     */
    @Override
    public CommentDetailContainerViewModel_ setInitialPrefetchItemCount(int count) {
        this.assignedAttributes.set(3);
        this.assignedAttributes.clear(2);
        this.numViewsToShowOnScreen = 0.0f;
        onMutation();
        this.initialPrefetchItemCount = count;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return this.initialPrefetchItemCount;
    }

    /**
     * Chooses the resource form: sets bit 4, clears bits 5 and 6, and resets paddingDp to -1 and
     * padding to null. Two models that end on the same resource therefore compare equal, whatever
     * padding calls came before.
     */
    @Override
    public CommentDetailContainerViewModel_ setPaddingRes(@DimenRes int paddingRes) {
        this.assignedAttributes.set(4);
        this.assignedAttributes.clear(5);
        this.paddingDp = -1;
        this.assignedAttributes.clear(6);
        this.padding = null;
        onMutation();
        this.paddingRes = paddingRes;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return this.paddingRes;
    }

    /**
     * Chooses the dp form; paddingRes goes back to 0 and padding to null. Passing -1 is still an
     * explicit choice: bit 5 is set, so bind takes the dp branch and not the default one, though
     * both call setPaddingDp(-1).
     */
    @Override
    public CommentDetailContainerViewModel_ setPaddingDp(@Dimension(unit = 0) int paddingDp) {
        this.assignedAttributes.set(5);
        this.assignedAttributes.clear(4);
        this.paddingRes = 0;
        this.assignedAttributes.clear(6);
        this.padding = null;
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    @Dimension(unit = 0)
    public int getPaddingDp() {
        return this.paddingDp;
    }

    /**
     * Chooses the Carousel.Padding form; null is accepted and still sets bit 6.
     */
    @Override
    public CommentDetailContainerViewModel_ setPadding(@androidx.annotation.Nullable Carousel.Padding padding) {
        this.assignedAttributes.set(6);
        this.assignedAttributes.clear(4);
        this.paddingRes = 0;
        this.assignedAttributes.clear(5);
        this.paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    @androidx.annotation.Nullable
    public Carousel.Padding getPadding() {
        return this.padding;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up in equals,
     * hashCode and the next bind.
     */
    @Override
    public CommentDetailContainerViewModel_ setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        this.assignedAttributes.set(7);
        onMutation();
        this.models = models;
        return this;
    }

    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return this.models;
    }

    /**
     * Property fields compare by value, but the four listeners compare by presence only, so models
     * with different non-null onBind listeners are equal. assignedAttributes is not compared;
     * because the setters reset the unchosen group members, comparing the raw fields is enough.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CommentDetailContainerViewModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CommentDetailContainerViewModel_ commentDetailContainerViewModel_ = (CommentDetailContainerViewModel_) obj;
        if ((this.boundListener == null) != (commentDetailContainerViewModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (commentDetailContainerViewModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (commentDetailContainerViewModel_.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (commentDetailContainerViewModel_.visibilityChangedListener == null)) {
            return false;
        }
        if (this.parentId == null ? commentDetailContainerViewModel_.parentId != null : !this.parentId.equals(commentDetailContainerViewModel_.parentId)) {
            return false;
        }
        if (this.hasFixedSize != commentDetailContainerViewModel_.hasFixedSize) {
            return false;
        }
        if (Float.compare(commentDetailContainerViewModel_.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (this.initialPrefetchItemCount != commentDetailContainerViewModel_.initialPrefetchItemCount) {
            return false;
        }
        if (this.paddingRes != commentDetailContainerViewModel_.paddingRes) {
            return false;
        }
        if (this.paddingDp != commentDetailContainerViewModel_.paddingDp) {
            return false;
        }
        if (this.padding == null ? commentDetailContainerViewModel_.padding != null : !this.padding.equals(commentDetailContainerViewModel_.padding)) {
            return false;
        }
        // The models check ends the method: equal lists, or both null, make the models equal.
        if (this.models != null) {
            if (this.models.equals(commentDetailContainerViewModel_.models)) {
                return true;
            }
        } else if (commentDetailContainerViewModel_.models == null) {
            return true;
        }
        return false;
    }

    /**
     * Follows equals: each listener adds 1 or 0, each field is folded in with the multiply-by-31
     * step, and int overflow wraps around.
     */
    @Override
    public int hashCode() {
        int numViewsHash;
        int paddingHash;
        int modelsHash = 0;
        int head = ((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.parentId != null ? this.parentId.hashCode() : 0)) * 31) + (this.hasFixedSize ? 1 : 0)) * 31;
        // 0.0f hashes as 0; any other value uses its bit pattern. For example, 1.5f gives
        // floatToIntBits 1069547520 (0x3FC00000).
        if (this.numViewsToShowOnScreen != 0.0f) {
            numViewsHash = Float.floatToIntBits(this.numViewsToShowOnScreen);
        } else {
            numViewsHash = 0;
        }
        int withNumViews = (head + numViewsHash) * 31;
        if (this.padding != null) {
            paddingHash = this.padding.hashCode();
        } else {
            paddingHash = 0;
        }
        // An unchosen paddingDp adds its fixed -1, which keeps the hashes of equal models equal.
        int withPadding = (((((((withNumViews + this.initialPrefetchItemCount) * 31) + this.paddingRes) * 31) + this.paddingDp) * 31) + paddingHash) * 31;
        if (this.models != null) {
            modelsHash = this.models.hashCode();
        }
        return withPadding + modelsHash;
    }

    /**
     * Lists the property fields, each tagged with its type, then appends EpoxyModel's own text;
     * the listeners are left out.
     */
    @Override
    public String toString() {
        return "CommentDetailContainerViewModel_{parentId_String=" + this.parentId + ", hasFixedSize_Boolean=" + this.hasFixedSize + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount + ", paddingRes_Int=" + this.paddingRes + ", paddingDp_Int=" + this.paddingDp + ", padding_Padding=" + this.padding + ", models_List=" + this.models + "}" + super.toString();
    }

    /**
     * The model's listener is told first, then the superclass handler runs with the same values.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentDetailContainerView commentDetailContainerView) {
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, commentDetailContainerView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, commentDetailContainerView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentDetailContainerView commentDetailContainerView) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.onVisibilityStateChanged(this, commentDetailContainerView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, commentDetailContainerView);
    }

    /**
     * Puts each field back to its initializer value, so models goes back to null. super.reset()
     * runs last, after this model's own state is cleared.
     */
    @Override
    public CommentDetailContainerViewModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        // Clearing every bit makes a reset model fall back to the default branches in bind(view) and bind(view, previousModel).
        this.assignedAttributes.clear();
        this.parentId = null;
        this.hasFixedSize = false;
        this.numViewsToShowOnScreen = 0.0f;
        this.initialPrefetchItemCount = 0;
        this.paddingRes = 0;
        this.paddingDp = -1;
        this.padding = null;
        this.models = null;
        super.reset();
        return this;
    }

    /**
     * The visibility calls delegate to EpoxyModel and return this, typed as this class, for
     * chaining.
     */
    @Override
    public CommentDetailContainerViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentDetailContainerViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Hands the callback to EpoxyModel and returns this for chaining.
     */
    @Override
    public CommentDetailContainerViewModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }







}
