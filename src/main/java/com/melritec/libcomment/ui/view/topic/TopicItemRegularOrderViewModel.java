/*
 * Describes one full-width regular-order row for an Epoxy list and binds its OrderPointPayLoad
 * into a TopicItemRegularOrderView. The model also holds the base model's skin background,
 * paddings and click listener. Chained setters call onMutation before each change, and
 * setOrderPointPayLoad also records in assignedFlags that the payload was given. On a rebind, the
 * previous model for that position is compared so the payload is pushed only when it changed.
 * equals and hashCode compare the payload and paddings by value and listeners only by presence,
 * and reset returns all state, the flags included, to its defaults.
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
import com.melritec.common.uiLib.epoxy.base.BaseEpoxyModel;
import com.melritec.libcomment.R;
import com.melritec.libcomment.entity.OrderPointPayLoad;

import java.util.BitSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements its builder with covariant returns, so every chained setter keeps the concrete type.
 */
public class TopicItemRegularOrderViewModel extends BaseEpoxyModel<TopicItemRegularOrderView> implements GeneratedModel<TopicItemRegularOrderView>, TopicItemRegularOrderViewModelBuilder {
    /**
     * Bit 0 records that setOrderPointPayLoad has run, and reset clears it; bit 0 is the only bit
     * this class sets.
     */
    private final BitSet assignedFlags = new BitSet(7);
    /**
     * The field is null until setOrderPointPayLoad runs and again after reset, and the null-aware
     * checks in equals, hashCode and bind allow for that.
     */
    @NotNull
    private OrderPointPayLoad orderPointPayLoad;
    /**
     * The four listeners are cleared by reset and count in equals and hashCode only as set or
     * unset.
     */
    private OnModelBoundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelBoundListener;
    private OnModelUnboundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelVisibilityChangedListener;

