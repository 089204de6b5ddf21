/*
 * Describes one full-width row that shows a banner list and a close callback, and copies both onto
 * a MarketAllEventBannerView that is built in code. Each setter calls onMutation before storing
 * its value and returns this, so calls can be chained. On bind, the base class binds first, then
 * the list and callback are written to the view, then the bound listener runs, and the view's
 * onBound hook runs last. Unbind clears the view's callback. equals and hashCode compare the
 * banner list by value, but the callback and the four listeners only by whether they are set.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.Banner;

import java.util.List;

import banner.BannerDisplayStyle;

/**
 * Epoxy model for {@link MarketAllEventBannerView}.
 */
public class MarketAllEventBannerViewModel extends EpoxyModel<MarketAllEventBannerView>
        implements GeneratedModel<MarketAllEventBannerView>, MarketAllEventBannerViewModelBuilder {

    /**
     * Optional hook set through onBind. It and the three listeners below stay null until their
     * setters run, and reset clears all four.
     */
    private OnModelBoundListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<MarketAllEventBannerViewModel, MarketAllEventBannerView>
            onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<MarketAllEventBannerViewModel, MarketAllEventBannerView>
            onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Banner list handed to the view. It is null until setBanners runs and becomes null again on
     * reset.
     */
    @Nullable
    private List<Banner> subBanners = null;

    /**
     * Copied onto the view's closeBannerCallback field on every full bind and removed from the
     * view on unbind.
     */
    @Nullable
    private BannerDisplayStyle clickCloseBannerCallback = null;

    /**
     * Full bind when there is no earlier model to compare with: both values are written to the
     * view without any check.
     */
    @Override
    public void bind(MarketAllEventBannerView view) {
        super.bind(view);
        view.setSubBanners(this.subBanners);
        view.closeBannerCallback = this.clickCloseBannerCallback;
    }

    /**
     * Partial rebind used when the view last showed another model. An earlier model of a different
     * type falls back to the full bind.
     */
    @Override
    public void bind(MarketAllEventBannerView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof MarketAllEventBannerViewModel)) {
            bind(view);
            return;
        }
        MarketAllEventBannerViewModel that = (MarketAllEventBannerViewModel) previousModel;

        super.bind(view);
        // The list is pushed only when it differs from the earlier one. For an earlier [a, b] and
        // a new, equal [a, b], the call is skipped; a new null after a non-null list calls
        // setSubBanners(null).
        if ((this.subBanners != null ? !this.subBanners.equals(that.subBanners) : that.subBanners != null)) {
            view.setSubBanners(this.subBanners);
        }
        if ((this.clickCloseBannerCallback == null) != (that.clickCloseBannerCallback == null)) {
            view.closeBannerCallback = this.clickCloseBannerCallback;
        }
    }

    @Override
    public MarketAllEventBannerView buildView(ViewGroup parent) {
        // The view is created from the parent's context, at full width and content height, with no
        // layout resource involved.
        MarketAllEventBannerView v = new MarketAllEventBannerView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Runs after binding. The bound listener, if any, receives this model, the view and the
     * position, and only then is the view's onBound called, after every property above has been
     * set.
     */
    @Override
    public void handlePostBind(MarketAllEventBannerView marketAllEventBannerView, int i) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, marketAllEventBannerView, i);
        }
        marketAllEventBannerView.onBound();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketAllEventBannerView view, int position) {

    }

    @Override
    public MarketAllEventBannerViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload forwards to the base class and returns this model for chaining.
     */
    @Override
    public MarketAllEventBannerViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel id(@Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    /**
     * Throws on every call, because the view comes from buildView rather than from a layout
     * resource.
     */
    @Override
    public MarketAllEventBannerViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported with programmatic views.");
    }

    /**
     * 关闭横幅的点击回调
     */
    @Nullable
    public BannerDisplayStyle getClickCloseBannerCallback() {
        return clickCloseBannerCallback;
    }

    /**
     * 关闭横幅的点击回调
     */
    @Override
    public MarketAllEventBannerViewModel closeBannerCallback(@Nullable BannerDisplayStyle value) {
        // onMutation runs before the write so that Epoxy can reject changes to a model already
        // added to a controller.
        onMutation();
        this.clickCloseBannerCallback = value;
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel onBind(OnModelBoundListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = value;
        return this;
    }

    /**
     * Two models match only if the base fields match, the same listeners are present, the banner
     * lists are equal, and both or neither have a callback. A model with an onBind listener never
     * equals one without, even when the banners are the same.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketAllEventBannerViewModel)
                || !super.equals(o)) {
            return false;
        }
        MarketAllEventBannerViewModel that = (MarketAllEventBannerViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null)
                != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
                != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
                != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((subBanners != null ? !subBanners.equals(that.subBanners) : that.subBanners != null)) {
            return false;
        }
        if ((clickCloseBannerCallback == null) != (that.clickCloseBannerCallback == null)) {
            return false;
        }
        return true;
    }

    @Override
    public MarketAllEventBannerViewModel onUnbind(OnModelUnboundListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    public int hashCode() {
        // Mixes each field with a factor of 31, in the same terms as equals: the list adds its own
        // hash, and each listener and the callback add 1 when set and 0 when not. With base hash
        // s, no listeners, a null list and a callback set, the result is s·31^6 + 1, computed in
        // int so large values wrap.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (subBanners != null ? subBanners.hashCode() : 0);
        result = 31 * result + (clickCloseBannerCallback == null ? 0 : 1);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketAllEventBannerView view) {
        // The visibility listener is told first, and then the base class handles the same event.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketAllEventBannerViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketAllEventBannerViewModel, MarketAllEventBannerView> value) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = value;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketAllEventBannerView view) {
        // As with visibility changes, the listener runs before the base class.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Returns the model to its unset state: all listeners, the banner list and the callback become
     * null before the base class resets its own fields.
     */
    @Override
    public MarketAllEventBannerViewModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        subBanners = null;
        clickCloseBannerCallback = null;
        super.reset();
        return this;
    }

    @Override
    public MarketAllEventBannerViewModel show() {
        super.show();
        return this;
    }

    /**
     * Takes every span, so in a grid with 4 spans this row gets all 4 and fills the width.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public MarketAllEventBannerViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Returning 0 leaves Epoxy to pick the view type from the model class, since there is no
     * layout resource to key on.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public MarketAllEventBannerViewModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * 子 banners list
     */
    @Nullable
    public List<Banner> getSubBanners() {
        return subBanners;
    }

    /**
     * Stores the given reference as subBanners, and that same reference is later passed to the
     * view's setSubBanners.
     */
    @Override
    public MarketAllEventBannerViewModel setBanners(@Nullable List<Banner> banners) {
        onMutation();
        this.subBanners = banners;
        return this;
    }

    /**
     * The base class unbinds first, then the unbound listener runs, and last the view's
     * closeBannerCallback is cleared, so a reused view keeps no callback from this model.
     */
    @Override
    public void unbind(MarketAllEventBannerView view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.closeBannerCallback = null;
    }

    @Override
    public String toString() {
        return "MarketAllEventBannerViewModel_{" +
                "subBanners_List=" + subBanners +
                ", mCallback_ClickCloseBanner=" + clickCloseBannerCallback +
                "}" + super.toString();
    }
}
