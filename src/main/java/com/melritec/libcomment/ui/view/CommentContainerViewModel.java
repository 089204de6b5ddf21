/*
 * Epoxy model for a CommentContainerView created in code. Each setter records a property after
 * onMutation, and bind copies the properties into the view's setters. handlePostBind then calls
 * the bound listener and afterPropsSet, so the view applies them. When the previous model at the
 * position was of this type, bind pushes only the properties that differ. equals and hashCode
 * cover every property, so Epoxy can tell whether a row changed; reset returns every field to its
 * default.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.List;

/**
 * Generated-form Epoxy model of {@link CommentContainerView}, built in code (not inflated), written for its builder
 * {@link CommentContainerModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class CommentContainerViewModel extends EpoxyModel<CommentContainerView> implements GeneratedModel<CommentContainerView>, CommentContainerModelBuilder {
    /**
     * These are optional callbacks, each run at its lifecycle point below; null means none.
     */
    private OnModelBoundListener<CommentContainerViewModel, CommentContainerView> boundListener;
    private OnModelUnboundListener<CommentContainerViewModel, CommentContainerView> unboundListener;
    private OnModelVisibilityStateChangedListener<CommentContainerViewModel, CommentContainerView> visibilityStateListener;
    private OnModelVisibilityChangedListener<CommentContainerViewModel, CommentContainerView> visibilityListener;
    /**
     * The property defaults, which reset also restores, match what the view treats as unset: null
     * models, 0 spacing and padding, no resource id and no view count.
     */
    private List<? extends EpoxyModel<?>> models = null;
    private float itemSpacing = 0f;
    private int numViewsToShow = 0;
    private String title = null;
    private boolean nestedScrolling = false;
    private int paddingDp = 0;
    private Carousel.Padding carouselPadding = null;
    private int itemSpacingRes = 0;

    /**
     * Full bind: every property goes to the view unconditionally, whether the view is fresh or
     * came from a model of another type. The view only stores them until afterPropsSet.
     */
    @Override
    public void bind(CommentContainerView view) {
        super.bind(view);
        view.setModels(models);
        view.setItemSpacing(itemSpacing);
        view.setNumViewsToShow(numViewsToShow);
        view.setTitle(title);
        view.setNestedScrolling(nestedScrolling);
        view.setPaddingDp(paddingDp);
        view.setCarouselPadding(carouselPadding);
        view.setItemSpacingRes(itemSpacingRes);
    }

    @Override
    public void bind(CommentContainerView view, EpoxyModel<?> previousModel) {
        // Without a previous model of this type there is nothing to diff against, so the full bind
        // runs.
        if (!(previousModel instanceof CommentContainerViewModel)) {
            bind(view);
            return;
        }
        CommentContainerViewModel that = (CommentContainerViewModel) previousModel;
        super.bind(view);
        // Each property goes to the view only when it differs from the previous model's. The view
        // already holds the old values of the rest, since it was bound from that model. Lists are
        // compared with equals, so a new list of equal models counts as unchanged.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            view.setModels(models);
        }
        if (itemSpacing != that.itemSpacing) {
            view.setItemSpacing(itemSpacing);
        }
        if (numViewsToShow != that.numViewsToShow) {
            view.setNumViewsToShow(numViewsToShow);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
        if (nestedScrolling != that.nestedScrolling) {
            view.setNestedScrolling(nestedScrolling);
        }
        if (paddingDp != that.paddingDp) {
            view.setPaddingDp(paddingDp);
        }
        if ((carouselPadding != null ? !carouselPadding.equals(that.carouselPadding) : that.carouselPadding != null)) {
            view.setCarouselPadding(carouselPadding);
        }
        if (itemSpacingRes != that.itemSpacingRes) {
            view.setItemSpacingRes(itemSpacingRes);
        }
    }

    @Override
    public CommentContainerView buildView(ViewGroup parent) {
        CommentContainerView view = new CommentContainerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource exists for this view, so asking for one is an error; buildView
        // supplies the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // This is a fixed view type, since there is no layout id to take one from; every instance
        // of this model returns it.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentContainerView view, int position) {
    }

    /**
     * The bound listener runs before afterPropsSet, so it sees the stored properties but a view
     * not yet updated from them. afterPropsSet runs after every bind, full or partial.
     */
    @Override
    public void handlePostBind(CommentContainerView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(CommentContainerView view) {
        // The listener hears of the unbind after super.unbind has run. In the visibility callbacks
        // below the order is reversed: the listener goes first.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentContainerView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CommentContainerView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The id overloads pass through to EpoxyModel and return this model type, so builder calls
     * chain.
     */
    @Override
    public CommentContainerViewModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommentContainerViewModel setOnModelBoundListener(OnModelBoundListener<CommentContainerViewModel, CommentContainerView> onModelBoundListener) {
        // onMutation comes before every field write, which gives Epoxy a chance to reject a change
        // to a model it is already using.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public CommentContainerViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CommentContainerViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommentContainerViewModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public CommentContainerViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommentContainerViewModel, CommentContainerView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public CommentContainerViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CommentContainerViewModel, CommentContainerView> onVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public CommentContainerViewModel setOnModelUnboundListener(OnModelUnboundListener<CommentContainerViewModel, CommentContainerView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public CommentContainerViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentContainerViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentContainerViewModel spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * The field is null before any call and after reset; the view shows an empty carousel for
     * null.
     */
    @Override
    public CommentContainerViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        onMutation();
        this.models = models;
        return this;
    }

    public List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public CommentContainerViewModel setItemSpacing(float itemSpacingPx) {
        onMutation();
        this.itemSpacing = itemSpacingPx;
        return this;
    }

    public float getItemSpacing() {
        return itemSpacing;
    }

    @Override
    public CommentContainerViewModel setNumViewsToShow(int numViewsToShow) {
        onMutation();
        this.numViewsToShow = numViewsToShow;
        return this;
    }

    public int getNumViewsToShow() {
        return numViewsToShow;
    }

    @Override
    public CommentContainerViewModel setTitle(@org.jetbrains.annotations.Nullable String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public CommentContainerViewModel setNestedScrolling(boolean nestedScrolling) {
        onMutation();
        this.nestedScrolling = nestedScrolling;
        return this;
    }

    public boolean isNestedScrolling() {
        return nestedScrolling;
    }

    @Override
    public CommentContainerViewModel setPaddingDp(@Dimension(unit = 0) int paddingDp) {
        onMutation();
        this.paddingDp = paddingDp;
        return this;
    }

    public int getPaddingDp() {
        return paddingDp;
    }

    @Override
    public CommentContainerViewModel setCarouselPadding(@Nullable Carousel.Padding carouselPadding) {
        onMutation();
        this.carouselPadding = carouselPadding;
        return this;
    }

    public Carousel.Padding getCarouselPadding() {
        return carouselPadding;
    }

    @Override
    public CommentContainerViewModel setItemSpacingRes(@DimenRes int itemSpacingRes) {
        onMutation();
        this.itemSpacingRes = itemSpacingRes;
        return this;
    }

    public int getItemSpacingRes() {
        return itemSpacingRes;
    }

    @Override
    public CommentContainerViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        models = null;
        itemSpacing = 0f;
        numViewsToShow = 0;
        title = null;
        nestedScrolling = false;
        paddingDp = 0;
        carouselPadding = null;
        itemSpacingRes = 0;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals runs first, so models that differ in what EpoxyModel compares are unequal
        // before any field here is checked.
        if (!(o instanceof CommentContainerViewModel) || !super.equals(o)) {
            return false;
        }
        CommentContainerViewModel that = (CommentContainerViewModel) o;
        // Swapping one listener lambda for another does not make the model count as changed, while
        // adding or removing one does.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // List equality depends on the inner models' equals, so a change inside a carousel row
        // makes this model unequal too.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            return false;
        }
        if (itemSpacing != that.itemSpacing) {
            return false;
        }
        if (numViewsToShow != that.numViewsToShow) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if (nestedScrolling != that.nestedScrolling) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if ((carouselPadding != null ? !carouselPadding.equals(that.carouselPadding) : that.carouselPadding != null)) {
            return false;
        }
        if (itemSpacingRes != that.itemSpacingRes) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from EpoxyModel's hash and folds in each field as 31 * result + field hash, in
        // the order equals checks them. itemSpacing enters as its float bits, so 8f adds
        // 1090519040.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(itemSpacing);
        result = 31 * result + numViewsToShow;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (nestedScrolling ? 1 : 0);
        result = 31 * result + paddingDp;
        result = 31 * result + (carouselPadding != null ? carouselPadding.hashCode() : 0);
        result = 31 * result + itemSpacingRes;
        return result;
    }

    @Override
    public String toString() {
        // Lists every property but leaves out the listeners, then appends EpoxyModel's own string.
        return "CommentContainerViewModel{" + "models=" + models + ", " + "itemSpacing=" + itemSpacing + ", " + "numViewsToShow=" + numViewsToShow + ", " + "title=" + title + ", " + "nestedScrolling=" + nestedScrolling + ", " + "paddingDp=" + paddingDp + ", " + "carouselPadding=" + carouselPadding + ", " + "itemSpacingRes=" + itemSpacingRes + "}" + super.toString();
    }
}
