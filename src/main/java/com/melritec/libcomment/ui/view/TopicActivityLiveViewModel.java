/*
 * Holds the values for one TopicActivityLiveView row in an Epoxy list and copies them onto the
 * view when Epoxy binds it. The chained setters record live data, the inAgg flag and a top margin
 * after calling onMutation(). equals and hashCode cover those values plus whether each of the four
 * listeners is set, which is how Epoxy decides that a row changed. Bound, unbound and visibility
 * events are handed to the matching listener when one is set, and reset() returns every field to
 * its default.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.LiveModel;
import com.melritec.libcomment.R;

import org.jetbrains.annotations.Nullable;

/**
 * Model for a TopicActivityLiveView with live data, an inAgg flag and a top margin. bind(view) sets all
 * three; bind(view, previousModel) sets only the ones that changed.
 */
public class TopicActivityLiveViewModel extends EpoxyModel<TopicActivityLiveView> implements GeneratedModel<TopicActivityLiveView>, TopicActivityLiveViewModelBuilder {

    /**
     * The four listeners are compared in equals and hashCode only by whether they are null, not by
     * identity.
     */
    private OnModelBoundListener<TopicActivityLiveViewModel, TopicActivityLiveView> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<TopicActivityLiveViewModel, TopicActivityLiveView> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> onVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * These defaults are the same values reset() restores: null, false and 0.
     */
    private LiveModel liveData_LiveModel = null;
    private boolean inAgg_Boolean = false;
    private int marginTop_Int = 0;

    /**
     * Full bind: the base step runs, then all three values are set whether or not the view already
     * shows them; this path serves a first bind and a previous model of another class.
     */
    @Override
    public void bind(TopicActivityLiveView object) {
        super.bind(object);
        object.setLiveData(liveData_LiveModel);
        object.setInAgg(inAgg_Boolean);
        object.setMarginTop(marginTop_Int);
    }

