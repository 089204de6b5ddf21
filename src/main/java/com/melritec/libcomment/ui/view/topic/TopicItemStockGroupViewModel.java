/*
 * Holds one stock-group topic row for an Epoxy list: a TopicTarget plus the shared padding,
 * background and click attributes, which are pushed onto a TopicItemStockGroupView at bind time.
 * Setters check for mutation and then store values. The full bind applies everything; the diffing
 * bind applies the base attributes and resends the TopicTarget only when it no longer compares
 * equal. equals and hashCode compare the TopicTarget and padding by value and the listeners only
 * by whether they are set. Unlike the forward row, handlePostBind here only notifies the bind
 * listener, and every id and layout overload funnels into a typed setter that calls the base
 * implementation.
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
import com.melritec.android.mdcomment.export.entity.TopicTarget;
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopicItemStockGroupViewModel extends BaseEpoxyModel<TopicItemStockGroupView>
  implements GeneratedModel<TopicItemStockGroupView>, TopicItemStockGroupViewModelBuilder {
    /**
     * Set by setOnModelBoundListener and called from handlePostBind with the adapter position.
     */
    private OnModelBoundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> onBindListener;
    /**
     * Holds the listener given to setOnModelUnboundListener; unbind calls it after the base
     * unbind.
     */
    private OnModelUnboundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> onVisibilityStateChangedListener;
    /**
     * Holds the listener given to setVisibilityStateChangedListener; onVisibilityStateChanged
     * calls it before the base handler.
     */
    private OnModelVisibilityStateChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> onUnbindListener;
    /**
     * Set by setVisibilityChangedListener and called first in onVisibilityChanged.
     */
    private OnModelVisibilityChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> onVisibilityChangedListener;
    /**
     * TopicTarget shown by the row. It stays null until setTopicTarget runs and is null again
     * after reset, and bind passes whatever is stored to the view.
     */
    @NotNull
    private TopicTarget sharelistData;

    /**
     * Records which attributes have been assigned: setTopicTarget sets bit 0 and reset clears all
     * bits.
     */
    private final BitSet assignedFlags = new BitSet(7);

    /**
     * Each padding setter runs onMutation before writing, so Epoxy's guard against changing an
     * already added model fires before the base value changes.
     */
    @Override
    public TopicItemStockGroupViewModel setPaddingStart(@Nullable Integer setPaddingStart) {
        onMutation();
        super.setPaddingStart((setPaddingStart));
        return this;
    }

    /**
     * Getters re-expose the base values read by equals, hashCode and toString.
     */
    @Nullable
    public Integer getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public TopicItemStockGroupViewModel setPaddingTop(@Nullable Integer setPaddingTop) {
        onMutation();
        super.setPaddingTop((setPaddingTop));
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getPaddingTop();
    }

    /**
     * Clears the listeners, the assignment flags and the TopicTarget, then the shared base
     * attributes, then calls the base reset. Because it writes through the super setters, no
     * onMutation check runs.
     */
    @Override
    public TopicItemStockGroupViewModel reset() {
        onBindListener = null;
        onVisibilityStateChangedListener = null;
        onUnbindListener = null;
        onVisibilityChangedListener = null;
        assignedFlags.clear();
        sharelistData = null;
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
     * Returns whatever setTopicTarget stored, or null if it was never called or reset has run
     * since.
     */
    @NotNull
    public TopicTarget getSharelistData() {
        return sharelistData;
    }

    /**
     * The builder name differs from the field: the TopicTarget is stored in sharelistData.
     */
    @Override
    public TopicItemStockGroupViewModel setTopicTarget(@NotNull TopicTarget setSharelistData) {
        // Marks the required attribute as assigned.
        assignedFlags.set(0);
        onMutation();
        sharelistData = setSharelistData;
        return this;
    }

    /**
     * show, show(boolean), hide and spanSizeOverride only narrow the return type for chaining.
     */
    @Override
    public TopicItemStockGroupViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicItemStockGroupViewModel show(boolean arg) {
        super.show(arg);
        return this;
    }

    @Override
    public TopicItemStockGroupViewModel setSkinBackground(@Nullable Integer setSkinBackground) {
        onMutation();
        super.setSkinBackground(setSkinBackground);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public TopicItemStockGroupViewModel spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        super.spanSizeOverride(spanSize);
        return this;
    }

    /**
     * The base unbind finishes before the unbind listener is called.
     */
    @Override
    public void unbind(TopicItemStockGroupView object) {
        super.unbind(object);
        OnModelUnboundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener = onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getViewClickListener();
    }

    /**
     * Writes the same base slot as setOnModelClickListener, so the later call wins.
     */
    @Override
    public TopicItemStockGroupViewModel setViewClickListener(
            @Nullable View.OnClickListener setViewClickListener) {
        onMutation();
        super.setViewClickListener(setViewClickListener);
        return this;
    }

    @Override
    public TopicItemStockGroupViewModel setOnModelClickListener(
            @Nullable OnModelClickListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> setOnModelClickListener) {
        onMutation();
        // Null clears the slot; otherwise the model listener is wrapped in
        // WrappedEpoxyModelClickListener, which reports this model and its view on click.
        if (setOnModelClickListener == null) {
            super.setViewClickListener(null);
        } else {
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(setOnModelClickListener));
        }
        return this;
    }

    /**
     * Full bind: the base attributes are applied, then the TopicTarget is set unconditionally.
     */
    @Override
    public void bind(TopicItemStockGroupView object) {
        super.bind(object);
        object.setSharelistData(sharelistData);
    }

    /**
     * Listeners count only by whether they are set, while the TopicTarget, background and padding
     * are compared by value. For example, two models with equal TopicTargets but different
     * non-null click listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicItemStockGroupViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TopicItemStockGroupViewModel that = (TopicItemStockGroupViewModel) o;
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
        // Null-safe comparison: two nulls match, but null against non-null does not.
        if (sharelistData != null ? !sharelistData.equals(that.sharelistData) : that.sharelistData != null) {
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
        if ((getViewClickListener() == null) != (that.getViewClickListener() == null)) {
            return false;
        }
        return true;
    }

    /**
     * A previous model of another type falls back to the full bind. Otherwise the base bind runs
     * in full and setSharelistData is called only on a change, so rebinding with a new but equal
     * TopicTarget skips it.
     */
    @Override
    public void bind(TopicItemStockGroupView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof TopicItemStockGroupViewModel)) {
            bind(object);
            return;
        }
        TopicItemStockGroupViewModel that = (TopicItemStockGroupViewModel) previousModel;
        // Calls super.bind rather than this.bind, so the TopicTarget is not pushed unconditionally
        // on this path.
        super.bind(object);
        if (sharelistData != null ? !sharelistData.equals(that.sharelistData) : that.sharelistData != null) {
            object.setSharelistData(sharelistData);
        }
    }

    /**
     * Only the bind listener runs here; no post-bind hook on the view is called.
     */
    @Override
    public void handlePostBind(TopicItemStockGroupView object, int position) {
        OnModelBoundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
    }

    /**
     * Mirrors equals so equal models hash alike. A set listener adds 1 and an unset one 0. With a
     * base hash of 0 and all four listeners set, the first four steps give 1, 32, 993 and 30784
     * before sharelistData is mixed in.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (sharelistData != null ? sharelistData.hashCode() : 0);
        result = 31 * result + (getSkinBackground() != null ? getSkinBackground().hashCode() : 0);
        result = 31 * result + (getPaddingStart() != null ? getPaddingStart().hashCode() : 0);
        result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
        result = 31 * result + (getPaddingEnd() != null ? getPaddingEnd().hashCode() : 0);
        result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
        result = 31 * result + (getViewClickListener() != null ? 1 : 0);
        return result;
    }

    /**
     * Left empty, so this pre-bind hook does nothing for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TopicItemStockGroupView object,
                   int position) {
    }

    @Override
    public TopicItemStockGroupViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * Layout resource used when setLayoutRes has not chosen another.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.view_topic_item_stock_group;
    }

    /**
     * Calls super.id rather than this.id, because id(long) routes back here and would otherwise
     * recurse without end.
     */
    @Override
    public TopicItemStockGroupViewModel setId(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builder-facing name for spanSizeOverride; it returns the same instance.
     */
    @Override
    public TopicItemStockGroupViewModelBuilder setSpanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSize) {
        return spanSizeOverride(spanSize);
    }

    /**
     * The other id setters also call the base overloads directly to avoid the same recursion.
     */
    @Override
    public TopicItemStockGroupViewModel setIdRange(long firstId, long secondId) {
        super.id(firstId, secondId);
        return this;
    }

    @Override
    public TopicItemStockGroupViewModel setSequence(
            @androidx.annotation.Nullable CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    // Always spans the full row.
    @Override
    public int getSpanSize(int number, int before, int after) {
        return number;
    }

    @Override
    public TopicItemStockGroupViewModel setSequenceAndId(@androidx.annotation.Nullable CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public TopicItemStockGroupViewModel setSequences(
            @androidx.annotation.Nullable CharSequence sequence,
            @androidx.annotation.Nullable
            CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public TopicItemStockGroupViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Calls super.layout, since layout(int) delegates here.
     */
    @Override
    public TopicItemStockGroupViewModel setLayoutRes(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * This builder's name for the bind listener setter; it is stored in onBindListener.
     */
    @Override
    public TopicItemStockGroupViewModel setOnModelBoundListener(
            OnModelBoundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    // The base id and layout setters route through the typed builder methods.
    @Override
    public EpoxyModel id(long id) {
        return setId(id);
    }

    /**
     * Stores into onVisibilityStateChangedListener, the field that unbind reads.
     */
    @Override
    public TopicItemStockGroupViewModel setOnModelUnboundListener(
            OnModelUnboundListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public EpoxyModel id(long id, long id2) {
        return setIdRange(id, id2);
    }

    /**
     * Stores the listener that onVisibilityChanged calls before the base handler.
     */
    @Override
    public TopicItemStockGroupViewModel setVisibilityChangedListener(
            OnModelVisibilityChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence sequence) {
        return setSequence(sequence);
    }

    /**
     * The listener receives the model, the view and the visibility figures before the base handler
     * runs.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemStockGroupView object) {
        OnModelVisibilityChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Prints the TopicTarget and base attributes, then appends the base toString. The four event
     * listeners are omitted.
     */
    @Override
    public String toString() {
        return "TopicItemStockGroupViewModel_{"
                + "sharelistData_TopicTarget=" + sharelistData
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
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence sequence,
                                           long id) {
        return setSequenceAndId(sequence, id);
    }

    /**
     * Stores into onUnbindListener, the field that onVisibilityStateChanged reads.
     */
    @Override
    public TopicItemStockGroupViewModel setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable CharSequence sequence, @androidx.annotation.Nullable CharSequence[] charSequences) {
        return setSequences(sequence, charSequences);
    }

    /**
     * The listener, when set, is notified before the base handler sees the new state.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemStockGroupView object) {
        OnModelVisibilityStateChangedListener<TopicItemStockGroupViewModel, TopicItemStockGroupView> listener = onUnbindListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public EpoxyModel id(@androidx.annotation.Nullable Number[] ds) {
        return setIds(ds);
    }

    /**
     * Same pattern as the start and top setters: a mutation check first, then the base store.
     */
    @Override
    public TopicItemStockGroupViewModel setPaddingBottom(@Nullable Integer setPaddingBottom) {
        onMutation();
        super.setPaddingBottom((setPaddingBottom));
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public TopicItemStockGroupViewModel setPaddingEnd(@Nullable Integer setPaddingEnd) {
        onMutation();
        super.setPaddingEnd((setPaddingEnd));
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
     * Read by equals, hashCode and toString alongside the other padding getters.
     */
    @Nullable
    public Integer getPaddingEnd() {
        return super.getPaddingEnd();
    }
}
