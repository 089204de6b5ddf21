/*
 * Keeps a source id and name for one list item and applies them to a TopicNaviSourceView that it
 * creates in code, with no layout resource. The builder-style setters call onMutation() and store
 * a value. bind passes both values to the view, or only the changed ones when the previous model
 * is of this class. handlePostBind then runs the bound listener and the view's afterPropsSet(),
 * which alone writes the stored name into the text view (empty when null) and the id into the
 * view's tag. equals and hashCode compare both strings and whether each listener is set.
 */
package com.melritec.libcomment.ui.view;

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
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link TopicNaviSourceView}, built in code (not inflated), written for its builder
 * {@link TopicNaviSourceViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class TopicNaviSourceViewModel extends EpoxyModel<TopicNaviSourceView> implements GeneratedModel<TopicNaviSourceView>, TopicNaviSourceViewModelBuilder {
    /**
     * Optional listeners, null when unset; equals and hashCode see only whether each is set.
     */
    private OnModelBoundListener<TopicNaviSourceViewModel, TopicNaviSourceView> boundListener;
    private OnModelUnboundListener<TopicNaviSourceViewModel, TopicNaviSourceView> unboundListener;
    private OnModelVisibilityStateChangedListener<TopicNaviSourceViewModel, TopicNaviSourceView> visibilityStateListener;
    private OnModelVisibilityChangedListener<TopicNaviSourceViewModel, TopicNaviSourceView> visibilityListener;
    /**
     * Both default to null. After afterPropsSet(), a null name shows as empty text and a null id
     * leaves a null tag.
     */
    private String sourceId = null;
    private String sourceName = null;

    @Override
    public void bind(TopicNaviSourceView view) {
        super.bind(view);
        // Both values are set even when null, so a recycled view drops what an earlier model gave
        // it.
        view.setSourceId(sourceId);
        view.setSourceName(sourceName);
    }

    @Override
    public void bind(TopicNaviSourceView view, EpoxyModel<?> previousModel) {
        // A null or foreign previous model cannot be diffed, so the full bind runs.
        if (!(previousModel instanceof TopicNaviSourceViewModel)) {
            bind(view);
            return;
        }
        TopicNaviSourceViewModel that = (TopicNaviSourceViewModel) previousModel;
        super.bind(view);
        // Only a changed value is pushed: the same id with a new name calls setSourceName alone.
        // The view's afterPropsSet() later still rewrites text and tag from both stored fields.
        if ((sourceId != null ? !sourceId.equals(that.sourceId) : that.sourceId != null)) {
            view.setSourceId(sourceId);
        }
        if ((sourceName != null ? !sourceName.equals(that.sourceName) : that.sourceName != null)) {
            view.setSourceName(sourceName);
        }
    }

    @Override
    public TopicNaviSourceView buildView(ViewGroup parent) {
        // Created from the parent's context, at full parent width and content height.
        TopicNaviSourceView view = new TopicNaviSourceView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource for this model, so asking for one fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, since getDefaultLayout() would throw.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicNaviSourceView view, int position) {
    }

    @Override
    public void handlePostBind(TopicNaviSourceView view, int position) {
        // The listener runs before afterPropsSet(). The view shows new values only once
        // afterPropsSet() has run, because its setters merely store them.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(TopicNaviSourceView view) {
        // Base unbind first, then the unbind listener if set.
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicNaviSourceView view) {
        // The listener is told before the base class, here and in onVisibilityChanged.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicNaviSourceView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicNaviSourceViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        // Id and key setters pass straight to EpoxyModel.id without their own onMutation() call.
        super.id(ids);
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<TopicNaviSourceViewModel, TopicNaviSourceView> onBind) {
        // onMutation() precedes each listener and prop write so Epoxy can reject a change to a
        // model that may no longer be altered.
        onMutation();
        this.boundListener = onBind;
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setKey(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setSourceId(@Nullable String sourceId) {
        onMutation();
        this.sourceId = sourceId;
        return this;
    }

    public String getSourceId() {
        return sourceId;
    }

    @Override
    public TopicNaviSourceViewModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicNaviSourceViewModel, TopicNaviSourceView> onVisibilityStateChanged) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicNaviSourceViewModel, TopicNaviSourceView> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    /**
     * Stores the listener that unbind() calls.
     */
    @Override
    public TopicNaviSourceViewModel setOnUnbindListener(com.airbnb.epoxy.OnModelUnboundListener<TopicNaviSourceViewModel, TopicNaviSourceView> onUnbind) {
        onMutation();
        this.unboundListener = onUnbind;
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setIdLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setIdPair(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopicNaviSourceViewModel setLayout(@LayoutRes int layoutRes) {
        // Always throws: the view comes from buildView, never from a layout.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicNaviSourceViewModel setSourceName(@Nullable String sourceName) {
        onMutation();
        this.sourceName = sourceName;
        return this;
    }

    public String getSourceName() {
        return sourceName;
    }

    @Override
    public TopicNaviSourceViewModel reset() {
        // Listeners are cleared too, then the base state, so a reused model keeps nothing from its
        // last use.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        sourceId = null;
        sourceName = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full row: with 2 spans it returns 2.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Besides the type check, the base class's own comparison must pass.
        if (!(o instanceof TopicNaviSourceViewModel) || !super.equals(o)) {
            return false;
        }
        TopicNaviSourceViewModel that = (TopicNaviSourceViewModel) o;
        // Listeners match when each is set in both models or unset in both, whatever instances
        // they are.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((sourceId != null ? !sourceId.equals(that.sourceId) : that.sourceId != null)) {
            return false;
        }
        if ((sourceName != null ? !sourceName.equals(that.sourceName) : that.sourceName != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Base hash first, then each field with multiplier 31. A set listener adds 1 and an unset
        // one 0, while the strings add their hash, or 0 when null. For example, with result 5
        // before sourceName and sourceName null, the result is 31 * 5 + 0 = 155.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        result = 31 * result + (sourceName != null ? sourceName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The listeners are left out; only the two strings and the base text appear.
        return "TopicNaviSourceViewModel{" + "sourceId=" + sourceId + ", " + "sourceName=" + sourceName + "}" + super.toString();
    }
}
