/*
 * Keeps the values for one TopicItemHeaderView row and applies them to a view it creates in code,
 * sized to full width and wrapped height. Setters call onMutation() and store a value. bind pushes
 * either all of them or, when the view last showed a HeaderModel, only those that differ.
 * handlePostBind then adds inFeeds and inDetailType and calls afterPropsSet. equals and hashCode
 * fold in every stored value so that Epoxy's diffing can skip rows that did not change, and reset
 * brings each field back to its default.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.common.global.entity.Stock;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicItemHeaderView}, built in code (not inflated), written for its builder
 * {@link TopicItemHeaderViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class HeaderModel extends EpoxyModel<TopicItemHeaderView> implements GeneratedModel<TopicItemHeaderView>, TopicItemHeaderViewModelBuilder {
    /**
     * Optional Epoxy lifecycle callbacks, used in handlePostBind, unbind and the visibility hooks;
     * the view never receives them.
     */
    private OnModelBoundListener<HeaderModel, TopicItemHeaderView> boundListener;
    private OnModelUnboundListener<HeaderModel, TopicItemHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<HeaderModel, TopicItemHeaderView> visibilityStateListener;
    private OnModelVisibilityChangedListener<HeaderModel, TopicItemHeaderView> visibilityListener;
    /**
     * Each Integer field defaults to null and reaches the view's setter as it is, null included.
     */
    private Integer iconRes = null;
    private Integer backgroundRes = null;
    private Integer colorRes = null;
    private Integer titleRes = null;
    private Integer subtitleRes = null;
    private String subtitle = null;
    private Integer avatarRes = null;
    private Article article = null;
    private Stock stock = null;
    /**
     * Defaults to false, and reset restores false.
     */
    private boolean showDivider = false;
    /**
     * Filled by setOnClickListener or, wrapped, by setOnModelClickListener; both write this one
     * field.
     */
    private View.OnClickListener onClickListener = null;

    /**
     * Full bind, used on a fresh view or after another model type: the eleven properties go to the
     * view in field order, and afterPropsSet follows in handlePostBind.
     */
    @Override
    public void bind(TopicItemHeaderView view) {
        super.bind(view);
        view.setIconRes(iconRes);
        view.setBackgroundRes(backgroundRes);
        view.setColorRes(colorRes);
        view.setTitleRes(titleRes);
        view.setSubtitleRes(subtitleRes);
        view.setSubtitle(subtitle);
        view.setAvatarRes(avatarRes);
        view.setArticle(article);
        view.setStock(stock);
        view.setShowDivider(showDivider);
        view.setOnClickListener(onClickListener);
    }

    /**
     * Diff bind: only properties that differ from the previous HeaderModel reach the view, so an
     * unchanged header costs no setter calls.
     */
    @Override
    public void bind(TopicItemHeaderView view, EpoxyModel<?> previousModel) {
        // With no HeaderModel to compare against, every property is applied.
        if (!(previousModel instanceof HeaderModel)) {
            bind(view);
            return;
        }
        HeaderModel that = (HeaderModel) previousModel;
        super.bind(view);
        // Null-safe comparison: iconRes 5 against a previous 5 is skipped, while 5 against null
        // calls the setter.
        if ((iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null)) {
            view.setIconRes(iconRes);
        }
        if ((backgroundRes != null ? !backgroundRes.equals(that.backgroundRes) : that.backgroundRes != null)) {
            view.setBackgroundRes(backgroundRes);
        }
        if ((colorRes != null ? !colorRes.equals(that.colorRes) : that.colorRes != null)) {
            view.setColorRes(colorRes);
        }
        if ((titleRes != null ? !titleRes.equals(that.titleRes) : that.titleRes != null)) {
            view.setTitleRes(titleRes);
        }
        if ((subtitleRes != null ? !subtitleRes.equals(that.subtitleRes) : that.subtitleRes != null)) {
            view.setSubtitleRes(subtitleRes);
        }
        // A subtitle equal by String.equals to the previous one is not set again, even if it is a
        // different instance.
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            view.setSubtitle(subtitle);
        }
        if ((avatarRes != null ? !avatarRes.equals(that.avatarRes) : that.avatarRes != null)) {
            view.setAvatarRes(avatarRes);
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            view.setArticle(article);
        }
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            view.setStock(stock);
        }
        if (showDivider != that.showDivider) {
            view.setShowDivider(showDivider);
        }
        // Only a listener that appears or disappears is pushed; replacing one non-null listener
        // with another calls no setter, in line with equals.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Used by Epoxy instead of inflation; the view is empty until bind fills it.
     */
    @Override
    public TopicItemHeaderView buildView(ViewGroup parent) {
        TopicItemHeaderView view = new TopicItemHeaderView(parent.getContext());
        // Full width and wrapped height; MarginLayoutParams let the parent apply margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Throws because this model has no layout resource; any code path that needs one fails at
     * once.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * 0 instead of a layout id, so Epoxy gives this model class its own view type.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemHeaderView view, int position) {
    }

    /**
     * Runs after bind; inFeeds and inDetailType are pushed here on every bind, partial ones
     * included, and afterPropsSet runs last so the view works from the full set of values.
     */
    @Override
    public void handlePostBind(TopicItemHeaderView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.setInFeeds(inFeeds);
        view.setInDetailType(inDetailType);
        view.afterPropsSet();
    }

    /**
     * The unbound listener is told after Epoxy's own unbind.
     */
    @Override
    public void unbind(TopicItemHeaderView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener runs before Epoxy's default handling of the new state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemHeaderView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The four visibility measures are passed to the listener unchanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemHeaderView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Folds several numbers into the Epoxy id used to match this model with its previous one in a
     * diff.
     */
    @Override
    public HeaderModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Always throws, because this view is built in code and cannot take a layout resource.
     */
    @Override
    public HeaderModel setLayoutRes(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Setters share one shape: onMutation() so Epoxy can check the model may still change, then
     * the store, then return this for chaining.
     */
    @Override
    public HeaderModel setIconRes(@Nullable Integer iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    @Override
    public HeaderModel setBackgroundRes(@Nullable Integer backgroundRes) {
        onMutation();
        this.backgroundRes = backgroundRes;
        return this;
    }

    public Integer getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public HeaderModel setColorRes(@Nullable Integer colorRes) {
        onMutation();
        this.colorRes = colorRes;
        return this;
    }

    public Integer getColorRes() {
        return colorRes;
    }

    @Override
    public HeaderModel setTitleRes(@Nullable Integer titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    public Integer getTitleRes() {
        return titleRes;
    }

    @Override
    public HeaderModel setSubtitleRes(@Nullable Integer subsRes) {
        onMutation();
        this.subtitleRes = subsRes;
        return this;
    }

    public Integer getSubtitleRes() {
        return subtitleRes;
    }

    /**
     * Refuses null with an exception, unlike the other setters, so subtitle is null only before
     * its first set or after reset.
     */
    @Override
    public HeaderModel setSubtitle(@NotNull String subsRes) {
        if (subsRes == null) {
            throw new IllegalArgumentException("subtitle cannot be null");
        }
        onMutation();
        this.subtitle = subsRes;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public HeaderModel setAvatarRes(@Nullable Integer avatarRes) {
        onMutation();
        this.avatarRes = avatarRes;
        return this;
    }

    public Integer getAvatarRes() {
        return avatarRes;
    }

    @Override
    public HeaderModel setArticle(@Nullable Article article) {
        onMutation();
        this.article = article;
        return this;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public HeaderModel setStock(@Nullable Stock stock) {
        onMutation();
        this.stock = stock;
        return this;
    }

    public Stock getStock() {
        return stock;
    }

    /**
     * Stored as a primitive; setting it to the same value still makes the model report a mutation.
     */
    @Override
    public HeaderModel setShowDivider(boolean show) {
        onMutation();
        this.showDivider = show;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    /**
     * Stores the listener as given; equality looks only at whether one is set.
     */
    @Override
    public HeaderModel setOnClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.onClickListener = clickListener;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Invoked from handlePostBind, after bind and before the view's afterPropsSet.
     */
    @Override
    public HeaderModel setOnBindListener(OnModelBoundListener<HeaderModel, TopicItemHeaderView> onBindListener) {
        onMutation();
        this.boundListener = onBindListener;
        return this;
    }

    /**
     * Wraps the model-aware listener as a View.OnClickListener in the same field as
     * setOnClickListener, so the later call replaces the earlier one; null clears it.
     */
    @Override
    public HeaderModel setOnModelClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<HeaderModel, TopicItemHeaderView> onModelClickListener) {
        onMutation();
        this.onClickListener = onModelClickListener == null ? null : new WrappedEpoxyModelClickListener<>(onModelClickListener);
        return this;
    }

    /**
     * A text key as the id; the id methods pass through EpoxyModel.id, not onMutation.
     */
    @Override
    public HeaderModel setKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Folds a text key and further keys into one id.
     */
    @Override
    public HeaderModel setKeyWithIds(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    /**
     * Folds a text key and a number into one id.
     */
    @Override
    public HeaderModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public HeaderModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<HeaderModel, TopicItemHeaderView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public HeaderModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<HeaderModel, TopicItemHeaderView> onVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public HeaderModel setOnUnbindListener(OnModelUnboundListener<HeaderModel, TopicItemHeaderView> onUnbindListener) {
        onMutation();
        this.unboundListener = onUnbindListener;
        return this;
    }

    /**
     * A single numeric id.
     */
    @Override
    public HeaderModel setId(long id) {
        super.id(id);
        return this;
    }

    /**
     * Folds both numbers into one id.
     */
    @Override
    public HeaderModel setIdRange(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * When set, Epoxy uses this callback in place of getSpanSize, so the header can take fewer
     * spans than the full row.
     */
    @Override
    public HeaderModel setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Clears every field to its default for reuse, then EpoxyModel's own state.
     */
    @Override
    public HeaderModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        iconRes = null;
        backgroundRes = null;
        colorRes = null;
        titleRes = null;
        subtitleRes = null;
        subtitle = null;
        avatarRes = null;
        article = null;
        stock = null;
        showDivider = false;
        onClickListener = null;
        // The two fields at the end of the class are cleared here too, so a reused model starts
        // outside any feed or detail type.
        inFeeds = false;
        inDetailType = null;
        super.reset();
        return this;
    }

    /**
     * Full width in any grid: with 2 spans this returns 2 for every position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Equality for Epoxy's diffing; two models that compare equal are not bound again.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof guards the cast below, and super.equals compares EpoxyModel's own state, such
        // as the id.
        if (!(o instanceof HeaderModel) || !super.equals(o)) {
            return false;
        }
        HeaderModel that = (HeaderModel) o;
        // The four lifecycle listeners take part only by presence, never by identity.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null)) {
            return false;
        }
        if ((backgroundRes != null ? !backgroundRes.equals(that.backgroundRes) : that.backgroundRes != null)) {
            return false;
        }
        if ((colorRes != null ? !colorRes.equals(that.colorRes) : that.colorRes != null)) {
            return false;
        }
        if ((titleRes != null ? !titleRes.equals(that.titleRes) : that.titleRes != null)) {
            return false;
        }
        if ((subtitleRes != null ? !subtitleRes.equals(that.subtitleRes) : that.subtitleRes != null)) {
            return false;
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            return false;
        }
        if ((avatarRes != null ? !avatarRes.equals(that.avatarRes) : that.avatarRes != null)) {
            return false;
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            return false;
        }
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            return false;
        }
        if (showDivider != that.showDivider) {
            return false;
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        // inFeeds and inDetailType take part, so changing either one makes the header bind again.
        if (inFeeds != that.inFeeds) {
            return false;
        }
        if ((inDetailType != null ? !inDetailType.equals(that.inDetailType) : that.inDetailType != null)) {
            return false;
        }
        return true;
    }

    /**
     * Same fields, same order and same presence rules as equals, keeping equal models' hashes
     * equal.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A set listener adds 1: from a base of 2 this gives 31*2+1 = 63, and 62 if it is unset.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (backgroundRes != null ? backgroundRes.hashCode() : 0);
        result = 31 * result + (colorRes != null ? colorRes.hashCode() : 0);
        result = 31 * result + (titleRes != null ? titleRes.hashCode() : 0);
        result = 31 * result + (subtitleRes != null ? subtitleRes.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (avatarRes != null ? avatarRes.hashCode() : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (stock != null ? stock.hashCode() : 0);
        // A true flag adds 1 and a false one adds 0 at its step.
        result = 31 * result + (showDivider ? 1 : 0);
        result = 31 * result + (onClickListener != null ? 1 : 0);
        result = 31 * result + (inFeeds ? 1 : 0);
        result = 31 * result + (inDetailType != null ? inDetailType.hashCode() : 0);
        return result;
    }

    /**
     * Shows the fields pushed in bind, followed by EpoxyModel's own text.
     */
    @Override
    public String toString() {
        return "HeaderModel{" + "iconRes=" + iconRes + ", " + "backgroundRes=" + backgroundRes + ", " + "colorRes=" + colorRes + ", " + "titleRes=" + titleRes + ", " + "subtitleRes=" + subtitleRes + ", " + "subtitle=" + subtitle + ", " + "avatarRes=" + avatarRes + ", " + "article=" + article + ", " + "stock=" + stock + ", " + "showDivider=" + showDivider + ", " + "onClickListener=" + onClickListener + "}" + super.toString();
    }

    /** Where the post is shown (ArticleEpoxyHelper): in a feed, and the list's detail type (DetailTypeUtil). */
    private boolean inFeeds;
    /**
     * Reaches the view only in handlePostBind; null is allowed and is the value after reset.
     */
    private String inDetailType;

    /**
     * Calls onMutation() before storing, like the other setters.
     */
    public HeaderModel setInFeeds(boolean inFeeds) {
        onMutation();
        this.inFeeds = inFeeds;
        return this;
    }

    /**
     * Accepts null.
     */
    public HeaderModel setInDetailType(@Nullable String inDetailType) {
        onMutation();
        this.inDetailType = inDetailType;
        return this;
    }
}
