/*
 * Holds the attributes of one forward-topic row for an Epoxy list and pushes them onto a
 * TopicItemForwardView when the row is bound. Callers configure it through chained setters; each
 * attribute setter calls onMutation before storing a value. Epoxy then calls bind, passing the
 * previous model when one exists so that only changed own attributes reach the view. After that,
 * handlePostBind runs the bind listener and then lets the view finish. equals and hashCode compare
 * article data, background and padding by value but listeners only by whether they are set. Every
 * id and layout override of the base model routes back into a typed setter.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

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
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

public class TopicItemForwardViewModel extends BaseEpoxyModel<TopicItemForwardView> implements GeneratedModel<TopicItemForwardView>, TopicItemForwardModelBuilder {
    /**
     * Called from handlePostBind with the row's adapter position after the view has been bound.
     */
    private OnModelBoundListener<TopicItemForwardViewModel, TopicItemForwardView> onBindListener;
    /**
     * Holds the listener given to setOnUnbindListener; unbind calls it after the base unbind has
     * finished.
     */
    private OnModelUnboundListener<TopicItemForwardViewModel, TopicItemForwardView> onVisibilityStateChangedListener;
    /**
     * Holds the listener given to setOnVisibilityStateChangedListener; onVisibilityStateChanged
     * calls it before the base handler.
     */
    private OnModelVisibilityStateChangedListener<TopicItemForwardViewModel, TopicItemForwardView> onUnbindListener;
    /**
     * Set by setOnVisibilityChangedListener and called first in onVisibilityChanged.
     */
    private OnModelVisibilityChangedListener<TopicItemForwardViewModel, TopicItemForwardView> onVisibilityChangedListener;

    /**
     * Applied by bind through setInFeeds. It is false after construction and after reset.
     */
    private boolean inFeeds = false;
    /**
     * Article shown by the row; null is allowed and is passed to the view as is. The diffing bind
     * compares it with Article.equals, so a new Article that compares equal does not trigger
     * setData.
     */
    @Nullable
    private Article data = null;

    /**
     * Every padding setter runs onMutation before writing, so Epoxy's guard against changing a
     * model already added to a controller fires before the base value is touched.
     */
    @Override
    public TopicItemForwardViewModel setPaddingBottom(@Nullable Integer setPaddingBottom) {
        onMutation();
        super.setPaddingBottom((setPaddingBottom));
        return this;
    }

    /**
     * The padding, background and click-listener getters re-expose the base values that equals,
     * hashCode and toString read.
     */
    @Nullable
    public Integer getPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public TopicItemForwardViewModel setPaddingEnd(@Nullable Integer setPaddingEnd) {
        onMutation();
        super.setPaddingEnd((setPaddingEnd));
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        return super.getPaddingEnd();
    }

    @Override
    public TopicItemForwardViewModel setPaddingStart(@Nullable Integer setPaddingStart) {
        onMutation();
        super.setPaddingStart((setPaddingStart));
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public TopicItemForwardViewModel setPaddingTop(@Nullable Integer setPaddingTop) {
        onMutation();
        super.setPaddingTop((setPaddingTop));
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getPaddingTop();
    }

    /**
     * Clears the own attributes first, then the shared base attributes, and then lets the base
     * reset the rest. It writes through the super setters, so no onMutation check runs. Afterwards
     * inFeeds and data match a freshly built model.
     */
    @Override
    public TopicItemForwardViewModel reset() {
        onBindListener = null;
        onVisibilityStateChangedListener = null;
        onUnbindListener = null;
        onVisibilityChangedListener = null;
        inFeeds = false;
        data = null;
        super.setSkinBackground(null);
        super.setPaddingStart(null);
        super.setPaddingTop(null);
        super.setPaddingEnd(null);
        super.setPaddingBottom(null);
        super.setViewClickListener(null);
        super.reset();
        return this;
    }

    /**
     * show, show(boolean), hide and spanSizeOverride only narrow the return type so chained calls
     * keep this class.
     */
    @Override
    public TopicItemForwardViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicItemForwardViewModel show(boolean arg) {
        super.show(arg);
        return this;
    }

    @Override
    public TopicItemForwardViewModel setSkinBackground(@Nullable Integer setSkinBackground) {
        onMutation();
        super.setSkinBackground(setSkinBackground);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public TopicItemForwardViewModel spanSizeOverride(
        @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        super.spanSizeOverride(spanSize);
        return this;
    }

    /**
     * The base unbind runs before the unbind listener, so the listener is called after the base
     * class has finished with the view.
     */
    @Override
    public void unbind(TopicItemForwardView object) {
        super.unbind(object);
        OnModelUnboundListener<TopicItemForwardViewModel, TopicItemForwardView> listener = onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getViewClickListener();
    }

    /**
     * Writes the same base slot as setOnModelClickListener, replacing whatever that method stored.
     */
    @Override
    public TopicItemForwardViewModel setViewClickListener(
        @Nullable View.OnClickListener setViewClickListener) {
        onMutation();
        super.setViewClickListener(setViewClickListener);
        return this;
    }

    @Override
    public TopicItemForwardViewModel setOnModelClickListener(
        @Nullable OnModelClickListener<TopicItemForwardViewModel, TopicItemForwardView> setOnModelClickListener) {
        onMutation();
        // A null model listener clears the slot. Otherwise it is wrapped in
        // WrappedEpoxyModelClickListener, which reports clicks along with this model and its view.
        if (setOnModelClickListener == null) {
            super.setViewClickListener(null);
        } else {
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(setOnModelClickListener));
        }
        return this;
    }

    /**
     * Full bind, used when no comparable previous model exists. The base attributes are applied,
     * then inFeeds and data are set unconditionally.
     */
    @Override
    public void bind(TopicItemForwardView object) {
        super.bind(object);
        object.setInFeeds(inFeeds);
        object.setData(data);
    }

    /**
     * Listeners are compared only on whether they are set, while data, background and padding are
     * compared by value. For example, two models with the same Article and inFeeds but different
     * non-null bind listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicItemForwardViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicItemForwardViewModel that = (TopicItemForwardViewModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (inFeeds != that.inFeeds) {
            return false;
        }
        // Null-safe comparison: two nulls match, but null against non-null does not.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        if (getSkinBackground() != null ? !getSkinBackground().equals(that.getSkinBackground()) : that.getSkinBackground() != null) {
            return false;
        }
        if (getPaddingStart() != null ? !getPaddingStart().equals(that.getPaddingStart()) : that.getPaddingStart() != null) {
            return false;
        }
        if (getPaddingTop() != null ? !getPaddingTop().equals(that.getPaddingTop()) : that.getPaddingTop() != null) {
            return false;
        }
        if (getPaddingEnd() != null ? !getPaddingEnd().equals(that.getPaddingEnd()) : that.getPaddingEnd() != null) {
            return false;
        }
        if (getPaddingBottom() != null ? !getPaddingBottom().equals(that.getPaddingBottom()) : that.getPaddingBottom() != null) {
            return false;
        }
        // Two different non-null click listeners count as equal here.
        if ((getViewClickListener() == null) != (that.getViewClickListener() == null)) {
            return false;
        }
        return true;
    }

    /**
     * Receives the model previously bound to this view; a model of any other type falls back to
     * the full bind. Otherwise the base bind runs in full and only changed own attributes are
     * pushed. For example, switching inFeeds from false to true with an equal Article calls
     * setInFeeds but not setData.
     */
    @Override
    public void bind(TopicItemForwardView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof TopicItemForwardViewModel)) {
            bind(object);
            return;
        }
        TopicItemForwardViewModel that = (TopicItemForwardViewModel) previousModel;
        // Calls super.bind rather than this.bind, so inFeeds and data are not applied
        // unconditionally on this path.
        super.bind(object);
        if (inFeeds != that.inFeeds) {
            object.setInFeeds(inFeeds);
        }
        if (data != null ? !data.equals(that.data) : that.data != null) {
            object.setData(data);
        }
    }

    @Nullable
    public Article getData() {
        return data;
    }

    /**
     * Mirrors equals field by field so equal models hash alike. A set listener adds 1, so swapping
     * one set listener for another keeps the hash. With a base hash of 0 and only the bind
     * listener set, the steps give 1, 31, 961, 29791 and 923521 before data is mixed in; int
     * arithmetic wraps on overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (inFeeds ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (getSkinBackground() != null ? getSkinBackground().hashCode() : 0);
        result = 31 * result + (getPaddingStart() != null ? getPaddingStart().hashCode() : 0);
        result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
        result = 31 * result + (getPaddingEnd() != null ? getPaddingEnd().hashCode() : 0);
        result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
        result = 31 * result + (getViewClickListener() != null ? 1 : 0);
        return result;
    }

    /**
     * Stores the reference as given. The view only receives it at the next bind.
     */
    @Override
    public TopicItemForwardViewModel setData(@Nullable Article setData) {
        onMutation();
        data = setData;
        return this;
    }

    /**
     * Runs after bind with the adapter position; the bind listener fires before the view's
     * afterPropsSet.
     */
    @Override
    public void handlePostBind(TopicItemForwardView object, int position) {
        OnModelBoundListener<TopicItemForwardViewModel, TopicItemForwardView> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Lets the view react once all attributes have been applied.
        object.afterPropsSet();
    }

    /**
     * Layout resource used when setLayoutRes has not chosen another.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_item_forward;
    }

    /**
     * Left empty, so this pre-bind hook does nothing for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemForwardView object,
                   int position) {
    }

    /**
     * Builder-facing name for spanSizeOverride; it returns the same instance.
     */
    @Override
    public TopicItemForwardModelBuilder setSpanSizeOverride(
        @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        return spanSizeOverride(spanSize);
    }

    @Override
    public TopicItemForwardViewModel hide(){
        super.hide();
        return this;
    }

    /**
     * Calls super.id rather than this.id, because id(long) below routes back here and would
     * otherwise recurse without end.
     */
    @Override
    public TopicItemForwardViewModel setId(long id){
        super.id(id);
        return this;
    }

    // Always spans the full row.
    @Override
    public int getSpanSize(int number, int before, int after) {
        return number;
    }

    /**
     * setIdRange, setSequence, setSequenceAndId, setSequences and setIds likewise call the base id
     * overloads directly, avoiding the same recursion.
     */
    @Override
    public TopicItemForwardViewModel setIdRange(long firstId, long secondId) {
        super.id(firstId,secondId);
        return this;
    }

    @Override
    public TopicItemForwardViewModel setSequence(
        @androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public TopicItemForwardViewModel setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence,id);
        return this;
    }

    @Override
    public TopicItemForwardViewModel setSequences(
        @androidx.annotation.Nullable
            CharSequence sequence,
        @androidx.annotation.Nullable
            CharSequence... sequences) {
        super.id(sequence,sequences);
        return this;
    }

    @Override
    public TopicItemForwardViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    // The base id and layout setters route through the typed builder methods.
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    /**
     * Like the other attribute setters, it checks for mutation before storing.
     */
    @Override
    public TopicItemForwardViewModel setInFeeds(boolean inFeeds) {
        onMutation();
        this.inFeeds = inFeeds;
        return this;
    }

    @Override
    public EpoxyModel id(long id, long id2) {
        return setIdRange(id,id2);
    }

    public boolean getInFeeds() {
        return inFeeds;
    }

    @Override
    public EpoxyModel id(
        @androidx.annotation.Nullable CharSequence sequence) {
        return setSequence(sequence);
    }

    /**
     * Calls super.layout directly, since layout(int) below delegates here.
     */
    @Override
    public TopicItemForwardViewModel setLayoutRes(
        @LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Lists the own and base attributes, then appends the base toString. The four event listeners
     * are not printed.
     */
    @Override
    public String toString() {
        return "TopicItemForwardViewModel_{"
            + "inFeeds_Boolean=" + inFeeds
            + ", data_Article=" + data
            + ", skinBackground=" + getSkinBackground()
            + ", paddingStart=" + getPaddingStart()
            + ", paddingTop=" + getPaddingTop()
            + ", paddingEnd=" + getPaddingEnd()
            + ", paddingBottom=" + getPaddingBottom()
            + ", viewClickListener=" + getViewClickListener()
            + "}"
            + super.toString();
    }

    @Override
    public EpoxyModel id(
        @androidx.annotation.Nullable CharSequence sequence, long id) {
        return setSequenceAndId(sequence,id);
    }

    @Override
    public TopicItemForwardViewModel setOnBindListener(
        OnModelBoundListener<TopicItemForwardViewModel, TopicItemForwardView> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public EpoxyModel id(
        @androidx.annotation.Nullable
            CharSequence sequence,
        @androidx.annotation.Nullable
            CharSequence[] charSequences) {
        return setSequences(sequence,charSequences);
    }

    /**
     * Stores into onVisibilityStateChangedListener, the field that unbind reads.
     */
    @Override
    public TopicItemForwardViewModel setOnUnbindListener(
        OnModelUnboundListener<TopicItemForwardViewModel, TopicItemForwardView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] ds) {
        return setIds(ds);
    }

    @Override
    public TopicItemForwardViewModel setOnVisibilityChangedListener(
        OnModelVisibilityChangedListener<TopicItemForwardViewModel, TopicItemForwardView> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * The listener receives the model, the view and the visibility figures first; the base handler
     * runs afterwards.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemForwardView object) {
        OnModelVisibilityChangedListener<TopicItemForwardViewModel, TopicItemForwardView> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Stores into onUnbindListener, the field that onVisibilityStateChanged reads.
     */
    @Override
    public TopicItemForwardViewModel setOnVisibilityStateChangedListener(
        OnModelVisibilityStateChangedListener<TopicItemForwardViewModel, TopicItemForwardView> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    /**
     * Routes the base layout call through setLayoutRes so the typed builder path is used.
     */
    @Override
    public EpoxyModel layout(@LayoutRes int layoutRes) {
        return setLayoutRes(layoutRes);
    }

    /**
     * The listener, when set, is notified before the base handler sees the new state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemForwardView object) {
        OnModelVisibilityStateChangedListener<TopicItemForwardViewModel, TopicItemForwardView> listener = onUnbindListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }
}
