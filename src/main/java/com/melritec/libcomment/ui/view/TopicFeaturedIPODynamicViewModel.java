/*
 * Epoxy model that shows one nullable Article in a TopicFeaturedIPODynamicView, using the
 * view_post_featured_ipo_dynamic layout unless another layout is set. Callers chain setters while
 * building, and every data or listener setter calls onMutation() before writing. On bind the
 * article is pushed to the view; when rebinding over a previous model of this class, the article
 * is pushed only if it changed. The stored bound, unbound and visibility listeners run from the
 * matching lifecycle callbacks, and equals and hashCode count a listener only by whether it is
 * set, while the article is compared by value.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

public class TopicFeaturedIPODynamicViewModel extends com.airbnb.epoxy.EpoxyModel<TopicFeaturedIPODynamicView> implements com.airbnb.epoxy.GeneratedModel<TopicFeaturedIPODynamicView>, TopicFeaturedIPODynamicViewModelBuilder {
    /**
     * Set by onBind and run by handlePostBind after each bind, with the model, the view and the
     * adapter position.
     */
    private com.airbnb.epoxy.OnModelBoundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> clickListener_epoxyGeneratedModel;
    /**
     * Set by onUnbind and run by unbind after the base unbind has finished.
     */
    private com.airbnb.epoxy.OnModelUnboundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> detachListener_epoxyGeneratedModel;
    /**
     * Holds the state-changed listener passed to onVisibilityStateChanged(listener); it is read by
     * onVisibilityStateChanged(int, view).
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> visibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Holds the visibility-changed listener passed to onVisibilityChanged(listener); it is
     * read by onVisibilityChanged(float, float, int, int, view).
     */
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> visibilityChangedListener_epoxyGeneratedModel;
    /**
     * Starts null and returns to null on reset; null is handed to setIPODynamicData unchanged.
     */
    @Nullable
    private Article ipoDynamicData_Article = null;

    @Override
    public void bind(TopicFeaturedIPODynamicView object) {
        // The base bind runs first, then the article is applied, so the view always receives the
        // current article on a full bind.
        super.bind(object);
        object.setIPODynamicData(ipoDynamicData_Article);
    }

    @Override
    public void bind(TopicFeaturedIPODynamicView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class, or null, since instanceof is false for null, gives no
        // basis for a diff, so the full bind runs instead.
        if (!(previousModel instanceof TopicFeaturedIPODynamicViewModel)) {
            bind(object);
            return;
        }
        TopicFeaturedIPODynamicViewModel that = (TopicFeaturedIPODynamicViewModel) previousModel;
        super.bind(object);
        // Null-safe inequality: both null means no call; old null and new non-null means a call;
        // two articles that are equal by equals() also mean no call.
        if (ipoDynamicData_Article != null ? !ipoDynamicData_Article.equals(that.ipoDynamicData_Article) : that.ipoDynamicData_Article != null) {
            object.setIPODynamicData(ipoDynamicData_Article);
        }
    }

    @Override
    public void handlePostBind(TopicFeaturedIPODynamicView object, int position) {
        // Read into a local once so the null check and the call use the same listener.
        com.airbnb.epoxy.OnModelBoundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener = clickListener_epoxyGeneratedModel;
        if (listener != null)     {
            listener.onModelBound(this, object, position);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicFeaturedIPODynamicView object,
            int position) {
    }

    @Override
    public TopicFeaturedIPODynamicViewModel hide() {
        super.hide();
        return this;
    }

    @Nullable
    public Article getIpoDynamicData() {
        return ipoDynamicData_Article;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel setArticle(@Nullable Article ipoDynamicData) {
        // onMutation() runs before the write, as in every data and listener setter here, so the
        // base model can check the change, e.g. against editing a model already added to a
        // controller.
        onMutation();
        this.ipoDynamicData_Article = ipoDynamicData;
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel idLong(long id) {
        // The named id setters each pass straight to the matching EpoxyModel.id overload and
        // return this, so the id rules are those of the base class.
        super.id(id);
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel idLongPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel idCharSequence(@androidx.annotation.Nullable java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel idCharSequenceWithLong(@androidx.annotation.Nullable java.lang.CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel idCharSequenceAndVarargs(
            @androidx.annotation.Nullable java.lang.CharSequence key,
            @androidx.annotation.Nullable java.lang.CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel idNumbers(@androidx.annotation.Nullable Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel setLayout(
            @LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel onBind(
            com.airbnb.epoxy.OnModelBoundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener) {
        // Stores the bound listener that handlePostBind calls; passing null removes it.
        onMutation();
        clickListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel onUnbind(
            com.airbnb.epoxy.OnModelUnboundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener) {
        onMutation();
        detachListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicFeaturedIPODynamicViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicFeaturedIPODynamicViewModel that = (TopicFeaturedIPODynamicViewModel) o;
        // Listeners count only by presence, so two models holding different non-null listeners are
        // still equal and a listener swap alone does not make Epoxy see a change.
        if ((clickListener_epoxyGeneratedModel == null) != (that.clickListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((detachListener_epoxyGeneratedModel == null) != (that.detachListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The article is the only data compared by value, through Article.equals, with null equal
        // only to null.
        if (ipoDynamicData_Article != null ? !ipoDynamicData_Article.equals(that.ipoDynamicData_Article) : that.ipoDynamicData_Article != null) {
            return false;
        }
        return true;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel onVisibilityStateChanged(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener) {
        onMutation();
        visibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, TopicFeaturedIPODynamicView object) {
        // The registered listener runs before the base class hook, with the view's visible
        // percentages and pixel sizes.
        com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener = visibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)     {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 if set and 0 if not, so models equal under equals
        // hash alike. Example: with only the bound listener set and no article, the result is
        // (((31·(31·h+1))·31)·31)·31 for base hash h.
        result = 31 * result + (clickListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (detachListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // The article adds its own hashCode, or 0 when null, matching the null-safe equals check.
        result = 31 * result + (ipoDynamicData_Article != null ? ipoDynamicData_Article.hashCode() : 0);
        return result;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel onVisibilityChanged(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener) {
        onMutation();
        visibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicFeaturedIPODynamicView object) {
        // Same order as onVisibilityChanged: the listener sees the state first, then the base
        // class handles it.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener = visibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)     {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Used by the base model when no layout was set through setLayout or layout.
        return R.layout.view_post_featured_ipo_dynamic;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel reset() {
        // All fields here are cleared before the base reset, so a reused model carries no article
        // or listener from its last use.
        clickListener_epoxyGeneratedModel = null;
        detachListener_epoxyGeneratedModel = null;
        visibilityStateChangedListener_epoxyGeneratedModel = null;
        visibilityChangedListener_epoxyGeneratedModel = null;
        ipoDynamicData_Article = null;

        super.reset();
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModelBuilder setSpanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // The builder-typed setter passes to spanSizeOverride, which stores the callback in the
        // base model.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public TopicFeaturedIPODynamicViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel show(
            boolean shouldSaveViewState) {
        super.show(shouldSaveViewState);
        return this;
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returns the first argument unchanged. Epoxy passes the total span count there, so the
        // item fills a whole grid row; with 3 spans it returns 3.
        return width;
    }

    @Override
    public TopicFeaturedIPODynamicViewModel spanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TopicFeaturedIPODynamicView object) {
        // The base unbind runs before the unbound listener, so the listener sees the view after
        // the base class has released it.
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<TopicFeaturedIPODynamicViewModel, TopicFeaturedIPODynamicView> listener = detachListener_epoxyGeneratedModel;
        if (listener != null)     {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public TopicFeaturedIPODynamicViewModel id(long id) {
        // The base-class id overloads route through the named setters, so each id form has one
        // body to change.
        return idLong(id);
    }

    @Override
    public TopicFeaturedIPODynamicViewModel id(long id1, long id2) {
        return idLongPair(id1, id2);
    }

    @Override
    public TopicFeaturedIPODynamicViewModel id(@androidx.annotation.Nullable java.lang.CharSequence key) {
        return idCharSequence(key);
    }

    @Override
    public String toString() {
        // Prints the article and then the base model's own text.
        return "TopicFeaturedIPODynamicViewModel_{" +
                "iPODynamicData_Article=" + ipoDynamicData_Article +
                "}" + super.toString();
    }

    @Override
    public TopicFeaturedIPODynamicViewModel id(
            @androidx.annotation.Nullable java.lang.CharSequence key, long secondaryKey) {
        return idCharSequenceWithLong(key, secondaryKey);
    }

    @Override
    public TopicFeaturedIPODynamicViewModel id(
            @androidx.annotation.Nullable java.lang.CharSequence key,
            @androidx.annotation.Nullable java.lang.CharSequence[] otherKeys) {
        // Takes an array rather than varargs to match the base signature, and passes it on
        // unchanged.
        return idCharSequenceAndVarargs(key, otherKeys);
    }

    @Override
    public TopicFeaturedIPODynamicViewModel id(
            @androidx.annotation.Nullable Number[] keys) {
        return idNumbers(keys);
    }

    @Override
    public TopicFeaturedIPODynamicViewModel layout(
            @LayoutRes int layoutRes) {
        // layout routes through setLayout, which calls super.layout, so both names set the same
        // base field.
        return setLayout(layoutRes);
    }
}
