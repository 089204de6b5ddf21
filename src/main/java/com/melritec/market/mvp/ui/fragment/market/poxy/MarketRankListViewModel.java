/*
 * Holds list settings for a MarketRankListView and applies them when Epoxy binds: padding, fixed
 * size, a visible count or prefetch count, a margin array and child Epoxy models. buildView()
 * constructs the view in code, so the layout methods throw. Padding has three exclusive setters,
 * and the visible and prefetch counts have two. Each setter marks its bit in setFlags and clears
 * the others' bits and values, and both binds read those bits to choose which view setter to call.
 * With no bit set, bind falls back to setPaddingDp and setNumViewsToShowOnScreen with default
 * values. The partial bind skips unchanged values, unbind calls view.clear(), and reset() restores
 * every default.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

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

import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Epoxy model for a MarketRankListView built in code by buildView(), not from a layout. setFlags records
 * which exclusive option was chosen last: bit 0 margin, bit 2 numViewsToShowOnScreen, bit 3
 * initialPrefetchItemCount, bit 4 paddingRes, bit 5 paddingDp, bit 6 padding, bit 7 models.
 */
public class MarketRankListViewModel extends EpoxyModel<MarketRankListView> implements GeneratedModel<MarketRankListView>, MarketRankListViewModelBuilder {
    /**
     * Optional listeners. equals and hashCode use only whether each is set.
     */
    private OnModelBoundListener<MarketRankListViewModel, MarketRankListView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<MarketRankListViewModel, MarketRankListView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MarketRankListViewModel, MarketRankListView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MarketRankListViewModel, MarketRankListView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Null until setMargin is called, and reset() returns it to null. Arrays.equals and
     * Arrays.hashCode both accept null.
     */
    @NotNull
    private int[] margin;
    /**
     * Has no flag. The full bind always pushes it, and the partial bind pushes it when it differs.
     */
    private boolean hasFixedSize;
    private float numViewsToShowOnScreen;
    private int initialPrefetchItemCount;
    @DimenRes
    private int paddingRes;
    @Dimension(unit = 0)
    private int paddingDp;
    @Nullable
    private Carousel.Padding padding;
    @NonNull
    private List<? extends EpoxyModel<?>> models;
    /**
     * The same BitSet lives for the model's whole life and is only set and cleared. reset() clears
     * every bit, which sends both binds to their default branches.
     */
    private final BitSet setFlags;

    /**
     * These defaults equal the ones reset() restores. paddingDp starts at -1, the same value the
     * padding setters write when they clear it.
     */
    public MarketRankListViewModel() {
        // BitSet(8) covers flag indexes 0 to 7.
        this.setFlags = new BitSet(8);
        this.hasFixedSize = false;
        this.numViewsToShowOnScreen = 0.0F;
        this.initialPrefetchItemCount = 0;
        this.paddingRes = 0;
        this.paddingDp = -1;
        this.padding = null;
    }

    public MarketRankListViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    public MarketRankListViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The unbound listener runs first, then view.clear() is called.
     */
    public void unbind(MarketRankListView view) {
        super.unbind(view);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }

