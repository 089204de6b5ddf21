/*
 * Describes one Epoxy row that shows a live item on a TopicItemLiveView inflated from
 * view_topic_item_live. The row holds a LiveModel and, through BaseEpoxyModel, padding, a skin
 * background and a view click listener. Value and listener setters call onMutation() before
 * storing and return this model for chaining, and the untyped id(...) and layout(...) overrides
 * route into the typed builder setters. Epoxy compares rows with equals and hashCode, and
 * bind(view, previousModel) pushes the live data only when it changed. Bound, unbound and
 * visibility listeners are stored here and called from the matching lifecycle hooks, while reset()
 * clears all of it.
 */
package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.global.entity.LiveModel;
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Epoxy's GeneratedModel hooks and the builder interface, so every setter returns this
 * concrete type and the model can be built either by chaining or through the builder.
 */
public class TopicItemLiveViewModel extends BaseEpoxyModel<TopicItemLiveView>
        implements GeneratedModel<TopicItemLiveView>, TopicItemLiveViewBuilder {
    // Tracks which attributes have been set; bit 0 is the live data
    private final BitSet assignedAttributes = new BitSet(7);
    /**
     * Called from handlePostBind with this model, the bound view and the adapter position; null
     * means no callback.
     */
    private OnModelBoundListener<TopicItemLiveViewModel, TopicItemLiveView> onModelBoundListener;
    /**
     * Called from unbind, after the parent has unbound the view.
     */
    private OnModelUnboundListener<TopicItemLiveViewModel, TopicItemLiveView> onModelUnboundListener;
    /**
     * Receives the integer visibility state from onVisibilityStateChanged before the parent
     * handles it.
     */
    private OnModelVisibilityStateChangedListener<TopicItemLiveViewModel, TopicItemLiveView> onModelVisibilityStateChangedListener;
    /**
     * Receives percent and pixel visibility from onVisibilityChanged before the parent handles it.
     */
    private OnModelVisibilityChangedListener<TopicItemLiveViewModel, TopicItemLiveView> onModelVisibilityChangedListener;
    /**
     * Declared non-null, yet it starts out null and reset() puts it back to null, so it holds a value
     * only after setLiveData.
     */
    @NotNull
    private LiveModel liveData_LiveModel;

    @Override
    public TopicItemLiveViewModel setPaddingEnd(@Nullable Integer
                                                        paddingEnd) {
        // onMutation() runs before the value is written; the padding, background, click, listener
        // and live-data setters all keep this order.
        onMutation();
        super.setPaddingEnd(paddingEnd);
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        // The getters only forward to the base class, and equals, hashCode and toString read
        // padding, background and click state through them.
        return super.getPaddingEnd();
    }

    @Override
    public TopicItemLiveViewModel setPaddingStart(@Nullable Integer
                                                          paddingStart) {
        onMutation();
        super.setPaddingStart(paddingStart);
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public TopicItemLiveViewModel setPaddingTop(@Nullable Integer
                                                        paddingTop) {
        onMutation();
        super.setPaddingTop(paddingTop);
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public TopicItemLiveViewModel reset() {
        // Listeners are dropped first so a reset model reports none of them to equals, hashCode or
        // the lifecycle hooks.
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        // Clearing the set also clears bit 0, so live data counts as unassigned again.
        this.assignedAttributes.clear();
        this.liveData_LiveModel = null;
        // Base properties are nulled through super setters, which skips this class's onMutation()
        // calls; the parent's reset runs last.
        super.setSkinBackground(null);
        super.setPaddingStart(null);
        super.setPaddingTop(null);
        super.setPaddingEnd(null);
        super.setPaddingBottom(null);
        super.setViewClickListener(null);
        super.reset();
        return this;
    }

    @Override
    public TopicItemLiveViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicItemLiveViewModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setSkinBackground(@Nullable Integer
                                                            skinBackground) {
        onMutation();
        super.setSkinBackground(skinBackground);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public TopicItemLiveViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(TopicItemLiveView view) {
        super.unbind(view);
        OnModelUnboundListener<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelUnboundListener;
        // A null listener means unbinding only runs the parent logic.
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getViewClickListener();
    }

    @Override
    public TopicItemLiveViewModel setViewClickListener(@Nullable
                                                               View.OnClickListener viewClickListener) {
        onMutation();
        super.setViewClickListener(viewClickListener);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setViewClickListenerWithModel(@Nullable
                                                                        OnModelClickListener<TopicItemLiveViewModel, TopicItemLiveView> viewClickListener) {
        onMutation();
        // A null listener clears the view click listener. Otherwise it is wrapped in
        // WrappedEpoxyModelClickListener so the typed callback receives this model and view with
        // the click. Both click setters write the same base slot, so whichever is called last
        // wins.
        if (viewClickListener == null) {
            super.setViewClickListener(null);
        } else {
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(viewClickListener));
        }
        return this;
    }

    @Override
    public void bind(TopicItemLiveView view) {
        super.bind(view);
        // A full bind always pushes the live data; bind() pushes it only when it differs from the
        // previous model.
        view.setLiveData(liveData_LiveModel);
    }

    @Override
    public boolean equals(Object o) {
        // Listeners are compared only by presence, not identity. Two models whose bound listeners
        // are different non-null objects are still equal, so swapping a listener alone does not
        // make the rows differ.
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicItemLiveViewModel)) {
            return false;
        }
        // Parent state is compared first; a mismatch there ends the check before any field of this
        // class is read.
        if (!super.equals(o)) {
            return false;
        }
        TopicItemLiveViewModel that = (TopicItemLiveViewModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: both null counts as equal, exactly one null as different, and
        // otherwise LiveModel.equals decides.
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null) {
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
        // The click listener, like the other listeners, is compared only by whether it is set.
        return (getViewClickListener() == null) == (that.getViewClickListener() == null);
    }

    @Override
    public void bind(TopicItemLiveView view, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof TopicItemLiveViewModel)) {
            bind(view);
            return;
        }
        TopicItemLiveViewModel that = (TopicItemLiveViewModel) previousModel;
        // Calls super.bind rather than this.bind so the live data is not pushed unconditionally.
        // Example: old and new hold equal LiveModel objects, so setLiveData is skipped; new is
        // null and old is not, so view.setLiveData(null) is called.
        super.bind(view);
        if (liveData_LiveModel != null ? !liveData_LiveModel.equals(that.liveData_LiveModel) : that.liveData_LiveModel != null) {
            view.setLiveData(liveData_LiveModel);
        }
    }

    @Override
    public void handlePostBind(TopicItemLiveView view, int position) {
        OnModelBoundListener<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelBoundListener;
        // A null listener skips the callback; position is the adapter position passed in by Epoxy.
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals so equal models hash alike: listeners add 1 or 0 by presence, values add
        // their own hash or 0 for null. Example: if only the bound listener is set among the four
        // listeners, its step adds 1 after the running result is multiplied by 31.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (liveData_LiveModel != null ? liveData_LiveModel.hashCode() : 0);
        result = 31 * result + (getSkinBackground() != null ? getSkinBackground().hashCode() : 0);
        result = 31 * result + (getPaddingStart() != null ? getPaddingStart().hashCode() : 0);
        result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
        result = 31 * result + (getPaddingEnd() != null ? getPaddingEnd().hashCode() : 0);
        result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
        result = 31 * result + (getViewClickListener() != null ? 1 : 0);
        return result;
    }

    /**
     * Nothing needs preparing before bind, so the hook is left empty.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemLiveView view, int position) {
    }

    @Override
    public TopicItemLiveViewModel hide() {
        super.hide();
        return this;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // Layout used when no other layout is set through setLayout or layout(int).
        return R.layout.view_topic_item_live;
    }

    @Override
    public TopicItemLiveViewModel setId(long id) {
        // The id setters forward to the parent's matching id(...) overloads and then return this
        // model for chaining.
        super.id(id);
        return this;
    }

    @Override
    public TopicItemLiveViewBuilder setSpanSizeOverrideRaw(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Goes through spanSizeOverride() so the override is stored the same way as with the typed setter, but
        // the return type is the builder.
        return spanSizeOverride(spanSizeOverride);
    }

    @Override
    public TopicItemLiveViewModel setIdPair(long id, long secondId) {
        super.id(id, secondId);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setKey(@androidx.annotation.Nullable CharSequence key) {
        // A null key is passed on as is to the parent's id(CharSequence).
        super.id(key);
        return this;
    }

    // Always spans the full row
    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public TopicItemLiveViewModel setKeyWithId(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys) {
        // The first key and the optional extra keys go together to the parent's id(CharSequence,
        // CharSequence...).
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        // The whole Number array, which may be null, goes to the parent's id(Number...).
        super.id(ids);
        return this;
    }

    @Override
    public TopicItemLiveViewModel setLayout(@LayoutRes int layout) {
        // Replaces the layout from getDefaultLayout for this model.
        super.layout(layout);
        return this;
    }

    @NotNull
    public LiveModel getLiveData() {
        return liveData_LiveModel;
    }

    /**
     * The untyped overrides id(...) and layout(int) forward to the typed setters. Either
     * path reaches the same code and returns this model.
     */
    @Override
    public TopicItemLiveViewModel id(long id) {
        return setId(id);
    }

    @Override
    public TopicItemLiveViewModel setLiveData(@NotNull LiveModel liveData) {
        // Bit 0 is set before onMutation() and the write; reset() is the only place here that
        // clears it.
        this.assignedAttributes.set(0);
        this.onMutation();
        this.liveData_LiveModel = liveData;
        return this;
    }

    @Override
    public TopicItemLiveViewModel id(long id, long secondId) {
        return setIdPair(id, secondId);
    }

    @Override
    public TopicItemLiveViewModel setOnModelBoundListener(OnModelBoundListener<TopicItemLiveViewModel,
            TopicItemLiveView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener = onModelBoundListener;
        return this;
    }

    @Override
    public TopicItemLiveViewModel id(@androidx.annotation.Nullable CharSequence text) {
        // Text-key form of the untyped id, routed through setKey.
        return setKey(text);
    }

    @Override
    public TopicItemLiveViewModel setOnModelUnboundListener(OnModelUnboundListener<TopicItemLiveViewModel,
            TopicItemLiveView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public String toString() {
        // Lists live data and the base view properties but no listeners, then appends the parent's
        // toString.
        return "TopicItemLiveViewModel_{" +
                "liveData_LiveModel=" + liveData_LiveModel +
                ", skinBackground=" + getSkinBackground() +
                ", paddingStart=" + getPaddingStart() +
                ", paddingTop=" + getPaddingTop() +
                ", paddingEnd=" + getPaddingEnd() +
                ", paddingBottom=" + getPaddingBottom() +
                ", viewClickListener=" + getViewClickListener() +
                "}" + super.toString();
    }

    @Override
    public TopicItemLiveViewModel id(@androidx.annotation.Nullable CharSequence text, long id) {
        // Text key plus long id, routed through setKeyWithId.
        return setKeyWithId(text, id);
    }

    @Override
    public TopicItemLiveViewModel setOnVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemLiveViewModel,
            TopicItemLiveView> onVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener = onVisibilityChangedListener;
        return this;
    }

    @Override
    public TopicItemLiveViewModel id(@androidx.annotation.Nullable CharSequence firstText, @androidx.annotation.Nullable CharSequence[] vartext) {
        // Takes the extra keys as a plain array and passes them to the varargs setKeys.
        return setKeys(firstText, vartext);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int
            visibleHeight, int visibleWidth, TopicItemLiveView
                           view) {
        OnModelVisibilityChangedListener<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelVisibilityChangedListener;
        // This model's own visibility listener runs before the parent handles the change. onVisibilityStateChanged()
        // uses the same order, while unbind() calls the parent first.
        if (listener != null) {
            // The listener gets this model and the view first, then the height and width
            // percentages and pixel sizes in that order.
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public TopicItemLiveViewModel id(@androidx.annotation.Nullable Number[] nums) {
        // Array form of the numeric ids, routed through setIds.
        return setIds(nums);
    }

    @Override
    public TopicItemLiveViewModel setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemLiveViewModel, TopicItemLiveView> onVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemLiveView view) {
        OnModelVisibilityStateChangedListener<TopicItemLiveViewModel, TopicItemLiveView> listener = this
                .onModelVisibilityStateChangedListener;
        // The state is passed through unchanged as an int; a null listener leaves only the parent
        // call.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public TopicItemLiveViewModel setPaddingBottom(@Nullable Integer paddingBottom) {
        onMutation();
        super.setPaddingBottom(paddingBottom);
        return this;
    }

    @Override
    public TopicItemLiveViewModel layout(@LayoutRes int layout) {
        // Untyped layout override, routed through setLayout so both paths store the layout the
        // same way.
        return setLayout(layout);
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getPaddingBottom();
    }
}
