/*
 * Holds five nullable display values (position, item, targetType, firstKlineTimestamp and
 * priceLineData) and four optional lifecycle listeners for one TopicStockTalentView created in
 * code. Each builder setter calls onMutation() and stores one value. Binding pushes the values
 * into the view, either all of them or only those changed since the previous model, in one fixed
 * order that ends with the item. handlePostBind then calls the bind listener and afterPropsSet, in
 * that order. Unbinding only notifies the unbind listener and clears nothing on the view.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdcomment.export.entity.TopicStockPriceLine;
import com.melritec.android.mdcomment.export.entity.TopicStockSecurity;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for TopicStockTalentView. The view is built in code by buildView, so requests for a layout
 * resource (layout(int), getDefaultLayout()) throw UnsupportedOperationException. All five data fields take part in equals
 * and hashCode by value, listeners only by presence.
 */
public class TopicStockTalentViewModel extends EpoxyModel<TopicStockTalentView> implements GeneratedModel<TopicStockTalentView>, TopicStockTalentViewModelBuilder {
    /**
     * Each listener is invoked only from its matching hook below, with this model as the first
     * argument, and only when it has been set.
     */
    private OnModelBoundListener<TopicStockTalentViewModel, TopicStockTalentView> onBindListener;
    private OnModelUnboundListener<TopicStockTalentViewModel, TopicStockTalentView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<TopicStockTalentViewModel, TopicStockTalentView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TopicStockTalentViewModel, TopicStockTalentView> onVisibilityChangedListener;
    /**
     * A boxed Integer, so null is a state distinct from 0: a model with position 0 and one with
     * null are unequal, and the diff bind calls setPosition between them.
     */
    @Nullable
    private Integer position = null;
    @Nullable
    private TopicStockSecurity item = null;
    @Nullable
    private String targetType = null;
    @Nullable
    private String firstKlineTimestamp = null;
    @Nullable
    private TopicStockPriceLine priceLineData = null;

    /**
     * Full bind: sets all five values, priceLineData first and item last. The diff bind below
     * keeps the same order, so the view receives its setters in one sequence either way.
     */
    @Override
    public void bind(TopicStockTalentView topicStockTalentView) {
        super.bind(topicStockTalentView);
        topicStockTalentView.setPriceLineData(this.priceLineData);
        topicStockTalentView.setFirstKlineTimestamp(this.firstKlineTimestamp);
        topicStockTalentView.setTargetType(this.targetType);
        topicStockTalentView.setPosition(this.position);
        topicStockTalentView.setItem(this.item);
    }

    /**
     * Diff bind: each value is checked against the previously bound model with a null-safe equals,
     * and only changed values reach the view. Example: going from position 1 to 2 with the same
     * item, strings and priceLineData triggers only setPosition(2).
     */
    @Override
    public void bind(TopicStockTalentView topicStockTalentView, EpoxyModel previousModel) {
        if (previousModel instanceof TopicStockTalentViewModel) {
            TopicStockTalentViewModel topicStockTalentViewModel = (TopicStockTalentViewModel) previousModel;
            super.bind(topicStockTalentView);
            TopicStockPriceLine topicStockPriceLine = this.priceLineData;
            // Null on both sides skips the setter. Null on one side or unequal values calls it
            // with this model's value, which may itself be null.
            if (topicStockPriceLine == null ? topicStockTalentViewModel.priceLineData != null : !topicStockPriceLine.equals(topicStockTalentViewModel.priceLineData)) {
                topicStockTalentView.setPriceLineData(this.priceLineData);
            }
            String str = this.firstKlineTimestamp;
            if (str == null ? topicStockTalentViewModel.firstKlineTimestamp != null : !str.equals(topicStockTalentViewModel.firstKlineTimestamp)) {
                topicStockTalentView.setFirstKlineTimestamp(this.firstKlineTimestamp);
            }
            String str2 = this.targetType;
            if (str2 == null ? topicStockTalentViewModel.targetType != null : !str2.equals(topicStockTalentViewModel.targetType)) {
                topicStockTalentView.setTargetType(this.targetType);
            }
            Integer num = this.position;
            if (num == null ? topicStockTalentViewModel.position != null : !num.equals(topicStockTalentViewModel.position)) {
                topicStockTalentView.setPosition(this.position);
            }
            TopicStockSecurity topicStockSecurity = this.item;
            if (topicStockSecurity == null ? topicStockTalentViewModel.item != null : !topicStockSecurity.equals(topicStockTalentViewModel.item)) {
                topicStockTalentView.setItem(this.item);
            }
            return;
        }
        // A null or differently typed previous model gives nothing to compare against, so every
        // value is set.
        bind(topicStockTalentView);
    }