    @Override
    public TopicItemRegularOrderViewModel setIdLong(long id) {
        // Calls super.id because id(long) below calls this method, so this.id would recurse. The
        // same pairing holds for every id and layout overload.
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> layout(@LayoutRes int layoutRes) {
        // Both layout names end in super.layout. Without either call, getDefaultLayout supplies
        // the layout.
        return setLayout(layoutRes);
    }

    @Override
    public TopicItemRegularOrderViewModel setLayout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public TopicItemRegularOrderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback c) {
        // Delegates to spanSizeOverride so that both names store the same callback.
        return spanSizeOverride(c);
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> id(long id) {
        return setIdLong(id);
    }

    @Override
    public TopicItemRegularOrderViewModel setIdLongs(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> id(long id1, long id2) {
        return setIdLongs(id1, id2);
    }

    @Override
    public TopicItemRegularOrderViewModel setIdString(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> id(@androidx.annotation.Nullable CharSequence id) {
        return setIdString(id);
    }

    @Override
    public TopicItemRegularOrderViewModel setIdWithSuffix(@androidx.annotation.Nullable CharSequence idPrefix, long idSuffix) {
        super.id(idPrefix, idSuffix);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> id(@androidx.annotation.Nullable CharSequence idPrefix, long idSuffix) {
        return setIdWithSuffix(idPrefix, idSuffix);
    }

    @Override
    public TopicItemRegularOrderViewModel setIdStrings(@androidx.annotation.Nullable CharSequence idPrefix, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        super.id(idPrefix, idSuffixes);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> id(@androidx.annotation.Nullable CharSequence idPrefix, @androidx.annotation.Nullable CharSequence... idSuffixes) {
        return setIdStrings(idPrefix, idSuffixes);
    }

    @Override
    public TopicItemRegularOrderViewModel setIds(@androidx.annotation.Nullable Number... idValues) {
        super.id(idValues);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> id(@androidx.annotation.Nullable Number... idValues) {
        return setIds(idValues);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout is used whenever setLayout has not chosen another one.
        return R.layout.view_topic_item_regular_order;
    }

    // Always spans the full row.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Example: with totalSpanCount 2 this returns 2 for every position and item count.
        return totalSpanCount;
    }

    @NotNull
    public OrderPointPayLoad getOrderPointPayLoad() {
        return this.orderPointPayLoad;
    }

    @Override
    public TopicItemRegularOrderViewModel setOrderPointPayLoad(@NotNull OrderPointPayLoad orderPointPayLoad) {
        // The payload is marked as assigned before onMutation and the write.
        this.assignedFlags.set(0);
        this.onMutation();
        this.orderPointPayLoad = orderPointPayLoad;
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel setSkinBackground(@Nullable Integer backgroundColor) {
        this.onMutation();
        // Stored through the base setSkinBackground(). The public getter and setter here use
        // different names from the base accessors.
        super.setSkinBackground(backgroundColor);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getSkinBackground();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingStart(@Nullable Integer padding) {
        this.onMutation();
        // The padding setters all follow one pattern: onMutation first, then the base setter
        // stores the nullable value.
        super.setPaddingStart(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingTop(@Nullable Integer padding) {
        this.onMutation();
        super.setPaddingTop(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingEnd(@Nullable Integer padding) {
        this.onMutation();
        super.setPaddingEnd(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        return super.getPaddingEnd();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingBottom(@Nullable Integer padding) {
        this.onMutation();
        super.setPaddingBottom(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public TopicItemRegularOrderViewModel setViewClickListener(@Nullable View.OnClickListener clickListener) {
        // Writes the same base slot as setOnModelClickListener, so whichever of the two is called
        // last wins.
        this.onMutation();
        super.setViewClickListener(clickListener);
        return this;
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getViewClickListener();
    }

    @Override
    public TopicItemRegularOrderViewModel setOnModelClickListener(@Nullable OnModelClickListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        this.onMutation();
        // A null listener clears the slot; otherwise the model listener is wrapped into a
        // View.OnClickListener.
        if (listener == null) {
            super.setViewClickListener(null);
        } else {
            super.setViewClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel show() {
        // show, hide and show(boolean) are re-declared only to return this concrete type for
        // chaining.
        super.show();
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel reset() {
        // Uses the base setters directly, so this class's onMutation calls are skipped. Clearing
        // assignedFlags along with the payload puts the model back in its not-yet-assigned state
        // before super.reset runs.
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.assignedFlags.clear();
        this.orderPointPayLoad = null;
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
    public void bind(TopicItemRegularOrderView v) {
        // The base bind runs first, and then the payload is pushed unconditionally, even when it
        // is null.
        super.bind(v);
        v.setOrderPointPayLoad(this.orderPointPayLoad);
    }

    // Only pushes the payload to the view when it differs from the previously bound model.
    @Override
    public void bind(TopicItemRegularOrderView v, EpoxyModel<?> previousModel) {
        // A previous model of another type cannot be compared against, so the full bind runs.
        if (!(previousModel instanceof TopicItemRegularOrderViewModel)) {
            this.bind(v);
        } else {
            TopicItemRegularOrderViewModel that = (TopicItemRegularOrderViewModel) previousModel;
            // The base bind still runs in full; only the payload is diffed.
            super.bind(v);
            // This is a null-aware comparison. Example: old payload P with new payload P sends
            // nothing, old P with new Q sends Q, and old P with new null sends null to the view.
            if (this.orderPointPayLoad != null) {
                if (!this.orderPointPayLoad.equals(that.orderPointPayLoad)) {
                    v.setOrderPointPayLoad(this.orderPointPayLoad);
                }
            } else if (that.orderPointPayLoad != null) {
                v.setOrderPointPayLoad(this.orderPointPayLoad);
            }

        }
    }

    @Override
    public void unbind(TopicItemRegularOrderView v) {
        super.unbind(v);
        // After the base unbind, the unbound listener receives this model and the view.
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, v);
        }

    }

    // Listeners take part only by presence, not by identity.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TopicItemRegularOrderViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            TopicItemRegularOrderViewModel that = (TopicItemRegularOrderViewModel) o;
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else {
                // The payload, background and each padding use the same check: both null are
                // equal, exactly one null is unequal, and otherwise equals decides.
                if (this.orderPointPayLoad != null) {
                    if (!this.orderPointPayLoad.equals(that.orderPointPayLoad)) {
                        return false;
                    }
                } else if (that.orderPointPayLoad != null) {
                    return false;
                }

                if (this.getSkinBackground() != null) {
                    if (!this.getSkinBackground().equals(that.getSkinBackground())) {
                        return false;
                    }
                } else if (that.getSkinBackground() != null) {
                    return false;
                }

                if (this.getPaddingStart() != null) {
                    if (!this.getPaddingStart().equals(that.getPaddingStart())) {
                        return false;
                    }
                } else if (that.getPaddingStart() != null) {
                    return false;
                }

                if (this.getPaddingTop() != null) {
                    if (!this.getPaddingTop().equals(that.getPaddingTop())) {
                        return false;
                    }
                } else if (that.getPaddingTop() != null) {
                    return false;
                }

                if (this.getPaddingEnd() != null) {
                    if (!this.getPaddingEnd().equals(that.getPaddingEnd())) {
                        return false;
                    }
                } else if (that.getPaddingEnd() != null) {
                    return false;
                }

                if (this.getPaddingBottom() != null) {
                    if (!this.getPaddingBottom().equals(that.getPaddingBottom())) {
                        return false;
                    }
                } else if (that.getPaddingBottom() != null) {
                    return false;
                }

                // The click listener counts only by presence, so replacing it with another
                // non-null listener keeps the models equal.
                return (this.getViewClickListener() == null) == (that.getViewClickListener() == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each term mirrors one check in equals, so equal models always hash alike. Listener and
        // click terms add 1 or 0 by presence, and int overflow wraps.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.orderPointPayLoad != null ? this.orderPointPayLoad.hashCode() : 0);
        result = 31 * result + (this.getSkinBackground() != null ? this.getSkinBackground().hashCode() : 0);
        result = 31 * result + (this.getPaddingStart() != null ? this.getPaddingStart().hashCode() : 0);
        result = 31 * result + (this.getPaddingTop() != null ? this.getPaddingTop().hashCode() : 0);
        result = 31 * result + (this.getPaddingEnd() != null ? this.getPaddingEnd().hashCode() : 0);
        result = 31 * result + (this.getPaddingBottom() != null ? this.getPaddingBottom().hashCode() : 0);
        result = 31 * result + (this.getViewClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(TopicItemRegularOrderView topicItemRegularOrderView, int position) {
        // After bind, only the bound listener is notified, along with the adapter position.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, topicItemRegularOrderView, position);
        }

    }

    /**
     * Nothing needs to happen before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopicItemRegularOrderView topicItemRegularOrderView, int position) {
    }

    @Override
    public String toString() {
        // Lists this model's props and then appends the base model's own text.
        return "TopicItemRegularOrderViewModel_{orderPointPayLoad_OrderPointPayLoad=" + this.orderPointPayLoad + ", skinBackground=" + this.getSkinBackground() + ", paddingStart=" + this.getPaddingStart() + ", paddingTop=" + this.getPaddingTop() + ", paddingEnd=" + this.getPaddingEnd() + ", paddingBottom=" + this.getPaddingBottom() + ", viewClickListener=" + this.getViewClickListener() + "}" + super.toString();
    }

    @Override
    public TopicItemRegularOrderViewModel setOnModelBoundListener(OnModelBoundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        // Listener setters here use the OnModel-prefixed names from this model's builder, and each
        // calls onMutation because listener presence counts in equals.
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel setOnModelUnboundListener(OnModelUnboundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        this.onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        // This overload shares its name with the callback below but takes a listener and stores
        // it. The int overload is the one Epoxy calls when the visibility state changes.
        this.onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemRegularOrderView topicItemRegularOrderView) {
        // The stored listener sees the change before the base model handles it.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, topicItemRegularOrderView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, topicItemRegularOrderView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemRegularOrderView topicItemRegularOrderView) {
        // As above, the caller's listener runs first and the base handling follows.
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, topicItemRegularOrderView, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, topicItemRegularOrderView);
    }

    @Override
    public TopicItemRegularOrderViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Returns this concrete type so the chain continues; setSpanSizeOverride funnels through
        // here too.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
