/*
 * Holds the data for one row of a day-finance ranking list and copies it onto a
 * MarketDayFinanceItemPoxy view when Epoxy binds the row. The setters record a rank item, an
 * indicator list, counter ids, a position and a click callback, and each calls onMutation first.
 * The full bind copies all five values to the view. The diffing bind copies only the ones that
 * changed since the previous model. After binding, handlePostBind runs the bound listener and then
 * afterPropsSet. Unbind runs the unbound listener and then clears the view's click callback.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.market.R;
import com.melritec.market.mvp.ui.fragment.market.entity.DayFinanceRankItem;
import com.melritec.market.mvp.ui.fragment.market.entity.MarketRankIndicator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Model for {@link MarketDayFinanceItemPoxy}.
 */
public class MarketDayFinanceItemPoxyModel
        extends EpoxyModel<MarketDayFinanceItemPoxy>
        implements GeneratedModel<MarketDayFinanceItemPoxy>,
        MarketDayFinanceItemPoxyModelBuilder {

    /**
     * Equality, hashing and the diffing bind compare the four listener fields only by whether each
     * one is set, never by identity.
     */
    private OnModelBoundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * This value is compared with equals in the diffing bind, in equals and in hashCode, so two
     * models that hold equal rank items count as unchanged.
     */
    @Nullable
    private DayFinanceRankItem rankBean_DayFinanceRankItem = null;
    @Nullable
    private List<MarketRankIndicator> rankIndicator_List = null;
    @Nullable
    private ArrayList<String> counterIds_ArrayList = null;
    /**
     * The default 0 is also the value reset restores. A diff pushes a new position only when the
     * number itself differs.
     */
    private int position_Int = 0;
    /**
     * Only the presence of this callback is compared. Two models holding different non-null
     * lambdas are therefore equal and hash alike.
     */
    @Nullable
    private Function1<? super String, Unit> clickItemCallback_Function1 = null;

    /**
     * Pushes every property in a fixed order: rank bean, indicators, callback, counter ids,
     * position. afterPropsSet is not called here; handlePostBind calls it once binding has
     * finished.
     */
    @Override
    public void bind(MarketDayFinanceItemPoxy object) {
        super.bind(object);
        object.setRankBean(rankBean_DayFinanceRankItem);
        object.setRankIndicator(rankIndicator_List);
        object.setClickItemCallback(clickItemCallback_Function1);
        object.setCounterIds(counterIds_ArrayList);
        object.setPosition(position_Int);
    }

    @Override
    public void bind(MarketDayFinanceItemPoxy object, EpoxyModel previousModel) {
        // A previous model of another type, or null, gives nothing to diff against, so every
        // property is pushed.
        if (!(previousModel instanceof MarketDayFinanceItemPoxyModel)) {
            bind(object);
            return;
        }
        MarketDayFinanceItemPoxyModel that = (MarketDayFinanceItemPoxyModel) previousModel;
        // This calls the superclass bind, not this class's bind, which would push every property. The
        // checks below push only what differs from the previous model.
        super.bind(object);
        // This is a null-aware inequality. Example: the current rank bean is null and the previous
        // one is non-null, so null is pushed. If both are null, nothing is pushed.
        if ((rankBean_DayFinanceRankItem != null ? !rankBean_DayFinanceRankItem.equals(that.rankBean_DayFinanceRankItem) : that.rankBean_DayFinanceRankItem != null)) {
            object.setRankBean(rankBean_DayFinanceRankItem);
        }
        if ((rankIndicator_List != null ? !rankIndicator_List.equals(that.rankIndicator_List) : that.rankIndicator_List != null)) {
            object.setRankIndicator(rankIndicator_List);
        }
        // The callback is pushed only when it goes from set to unset or back. Replacing one
        // non-null callback with another does not reach the view here.
        if ((clickItemCallback_Function1 == null) != (that.clickItemCallback_Function1 == null)) {
            object.setClickItemCallback(clickItemCallback_Function1);
        }
        if ((counterIds_ArrayList != null ? !counterIds_ArrayList.equals(that.counterIds_ArrayList) : that.counterIds_ArrayList != null)) {
            object.setCounterIds(counterIds_ArrayList);
        }
        if (position_Int != that.position_Int) {
            object.setPosition(position_Int);
        }
    }

    @Override
    public MarketDayFinanceItemPoxyModel setClickItemCallback(@Nullable Function1<? super String, Unit> clickItemCallback) {
        // Each setter and listener setter calls onMutation before it writes, so the superclass
        // sees every change to the model.
        onMutation();
        this.clickItemCallback_Function1 = clickItemCallback;
        return this;
    }

    @Nullable
    public Function1<? super String, Unit> getClickItemCallback() {
        return clickItemCallback_Function1;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setCounterIds(@Nullable ArrayList<String> counterIds) {
        onMutation();
        this.counterIds_ArrayList = counterIds;
        return this;
    }

    @Nullable
    public ArrayList<String> getCounterIds() {
        return counterIds_ArrayList;
    }

    /**
     * Runs after either bind. The bound listener receives this model, the view and the adapter
     * position. afterPropsSet runs whether or not a listener is set, so the view can act on all
     * its properties at once.
     */
    @Override
    public void handlePostBind(MarketDayFinanceItemPoxy object, int position) {
        OnModelBoundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> boundListener = onBoundListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * Nothing needs preparing before bind for this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, MarketDayFinanceItemPoxy object, int position) {
    }

    /**
     * These overrides only narrow the return type so chained builder calls keep this model's type.
     */
    @Override
    public MarketDayFinanceItemPoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setId(long id) {
        // This must go to super.id. id(long) below calls setId, so calling it here would recurse
        // without end. The other id setters and layout pair up the same way with the other id
        // overloads and layout.
        super.id(id);
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setIdPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setIdString(@androidx.annotation.Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setIdStringAndLong(@androidx.annotation.Nullable CharSequence key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setIdStrings(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... values) {
        super.id(key, values);
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setIds(@androidx.annotation.Nullable Number... objects) {
        super.id(objects);
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Checks run from cheapest to costliest: identity, type, the superclass's id and layout state,
     * listener presence, then the data fields. The click callback is compared last and only by
     * presence.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketDayFinanceItemPoxyModel)) return false;
        // The superclass equality must hold as well, so models with different ids never count as
        // equal even when their data matches.
        if (!super.equals(o)) return false;

        MarketDayFinanceItemPoxyModel that = (MarketDayFinanceItemPoxyModel) o;

        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((rankBean_DayFinanceRankItem != null ? !rankBean_DayFinanceRankItem.equals(that.rankBean_DayFinanceRankItem) : that.rankBean_DayFinanceRankItem != null)) {
            return false;
        }
        if ((rankIndicator_List != null ? !rankIndicator_List.equals(that.rankIndicator_List) : that.rankIndicator_List != null)) {
            return false;
        }
        if ((counterIds_ArrayList != null ? !counterIds_ArrayList.equals(that.counterIds_ArrayList) : that.counterIds_ArrayList != null)) {
            return false;
        }
        if (position_Int != that.position_Int) {
            return false;
        }
        return (clickItemCallback_Function1 == null) == (that.clickItemCallback_Function1 == null);
    }

    @Override
    public MarketDayFinanceItemPoxyModel onBind(OnModelBoundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> listener) {
        onMutation();
        this.onBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel onUnbind(OnModelUnboundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> listener) {
        onMutation();
        this.onUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Follows equals field by field so equal models hash alike. Listeners and the callback add 1
     * or 0, and position is added as its raw int. Example: with no listeners, null data and
     * position 3, the last two steps give 31*(31*h + 3) + 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (rankBean_DayFinanceRankItem != null ? rankBean_DayFinanceRankItem.hashCode() : 0);
        result = 31 * result + (rankIndicator_List != null ? rankIndicator_List.hashCode() : 0);
        result = 31 * result + (counterIds_ArrayList != null ? counterIds_ArrayList.hashCode() : 0);
        result = 31 * result + position_Int;
        result = 31 * result + (clickItemCallback_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public MarketDayFinanceItemPoxyModel onVisibilityChangedListener(OnModelVisibilityChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onVisibilityChangedListener) {
        onMutation();
        this.onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
        return this;
    }

    /**
     * The visibility listener receives this model and the view along with the visible percentages
     * and the view's total size.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, MarketDayFinanceItemPoxy object) {
        OnModelVisibilityChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> visibilityChangedListener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        // The model's own listener runs before the superclass handling. onVisibilityStateChanged follows the same order.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Rows inflate from this layout unless layout(int) chose another one.
        return R.layout.item_market_day_finance;
    }

    @Override
    public MarketDayFinanceItemPoxyModel onVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> onVisibilityStateChangedListener) {
        onMutation();
        this.onVisibilityStateChangedListener_epoxyGeneratedModel = onVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketDayFinanceItemPoxy object) {
        OnModelVisibilityStateChangedListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> visibilityStateChangedListener = onVisibilityStateChangedListener_epoxyGeneratedModel;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public int getPosition() {
        return position_Int;
    }

    /**
     * Returns the whole span count, so the row always fills its line. Example: in a 4-span grid
     * this returns 4 whatever the position is.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setPosition(int position) {
        onMutation();
        this.position_Int = position;
        return this;
    }

    @Nullable
    public DayFinanceRankItem getRankBean() {
        return rankBean_DayFinanceRankItem;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setRankBean(@Nullable DayFinanceRankItem rankBean) {
        onMutation();
        this.rankBean_DayFinanceRankItem = rankBean;
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel setRankIndicator(@Nullable List<MarketRankIndicator> rankIndicator) {
        onMutation();
        this.rankIndicator_List = rankIndicator;
        return this;
    }

    @Nullable
    public List<MarketRankIndicator> getRankIndicator() {
        return rankIndicator_List;
    }

    /**
     * id(long) goes through setId, which calls super.id. Each id overload below follows this same
     * pairing.
     */
    @Override
    public MarketDayFinanceItemPoxyModel id(long id) {
        return setId(id);
    }

    /**
     * Clears listeners and data back to their defaults, with position back to 0, and then lets the
     * superclass clear its own state.
     */
    @Override
    public MarketDayFinanceItemPoxyModel reset() {
        onBoundListener_epoxyGeneratedModel = null;
        onUnboundListener_epoxyGeneratedModel = null;
        onVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onVisibilityChangedListener_epoxyGeneratedModel = null;
        rankBean_DayFinanceRankItem = null;
        rankIndicator_List = null;
        counterIds_ArrayList = null;
        position_Int = 0;
        clickItemCallback_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel id(long id1, long id2) {
        return setIdPair(id1, id2);
    }

    @Override
    public MarketDayFinanceItemPoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel id(@androidx.annotation.Nullable CharSequence id) {
        return setIdString(id);
    }

    @Override
    public MarketDayFinanceItemPoxyModel show(boolean shown) {
        super.show(shown);
        return this;
    }

    /**
     * Only the data fields are printed. Listeners and the callback are left out.
     */
    @Override
    public String toString() {
        return "MarketDayFinanceItemPoxyModel_{" +
                "rankBean_DayFinanceRankItem=" + rankBean_DayFinanceRankItem +
                ", rankIndicator_List=" + rankIndicator_List +
                ", counterIds_ArrayList=" + counterIds_ArrayList +
                ", position_Int=" + position_Int +
                "}" + super.toString();
    }

    @Override
    public MarketDayFinanceItemPoxyModel id(@androidx.annotation.Nullable CharSequence key, long value) {
        return setIdStringAndLong(key, value);
    }

    @Override
    public MarketDayFinanceItemPoxyModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketDayFinanceItemPoxyModel id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence[] values) {
        return setIdStrings(key, values);
    }

    /**
     * The superclass unbind runs first and the listener second. Setting the view's callback to
     * null afterwards stops a recycled view from calling back into this model's lambda.
     */
    @Override
    public void unbind(MarketDayFinanceItemPoxy object) {
        super.unbind(object);
        OnModelUnboundListener<MarketDayFinanceItemPoxyModel, MarketDayFinanceItemPoxy> listener = onUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setClickItemCallback(null);
    }

    @Override
    public MarketDayFinanceItemPoxyModel id(@androidx.annotation.Nullable Number[] objects) {
        return setIds(objects);
    }

}
