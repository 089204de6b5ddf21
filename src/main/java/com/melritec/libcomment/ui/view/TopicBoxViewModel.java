/*
 * Epoxy model that feeds a TopicBoxView a list of Container items and an optional
 * VisibilityListener. bind(view) always passes both. The diff bind passes the list only when it
 * differs by List.equals, and the listener only when it changes between null and non-null. After
 * binding, the bound listener runs and then view.onPropsSet(). Visibility state goes to the
 * optional listener and also straight to the view, and unbind clears the view's listener. The
 * model always spans the full row and defaults to the view_topic_box layout.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;
import com.melritec.libcomment.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Implementing the builder interface makes each setter return this concrete model for chaining.
 */
public class TopicBoxViewModel extends com.airbnb.epoxy.EpoxyModel<TopicBoxView>
        implements com.airbnb.epoxy.GeneratedModel<TopicBoxView>, TopicBoxViewModelBuilder {
    /**
     * Null means no callback. Each of the four Epoxy listeners counts in equals and hashCode only
     * by whether it is set.
     */
    private com.airbnb.epoxy.OnModelBoundListener<TopicBoxViewModel, TopicBoxView> onModelBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<TopicBoxViewModel, TopicBoxView> unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicBoxViewModel, TopicBoxView> visibilityStateListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicBoxViewModel, TopicBoxView> visibilityListener;
    /**
     * Compared with List.equals in bind(view, previousModel), equals and hashCode. Element equality, not identity,
     * decides whether the view gets the list again.
     */
    @Nullable
    private List<Container> models = null;
    /**
     * Passed to the view on bind and removed from the view on unbind. Only its presence counts
     * when comparing models.
     */
    @Nullable
    private VisibilityListener visibleListener = null;

    @Override
    public void bind(TopicBoxView view) {
        super.bind(view);
        // The list goes to the view before the listener. Both are passed even when null.
        view.setModels(models);
        view.setVisibleListener(visibleListener);
    }

    @Override
    public void bind(TopicBoxView view, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof TopicBoxViewModel)) {
            bind(view);
            return;
        }
        TopicBoxViewModel that = (TopicBoxViewModel) previousModel;
        super.bind(view);
        // Example: an old list [a, b] and a new ArrayList [a, b] are equal, so the view keeps its
        // list. Replacing one element by an unequal one resends the whole list.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            view.setModels(models);
        }
        // Replacing one non-null listener with another does not reach the view on this path.
        if ((visibleListener == null) != (that.visibleListener == null)) {
            view.setVisibleListener(visibleListener);
        }
    }

    /**
     * view.onPropsSet() runs on every call, after onModelBoundListener, whether or not a listener is set.
     */
    @Override
    public void handlePostBind(TopicBoxView view, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        view.onPropsSet();
    }

    /**
     * Nothing is needed before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicBoxView view, int position) {
    }

    /**
     * Overrides only narrow the return type so chained calls keep this class.
     */
    @Override
    public TopicBoxViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload passes its arguments to the matching EpoxyModel method and returns this.
     * The id is how the diff pairs this model with its previous one.
     */
    @Override
    public TopicBoxViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicBoxViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicBoxViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicBoxViewModel id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public TopicBoxViewModel id(@androidx.annotation.Nullable CharSequence key,
                                @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicBoxViewModel id(@androidx.annotation.Nullable Number... otherIds) {
        super.id(otherIds);
        return this;
    }

    @Override
    public TopicBoxViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Stores the list reference as given, so later edits to that list change equals, hashCode and
     * the diff bind.
     */
    @Override
    public TopicBoxViewModel setContainers(
            @Nullable List<Container> models) {
        onMutation();
        this.models = models;
        return this;
    }

    /**
     * Returns the same list instance that setContainers stored.
     */
    @Nullable
    public List<Container> getModels() {
        return models;
    }

    /**
     * Stores the bound listener, which handlePostBind invokes.
     */
    @Override
    public TopicBoxViewModel onModelBound(
            com.airbnb.epoxy.OnModelBoundListener<TopicBoxViewModel, TopicBoxView> listener) {
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    /**
     * Same pattern as onModelBound: call onMutation, store the listener, return this.
     */
    @Override
    public TopicBoxViewModel onModelUnbound(
            com.airbnb.epoxy.OnModelUnboundListener<TopicBoxViewModel, TopicBoxView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public TopicBoxViewModel onModelVisibilityStateChanged(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicBoxViewModel, TopicBoxView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public TopicBoxViewModel onModelVisibilityChanged(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicBoxViewModel, TopicBoxView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    /**
     * The optional listener sees the visibility numbers before the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
                   TopicBoxView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicBoxView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        // The view receives the state even when no listener is set, after the listener and before
        // the base class.
        view.onVisibilityStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(TopicBoxView view) {
        // After the base unbind and the unbound listener, the view's listener is cleared, so a
        // reused view keeps nothing from this model.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        view.setVisibleListener(null);
    }

    /**
     * Models compare equal when the base fields match, each Epoxy listener and visibleListener is
     * set on both or on neither, and the lists are equal or both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicBoxViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        TopicBoxViewModel that = (TopicBoxViewModel) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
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
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return (visibleListener == null) == (that.visibleListener == null);
    }

    /**
     * Mirrors equals: each listener adds 1 or 0 and the list adds its element-based hash. Example:
     * with base hash h and nothing set, the result is 31^6·h, computed with int wraparound.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + (visibleListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the list and the listener, then the base model's text.
        return "TopicBoxViewModel_{" +
                "models_List=" + models +
                ", visibleListener_IVisibleListener=" + visibleListener +
                "}" + super.toString();
    }

    /**
     * Clears all six fields before the base reset, so a reused model starts with no list and no
     * listeners.
     */
    @Override
    public TopicBoxViewModel reset() {
        onModelBoundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        models = null;
        visibleListener = null;
        super.reset();
        return this;
    }

    /**
     * Used whenever layout(...) was not called on this model.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_box;
    }

    /**
     * Delegates to spanSizeOverride, so both names store the same callback.
     */
    @Override
    public TopicBoxViewModelBuilder withSpanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public TopicBoxViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicBoxViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    // Always spans the full row.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The result depends only on totalSpanCount; in a 3-span grid every position gets 3.
        return totalSpanCount;
    }

    @Override
    public TopicBoxViewModel spanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Returns the listener that the binds pass to the view, or null.
     */
    @Nullable
    public VisibilityListener getVisibleListener() {
        return visibleListener;
    }

    /**
     * Fills visibleListener, which bind(view) and bind(view, previousModel) pass to the view.
     */
    @Override
    public TopicBoxViewModel setVisibleListener(@Nullable VisibilityListener
                                                 visibleListener) {
        onMutation();
        this.visibleListener = visibleListener;
        return this;
    }

    // The base model's setters delegate to the builder variants above.






}