    @Override
    public void bind(TopicActivityLiveView object, EpoxyModel previousModel) {
        // A previous model of another class cannot be compared field by field, so the full bind is
        // used instead.
        if (!(previousModel instanceof TopicActivityLiveViewModel)) {
            bind(object);
            return;
        }
        TopicActivityLiveViewModel that = (TopicActivityLiveViewModel) previousModel;
        // Calls super.bind(view) rather than bind(view), so the base step runs without re-setting all properties.
        super.bind(object);
        // Null-aware comparison: the view is updated when one side is null and the other is not,
        // or when both are set but LiveModel.equals says they differ.
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null) {
            object.setLiveData(liveData_LiveModel);
        }
        if (inAgg_Boolean != that.inAgg_Boolean) {
            object.setInAgg(inAgg_Boolean);
        }
        if (marginTop_Int != that.marginTop_Int) {
            object.setMarginTop(marginTop_Int);
        }
    }

    /**
     * Epoxy calls this after bind, so the bound listener sees the view already holding this
     * model's values, along with the adapter position.
     */
    @Override
    public void handlePostBind(TopicActivityLiveView object, int position) {
        OnModelBoundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelBound(this, object, position);
    }

    /**
     * This model needs no work before binding, so the pre-bind hook is empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicActivityLiveView object, int position) {
    }

    /**
     * hide, show and the id, layout and span overrides only call the base method and return this,
     * so a chain keeps the concrete model type and can go on to setters such as setInAgg.
     */
    @Override
    public TopicActivityLiveViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel id(@androidx.annotation.Nullable Number... hashes) {
        super.id(hashes);
        return this;
    }

    /**
     * onMutation() runs before the write so Epoxy can flag a change made to a model that has
     * already been added to a controller.
     */
    @Override
    public TopicActivityLiveViewModel setInAgg(boolean inAgg) {
        onMutation();
        this.inAgg_Boolean = inAgg;
        return this;
    }

    public boolean isInAgg() {
        return inAgg_Boolean;
    }

    @Override
    public TopicActivityLiveViewModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public LiveModel getLiveData() {
        return liveData_LiveModel;
    }

    @Override
    public TopicActivityLiveViewModel setLiveData(@Nullable LiveModel liveData) {
        onMutation();
        this.liveData_LiveModel = liveData;
        return this;
    }

    /**
     * Besides the base fields, two models are equal only if the same listeners are present and all
     * three values match; a listener replaced by a different non-null one leaves them equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicActivityLiveViewModel)) return false;
        if (!super.equals(o)) return false;
        TopicActivityLiveViewModel that = (TopicActivityLiveViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null)
            return false;
        if (inAgg_Boolean != that.inAgg_Boolean) return false;
        if (marginTop_Int != that.marginTop_Int) return false;
        return true;
    }

    public int getMarginTop() {
        return marginTop_Int;
    }

    @Override
    public TopicActivityLiveViewModel setMarginTop(int marginTop) {
        onMutation();
        this.marginTop_Int = marginTop;
        return this;
    }

    /**
     * Mirrors equals: each listener adds 1 if set and 0 if not, then live data adds its hash,
     * inAgg adds 1 or 0 and marginTop its value, each step first multiplying the total by 31. From
     * a base of 0 with no listeners, no live data, inAgg true and marginTop 8, the steps give 0
     * four times, 0, then 31·0+1=1, then 31·1+8=39.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (liveData_LiveModel != null ? liveData_LiveModel.hashCode() : 0);
        result = 31 * result + (inAgg_Boolean ? 1 : 0);
        result = 31 * result + marginTop_Int;
        return result;
    }

    /**
     * Because listener presence is part of equals, adding or removing one makes Epoxy treat the
     * row as changed.
     */
    @Override
    public TopicActivityLiveViewModel onBind(OnModelBoundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        onMutation();
        this.onBindListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public TopicActivityLiveViewModel onUnbind(OnModelUnboundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        onMutation();
        this.onUnbindListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * This layout is used when no layout(...) call sets another.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_activity_live;
    }

    @Override
    public TopicActivityLiveViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }


    /**
     * The model's own listener hears the event before the base class handles it.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicActivityLiveView object) {
        OnModelVisibilityChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public TopicActivityLiveViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Returns its first argument, which Epoxy passes as the total span count, so in a grid this
     * row fills a whole line; with 4 spans in, it returns 4.
     */
    @Override
    public int getSpanSize(int width, int widthMeasureSpec, int also) {
        return width;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicActivityLiveView object) {
        OnModelVisibilityStateChangedListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onVisibilityStateChanged(this, object, visibilityState);
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Listeners and values go back to their field defaults before the base reset, so a reused
     * model carries nothing from earlier setup.
     */
    @Override
    public TopicActivityLiveViewModel reset() {
        this.onBindListener_epoxyGeneratedModel = null;
        this.onUnbindListener_epoxyGeneratedModel = null;
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onVisibilityChangedListener_epoxyGeneratedModel = null;
        liveData_LiveModel = null;
        inAgg_Boolean = false;
        marginTop_Int = 0;
        super.reset();
        return this;
    }

    @Override
    public TopicActivityLiveViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicActivityLiveViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopicActivityLiveViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


    /**
     * The base unbind runs first, then the unbound listener, if one is set, gets this model and
     * the view.
     */
    @Override
    public void unbind(TopicActivityLiveView object) {
        super.unbind(object);
        OnModelUnboundListener<TopicActivityLiveViewModel, TopicActivityLiveView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null)
            listener.onModelUnbound(this, object);
    }



    /**
     * Lists the three values but not the listeners, followed by the base description.
     */
    @Override
    public String toString() {
        return "TopicActivityLiveViewModel_{" +
                "liveData_LiveModel=" + liveData_LiveModel +
                ", inAgg_Boolean=" + inAgg_Boolean +
                ", marginTop_Int=" + marginTop_Int +
                "}" + super.toString();
    }




}
