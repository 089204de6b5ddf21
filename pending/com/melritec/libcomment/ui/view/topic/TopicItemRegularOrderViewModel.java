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
 * Epoxy model that binds an OrderPointPayLoad to a TopicItemRegularOrderView. Background skin, the
 * paddings and the view click listener are held by BaseEpoxyModel. Every setter returns this, so
 * calls can be chained through the builder interface.
 */
public class TopicItemRegularOrderViewModel extends BaseEpoxyModel<TopicItemRegularOrderView> implements GeneratedModel<TopicItemRegularOrderView>, TopicItemRegularOrderViewModelBuilder {
    /**
     * One bit per attribute. Bit 0 is set when the payload is assigned, and reset() clears every
     * bit.
     */
    private final BitSet assignedFlags = new BitSet(7);
    @NotNull
    private OrderPointPayLoad orderPointPayLoad;
    private OnModelBoundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelBoundListener;
    private OnModelUnboundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> onModelVisibilityChangedListener;

    @Override
    public TopicItemRegularOrderViewModel setIdLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<TopicItemRegularOrderView> layout(@LayoutRes int layoutRes) {
        return setLayout(layoutRes);
    }

    @Override
    public TopicItemRegularOrderViewModel setLayout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback c) {
        // Same one-way rule: setSpanSizeOverride() calls spanSizeOverride(), which calls the base.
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
        // Used when no layout has been set through setLayout().
        return R.layout.view_topic_item_regular_order;
    }

    // Always spans the full row.
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @NotNull
    public OrderPointPayLoad getOrderPointPayLoad() {
        return this.orderPointPayLoad;
    }

    @Override
    public TopicItemRegularOrderViewModel setOrderPointPayLoad(@NotNull OrderPointPayLoad orderPointPayLoad) {
        // Records that the payload was assigned before the field is written.
        this.assignedFlags.set(0);
        // onMutation() runs before the write. Epoxy uses it to reject changes to a model that a
        // controller already holds, so a rejected call leaves the old payload in place.
        this.onMutation();
        this.orderPointPayLoad = orderPointPayLoad;
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel setSkinBackground(@Nullable Integer backgroundColor) {
        this.onMutation();
        // Stored through the base setBackgroundSkin(). The public getter and setter here use
        // different names from the base accessors.
        super.setBackgroundSkin(backgroundColor);
        return this;
    }

    @Nullable
    public Integer getSkinBackground() {
        return super.getBackgroundSkin();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingStart(@Nullable Integer padding) {
        this.onMutation();
        super.setStartPadding(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingStart() {
        return super.getStartPadding();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingTop(@Nullable Integer padding) {
        this.onMutation();
        super.setTopPadding(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingTop() {
        return super.getTopPadding();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingEnd(@Nullable Integer padding) {
        this.onMutation();
        super.setEndPadding(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingEnd() {
        return super.getEndPadding();
    }

    @Override
    public TopicItemRegularOrderViewModel setPaddingBottom(@Nullable Integer padding) {
        this.onMutation();
        super.setBottomPadding(padding);
        return this;
    }

    @Nullable
    public Integer getPaddingBottom() {
        return super.getBottomPadding();
    }

    @Override
    public TopicItemRegularOrderViewModel setViewClickListener(@Nullable View.OnClickListener clickListener) {
        // This slot is shared with setOnModelClickListener(), so whichever of the two is called
        // last wins.
        this.onMutation();
        super.setOnViewClickListener(clickListener);
        return this;
    }

    @Nullable
    public View.OnClickListener getViewClickListener() {
        return super.getOnViewClickListener();
    }

    @Override
    public TopicItemRegularOrderViewModel setOnModelClickListener(@Nullable OnModelClickListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        this.onMutation();
        // A null listener clears the shared click slot instead of wrapping null.
        if (listener == null) {
            super.setOnViewClickListener(null);
        } else {
            // The wrapper lets the callback receive the model and view, not just the clicked View.
            super.setOnViewClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel pa() {
        super.pa();
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel reset() {
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.assignedFlags.clear();
        this.orderPointPayLoad = null;
        super.setBackgroundSkin(null);
        super.setStartPadding(null);
        super.setTopPadding(null);
        super.setEndPadding(null);
        super.setBottomPadding(null);
        super.setOnViewClickListener(null);
        super.reset();
        return this;
    }

    @Override
    public void bind(TopicItemRegularOrderView v) {
        // The base props (skin, paddings, click listener) are applied first, then the payload.
        super.bind(v);
        v.setOrderPointPayLoad(this.orderPointPayLoad);
    }

    // Only pushes the payload to the view when it differs from the previously bound model.
    @Override
    public void bind(TopicItemRegularOrderView v, EpoxyModel<?> previousModel) {
        // A model of another type gives nothing to diff against, so everything is bound in full.
        if (!(previousModel instanceof TopicItemRegularOrderViewModel)) {
            this.bind(v);
        } else {
            TopicItemRegularOrderViewModel that = (TopicItemRegularOrderViewModel) previousModel;
            // The base props are always reapplied. Only the payload is diffed against the previous
            // model.
            super.bind(v);
            // Pushes the payload when it goes from null to a value, from a value to null, or when
            // OrderPointPayLoad.equals reports a change. If both are equal or both are null, the
            // view is left as it is.
            if (this.orderPointPayLoad != null) {
                if (!this.orderPointPayLoad.equals(that.orderPointPayLoad)) {
                    v.setOrderPointPayLoad(this.orderPointPayLoad);
                }
            } else if (that.orderPointPayLoad != null) {
                // The new payload is null and the old one was not, so null is pushed to clear the
                // view.
                v.setOrderPointPayLoad(this.orderPointPayLoad);
            }

        }
    }

    @Override
    public void unbind(TopicItemRegularOrderView v) {
        super.unbind(v);
        // The unbind listener runs after the base unbind.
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
            // A different listener instance in the same slot still counts as equal. Swapping one
            // non-null listener for another does not, by itself, make Epoxy rebind the view.
            if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else {
                if (this.orderPointPayLoad != null) {
                    if (!this.orderPointPayLoad.equals(that.orderPointPayLoad)) {
                        return false;
                    }
                } else if (that.orderPointPayLoad != null) {
                    return false;
                }

                if (this.getBackgroundSkin() != null) {
                    if (!this.getBackgroundSkin().equals(that.getBackgroundSkin())) {
                        return false;
                    }
                } else if (that.getBackgroundSkin() != null) {
                    return false;
                }

                if (this.getStartPadding() != null) {
                    if (!this.getStartPadding().equals(that.getStartPadding())) {
                        return false;
                    }
                } else if (that.getStartPadding() != null) {
                    return false;
                }

                if (this.getTopPadding() != null) {
                    if (!this.getTopPadding().equals(that.getTopPadding())) {
                        return false;
                    }
                } else if (that.getTopPadding() != null) {
                    return false;
                }

                if (this.getEndPadding() != null) {
                    if (!this.getEndPadding().equals(that.getEndPadding())) {
                        return false;
                    }
                } else if (that.getEndPadding() != null) {
                    return false;
                }

                if (this.getBottomPadding() != null) {
                    if (!this.getBottomPadding().equals(that.getBottomPadding())) {
                        return false;
                    }
                } else if (that.getBottomPadding() != null) {
                    return false;
                }

                // The click listener is also compared only by presence, matching the term in
                // hashCode().
                return (this.getOnViewClickListener() == null) == (that.getOnViewClickListener() == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals(): a prop added to one must be added to the other. For
        // example, setting only the bound listener turns its term from 0 to 1, so the final value
        // differs by 31^10.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.orderPointPayLoad != null ? this.orderPointPayLoad.hashCode() : 0);
        result = 31 * result + (this.getBackgroundSkin() != null ? this.getBackgroundSkin().hashCode() : 0);
        result = 31 * result + (this.getStartPadding() != null ? this.getStartPadding().hashCode() : 0);
        result = 31 * result + (this.getTopPadding() != null ? this.getTopPadding().hashCode() : 0);
        result = 31 * result + (this.getEndPadding() != null ? this.getEndPadding().hashCode() : 0);
        result = 31 * result + (this.getBottomPadding() != null ? this.getBottomPadding().hashCode() : 0);
        result = 31 * result + (this.getOnViewClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(TopicItemRegularOrderView topicItemRegularOrderView, int i) {
        // The bound listener sees the model and view after bind() has applied all props.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, topicItemRegularOrderView, i);
        }

    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopicItemRegularOrderView topicItemRegularOrderView, int i) {
    }

    @Override
    public String toString() {
        return "TopicItemRegularOrderViewModel_{orderPointPayLoad_OrderPointPayLoad=" + this.orderPointPayLoad + ", skinBackground=" + this.getBackgroundSkin() + ", paddingStart=" + this.getStartPadding() + ", paddingTop=" + this.getTopPadding() + ", paddingEnd=" + this.getEndPadding() + ", paddingBottom=" + this.getBottomPadding() + ", viewClickListener=" + this.getOnViewClickListener() + "}" + super.toString();
    }

    @Override
    public TopicItemRegularOrderViewModel setOnModelBoundListener(OnModelBoundListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        // Listener setters also call onMutation(), because listener presence is part of equals().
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
    public TopicItemRegularOrderViewModel setOnModelVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public TopicItemRegularOrderViewModel setOnModelVisibilityChangedListener(OnModelVisibilityChangedListener<TopicItemRegularOrderViewModel, TopicItemRegularOrderView> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicItemRegularOrderView topicItemRegularOrderView) {
        // The model-level listener is notified before the base handles the visibility change.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, topicItemRegularOrderView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, topicItemRegularOrderView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicItemRegularOrderView topicItemRegularOrderView) {
        // The listener is notified first, then the base.
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, topicItemRegularOrderView, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, topicItemRegularOrderView);
    }

    @Override
    public TopicItemRegularOrderViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
