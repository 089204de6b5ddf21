/*
 * Holds the values for one industry-chain item and copies them onto a
 * MarketIndustryChainItemModelView when Epoxy binds it. The one-argument bind pushes every value.
 * The two-argument bind compares against the model previously bound to the same view and pushes
 * only the values that differ. Four optional listeners are stored by their setters and called from
 * handlePostBind, unbind and the two visibility callbacks; equals and hashCode see only whether
 * each listener is set. After binding, handlePostBind runs the bound listener and then
 * view.afterPropsSet, so the view gets every value before that final call.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.market.R;
import com.melritec.market.mvvm.entity.StockIndustryChainBean;

import org.jetbrains.annotations.Nullable;

/**
 * Model for one industry-chain item shown in a MarketIndustryChainItemModelView. Its seven
 * attributes are type, dataModel, counterId, stockName, positionName, position and industryId.
 * Each one appears in both binds, equals, hashCode, reset and toString, so a new attribute must be added
 * to all six or diffing and rebinding will miss it.
 */
public class MarketIndustryChainItemModel extends com.airbnb.epoxy.EpoxyModel<MarketIndustryChainItemModelView>
        implements GeneratedModel<MarketIndustryChainItemModelView>, MarketIndustryChainItemModelBuilder {
    /**
     * Each listener stays null until its setter runs, and null means that callback is skipped.
     */
    private com.airbnb.epoxy.OnModelBoundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelBoundListener;
    private OnModelUnboundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelVisibilityChangedListener;
    /**
     * The default type is 1, not 0. reset restores this same value, so change both together.
     */
    private int type = 1;
    /**
     * dataModel is compared with its own equals, so StockIndustryChainBean's equals decides
     * whether a rebind pushes it again.
     */
    @Nullable
    private StockIndustryChainBean dataModel = null;
    @Nullable
    private String counterId = null;
    @Nullable
    private String stockName = null;
    @Nullable
    private String positionName = null;
    /**
     * position and industryId start at 0, which reset also restores.
     */
    private int position = 0;
    private int industryId = 0;

    @Override
    public void bind(MarketIndustryChainItemModelView view) {
        // The base bind runs first, then the view receives its values in a fixed order: dataModel,
        // positionName, industryId, type, stockName, counterId, position.
        super.bind(view);
        view.setDataModel(dataModel);
        view.setPositionName(positionName);
        view.setIndustryId(industryId);
        view.setType(type);
        view.setStockName(stockName);
        view.setCounterId(counterId);
        view.setPosition(position);
    }

    // Only pushes the attributes that differ from the previously bound model.
    @Override
    public void bind(MarketIndustryChainItemModelView view, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
        // A previous model of another class cannot be compared field by field, so everything is
        // pushed through bind instead.
        if (!(previouslyBoundModel instanceof MarketIndustryChainItemModel)) {
            bind(view);
            return;
        }
        // The cast cannot fail, because the instanceof check above returned early for any other
        // class.
        MarketIndustryChainItemModel that = (MarketIndustryChainItemModel) previouslyBoundModel;
        // This calls super.bind rather than bind, because this.bind would push every attribute and undo
        // the diff below.
        super.bind(view);
        StockIndustryChainBean dataModel = this.dataModel;
        // This null-safe test pushes when exactly one side is null or both are non-null and
        // unequal, and skips when both are null. For example, a null value here and "A" in the old
        // model still pushes null.
        if (dataModel != null ? !dataModel.equals(that.dataModel) : that.dataModel != null) {
            view.setDataModel(this.dataModel);
        }
        String positionName = this.positionName;
        if (positionName != null ? !positionName.equals(that.positionName) : that.positionName != null) {
            view.setPositionName(this.positionName);
        }
        int industryId = this.industryId;
        // int values are compared directly, so only a changed number is pushed. For example, 3
        // against 3 skips and 3 against 4 pushes.
        if (industryId != that.industryId) {
            view.setIndustryId(industryId);
        }
        int type = this.type;
        if (type != that.type) {
            view.setType(type);
        }
        String stockName = this.stockName;
        if (stockName != null ? !stockName.equals(that.stockName) : that.stockName != null) {
            view.setStockName(this.stockName);
        }
        String counterId = this.counterId;
        if (counterId != null ? !counterId.equals(that.counterId) : that.counterId != null) {
            view.setCounterId(this.counterId);
        }
        int position = this.position;
        if (position != that.position) {
            view.setPosition(position);
        }
    }

    /**
     * Every setter calls onMutation() before writing its field and returns this for chaining. New setters
     * should keep that order.
     */
    @Override
    public MarketIndustryChainItemModel counterId(@Nullable String counterId) {
        onMutation();
        this.counterId = counterId;
        return this;
    }

    @Nullable
    public String counterId() {
        return counterId;
    }

    @Override
    public MarketIndustryChainItemModel dataModel(@Nullable StockIndustryChainBean dataModel) {
        onMutation();
        this.dataModel = dataModel;
        return this;
    }

    @Nullable
    public StockIndustryChainBean dataModel() {
        return dataModel;
    }

    @Override
    public void handlePostBind(MarketIndustryChainItemModelView view, int adapterPosition) {
        // The bound listener runs before view.afterPropsSet, so anything afterPropsSet does
        // happens after the listener.
        com.airbnb.epoxy.OnModelBoundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, adapterPosition);
        }
        view.afterPropsSet();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketIndustryChainItemModelView view, int adapterPosition) {}

    @Override
    public MarketIndustryChainItemModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload forwards to the super method, not to this class's override, which would
     * recurse without end.
     */
    @Override
    public MarketIndustryChainItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketIndustryChainItemModel id(long id, long otherId) {
        super.id(id, otherId);
        return this;
    }

    @Override
    public MarketIndustryChainItemModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public MarketIndustryChainItemModel id(@androidx.annotation.Nullable CharSequence key, long otherId) {
        super.id(key, otherId);
        return this;
    }

    @Override
    public MarketIndustryChainItemModel id(@androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public MarketIndustryChainItemModel id(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public int industryId() {
        return industryId;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing a model with itself returns true without checking any field.
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketIndustryChainItemModel)) {
            return false;
        }
        // The base model state is compared first; a mismatch there ends the check before any field
        // here is read.
        if (!super.equals(o)) {
            return false;
        }
        MarketIndustryChainItemModel that = (MarketIndustryChainItemModel) o;
        // Listeners are compared only by whether they are set, as 1 or 0. Two models holding
        // different non-null listeners are therefore equal, and swapping one callback for another
        // does not count as a change.
        if ((onModelBoundListener == null ? 1 : 0) != (that.onModelBoundListener == null ? 1 : 0)) {
            return false;
        }
        if ((onModelUnboundListener == null ? 1 : 0) != (that.onModelUnboundListener == null ? 1 : 0)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null ? 1 : 0) != (that.onModelVisibilityStateChangedListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null ? 1 : 0) != (that.onModelVisibilityChangedListener == null ? 1 : 0)) {
            return false;
        }
        // Fields are checked one by one, and the first mismatch returns false.
        if (type != that.type) {
            return false;
        }
        StockIndustryChainBean dataModel = this.dataModel;
        if (dataModel != null ? !dataModel.equals(that.dataModel) : that.dataModel != null) {
            return false;
        }
        String counterId = this.counterId;
        if (counterId != null ? !counterId.equals(that.counterId) : that.counterId != null) {
            return false;
        }
        String stockName = this.stockName;
        if (stockName != null ? !stockName.equals(that.stockName) : that.stockName != null) {
            return false;
        }
        String positionName = this.positionName;
        if (positionName != null ? !positionName.equals(that.positionName) : that.positionName != null) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        // industryId is compared last; its result decides equality once every earlier check has
        // passed.
        return industryId == that.industryId;
    }

    @Override
    public MarketIndustryChainItemModel industryId(int industryId) {
        onMutation();
        this.industryId = industryId;
        return this;
    }

    @Override
    public MarketIndustryChainItemModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme. Each listener adds 1 when set and 0 when not,
        // which matches the set-or-unset test in equals. With hash h, no listeners and type 1,
        // this gives (((((h*31)*31)*31)*31)*31+1)*31. Overflow wraps, which is harmless for
        // hashing.
        int result = (((((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31 + (onModelUnboundListener != null ? 1 : 0)) * 31 + (onModelVisibilityStateChangedListener != null ? 1 : 0))
                * 31 + (onModelVisibilityChangedListener == null ? 0 : 1)) * 31 + type) * 31;
        StockIndustryChainBean dataModel = this.dataModel;
        // A null field adds 0, so a null value and a value whose hashCode is 0 hash the same;
        // equals still tells them apart.
        int withDataModel = (result + (dataModel != null ? dataModel.hashCode() : 0)) * 31;
        String counterId = this.counterId;
        int withCounterId = (withDataModel + (counterId != null ? counterId.hashCode() : 0)) * 31;
        String stockName = this.stockName;
        int withStockName = (withCounterId + (stockName != null ? stockName.hashCode() : 0)) * 31;
        String positionName = this.positionName;
        // position and industryId come last, in the same order as their checks in equals.
        return ((withStockName + (positionName != null ? positionName.hashCode() : 0)) * 31 + position) * 31 + industryId;
    }

    @Override
    public MarketIndustryChainItemModel onBind(com.airbnb.epoxy.OnModelBoundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener) {
        // Going from no listener to any listener changes equals and hashCode, because those check
        // only whether a listener is set.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public MarketIndustryChainItemModel onUnbind(OnModelUnboundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This layout is used unless layout() sets another one.
        return R.layout.view_market_new_industry_chain_item_model;
    }

    @Override
    public MarketIndustryChainItemModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
            MarketIndustryChainItemModelView view) {
        // The user's listener runs before the base visibility handling, the same order as in
        // onVisibilityStateChanged.
        OnModelVisibilityChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelVisibilityChangedListener = this.onModelVisibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(visibleHeightPercent, visibleWidthPercent, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketIndustryChainItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int adapterPosition, int itemCount) {
        // The item always takes the whole row: with 4 spans it returns 4, whatever the position or
        // item count.
        return totalSpanCount;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketIndustryChainItemModelView view) {
        OnModelVisibilityStateChangedListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public int position() {
        return position;
    }

    @Override
    public MarketIndustryChainItemModel position(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    @Override
    public MarketIndustryChainItemModel positionName(@Nullable String positionName) {
        onMutation();
        this.positionName = positionName;
        return this;
    }

    @Nullable
    public String positionName() {
        return positionName;
    }

    @Override
    public MarketIndustryChainItemModel reset() {
        // reset clears all four listeners and restores each field to its declared default, then
        // resets the base state. It returns this, so the model can be configured again in the same
        // chain.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        type = 1;
        dataModel = null;
        counterId = null;
        stockName = null;
        positionName = null;
        position = 0;
        industryId = 0;
        super.reset();
        return this;
    }

    @Override
    public MarketIndustryChainItemModel show() {
        super.show();
        return this;
    }

    @Override
    public MarketIndustryChainItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, followed by the base model's string.
        return "MarketIndustryChainItemModelViewModel_{type_Int=" + type + ", dataModel_StockIndustryChainBean=" + dataModel
                + ", counterId_String=" + counterId + ", stockName_String=" + stockName + ", positionName_String=" + positionName
                + ", position_Int=" + position + ", industryId_Int=" + industryId + "}" + super.toString();
    }

    @Override
    public MarketIndustryChainItemModel spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // The callback is stored by the base model; in Epoxy's span lookup a set override is
        // consulted instead of getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketIndustryChainItemModel stockName(@Nullable String stockName) {
        onMutation();
        this.stockName = stockName;
        return this;
    }

    @Nullable
    public String stockName() {
        return stockName;
    }

    public int type() {
        return type;
    }

    @Override
    public MarketIndustryChainItemModel type(int type) {
        onMutation();
        this.type = type;
        return this;
    }

    /**
     * Here super.unbind runs before the unbound listener, the reverse of the order in the bind and
     * visibility callbacks.
     */
    @Override
    public void unbind(MarketIndustryChainItemModelView view) {
        super.unbind(view);
        OnModelUnboundListener<MarketIndustryChainItemModel, MarketIndustryChainItemModelView> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            // The unbound listener gets the view after the base unbind has finished.
            onModelUnboundListener.onModelUnbound(this, view);
        }
    }
}
