/*
 * Epoxy model that shows a NewsDetailRecommendArticleItemView built in code. It carries an
 * article, a page name and a position, plus optional bind, unbind and visibility listeners.
 * Setters call onMutation and store the value. bind pushes the three attributes to the view, and
 * handlePostBind then fires the bind listener and calls the view's afterPropsSet. equals and
 * hashCode compare the three attributes but only check whether each listener is set, and this
 * decides when Epoxy's diff rebinds. reset returns every field to its declared starting value.
 */
package com.melritec.libnews.uiLib;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.Article;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NewsDetailRecommendArticleViewModel extends EpoxyModel<NewsDetailRecommendArticleItemView> implements com.airbnb.epoxy.GeneratedModel<NewsDetailRecommendArticleItemView>, NewsDetailRecommendArticleModelBuilder {
    private OnModelBoundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> onBindListener;
    private OnModelUnboundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> onVisibilityChangedListener;
    /**
     * Records which attributes have been assigned. Only setPageName sets a bit (index 2), and
     * reset clears them all.
     */
    private final BitSet assignedAttributes_epoxyGenerated = new BitSet(3);
    private Article article_Article = null;
    private int position_Int = 0;
    /**
     * Has no initializer, so it stays null until setPageName is called.
     */
    @NotNull
    private String pageName_String;

    /**
     * Always throws, because the view comes from buildView and there is no layout resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * afterPropsSet runs after the bind listener on every bind, so the view can act once all three
     * attributes are in place.
     */
    @Override
    public void handlePostBind(NewsDetailRecommendArticleItemView object, int position) {
        OnModelBoundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }

        object.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, NewsDetailRecommendArticleItemView object, int position) {
    }

    @Override
    public void bind(NewsDetailRecommendArticleItemView object) {
        super.bind(object);
        // Pushes all three attributes unconditionally, in the order article, page name, position.
        object.setArticle(this.article_Article);
        object.setPageName(this.pageName_String);
        object.setPosition(this.position_Int);
    }

    /**
     * Diff bind. A previous model of another type gives no baseline, so everything is bound.
     * Otherwise each attribute is pushed only if it changed; for example, previous position 3 and
     * new 3 skips setPosition, while new 4 calls it.
     */
    @Override
    public void bind(NewsDetailRecommendArticleItemView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof NewsDetailRecommendArticleViewModel)) {
            this.bind(object);
        } else {
            NewsDetailRecommendArticleViewModel that = (NewsDetailRecommendArticleViewModel)previousModel;
            super.bind(object);
            // Article and page name use a null-aware compare: a non-null value is checked with
            // equals, and a change from non-null to null still pushes the null.
            if (this.article_Article != null) {
                if (!this.article_Article.equals(that.article_Article)) {
                    object.setArticle(this.article_Article);
                }
            } else if (that.article_Article != null) {
                object.setArticle(this.article_Article);
            }

            if (this.pageName_String != null) {
                if (!this.pageName_String.equals(that.pageName_String)) {
                    object.setPageName(this.pageName_String);
                }
            } else if (that.pageName_String != null) {
                object.setPageName(this.pageName_String);
            }

            if (this.position_Int != that.position_Int) {
                object.setPosition(this.position_Int);
            }

        }
    }

    @Override
    public NewsDetailRecommendArticleItemView buildView(ViewGroup parent) {
        NewsDetailRecommendArticleItemView view = new NewsDetailRecommendArticleItemView(parent.getContext());
        // The view fills the parent's width and wraps its content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public NewsDetailRecommendArticleViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each withId calls the base id method and returns this model's own type; the id overloads
     * further down delegate back here.
     */
    @Override
    public NewsDetailRecommendArticleViewModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel withId(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel withId(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel withId(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel withId(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel withId(@androidx.annotation.Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    /**
     * Always throws, because a layout id cannot apply to a view built in code.
     */
    @Override
    public NewsDetailRecommendArticleViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public NewsDetailRecommendArticleViewModel setOnBindListener(OnModelBoundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener) {
        // onMutation runs before the field is written, so Epoxy's validation can refuse a change
        // to a model already added to a controller.
        this.onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel setOnUnbindListener(OnModelUnboundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener) {
        this.onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener) {
        this.onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * Passes the visible fraction and pixel size to the listener, if one is set, before the base
     * class handles the event.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NewsDetailRecommendArticleItemView view) {
        OnModelVisibilityChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public NewsDetailRecommendArticleViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, NewsDetailRecommendArticleItemView view) {
        OnModelVisibilityStateChangedListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, state);
        }

        // The view gets the state after the external listener and before the base class, whether
        // or not a listener is set.
        view.onVisibilityStateChanged(state);
        super.onVisibilityStateChanged(state, view);
    }

    /**
     * Clears the listeners and the assigned-attributes record, then restores the article to null,
     * the position to 0 and the page name to null before the base reset.
     */
    @Override
    public NewsDetailRecommendArticleViewModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.assignedAttributes_epoxyGenerated.clear();
        this.article_Article = null;
        this.position_Int = 0;
        this.pageName_String = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof NewsDetailRecommendArticleViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            NewsDetailRecommendArticleViewModel that = (NewsDetailRecommendArticleViewModel)o;
            // Listeners are compared only by whether they are set, so swapping one listener for
            // another does not by itself make Epoxy rebind.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                // Attributes are then compared in the order article, position, page name, with a
                // null-aware check for the two object fields.
                if (this.article_Article != null) {
                    if (!this.article_Article.equals(that.article_Article)) {
                        return false;
                    }
                } else if (that.article_Article != null) {
                    return false;
                }

                if (this.position_Int != that.position_Int) {
                    return false;
                } else {
                    if (this.pageName_String != null) {
                        if (!this.pageName_String.equals(that.pageName_String)) {
                            return false;
                        }
                    } else if (that.pageName_String != null) {
                        return false;
                    }

                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals. With base hash 0, no listeners, no article, position 2 and no page name,
        // the listener and article steps leave 0, the position step gives 2, and the page name
        // step gives 31*2 = 62.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.article_Article != null ? this.article_Article.hashCode() : 0);
        result = 31 * result + this.position_Int;
        result = 31 * result + (this.pageName_String != null ? this.pageName_String.hashCode() : 0);
        return result;
    }

    /**
     * There is no layout id, so 0 is returned and Epoxy assigns a view type based on the model
     * class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Always takes the full grid width; for example, with 2 columns it returns 2.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Nullable
    public Article getArticle() {
        return this.article_Article;
    }

    @Override
    public NewsDetailRecommendArticleViewModel setArticle(@Nullable Article article) {
        this.onMutation();
        this.article_Article = article;
        return this;
    }

    public int getPosition() {
        return this.position_Int;
    }

    @Override
    public NewsDetailRecommendArticleModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        return this.spanSizeOverride(callback);
    }

    @Override
    public NewsDetailRecommendArticleViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel show() {
        super.show();
        return this;
    }

    @Override
    public NewsDetailRecommendArticleViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Unlike setPageName, this does not set a bit in the assigned-attributes record.
     */
    @Override
    public NewsDetailRecommendArticleViewModel setPosition(int position) {
        this.onMutation();
        this.position_Int = position;
        return this;
    }

    /**
     * Sets bit 2 in the assigned-attributes record before the mutation check and the store.
     */
    @Override
    public NewsDetailRecommendArticleViewModel setPageName(@NotNull String pageName) {
        this.assignedAttributes_epoxyGenerated.set(2);
        this.onMutation();
        this.pageName_String = pageName;
        return this;
    }

    /**
     * Returns null until setPageName has been called, and again after reset.
     */
    @NotNull
    public String getPageName() {
        return this.pageName_String;
    }

    /**
     * The base-class id overloads delegate to withId, so both names run the same code and return
     * this model.
     */
    @Override
    public EpoxyModel id(long id) {
        return this.withId(id);
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        return this.withId(id1, id2);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key) {
        return this.withId(key);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key, long value) {
        return this.withId(key, value);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence[] keys2) {
        return this.withId(key1, keys2);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] keys) {
        return this.withId(keys);
    }

    /**
     * Fields start from their declarations: no listeners, no article, position 0 and no page name.
     */
    public NewsDetailRecommendArticleViewModel() {
    }

    /**
     * Lists the three attribute values, then appends the base model's own string.
     */
    @Override
    public String toString() {
        return "NewsDetailRecommendArticleItemViewModel_{article_Article=" + this.article_Article + ", position_Int=" + this.position_Int + ", pageName_String=" + this.pageName_String + "}" + super.toString();
    }

    /**
     * The base unbind runs first; then the unbind listener, if set, receives the model and the
     * view.
     */
    @Override
    public void unbind(NewsDetailRecommendArticleItemView object) {
        super.unbind(object);
        OnModelUnboundListener<NewsDetailRecommendArticleViewModel, NewsDetailRecommendArticleItemView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }

    }
}
