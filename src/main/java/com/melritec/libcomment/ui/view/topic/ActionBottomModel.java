/*
 * Keeps the values for one TopicItemActionBottomView row and pushes them into a view it creates in
 * code, sized to full width and wrapped height. Setters call onMutation() and store a value. On a
 * bind, either every value goes to the view, or, when the row previously held another
 * ActionBottomModel, only the values that differ. handlePostBind then passes inFeeds and
 * inDetailType and calls afterPropsSet, so the view reacts only once every property is in place.
 * equals and hashCode cover every stored value, which lets Epoxy's diffing decide whether a row
 * needs binding again, and reset restores each field's default.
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
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.common.global.entity.Stock;
import com.melritec.libcomment.util.CommunityActionManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicItemActionBottomView}, built in code (not inflated), written for its builder
 * {@link TopicItemActionBottomViewBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class ActionBottomModel extends EpoxyModel<TopicItemActionBottomView> implements GeneratedModel<TopicItemActionBottomView>, TopicItemActionBottomViewBuilder {
    /**
     * Optional Epoxy lifecycle callbacks; they are invoked from handlePostBind, unbind and the two
     * visibility hooks, and are never passed to the view.
     */
    private OnModelBoundListener<ActionBottomModel, TopicItemActionBottomView> boundListener;
    private OnModelUnboundListener<ActionBottomModel, TopicItemActionBottomView> unboundListener;
    private OnModelVisibilityStateChangedListener<ActionBottomModel, TopicItemActionBottomView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ActionBottomModel, TopicItemActionBottomView> visibilityListener;
    /**
     * Boxed so that the default, null, reaches the view's setter as it is; the same holds for the
     * other Integer fields.
     */
    private Integer paddingEnd = null;
    private View.OnClickListener viewClickListener = null;
    private Integer skinBackground = null;
    /**
     * Starts true, unlike hidden, which starts false; reset restores both of these defaults.
     */
    private boolean shown = true;
    private Article article = null;
    private CommunityActionManager.ActionCallback actionCallback = null;
    private String text = null;
    private String url = null;
    private boolean hidden = false;
    private int count = 0;
    private View.OnClickListener clickListener = null;
    private Integer paddingTop = null;
    private Stock stock = null;
    private Integer paddingStart = null;
    private Integer paddingBottom = null;

    /**
     * Full bind, used for a fresh view or when the previous model was of another class: each of
     * the fifteen properties is pushed in field order, and afterPropsSet comes later in
     * handlePostBind.
     */
    @Override
    public void bind(TopicItemActionBottomView view) {
        super.bind(view);
        view.setPaddingEnd(paddingEnd);
        view.setViewClickListener(viewClickListener);
        view.setSkinBackground(skinBackground);
        view.setShown(shown);
        view.setArticle(article);
        view.setActionCallback(actionCallback);
        view.setText(text);
        view.setUrl(url);
        view.setHidden(hidden);
        view.setCount(count);
        view.setClickListener(clickListener);
        view.setPaddingTop(paddingTop);
        view.setStock(stock);
        view.setPaddingStart(paddingStart);
        view.setPaddingBottom(paddingBottom);
    }

    /**
     * Partial bind used on a diff: each property is compared with the model the view showed
     * before, and only the setters for changed values are called, which saves work on rows that
     * barely changed.
     */
    @Override
    public void bind(TopicItemActionBottomView view, EpoxyModel<?> previousModel) {
        // A view that held some other model type has no state to compare, so every property is
        // set.
        if (!(previousModel instanceof ActionBottomModel)) {
            bind(view);
            return;
        }
        ActionBottomModel that = (ActionBottomModel) previousModel;
        // super.bind still runs here because the full-bind path returns before this line.
        super.bind(view);
        // Null-safe inequality: for example paddingEnd 8 against a previous null gives true and
        // the setter runs, while null against null or 8 against 8 is skipped.
        if ((paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null)) {
            view.setPaddingEnd(paddingEnd);
        }
        // Listeners are compared only by whether they are set, matching equals; a switch from one
        // non-null listener to another non-null one calls no setter here.
        if ((viewClickListener == null) != (that.viewClickListener == null)) {
            view.setViewClickListener(viewClickListener);
        }
        if ((skinBackground != null ? !skinBackground.equals(that.skinBackground) : that.skinBackground != null)) {
            view.setSkinBackground(skinBackground);
        }
        if (shown != that.shown) {
            view.setShown(shown);
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            view.setArticle(article);
        }
        if ((actionCallback != null ? !actionCallback.equals(that.actionCallback) : that.actionCallback != null)) {
            view.setActionCallback(actionCallback);
        }
        if ((text != null ? !text.equals(that.text) : that.text != null)) {
            view.setText(text);
        }
        if ((url != null ? !url.equals(that.url) : that.url != null)) {
            view.setUrl(url);
        }
        if (hidden != that.hidden) {
            view.setHidden(hidden);
        }
        // Plain int comparison; a count that goes from 0 to 0 after a reset is not pushed again.
        if (count != that.count) {
            view.setCount(count);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        if ((paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null)) {
            view.setPaddingTop(paddingTop);
        }
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            view.setStock(stock);
        }
        if ((paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null)) {
            view.setPaddingStart(paddingStart);
        }
        if ((paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null)) {
            view.setPaddingBottom(paddingBottom);
        }
    }

    /**
     * Epoxy calls this in place of inflating a layout; the new view gets its properties only in
     * bind.
     */
    @Override
    public TopicItemActionBottomView buildView(ViewGroup parent) {
        TopicItemActionBottomView view = new TopicItemActionBottomView(parent.getContext());
        // MarginLayoutParams let a parent apply margins; the width fills the parent and the height
        // follows the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * There is no layout resource, so any path that asks for one fails at once instead of
     * inflating something unrelated.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning 0 instead of a layout id leaves Epoxy to give each model class its own view type.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Nothing has to be prepared before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemActionBottomView view, int position) {
    }

    /**
     * Runs after bind, so the bound listener sees a view that already holds every value from bind.
     */
    @Override
    public void handlePostBind(TopicItemActionBottomView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        // These two values are not pushed in either bind method, so they are pushed here on every
        // bind, full or partial, before afterPropsSet.
        view.setInFeeds(inFeeds);
        view.setInDetailType(inDetailType);
        // Must stay last: the view works from everything set above, including inFeeds and
        // inDetailType.
        view.afterPropsSet();
    }

    /**
     * The view is released first, and the unbound listener is told afterwards.
     */
    @Override
    public void unbind(TopicItemActionBottomView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The model's own listener hears of the change before Epoxy's default handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemActionBottomView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Passes the visible percentages and pixel sizes to the listener unchanged, then defers to
     * Epoxy's default handling.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemActionBottomView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Every property setter follows this shape: onMutation() first, so that Epoxy can check the
     * model may still change, then the store, then return this for chaining.
     */
    @Override
    public ActionBottomModel setPaddingEnd(@Nullable Integer paddingEnd) {
        onMutation();
        this.paddingEnd = paddingEnd;
        return this;
    }

    public Integer getPaddingEnd() {
        return paddingEnd;
    }

    /**
     * Wraps the model-aware listener as a plain View.OnClickListener; it shares one field with
     * setViewClickListener, so whichever setter ran last wins.
     */
    @Override
    public ActionBottomModel setViewClickListenerWithModel(@Nullable OnModelClickListener<ActionBottomModel, TopicItemActionBottomView> viewClickListener) {
        onMutation();
        // A null listener stays null rather than being wrapped, so the presence check in equals
        // still shows it as unset.
        this.viewClickListener = viewClickListener == null ? null : new WrappedEpoxyModelClickListener<>(viewClickListener);
        return this;
    }

    /**
     * Stores the listener as given; equals and hashCode note only whether it is set.
     */
    @Override
    public ActionBottomModel setViewClickListener(@Nullable View.OnClickListener viewClickListener) {
        onMutation();
        this.viewClickListener = viewClickListener;
        return this;
    }

    public View.OnClickListener getViewClickListener() {
        return viewClickListener;
    }

    @Override
    public ActionBottomModel setSkinBackground(@Nullable Integer skinBackground) {
        onMutation();
        this.skinBackground = skinBackground;
        return this;
    }

    public Integer getSkinBackground() {
        return skinBackground;
    }

    @Override
    public ActionBottomModel setShown(boolean show) {
        onMutation();
        this.shown = show;
        return this;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public ActionBottomModel setArticle(@Nullable Article article) {
        onMutation();
        this.article = article;
        return this;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public ActionBottomModel setActionCallback(@Nullable CommunityActionManager.ActionCallback actionCallback) {
        onMutation();
        this.actionCallback = actionCallback;
        return this;
    }

    public CommunityActionManager.ActionCallback getActionCallback() {
        return actionCallback;
    }

    /**
     * Sets the Epoxy id, which decides which earlier model this one is diffed against; the id
     * methods below go through EpoxyModel.id instead of onMutation.
     */
    @Override
    public ActionBottomModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ActionBottomModel setOnModelBoundListener(OnModelBoundListener<ActionBottomModel, TopicItemActionBottomView> onModelBoundListener) {
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public ActionBottomModel setText(@Nullable String text) {
        onMutation();
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    /**
     * A text key as the id.
     */
    @Override
    public ActionBottomModel setKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Folds several text keys into one id.
     */
    @Override
    public ActionBottomModel setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    /**
     * Folds a text key and a number into one id.
     */
    @Override
    public ActionBottomModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ActionBottomModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<ActionBottomModel, TopicItemActionBottomView> onVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public ActionBottomModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<ActionBottomModel, TopicItemActionBottomView> onVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onVisibilityChangedListener;
        return this;
    }

    /**
     * Unlike every other setter here, null is refused with an exception, so url is null only
     * before the first setUrl or after reset.
     */
    @Override
    public ActionBottomModel setUrl(@NotNull String url) {
        if (url == null) {
            throw new IllegalArgumentException("url cannot be null");
        }
        onMutation();
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public ActionBottomModel setOnModelUnboundListener(OnModelUnboundListener<ActionBottomModel, TopicItemActionBottomView> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public ActionBottomModel setHidden(boolean hidden) {
        onMutation();
        this.hidden = hidden;
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * A single numeric id.
     */
    @Override
    public ActionBottomModel setId(long id) {
        super.id(id);
        return this;
    }

    /**
     * Folds two numbers into one id.
     */
    @Override
    public ActionBottomModel setIdPair(long id, long secondId) {
        super.id(id, secondId);
        return this;
    }

    /**
     * When set, Epoxy asks this callback for the span size in preference to getSpanSize below, so
     * it can make the row narrower than full width.
     */
    @Override
    public ActionBottomModel setSpanSizeOverrideRaw(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Always throws, since the view is built in code and no layout resource can be used.
     */
    @Override
    public ActionBottomModel setLayout(@LayoutRes int layout) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Any int is accepted, with no range check.
     */
    @Override
    public ActionBottomModel setCount(int count) {
        onMutation();
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    @Override
    public ActionBottomModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Model-aware form of setClickListener, writing the same field; a null argument clears it.
     */
    @Override
    public ActionBottomModel setClickListenerWithModel(@Nullable OnModelClickListener<ActionBottomModel, TopicItemActionBottomView> clickListener) {
        onMutation();
        this.clickListener = clickListener == null ? null : new WrappedEpoxyModelClickListener<>(clickListener);
        return this;
    }

    @Override
    public ActionBottomModel setPaddingTop(@Nullable Integer paddingTop) {
        onMutation();
        this.paddingTop = paddingTop;
        return this;
    }

    public Integer getPaddingTop() {
        return paddingTop;
    }

    @Override
    public ActionBottomModel setStock(@Nullable Stock stock) {
        onMutation();
        this.stock = stock;
        return this;
    }

    public Stock getStock() {
        return stock;
    }

    @Override
    public ActionBottomModel setPaddingStart(@Nullable Integer paddingStart) {
        onMutation();
        this.paddingStart = paddingStart;
        return this;
    }

    public Integer getPaddingStart() {
        return paddingStart;
    }

    @Override
    public ActionBottomModel setPaddingBottom(@Nullable Integer paddingBottom) {
        onMutation();
        this.paddingBottom = paddingBottom;
        return this;
    }

    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Returns the model to its starting state for reuse; shown goes back to true and count to 0.
     */
    @Override
    public ActionBottomModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        paddingEnd = null;
        viewClickListener = null;
        skinBackground = null;
        shown = true;
        article = null;
        actionCallback = null;
        text = null;
        url = null;
        hidden = false;
        count = 0;
        clickListener = null;
        paddingTop = null;
        stock = null;
        paddingStart = null;
        paddingBottom = null;
        // The two fields declared at the end of the class are reset too, so a reused model does
        // not carry over where the post was shown.
        inFeeds = false;
        inDetailType = null;
        // Called last, so that EpoxyModel's own state is also cleared after the fields above.
        super.reset();
        return this;
    }

    /**
     * Always takes the whole row: in a 3-span grid this returns 3 at any position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Value equality that Epoxy's diffing uses to decide whether a row needs a bind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The type check comes before the cast below; super.equals also compares the state held by
        // EpoxyModel.
        if (!(o instanceof ActionBottomModel) || !super.equals(o)) {
            return false;
        }
        ActionBottomModel that = (ActionBottomModel) o;
        // The four lifecycle listeners count only by presence, so two models with different
        // non-null listeners can still be equal.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null)) {
            return false;
        }
        if ((viewClickListener == null) != (that.viewClickListener == null)) {
            return false;
        }
        if ((skinBackground != null ? !skinBackground.equals(that.skinBackground) : that.skinBackground != null)) {
            return false;
        }
        if (shown != that.shown) {
            return false;
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            return false;
        }
        if ((actionCallback != null ? !actionCallback.equals(that.actionCallback) : that.actionCallback != null)) {
            return false;
        }
        if ((text != null ? !text.equals(that.text) : that.text != null)) {
            return false;
        }
        if ((url != null ? !url.equals(that.url) : that.url != null)) {
            return false;
        }
        if (hidden != that.hidden) {
            return false;
        }
        if (count != that.count) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null)) {
            return false;
        }
        if ((stock != null ? !stock.equals(that.stock) : that.stock != null)) {
            return false;
        }
        if ((paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null)) {
            return false;
        }
        if ((paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null)) {
            return false;
        }
        // inFeeds and inDetailType take part in equality, so a change to either one makes the row
        // bind again.
        if (inFeeds != that.inFeeds) {
            return false;
        }
        if ((inDetailType != null ? !inDetailType.equals(that.inDetailType) : that.inDetailType != null)) {
            return false;
        }
        return true;
    }

    /**
     * Folded in the same order and with the same presence rules as equals, so equal models always
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A listener adds 1 when set and 0 when not; for example, a set boundListener over a base
        // result of 7 gives 31*7+1 = 218.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
        result = 31 * result + (viewClickListener != null ? 1 : 0);
        result = 31 * result + (skinBackground != null ? skinBackground.hashCode() : 0);
        result = 31 * result + (shown ? 1 : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (actionCallback != null ? actionCallback.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (hidden ? 1 : 0);
        // The count is folded in as is, for example 31*r + 5 for a count of 5.
        result = 31 * result + count;
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
        result = 31 * result + (stock != null ? stock.hashCode() : 0);
        result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
        result = 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
        result = 31 * result + (inFeeds ? 1 : 0);
        result = 31 * result + (inDetailType != null ? inDetailType.hashCode() : 0);
        return result;
    }

    /**
     * Lists the fields from bind for logging, followed by EpoxyModel's own text.
     */
    @Override
    public String toString() {
        return "ActionBottomModel{" + "paddingEnd=" + paddingEnd + ", " + "viewClickListener=" + viewClickListener + ", " + "skinBackground=" + skinBackground + ", " + "shown=" + shown + ", " + "article=" + article + ", " + "actionCallback=" + actionCallback + ", " + "text=" + text + ", " + "url=" + url + ", " + "hidden=" + hidden + ", " + "count=" + count + ", " + "clickListener=" + clickListener + ", " + "paddingTop=" + paddingTop + ", " + "stock=" + stock + ", " + "paddingStart=" + paddingStart + ", " + "paddingBottom=" + paddingBottom + "}" + super.toString();
    }

    /** Where the post is shown (ArticleEpoxyHelper): in a feed, and the list's detail type (DetailTypeUtil); both go with a share. */
    private boolean inFeeds;
    /**
     * Pushed to the view only in handlePostBind, just before afterPropsSet; null is allowed.
     */
    private String inDetailType;

    /**
     * Like the other setters, calls onMutation() before storing and returns this for chaining.
     */
    public ActionBottomModel setInFeeds(boolean inFeeds) {
        onMutation();
        this.inFeeds = inFeeds;
        return this;
    }

    /**
     * Accepts null, which is also the value after reset.
     */
    public ActionBottomModel setInDetailType(@Nullable String inDetailType) {
        onMutation();
        this.inDetailType = inDetailType;
        return this;
    }
}