        view.clear();
    }

    /**
     * Returning true asks Epoxy to save this view's state when it is recycled and restore it on a
     * later bind.
     */
    public boolean shouldSaveViewState() {
        return true;
    }

    public void bind(MarketRankListView view) {
        super.bind(view);
        // Exactly one padding setter runs. With no padding bit set, the else branch calls
        // setPaddingDp(-1), because paddingDp holds its default -1 whenever bit 5 is clear: only
        // setPaddingDp writes any other value.
        if (this.setFlags.get(4)) {
            view.setPaddingRes(this.paddingRes);
        } else if (this.setFlags.get(5)) {
            view.setPaddingDp(this.paddingDp);
        } else if (this.setFlags.get(6)) {
            view.setPadding(this.padding);
        } else {
            view.setPaddingDp(this.paddingDp);
        }

        view.setHasFixedSize(this.hasFixedSize);
        // Bit 2 is checked before bit 3, but the setters never leave both set. With neither set,
        // numViewsToShowOnScreen is still 0.0F, so the default branch sends 0.0F.
        if (this.setFlags.get(2)) {
            view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.setFlags.get(3)) {
            view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }

        // margin and models have no flag branch and are passed exactly as stored, null included.
        view.setMargin(this.margin);
        view.setModels(this.models);
    }

    public void bind(MarketRankListView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketRankListViewModel)) {
            this.bind(view);
        } else {
            // The instanceof check guarantees this cast succeeds. that carries the values the view
            // was last bound with.
            MarketRankListViewModel that = (MarketRankListViewModel) previousModel;
            super.bind(view);
            // With bit 4 or 5 set, the value is pushed only if it differs from the previous
            // model's field of the same name. Example: paddingDp 8 after 8 makes no call, while 12
            // after 8 calls setPaddingDp(12).
            if (this.setFlags.get(4)) {
                if (this.paddingRes != that.paddingRes) {
                    view.setPaddingRes(this.paddingRes);
                }
            } else if (this.setFlags.get(5)) {
                if (this.paddingDp != that.paddingDp) {
                    view.setPaddingDp(this.paddingDp);
                }
            } else if (this.setFlags.get(6)) {
                // A previous model that used another padding option always triggers setPadding,
                // even with a null padding. When both used a Padding object, a null-aware equals
                // decides.
                if (that.setFlags.get(6)) {
                    if (this.padding != null) {
                        if (!this.padding.equals(that.padding)) {
                            view.setPadding(this.padding);
                        }
                    } else if (that.padding != null) {
                        view.setPadding(this.padding);
                    }
                } else {
                    view.setPadding(this.padding);
                }
            } else if (that.setFlags.get(4) || that.setFlags.get(5) || that.setFlags.get(6)) {
                view.setPaddingDp(this.paddingDp);
            }

            if (this.hasFixedSize != that.hasFixedSize) {
                view.setHasFixedSize(this.hasFixedSize);
            }

            // Float.compare, unlike ==, treats 0.0F and -0.0F as different and NaN as equal to
            // itself.
            if (this.setFlags.get(2)) {
                if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                    view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
                }
            } else if (this.setFlags.get(3)) {
                if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                    view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
                }
            } else if (that.setFlags.get(2) || that.setFlags.get(3)) {
                view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }

            // Arrays.equals compares contents, so a new array {8, 0, 8, 0} after an equal {8, 0,
            // 8, 0} causes no call.
            if (!Arrays.equals(this.margin, that.margin)) {
                view.setMargin(this.margin);
            }

            // List.equals compares the child models in order using their own equals. Any
            // difference resends the whole list.
            if (this.models != null) {
                if (!this.models.equals(that.models)) {
                    view.setModels(this.models);
                }
            } else if (that.models != null) {
                view.setModels(this.models);
            }

        }
    }

    /**
     * The view takes the parent's Context. Layout params -1 and -2 mean MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    public MarketRankListView buildView(ViewGroup parent) {
        MarketRankListView view = new MarketRankListView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Only the bound listener, if set, runs after binding.
     */
    public void handlePostBind(MarketRankListView view, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketRankListView object, int position) {

    }

    public MarketRankListViewModel setHasFixedSize(boolean hasFixedSize) {
        this.onMutation();
        this.hasFixedSize = hasFixedSize;
        return this;
    }

    public boolean getHasFixedSize() {
        return this.hasFixedSize;
    }

    public MarketRankListViewModel hide() {
        super.hide();
        return this;
    }

    public MarketRankListViewModel id(long id) {
        super.id(id);
        return this;
    }

    public MarketRankListViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public MarketRankListViewModel idFromSequence(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    public MarketRankListViewModel idFromSequenceAndLong(@Nullable CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    public MarketRankListViewModel idFromSequences(@Nullable CharSequence id1, @Nullable CharSequence... charSequences) {
        super.id(id1, charSequences);
        return this;
    }

    public MarketRankListViewModel idFromNumbers(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Choosing a prefetch count cancels any visible count: bit 2 is cleared and
     * numViewsToShowOnScreen is zeroed. bind then uses only setInitialPrefetchItemCount, and
     * equals, which compares both fields, treats models that bind the same way as equal. Example:
     * setNumViewsToShowOnScreen(2.5F) followed by setInitialPrefetchItemCount(3) equals a model
     * with only setInitialPrefetchItemCount(3).
     */
    public MarketRankListViewModel setInitialPrefetchItemCount(int initialPrefetchItemCount) {
        this.setFlags.set(3);
        this.setFlags.clear(2);
        this.numViewsToShowOnScreen = 0.0F;
        this.onMutation();
        this.initialPrefetchItemCount = initialPrefetchItemCount;
        return this;
    }

    public int getInitialPrefetchItemCount() {
        return this.initialPrefetchItemCount;
    }

    /**
     * Compares every stored field regardless of setFlags, which is why the exclusive setters reset
     * the values they replace. Listeners count only by presence. margin uses Arrays.equals, and
     * padding and models use null-aware equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MarketRankListViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            MarketRankListViewModel that = (MarketRankListViewModel) o;
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (!Arrays.equals(this.margin, that.margin)) {
                return false;
            } else if (this.hasFixedSize != that.hasFixedSize) {
                return false;
            } else if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                return false;
            } else if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                return false;
            } else if (this.paddingRes != that.paddingRes) {
                return false;
            } else if (this.paddingDp != that.paddingDp) {
                return false;
            } else if (this.padding != null) {
                if (!this.padding.equals(that.padding)) {
                    return false;
                }
            } else if (that.padding != null) {
                return false;
            }

            // The result is the models comparison: true when both lists are null or equal,
            // otherwise false.
            if (this.models != null) {
                if (this.models.equals(that.models)) {
                    return true;
                }
            } else if (that.models == null) {
                return true;
            }

            return false;
        }
    }

    /**
     * The view comes from buildView(), so a layout resource cannot be set and this always throws.
     */
    public MarketRankListViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Marks bit 0 and keeps the array reference passed in. Both binds read this field directly.
     */
    public MarketRankListViewModel setMargin(@NotNull int[] margin) {
        this.setFlags.set(0);
        this.onMutation();
        this.margin = margin;
        return this;
    }

    /**
     * Follows equals field for field. numViewsToShowOnScreen adds 0 when it equals 0.0F, which is
     * also true for -0.0F. Those two values still differ under equals's Float.compare, and sharing
     * a hash is allowed.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + Arrays.hashCode(this.margin);
        result = 31 * result + (this.hasFixedSize ? 1 : 0);
        result = 31 * result + (this.numViewsToShowOnScreen != 0.0F ? Float.floatToIntBits(this.numViewsToShowOnScreen) : 0);
        result = 31 * result + this.initialPrefetchItemCount;
        result = 31 * result + this.paddingRes;
        result = 31 * result + this.paddingDp;
        result = 31 * result + (this.padding != null ? this.padding.hashCode() : 0);
        result = 31 * result + (this.models != null ? this.models.hashCode() : 0);
        return result;
    }

    @NotNull
    public int[] getMargin() {
        return this.margin;
    }

    /**
     * Marks bit 7 and stores the child model list. bind hands it to view.setModels, and the
     * partial bind resends it only when the lists differ.
     */
    public MarketRankListViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        this.setFlags.set(7);
        this.onMutation();
        this.models = models;
        return this;
    }

    /**
     * Always throws, because the view is created in buildView() rather than inflated.
     */
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @NonNull
    public List<? extends EpoxyModel<?>> getModels() {
        return this.models;
    }

    /**
     * Stores the value as numViewsToShowOnScreen. It clears bit 3 and zeroes
     * initialPrefetchItemCount for the same equality reason as setInitialPrefetchItemCount.
     */
    public MarketRankListViewModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        this.setFlags.set(2);
        this.setFlags.clear(3);
        this.initialPrefetchItemCount = 0;
        this.onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }

    /**
     * getSpanSize returns its first argument, the total span count Epoxy passes, so the list spans
     * a full row.
     */
    public float getNumViewsToShowOnScreen() {
        return this.numViewsToShowOnScreen;
    }

    public int getSpanSize(int width, int heightSpec, int position) {
        return width;
    }

    public MarketRankListViewModel onModelBound(OnModelBoundListener<MarketRankListViewModel, MarketRankListView> listener) {
        this.onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * A fixed view type of 0, since both layout methods throw and the type cannot come from a
     * layout resource. Every instance of this model therefore shares one view type.
     */
    protected int getViewType() {
        return 0;
    }

    public MarketRankListViewModel onModelUnbound(OnModelUnboundListener<MarketRankListViewModel, MarketRankListView> listener) {
        this.onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    public MarketRankListViewModel onModelVisibilityChanged(OnModelVisibilityChangedListener<MarketRankListViewModel, MarketRankListView> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener, if set, gets the four values in order before the superclass handling.
     * onVisibilityStateChanged below follows the same order.
     */
    public void onVisibilityChanged(float v, float v1, int i, int i1, MarketRankListView marketRankListView) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, marketRankListView, v, v1, i, i1);
        }

        super.onVisibilityChanged(v, v1, i, i1, marketRankListView);
    }

    public MarketRankListViewModel onModelVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketRankListViewModel, MarketRankListView> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public void onVisibilityStateChanged(int visibilityState, MarketRankListView marketRankListView) {
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, marketRankListView, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, marketRankListView);
    }

    /**
     * Selecting a Padding object clears the other two options: bit 4 with paddingRes 0, and bit 5
     * with paddingDp -1. Both match their defaults, so equals sees only the chosen padding.
     */
    public MarketRankListViewModel setPadding(@Nullable Carousel.Padding padding) {
        this.setFlags.set(6);
        this.setFlags.clear(4);
        this.paddingRes = 0;
        this.setFlags.clear(5);
        this.paddingDp = -1;
        this.onMutation();
        this.padding = padding;
        return this;
    }

    public MarketRankListViewModel id(@Nullable CharSequence id) {
        return this.idFromSequence(id);
    }

    /**
     * Same exclusivity for a dp value: the resource and the Padding object go back to 0 and null.
     */
    public MarketRankListViewModel setPaddingDp(@Dimension(unit = 0) int paddingDp) {
        this.setFlags.set(5);
        this.setFlags.clear(4);
        this.paddingRes = 0;
        this.setFlags.clear(6);
        this.padding = null;
        this.onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    public String toString() {
        return "MarketRankListViewModel_{margin_IntArray=" + this.margin + ", hasFixedSize_Boolean=" + this.hasFixedSize + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount + ", paddingRes_Int=" + this.paddingRes + ", paddingDp_Int=" + this.paddingDp + ", padding_Padding=" + this.padding + ", models_List=" + this.models + "}" + super.toString();
    }

    public MarketRankListViewModel id(@Nullable CharSequence id, long id2) {
        return this.idFromSequenceAndLong(id, id2);
    }

    @Dimension(unit = 0)
    public int getPaddingDp() {
        return this.paddingDp;
    }

    public MarketRankListViewModel id(@Nullable CharSequence id1, @Nullable CharSequence[] charSequences) {
        return this.idFromSequences(id1, charSequences);
    }

    @Nullable
    public Carousel.Padding getPadding() {
        return this.padding;
    }

    public MarketRankListViewModel id(@Nullable Number[] ids) {
        return this.idFromNumbers(ids);
    }

    /**
     * Same exclusivity for a resource: paddingDp returns to -1 and padding to null.
     */
    public MarketRankListViewModel setPaddingRes(@DimenRes int paddingRes) {
        this.setFlags.set(4);
        this.setFlags.clear(5);
        this.paddingDp = -1;
        this.setFlags.clear(6);
        this.padding = null;
        this.onMutation();
        this.paddingRes = paddingRes;
        return this;
    }

    @DimenRes
    public int getPaddingRes() {
        return this.paddingRes;
    }

    /**
     * Restores the constructor defaults, sets margin and models to null and clears every flag. A
     * later bind therefore takes the default branches, setPaddingDp(-1) and
     * setNumViewsToShowOnScreen(0.0F).
     */
    public MarketRankListViewModel reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.setFlags.clear();
        this.margin = null;
        this.hasFixedSize = false;
        this.numViewsToShowOnScreen = 0.0F;
        this.initialPrefetchItemCount = 0;
        this.paddingRes = 0;
        this.paddingDp = -1;
        this.padding = null;
        this.models = null;
        super.reset();
        return this;
    }

    public MarketRankListViewModel show() {
        super.show();
        return this;
    }
}
