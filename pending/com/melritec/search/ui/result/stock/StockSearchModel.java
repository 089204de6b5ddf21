package com.melritec.search.ui.result.stock;

import android.annotation.SuppressLint;
import android.text.style.ForegroundColorSpan;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.common.global.entity.Stock;
import com.melritec.search.R;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/**
 * Epoxy model for a single stock search result row.
 */
@SuppressLint("NonConstantResourceId")
public class StockSearchModel extends StockSearchAdapterModel implements b0_2<SearchAdapterHolder>, StockSearchModelBuilder {
    /**
     * These four are compared only by whether each is set. In contrast, visibilityChanged and
     * itemClickListener are compared with their own equals, so passing a new callback object on
     * each build may make the model unequal, depending on that callback's equals.
     */
    private b1_2<StockSearchModel, SearchAdapterHolder> visibilityStateChangedListener;
    private a1_2<StockSearchModel, SearchAdapterHolder> visibilityChangedListener;
    private u0_2<StockSearchModel, SearchAdapterHolder> bindListener;
    private z0_2<StockSearchModel, SearchAdapterHolder> unbindListener;


    @Override
    public StockSearchModel onVisibilityChanged(a1_2<StockSearchModel, SearchAdapterHolder> value) {
        Ba();
        this.visibilityChangedListener = value;
        return this;
    }


