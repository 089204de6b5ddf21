/*
 * Feeds a banner list and a close callback from an Epoxy model into one MarketAllEventBannerView
 * that fills the row's width. Setters named setX store values after onMutation(). The full bind
 * passes both values to the view, while the diff bind passes only the ones that changed.
 * handlePostBind then calls the bound listener and onBound(), which redraws the lines only when
 * the list differs from the one already drawn. Unbinding clears the view's callback, so a recycled
 * view keeps no reference to it.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import androidx.annotation.Nullable;
import banner.BannerDisplayStyle;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.Banner;
import java.util.List;

/**
 * Generated-form Epoxy model of {@link MarketAllEventBannerView}, built in code (not inflated), written for its builder
 * {@link MarketAllEventBannerModelBuilder}: each property goes to the view's setter, then the view's onBound() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketAllEventBannerViewModel_ extends EpoxyModel<MarketAllEventBannerView> implements GeneratedModel<MarketAllEventBannerView>, MarketAllEventBannerModelBuilder {
    private OnModelBoundListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> boundListener;
    private OnModelUnboundListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> visibilityListener;
    /**
     * A null list reaches the view as an empty list through setSubBanners, and the view then hides
     * itself; bannerStyle becomes the view's close callback.
     */
    private List<Banner> banners = null;
    private BannerDisplayStyle bannerStyle = null;

    @Override
    public void bind(MarketAllEventBannerView view) {
        super.bind(view);
        // setSubBanners only stores the list; the lines are drawn later, when handlePostBind calls
        // onBound.
        view.setSubBanners(banners);
        // The callback is a plain field on the view, set directly with no setter.
        view.closeBannerCallback = bannerStyle;
    }

    @Override
    public void bind(MarketAllEventBannerView view, EpoxyModel<?> previousModel) {
        // With no previous model of this type the full bind sets both values.
        if (!(previousModel instanceof MarketAllEventBannerViewModel_)) {
            bind(view);
            return;
        }
        MarketAllEventBannerViewModel_ that = (MarketAllEventBannerViewModel_) previousModel;
        super.bind(view);
        // List.equals compares element by element, so a new list with equal banners skips
        // setSubBanners; onBound then returns early if those banners are already drawn.
        if ((banners != null ? !banners.equals(that.banners) : that.banners != null)) {
            view.setSubBanners(banners);
        }
        // Uses the style's equals; a change, or set against null, replaces the view's callback.
        if ((bannerStyle != null ? !bannerStyle.equals(that.bannerStyle) : that.bannerStyle != null)) {
            view.closeBannerCallback = bannerStyle;
        }
    }

    @Override
    public MarketAllEventBannerView buildView(ViewGroup parent) {
        // The view gets only the parent's context; it fills the parent's width and wraps its
        // content in height.
        MarketAllEventBannerView view = new MarketAllEventBannerView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource stands behind this view, so asking for one fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 in place of a layout id, because getDefaultLayout cannot supply one.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketAllEventBannerView view, int position) {
    }

    @Override
    public void handlePostBind(MarketAllEventBannerView view, int position) {
        // The listener runs after bind stored the new list but before onBound redraws it, so the
        // old lines are still on screen.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.onBound();
    }

    @Override
    public void unbind(MarketAllEventBannerView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        // Cleared after the unbound listener runs, so that listener still sees the callback; after
        // this a close tap on an old line finds null and does nothing.
        view.closeBannerCallback = null;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketAllEventBannerView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketAllEventBannerView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketAllEventBannerViewModel_ setIds(@Nullable Number... ids) {
        // The id setters forward to EpoxyModel's id overloads: setIds to the Number form,
        // setStringId to one key, setStringIds to a key with suffixes, setIdWithSalt to a key plus
        // a long, setId and setIdPair to longs.
        super.id(ids);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setOnModelBoundListener(OnModelBoundListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener) {
        // onMutation() runs before each change, so Epoxy can refuse edits to a model that was
        // already added to a controller.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setStringId(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setStringIds(@Nullable CharSequence id, @Nullable CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setIdWithSalt(@Nullable CharSequence id, long salt) {
        super.id(id, salt);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setOnModelVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setBanners(@Nullable List<Banner> banners) {
        // The list is stored as given; the view copies it only when onBound draws it.
        onMutation();
        this.banners = banners;
        return this;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    @Override
    public MarketAllEventBannerViewModel_ setOnModelVisibilityChangedListener(OnModelVisibilityChangedListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setOnModelUnboundListener(OnModelUnboundListener<MarketAllEventBannerViewModel_, MarketAllEventBannerView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setBannerStyle(@Nullable BannerDisplayStyle bannerStyle) {
        onMutation();
        this.bannerStyle = bannerStyle;
        return this;
    }

    public BannerDisplayStyle getBannerStyle() {
        return bannerStyle;
    }

    @Override
    public MarketAllEventBannerViewModel_ setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ setSpanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stored in the base model; when it is set, Epoxy asks this callback for the span instead
        // of getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel_ reset() {
        // Every field goes back to null before the base state resets, so a reused model carries no
        // old banners or callbacks.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        banners = null;
        bannerStyle = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row: with 2 spans in the grid it returns 2, whatever the position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base model state is compared first; an object not of this type is never equal.
        if (!(o instanceof MarketAllEventBannerViewModel_) || !super.equals(o)) {
            return false;
        }
        MarketAllEventBannerViewModel_ that = (MarketAllEventBannerViewModel_) o;
        // Replacing one listener with another leaves two models equal; only set against unset
        // makes them differ.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Lists are compared element by element and the style by its equals, with null equal only
        // to null.
        if ((banners != null ? !banners.equals(that.banners) : that.banners != null)) {
            return false;
        }
        if ((bannerStyle != null ? !bannerStyle.equals(that.bannerStyle) : that.bannerStyle != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 into the 31-based fold, which matches equals; with only
        // boundListener set and everything else null the result is (31*h + 1) * 31^5 in wrapping
        // int math, where h is the base hash.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // The list hash follows its elements and null maps to 0, so lists that are equal in equals
        // give equal hashes.
        result = 31 * result + (banners != null ? banners.hashCode() : 0);
        result = 31 * result + (bannerStyle != null ? bannerStyle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the banners and the style, then appends the base model's own string.
        return "MarketAllEventBannerViewModel_{" + "banners=" + banners + ", " + "bannerStyle=" + bannerStyle + "}" + super.toString();
    }
}