    /**
     * Creates the view from the parent's context instead of inflating a layout. This is why
     * layout(int) and getDefaultLayout throw.
     */
    @Override
    public TopicStockTalentView buildView(ViewGroup viewGroup) {
        TopicStockTalentView topicStockTalentView = new TopicStockTalentView(viewGroup.getContext());
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants of ViewGroup.LayoutParams: the
        // view fills the parent's width and takes its height from its content.
        topicStockTalentView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return topicStockTalentView;
    }

    @Override
    public TopicStockTalentViewModel setFirstKlineTimestamp(@Nullable String str) {
        onMutation();
        this.firstKlineTimestamp = str;
        return this;
    }

    @Nullable
    public String getFirstKlineTimestamp() {
        return this.firstKlineTimestamp;
    }

    /**
     * Runs after either bind: the bind listener sees the view with all five values set, and
     * afterPropsSet is called last, so a new value must be set in the bind methods to be in place
     * before it.
     */
    @Override
    public void handlePostBind(TopicStockTalentView topicStockTalentView, int position) {
        OnModelBoundListener<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, topicStockTalentView, position);
        }
        topicStockTalentView.afterPropsSet();
    }

    /**
     * This model does no work before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TopicStockTalentView topicStockTalentView, int position) {
    }

    /**
     * This and the other base-class overrides that call super and return this only narrow the
     * return type for chained calls.
     */
    @Override
    public TopicStockTalentViewModel hide() {
        super.hide();
        return this;
    }

    /**
     * idLong and the other named id methods forward to the matching EpoxyModel.id overload; the
     * id(...) overloads further down delegate to them.
     */
    @Override
    public TopicStockTalentViewModel idLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idLongPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idCharSequence(@androidx.annotation.Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idCharSequenceWithLong(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idCharSequenceAndVarargs(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public TopicStockTalentViewModel idNumbers(@androidx.annotation.Nullable Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Nullable
    public TopicStockSecurity getItem() {
        return this.item;
    }

    @Override
    public TopicStockTalentViewModel setItem(@Nullable TopicStockSecurity topicStockSecurity) {
        onMutation();
        this.item = topicStockSecurity;
        return this;
    }

    /**
     * After the identity, type and base-class checks, listeners are compared by presence and the
     * five values by null-safe equals, in declaration order; the first difference returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TopicStockTalentViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TopicStockTalentViewModel topicStockTalentViewModel = (TopicStockTalentViewModel) obj;
        if ((this.onBindListener == null) != (topicStockTalentViewModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (topicStockTalentViewModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (topicStockTalentViewModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (topicStockTalentViewModel.onVisibilityChangedListener == null)) {
            return false;
        }
        Integer num = this.position;
        if (num == null ? topicStockTalentViewModel.position != null : !num.equals(topicStockTalentViewModel.position)) {
            return false;
        }
        TopicStockSecurity topicStockSecurity = this.item;
        if (topicStockSecurity == null ? topicStockTalentViewModel.item != null : !topicStockSecurity.equals(topicStockTalentViewModel.item)) {
            return false;
        }
        String str = this.targetType;
        if (str == null ? topicStockTalentViewModel.targetType != null : !str.equals(topicStockTalentViewModel.targetType)) {
            return false;
        }
        String str2 = this.firstKlineTimestamp;
        if (str2 == null ? topicStockTalentViewModel.firstKlineTimestamp != null : !str2.equals(topicStockTalentViewModel.firstKlineTimestamp)) {
            return false;
        }
        TopicStockPriceLine topicStockPriceLine = this.priceLineData;
        if (topicStockPriceLine == null ? topicStockTalentViewModel.priceLineData != null : !topicStockPriceLine.equals(topicStockTalentViewModel.priceLineData)) {
            return false;
        }
        return true;
    }

    /**
     * Throws without calling onMutation or changing anything, so any builder chain that calls
     * layout on this model fails at that call.
     */
    @Override
    public TopicStockTalentViewModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public TopicStockTalentViewModel onBind(OnModelBoundListener<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    /**
     * Multiply-by-31 hash in the same field order as equals, with int overflow wrapping. Listeners
     * add 1 when set, values add their own hash or 0. Example: with S = super.hashCode(), no
     * listeners and only position = 2 set, 2 is multiplied by 31 four more times, giving S*31^9 +
     * 2*923521 = S*31^9 + 1847042.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31;
        Integer num = this.position;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        TopicStockSecurity topicStockSecurity = this.item;
        int hashCode3 = (hashCode2 + (topicStockSecurity != null ? topicStockSecurity.hashCode() : 0)) * 31;
        String str = this.targetType;
        int hashCode4 = (hashCode3 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.firstKlineTimestamp;
        int hashCode5 = (hashCode4 + (str2 != null ? str2.hashCode() : 0)) * 31;
        TopicStockPriceLine topicStockPriceLine = this.priceLineData;
        return hashCode5 + (topicStockPriceLine != null ? topicStockPriceLine.hashCode() : 0);
    }

    @Override
    public TopicStockTalentViewModel onUnbind(OnModelUnboundListener<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public TopicStockTalentViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Always throws, for the same reason as layout(int).
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The listener gets the model, the view and the four visibility figures before the base class
     * handles them.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TopicStockTalentView topicStockTalentView) {
        // The listener runs before the superclass handling.
        OnModelVisibilityChangedListener<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, topicStockTalentView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, topicStockTalentView);
    }

    @Override
    public TopicStockTalentViewModel onVisibilityChanged(OnModelVisibilityChangedListener<TopicStockTalentViewModel, TopicStockTalentView> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * The listener runs before the base-class visibility state handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, TopicStockTalentView topicStockTalentView) {
        OnModelVisibilityStateChangedListener<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, topicStockTalentView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, topicStockTalentView);
    }

    /**
     * Always spans the whole row of a grid: in a 4-span grid this returns 4, whatever the position
     * or item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public TopicStockTalentViewModel setPosition(@Nullable Integer num) {
        onMutation();
        this.position = num;
        return this;
    }

    /**
     * Returns a fixed view type rather than one derived from a layout, since getDefaultLayout
     * throws; every instance of this model reports type 0.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Nullable
    public Integer getPosition() {
        return this.position;
    }

    @Nullable
    public TopicStockPriceLine getPriceLineData() {
        return this.priceLineData;
    }

    @Override
    public TopicStockTalentViewModel setPriceLineData(@Nullable TopicStockPriceLine topicStockPriceLine) {
        onMutation();
        this.priceLineData = topicStockPriceLine;
        return this;
    }

    /**
     * Nulls all five values and the four listeners before the base reset, so a reused model starts
     * with none of its earlier state.
     */
    @Override
    public TopicStockTalentViewModel reset() {
        this.onBindListener = null;
        this.onUnbindListener = null;
        this.onVisibilityStateChangedListener = null;
        this.onVisibilityChangedListener = null;
        this.position = null;
        this.item = null;
        this.targetType = null;
        this.firstKlineTimestamp = null;
        this.priceLineData = null;
        super.reset();
        return this;
    }

    /**
     * Each id(...) overload routes through the matching named id method, which calls the
     * base-class id.
     */
    @Override
    public TopicStockTalentViewModel id(long id) {
        return idLong(id);
    }

    @Override
    public TopicStockTalentViewModel show() {
        super.show();
        return this;
    }

    @Override
    public TopicStockTalentViewModel id(long id1, long id2) {
        return idLongPair(id1, id2);
    }

    @Override
    public TopicStockTalentViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopicStockTalentViewModel id(@androidx.annotation.Nullable CharSequence charSequence) {
        return idCharSequence(charSequence);
    }

    @Override
    public TopicStockTalentViewModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Prints all five values, then the base-class string; listeners are not included.
     */
    @Override
    public String toString() {
        return "TopicStockTalentViewModel_{position_Integer=" + this.position + ", item_TopicStockSecurity=" + this.item + ", targetType_String=" + this.targetType + ", firstKlineTimestamp_String=" + this.firstKlineTimestamp + ", priceLineData_TopicStockPriceLine=" + this.priceLineData + "}" + super.toString();
    }

    @Override
    public TopicStockTalentViewModel id(@androidx.annotation.Nullable CharSequence charSequence, long id) {
        return idCharSequenceWithLong(charSequence, id);
    }

    @Override
    public TopicStockTalentViewModel setTargetType(@Nullable String str) {
        onMutation();
        this.targetType = str;
        return this;
    }

    @Override
    public TopicStockTalentViewModel id(@androidx.annotation.Nullable CharSequence charSequence, @androidx.annotation.Nullable CharSequence[] charSequenceArr) {
        return idCharSequenceAndVarargs(charSequence, charSequenceArr);
    }

    @Nullable
    public String getTargetType() {
        return this.targetType;
    }

    @Override
    public TopicStockTalentViewModel id(@androidx.annotation.Nullable Number[] numberArr) {
        return idNumbers(numberArr);
    }

    /**
     * Unlike the bind path, nothing is cleared on the view here: the base unbind runs, then the
     * unbind listener if one is set.
     */
    @Override
    public void unbind(TopicStockTalentView topicStockTalentView) {
        super.unbind(topicStockTalentView);
        OnModelUnboundListener<TopicStockTalentViewModel, TopicStockTalentView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, topicStockTalentView);
        }
    }
}