    /**
     * The listener sees the visibility values before the superclass handles them.
     */
    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchAdapterHolder object) {
        a1_2<StockSearchModel, SearchAdapterHolder> visibilityChangedListener = this.visibilityChangedListener;
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public StockSearchModel onVisibilityStateChanged(b1_2<StockSearchModel, SearchAdapterHolder> value) {
        Ba();
        this.visibilityStateChangedListener = value;
        return this;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Position is part of equals and hashCode, so two rows that differ only in position are not
     * equal.
     */
    @Override
    public StockSearchModel setPosition(int position) {
        Ba();
        this.position = position;
        return this;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public StockSearchModel setResId(int resId) {
        Ba();
        this.resId = resId;
        return this;
    }


    /**
     * Every field set through the builder returns to null, false or 0 before the superclass reset
     * runs. A new field must be reset here too, or it survives into the next use.
     */
    @Override
    public StockSearchModel Ha() {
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
        super.Ha();
        return this;
    }


    @Override
    public StockSearchModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public StockSearchModel Ka(boolean hasFixedSpan) {
        super.Ka(hasFixedSpan);
        return this;
    }

    @Override
    public StockSearchModel Ma(@Nullable s_2.c spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    /**
     * The unbind listener runs only after the superclass unbind has finished, the reverse of the
     * visibility callbacks.
     */
    @Override
    public void Na(SearchAdapterHolder holder) {
        super.Na(holder);
        z0_2<StockSearchModel, SearchAdapterHolder> unbindListener = this.unbindListener;
        if (unbindListener != null) {
            unbindListener.a(this, holder);
        }
    }

    public CommonBaseTypes.BitmapCallback<Integer> getVisibilityChanged() {
        return visibilityChanged;
    }

    /**
     * The callback is stored as given and takes part in equals and hashCode.
     */
    @Override
    public StockSearchModel setVisibilityChanged(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed) {
        Ba();
        this.visibilityChanged = visivilityChangeed;
        return this;
    }


    /**
     * The parent is not used. Every call builds a new holder with the no-argument constructor.
     */
    @Override
    protected SearchAdapterHolder Sa(ViewParent parent) {
        return new SearchAdapterHolder();
    }

    @Override
    public void Fa(int visibilityState, SearchAdapterHolder object) {
        b1_2<StockSearchModel, SearchAdapterHolder> visibilityStateChangedListener = this.visibilityStateChangedListener;
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.a(this, object, visibilityState);
        }
        super.Fa(visibilityState, object);
    }

    public int getColorId() {
        return colorId;
    }


    @Override
    public StockSearchModel setColorId(int colorId) {
        Ba();
        this.colorId = colorId;
        return this;
    }

    public ForegroundColorSpan getColorSpan() {
        return colorSpan;
    }



    @Override
    public StockSearchModel setColorSpan(ForegroundColorSpan colorSpan) {
        Ba();
        this.colorSpan = colorSpan;
        return this;
    }

    /**
     * Every builder field counts here: objects by equals (null equals only null), and ints and the
     * boolean directly. Listeners count only by presence.
     */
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



    /**
     * This must match equals field for field: the boolean adds 1 or 0, and ints are added as they
     * are. Example: with super hash 0, everything unset except isFavorite true and position 2, the
     * running value goes 1, 33, 1023, 31713, 983103, then 30476193.
     */
    @Override
    public int hashCode() {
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
        Ba();
        this.data = data;
        return this;
    }


    /**
     * Runs the bind listener with this model, the holder and its position. If no listener is set,
     * this does nothing.
     */
    @Override
    public void e3(SearchAdapterHolder object, int position) {
        u0_2<StockSearchModel, SearchAdapterHolder> bindListener = this.bindListener;
        if (bindListener != null) {
            bindListener.a(this, object, position);
        }
    }

    /**
     * Reports market_item_stock_search as this row's layout resource.
     */
    @Override
    @LayoutRes
    protected int ja() {
        return R.layout.market_item_stock_search;
    }


    /**
     * This override is empty, so the overload that also takes the view holder adds nothing beyond
     * the two-argument callback above.
     */
    @Override
    public void a6(EpoxyViewHolder holder, SearchAdapterHolder object, int position) {
    }

    @Override
    public StockSearchModelBuilder spanSizeOverride(@Nullable s_2.c spanSizeCallback) {
        return Ma(spanSizeCallback);
    }

    @Override
    public StockSearchModel pa() {
        super.pa();
        return this;
    }

    /**
     * Each id overload must call super, not this: ra, sa, ta, ua, va and wa below route back into
     * these methods, so a call through this would recurse without end.
     */
    @Override
    public StockSearchModel id(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public StockSearchModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable CharSequence key) {
        super.ta(key);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable CharSequence key, long id) {
        super.ua(key, id);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable CharSequence id1, @Nullable CharSequence... id2) {
        super.va(id1, id2);
        return this;
    }

    @Override
    public StockSearchModel id(@Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    @Override
    public s_2 ra(long id) {
        return id(id);
    }

    @Override
    public StockSearchModel setFavorite(boolean isFavorite) {
        Ba();
        this.isFavorite = isFavorite;
        return this;
    }

    @Override
    public s_2 sa(long id1, long id2) {
        return id(id1, id2);
    }

    public boolean isFavorite() {
        return isFavorite;
    }


    @Override
    public s_2 ta(@Nullable CharSequence key) {
        return id(key);
    }

    public CommonBaseTypes.BitmapCallback<Integer> getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public StockSearchModel setItemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListenner) {
        Ba();
        this.itemClickListener = itemClickListenner;
        return this;
    }

    /**
     * The keys visivilityChangeed and itemClickListenner are printed as spelled here, which
     * differs from the field names.
     */
    @Override
    public String toString() {
        return "StockSearchAdapterModel_{" + "data=" + data + ", key=" + key + ", colorSpan=" + colorSpan + ", isFavorite=" + isFavorite + ", position=" + position + ", visivilityChangeed=" + visibilityChanged + ", itemClickListenner=" + itemClickListener + ", resId=" + resId + ", colorId=" + colorId + "}" + super.toString();
    }


    @Override
    public s_2 ua(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public s_2 va(@Nullable CharSequence id1, @Nullable CharSequence[] id2) {
        return id(id1, id2);
    }

    @Override
    public StockSearchModel setKey(String key) {
        Ba();
        this.key = key;
        return this;
    }


    @Override
    public s_2 wa(@Nullable Number[] ids) {
        return id(ids);
    }

    public String getKey() {
        return key;
    }


    /**
     * This must stay on super.za, because za below calls layout.
     */
    @Override
    public StockSearchModel layout(@LayoutRes int layoutRes) {
        super.za(layoutRes);
        return this;
    }

    @Override
    public StockSearchModel onBind(u0_2<StockSearchModel, SearchAdapterHolder> value) {
        Ba();
        this.bindListener = value;
        return this;
    }

    @Override
    public s_2 za(@LayoutRes int layoutRes) {
        return layout(layoutRes);
    }

    @Override
    public StockSearchModel onUnbind(z0_2<StockSearchModel, SearchAdapterHolder> value) {
        Ba();
        this.unbindListener = value;
        return this;
    }
}
