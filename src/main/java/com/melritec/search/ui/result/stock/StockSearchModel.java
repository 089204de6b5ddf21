/*
 * Holds one stock search result and lets callers attach the same four optional Epoxy listeners as
 * the carousel model. A result is made of a stock, a search key, a color span, color and resource
 * ids, a favorite flag, a position and two callbacks. Callers set values through chained setters,
 * and each setter calls onMutation before storing. Epoxy then gets a SearchAdapterHolder from
 * createNewHolder, uses market_item_stock_search unless another layout is set, and calls the bind,
 * visibility and unbind hooks, which pass events on to any listener that is set. equals and
 * hashCode compare every data field, including both callbacks, but compare listeners only by
 * whether they are present. reset puts every field back to null, false or zero.
 */
package com.melritec.search.ui.result.stock;

import android.annotation.SuppressLint;
import android.text.style.ForegroundColorSpan;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.global.entity.Stock;
import com.melritec.search.R;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/**
 * Epoxy model for a single stock search result row.
 */
@SuppressLint("NonConstantResourceId")
public class StockSearchModel extends StockSearchAdapterModel implements GeneratedModel<SearchAdapterHolder>, StockSearchModelBuilder {
    /**
     * These listeners are optional, and null means no call. Equality looks only at whether each
     * one is set, not at which object it is.
     */
    private OnModelVisibilityStateChangedListener<StockSearchModel, SearchAdapterHolder> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<StockSearchModel, SearchAdapterHolder> visibilityChangedListener;
    private OnModelBoundListener<StockSearchModel, SearchAdapterHolder> bindListener;
    private OnModelUnboundListener<StockSearchModel, SearchAdapterHolder> unbindListener;


