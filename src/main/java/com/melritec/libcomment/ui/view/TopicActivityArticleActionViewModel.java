/*
 * Epoxy model that carries one Article, the target, and pushes it into a
 * TopicActivityArticleActionView. Chained setters store the target and four optional listeners and
 * return this. bind(view) always hands the target to the view, and bind(view, previousModel) hands
 * it over only when it differs by equals. equals and hashCode look at whether each listener is
 * present, not which one, and compare the target by equals, so the diff sees a change when a
 * listener is added or removed or the Article differs. The model always takes the full row and
 * defaults to the view_topic_activity_article_action layout.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing the builder interface makes every setter return this concrete model, so a chain
 * keeps access to all of its methods.
 */
public class TopicActivityArticleActionViewModel
        extends com.airbnb.epoxy.EpoxyModel<TopicActivityArticleActionView>
        implements com.airbnb.epoxy.GeneratedModel<TopicActivityArticleActionView>, TopicActivityArticleActionViewModelBuilder {
    /**
     * Null means no callback. Only whether it is null counts in equals and hashCode.
     */
    private com.airbnb.epoxy.OnModelBoundListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView>
            unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView>
            visibilityStateListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView>
            visibilityListener;
    /**
     * Bit 0 is set by setTarget and cleared by reset() together with the fields.
     */
    private final BitSet assignedAttributes = new BitSet(1);
    /**
     * Null until setTarget runs and again after reset(). The diff bind and equals both handle the
     * null case.
     */
    @NotNull
    private Article target;

    @Override
    public void bind(TopicActivityArticleActionView view) {
        // The base bind runs before the view gets its data, both here and in the diff bind.
        super.bind(view);
        view.setTarget(target);
    }

    /**
     * Bind against a previous model. If that model is of another type there is nothing to compare,
     * so everything is bound through bind(view). Otherwise setTarget runs only when target differs by
     * equals, so an identical Article is not pushed again.
     */
    @Override
    public void bind(TopicActivityArticleActionView view, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof TopicActivityArticleActionViewModel)) {
            bind(view);
            return;
        }
        TopicActivityArticleActionViewModel that = (TopicActivityArticleActionViewModel) previousModel;
        super.bind(view);
        // Example: the old target A and a new but equal copy A2 skip setTarget. Both null also
        // skip it. If the new target is null and the old one is not, the view receives
        // setTarget(null).
        if ((target != null ? !target.equals(that.target) : that.target != null)) {
            view.setTarget(target);
        }
    }

    /**
     * This method is the only place in this class that invokes boundListener. Nothing here
     * attaches it to the view itself.
     */
    @Override
    public void handlePostBind(TopicActivityArticleActionView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
    }

    /**
     * Nothing is needed before bind, so this stays empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicActivityArticleActionView view, int position) {
    }

    /**
     * Overrides only narrow the return type so chained calls keep this class.
     */
    @Override
    public TopicActivityArticleActionViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload passes its arguments to the EpoxyModel method with the same shape and
     * returns this. The id is what the diff uses to match this model with the previous one.
     */
    @Override
    public TopicActivityArticleActionViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable CharSequence key,
                                                  @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel id(@Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    /**
     * Overrides the layout that getDefaultLayout would otherwise supply.
     */
    @Override
    public TopicActivityArticleActionViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Each setter calls onMutation() before changing a field. Keep that order when adding setters.
     */
    @Override
    public TopicActivityArticleActionViewModel setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel setUnboundListener(
            com.airbnb.epoxy.OnModelUnboundListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel setVisibilityStateListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel setVisibilityListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicActivityArticleActionViewModel, TopicActivityArticleActionView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * The listener sees the visibility numbers before the base class handles them.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                   TopicActivityArticleActionView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * As in onVisibilityChanged: the listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicActivityArticleActionView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The base unbind finishes before the unbound listener is told.
     */
    @Override
    public void unbind(TopicActivityArticleActionView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * Two models compare equal when the base fields match, each listener is set on both or on
     * neither, and the targets are equal or both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicActivityArticleActionViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TopicActivityArticleActionViewModel that = (TopicActivityArticleActionViewModel) o;

        // Swapping one non-null listener for another leaves equals true, so the new listener alone
        // does not register as a model change.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        return (target != null ? target.equals(that.target) : that.target == null);
    }

    /**
     * Mirrors equals: each listener adds 1 or 0 and the target adds its own hash. Example: with
     * base hash h, only boundListener set and a null target, the result is 31^5·h + 31^4, where
     * 31^4 = 923521, computed with int wraparound.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (target != null ? target.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the target and then the base model's own text.
        return "TopicActivityArticleActionViewModel_{" +
                "target_Article=" + target +
                "}" + super.toString();
    }

    /**
     * Clears the listeners, the bit set and the target, then lets the base class reset its fields,
     * and returns this for reuse.
     */
    @Override
    public TopicActivityArticleActionViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        assignedAttributes.clear();
        target = null;
        super.reset();
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicActivityArticleActionViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Used whenever layout(...) was not called on this model.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_activity_article_action;
    }

    /**
     * Delegates to spanSizeOverride, so both names store the same callback.
     */
    @Override
    public TopicActivityArticleActionViewModelBuilder withSpanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public TopicActivityArticleActionViewModel spanSizeOverride(
            @Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Returns the stored reference, so changes made through it also change equals and hashCode.
     */
    @NotNull
    public Article getTarget() {
        return target;
    }

    // Always spans the full row.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The result depends only on totalSpanCount; in a 3-span grid it returns 3 for every
        // position.
        return totalSpanCount;
    }

    /**
     * Sets bit 0 first, then calls onMutation(), then stores the reference as given. Later changes to that
     * Article object are seen by equals and hashCode.
     */
    @Override
    public TopicActivityArticleActionViewModel setTarget(@NotNull Article target) {
        this.assignedAttributes.set(0);
        onMutation();
        this.target = target;
        return this;
    }

    // The base model's setters delegate to the builder variants above.







}
