/*
 * Epoxy model that carries stocks, lives, showMore and newsContentId to a
 * NewsDetailRelativeStockView. Binding pushes the values through the view's setters, and
 * handlePostBind then runs the bound listener and the view's afterPropsSet, which redraws the view
 * from what it stored. When a view that last held a model of this class is rebound, only the
 * values that differ from that model are pushed, since the view still holds the rest. Every
 * setter, listener setters included, calls onMutation before writing, and the model fills the full
 * row span.
 */
package com.melritec.libnews.uiLib;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdnews.export.entity.LiveEntity;
import com.melritec.libnews.entity.RelatedStock;
import java.util.List;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link NewsDetailRelativeStockView}, built in code (not inflated), written for its builder
 * {@link NewsDetailRelativeStockModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class NewsDetailRelativeStockModel extends EpoxyModel<NewsDetailRelativeStockView> implements GeneratedModel<NewsDetailRelativeStockView>, NewsDetailRelativeStockModelBuilder {
    /**
     * Called from handlePostBind, unbind and the two visibility callbacks; each call is skipped
     * while its listener is null.
     */
    private OnModelBoundListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> boundListener;
    private OnModelUnboundListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> unboundListener;
    private OnModelVisibilityStateChangedListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> visibilityStateListener;
    private OnModelVisibilityChangedListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> visibilityListener;
    /**
     * Defaults that reset restores; null lists reach the view as null.
     */
    private List<RelatedStock> stocks = null;
    private List<LiveEntity> lives = null;
    private boolean showMore = false;
    private String newsContentId = null;

    @Override
    public void bind(NewsDetailRelativeStockView view) {
        // Base bind first, then every value, even unchanged ones, since this path has no earlier
        // model to compare with.
        super.bind(view);
        view.setStocks(stocks);
        view.setLives(lives);
        view.setShowMore(showMore);
        view.setNewsContentId(newsContentId);
    }

    @Override
    public void bind(NewsDetailRelativeStockView view, EpoxyModel<?> previousModel) {
        // instanceof is false for null too, so a first bind or a different model class falls back
        // to the full bind.
        if (!(previousModel instanceof NewsDetailRelativeStockModel)) {
            bind(view);
            return;
        }
        NewsDetailRelativeStockModel that = (NewsDetailRelativeStockModel) previousModel;
        super.bind(view);
        // Null-aware change test: true when exactly one side is null or the lists are not equal;
        // two null lists count as unchanged.
        if ((stocks != null ? !stocks.equals(that.stocks) : that.stocks != null)) {
            view.setStocks(stocks);
        }
        if ((lives != null ? !lives.equals(that.lives) : that.lives != null)) {
            view.setLives(lives);
        }
        if (showMore != that.showMore) {
            view.setShowMore(showMore);
        }
        if ((newsContentId != null ? !newsContentId.equals(that.newsContentId) : that.newsContentId != null)) {
            view.setNewsContentId(newsContentId);
        }
    }

    @Override
    public NewsDetailRelativeStockView buildView(ViewGroup parent) {
        // Built in code rather than inflated: full width, height wrapping its content, with layout
        // params that can carry margins.
        NewsDetailRelativeStockView view = new NewsDetailRelativeStockView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // This model has no layout resource; buildView creates the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 in place of a layout id, which this model does not have.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NewsDetailRelativeStockView view, int position) {
    }

    @Override
    public void handlePostBind(NewsDetailRelativeStockView view, int position) {
        // The bound listener runs after the setters but before afterPropsSet rebuilds the view's
        // children.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // Runs after both bind paths, so a partial rebind still redraws from all the values the
        // view holds.
        view.afterPropsSet();
    }

    @Override
    public void unbind(NewsDetailRelativeStockView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, NewsDetailRelativeStockView view) {
        // The listener sees the new state before the base class handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NewsDetailRelativeStockView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public NewsDetailRelativeStockModel setStocks(@Nullable List<RelatedStock> stocks) {
        // onMutation comes before the write so the base class can refuse a change to a model that
        // may no longer change.
        onMutation();
        this.stocks = stocks;
        return this;
    }

    public List<RelatedStock> getStocks() {
        return stocks;
    }

    @Override
    public NewsDetailRelativeStockModel setLives(@Nullable List<LiveEntity> lives) {
        onMutation();
        this.lives = lives;
        return this;
    }

    public List<LiveEntity> getLives() {
        return lives;
    }

    @Override
    public NewsDetailRelativeStockModel setShowMore(boolean showMore) {
        onMutation();
        this.showMore = showMore;
        return this;
    }

    public boolean isShowMore() {
        return showMore;
    }

    @Override
    public NewsDetailRelativeStockModel setNewsContentId(@Nullable String newsContentId) {
        onMutation();
        this.newsContentId = newsContentId;
        return this;
    }

    public String getNewsContentId() {
        return newsContentId;
    }

    /**
     * Each id overload returns this class so builder chains keep the concrete type.
     */
    @Override
    public NewsDetailRelativeStockModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel id(@androidx.annotation.Nullable Number... key) {
        super.id(key);
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel onBind(OnModelBoundListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener) {
        // Listener setters count as mutations too, since equals and hashCode look at whether a
        // listener is set.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel onUnbind(OnModelUnboundListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel onVisibilityChanged(OnModelVisibilityChangedListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsDetailRelativeStockModel, NewsDetailRelativeStockView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public NewsDetailRelativeStockModel reset() {
        // Back to the field defaults, listeners included, before the base class resets its own
        // state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        stocks = null;
        lives = null;
        showMore = false;
        newsContentId = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always the full span: in a 4-column grid the model takes all 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals compares the base model state before the fields here are checked.
        if (!(o instanceof NewsDetailRelativeStockModel) || !super.equals(o)) {
            return false;
        }
        NewsDetailRelativeStockModel that = (NewsDetailRelativeStockModel) o;
        // Two models whose listeners are both set compare equal even if the listeners differ, so
        // swapping one listener for another counts as no change.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Same null-aware test as in the partial bind, so two equal models push nothing to the
        // view.
        if ((stocks != null ? !stocks.equals(that.stocks) : that.stocks != null)) {
            return false;
        }
        if ((lives != null ? !lives.equals(that.lives) : that.lives != null)) {
            return false;
        }
        if (showMore != that.showMore) {
            return false;
        }
        if ((newsContentId != null ? !newsContentId.equals(that.newsContentId) : that.newsContentId != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, matching the presence test in equals, so equal models hash
        // alike.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (stocks != null ? stocks.hashCode() : 0);
        result = 31 * result + (lives != null ? lives.hashCode() : 0);
        result = 31 * result + (showMore ? 1 : 0);
        result = 31 * result + (newsContentId != null ? newsContentId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out; the base class text is appended after the closing brace.
        return "NewsDetailRelativeStockModel{" + "stocks=" + stocks + ", " + "lives=" + lives + ", " + "showMore=" + showMore + ", " + "newsContentId=" + newsContentId + "}" + super.toString();
    }
}