    @Override
    public StockSearchModel onVisibilityChanged(OnModelVisibilityChangedListener<StockSearchModel, SearchAdapterHolder> value) {
        onMutation();
        this.visibilityChangedListener = value;
        return this;
    }


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchAdapterHolder object) {
        // As in the other hooks, the field is copied to a local so the check and the call see one
        // listener. The listener runs before the superclass.
        OnModelVisibilityChangedListener<StockSearchModel, SearchAdapterHolder> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public StockSearchModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<StockSearchModel, SearchAdapterHolder> value) {
        onMutation();
        this.visibilityStateChangedListener = value;
        return this;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public StockSearchModel setPosition(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public int getResId() {
        return resId;
    }

    /**
     * resId and colorId are plain ints kept as given, with no range check; both reset to 0 and
     * both count in equality.
     */
    @Override
    public StockSearchModel setResId(int resId) {
        onMutation();
        this.resId = resId;
        return this;
    }


    @Override
    public StockSearchModel reset() {
        // Every field is cleared, including the inherited data fields, before super.reset.
        // isFavorite goes back to false and the ints go back to 0, so a reused model carries no
        // stale stock, key or callbacks.
        bindListener = null;
        unbindListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        data = null;
        key = null;
        colorSpan = null;
        isFavorite = false;
        position = 0;
        visibilityChanged = null;
        itemClickListener = null;
        resId = 0;
        colorId = 0;
        super.reset();
        return this;
    }


    @Override
    public StockSearchModel show() {
        super.show();
        return this;
    }

    @Override
    public StockSearchModel show(boolean hasFixedSpan) {
        super.show(hasFixedSpan);
        return this;
    }

    @Override
    public StockSearchModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(SearchAdapterHolder holder) {
        // The superclass unbinds before the unbound listener is told.
        super.unbind(holder);
        OnModelUnboundListener<StockSearchModel, SearchAdapterHolder> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, holder);
        }
    }

    public CommonBaseTypes.BitmapCallback<Integer> getVisibilityChanged() {
        return visibilityChanged;
    }

    @Override
    public StockSearchModel setVisibilityChanged(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed) {
        onMutation();
        this.visibilityChanged = visivilityChangeed;
        return this;
    }


    @Override
    protected SearchAdapterHolder createNewHolder(ViewParent parent) {
        return new SearchAdapterHolder();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchAdapterHolder object) {
        OnModelVisibilityStateChangedListener<StockSearchModel, SearchAdapterHolder> visibilityStateChangedListener = this.visibilityStateChangedListener;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public int getColorId() {
        return colorId;
    }


    @Override
    public StockSearchModel setColorId(int colorId) {
        onMutation();
        this.colorId = colorId;
        return this;
    }

    public ForegroundColorSpan getColorSpan() {
        return colorSpan;
    }



    @Override
    public StockSearchModel setColorSpan(ForegroundColorSpan colorSpan) {
        onMutation();
        this.colorSpan = colorSpan;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StockSearchModel)) return false;
        if (!super.equals(o)) return false;
        StockSearchModel that = (StockSearchModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }

        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }

        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }

        if (colorSpan != null ? !colorSpan.equals(that.colorSpan) : that.colorSpan != null) {
            return false;
        }

        if (isFavorite != that.isFavorite) {
            return false;
        }
        if (position != that.position) {
            return false;
        }

        if (visibilityChanged != null ? !visibilityChanged.equals(that.visibilityChanged) : that.visibilityChanged != null) {
            return false;
        }

        if (itemClickListener != null ? !itemClickListener.equals(that.itemClickListener) : that.itemClickListener != null) {
            return false;
        }

        if (resId != that.resId) {
            return false;
        }

        if (colorId != that.colorId) {
            return false;
        }


        return true;
    }

    public Stock getData() {
        return data;
    }



    @Override
    public int hashCode() {
        // Uses the same fields as equals in the same order, so equal models hash alike. A set
        // listener or a true flag adds 1, and each int adds its own value. Example: with a
        // superclass hash of 0, every field unset and colorId 5, each step multiplies 0 by 31 and
        // the last adds 5, so the hash is 5.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (colorSpan != null ? colorSpan.hashCode() : 0);
        result = 31 * result + (isFavorite ? 1 : 0);
        result = 31 * result + position;
        result = 31 * result + (visibilityChanged != null ? visibilityChanged.hashCode() : 0);
        result = 31 * result + (itemClickListener != null ? itemClickListener.hashCode() : 0);
        result = 31 * result + resId;
        result = 31 * result + colorId;

        return result;
    }

    @Override
    public StockSearchModel setData(Stock data) {
        onMutation();
        this.data = data;
        return this;
    }


    @Override
    public void handlePostBind(SearchAdapterHolder object, int position) {
        OnModelBoundListener<StockSearchModel, SearchAdapterHolder> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
    }

    /**
     * Epoxy uses this resource when layout has not been called with another one.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.market_item_stock_search;
    }


    /**
     * Nothing happens before binding in this model.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchAdapterHolder object, int position) {
    }

    /**
     * hide, show and spanSizeOverride forward to the superclass and return this model's own type,
     * so chains stay typed.
     */
    @Override
    public StockSearchModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload must call super, not this: the id overrides route back into
     * these methods, so a call through this would recurse without end.
     */
    @Override
    public StockSearchModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public StockSearchModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable CharSequence id1, @Nullable CharSequence... id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StockSearchModel setFavorite(boolean isFavorite) {
        onMutation();
        this.isFavorite = isFavorite;
        return this;
    }

    public boolean isFavorite() {
        return isFavorite;
    }


    public CommonBaseTypes.BitmapCallback<Integer> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public StockSearchModel setItemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListenner) {
        onMutation();
        this.itemClickListener = itemClickListenner;
        return this;
    }

    @Override
    public String toString() {
        // The labels for the two callbacks use the setter parameter spellings, not the field
        // names. The listeners are left out.
        return "StockSearchAdapterModel_{" + "data=" + data + ", key=" + key + ", colorSpan=" + colorSpan + ", isFavorite=" + isFavorite + ", position=" + position + ", visivilityChangeed=" + visibilityChanged + ", itemClickListenner=" + itemClickListener + ", resId=" + resId + ", colorId=" + colorId + "}" + super.toString();
    }


    @Override
    public StockSearchModel setKey(String key) {
        onMutation();
        this.key = key;
        return this;
    }


    public String getKey() {
        return key;
    }


    /**
     * This must stay on super.layout, because the layout override calls this.
     */
    @Override
    public StockSearchModel layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public StockSearchModel onBind(OnModelBoundListener<StockSearchModel, SearchAdapterHolder> value) {
        onMutation();
        this.bindListener = value;
        return this;
    }

    @Override
    public StockSearchModel onUnbind(OnModelUnboundListener<StockSearchModel, SearchAdapterHolder> value) {
        onMutation();
        this.unbindListener = value;
        return this;
    }
}
