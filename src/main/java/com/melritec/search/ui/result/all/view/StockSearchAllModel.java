/*
 * Describes one stock row in an Epoxy list of all search results. The row's values (a Stock, a key
 * string, a color span, a favorite flag, a position, two BitmapCallback<Integer> callbacks, a
 * resId and a colorId) live in fields inherited from StockSearchAllBaseModel. The four Epoxy
 * listener fields are private to this class and are reached only through the bind, unbind and
 * visibility hooks. equals and hashCode take in every one of those values and whether each
 * listener is set, and Epoxy compares models with them when diffing. Every id and layout overload
 * funnels into a with* method that ends at the base EpoxyModel call.
 */
package com.melritec.search.ui.result.all.view;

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
 * Model for one row of the all-results stock list, drawn from market_item_stock_search_all. Every
 * setter calls onMutation() before writing its field and returns this, so calls can be chained.
 */
public class StockSearchAllModel extends StockSearchAllBaseModel implements GeneratedModel<SearchAdapterHolder>, StockSearchAllModelBuilder {
    /**
     * The four listener fields change only through their setters and reset, and any of them may be
     * null. Each one is invoked from a single hook below, and that hook skips a null listener.
     */
    private OnModelBoundListener<StockSearchAllModel, SearchAdapterHolder> boundListener;
    /**
     * Invoked from unbind, after super.unbind has finished.
     */
    private OnModelUnboundListener<StockSearchAllModel, SearchAdapterHolder> unboundListener;
    /**
     * Invoked from onVisibilityStateChanged, before the base handling.
     */
    private OnModelVisibilityStateChangedListener<StockSearchAllModel, SearchAdapterHolder> visibilityStateListener;
    private OnModelVisibilityChangedListener<StockSearchAllModel, SearchAdapterHolder> visibilityChangedListener;

    @Override
    public StockSearchAllModel setVisibilityChangedListener(OnModelVisibilityChangedListener<StockSearchAllModel, SearchAdapterHolder> listener) {
        // onMutation() runs before the field changes, as in every setter here. Keep that order when adding
        // a setter.
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    /**
     * Epoxy passes the visible share of the row in height and width as percentages, plus the
     * visible pixel counts. The listener gets the same four numbers after this model and the
     * holder, in a different argument order from this method's.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, SearchAdapterHolder object) {
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @Override
    public StockSearchAllModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<StockSearchAllModel, SearchAdapterHolder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    /**
     * Returns the value stored by setPosition, or 0 after reset; it is not read from the adapter.
     */
    public int getPosition() {
        return this.position;
    }

    @Override
    public StockSearchAllModel setPosition(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public int getResId() {
        return this.resId;
    }

    @Override
    public StockSearchAllModel setResId(int resId) {
        onMutation();
        this.resId = resId;
        return this;
    }

    /**
     * Puts every field back to its default (null for objects, false for favorite, 0 for the ints),
     * dropping the listeners first, and only then lets super.reset clear the base state. It writes
     * the fields directly, so it makes no onMutation call of its own.
     */
    @Override
    public StockSearchAllModel reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityChangedListener = null;

        this.data = null;
        this.key = null;
        this.colorSpan = null;
        this.favorite = false;
        this.position = 0;
        this.visibilityCallback = null;
        this.itemClickListener = null;
        this.resId = 0;
        this.colorId = 0;
        super.reset();
        return this;
    }

    /**
     * show, show(boolean), hide and spanSizeOverride only narrow the return type, so a chain that
     * starts here keeps the StockSearchAllModel type and its setters.
     */
    @Override
    public StockSearchAllModel show() {
        super.show();
        return this;
    }

    @Override
    public StockSearchAllModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public StockSearchAllModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Here the base unbind runs first and the listener second, the reverse of the visibility
     * hooks, so the listener sees the holder after the base class has finished with it.
     */
    @Override
    public void unbind(SearchAdapterHolder dataBinding) {
        super.unbind(dataBinding);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, dataBinding);
        }

    }

    public CommonBaseTypes.BitmapCallback<Integer> getVisibilityCallback() {
        return this.visibilityCallback;
    }

    @Override
    public StockSearchAllModel setVisibilityCallback(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed) {
        onMutation();
        this.visibilityCallback = visivilityChangeed;
        return this;
    }

    /**
     * visibilityState is one of Epoxy's VisibilityState int constants. The listener receives it
     * last, after the model and the holder.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchAdapterHolder dataBinding) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, dataBinding);

    }

    public int getColorId() {
        return this.colorId;
    }

    @Override
    public StockSearchAllModel setColorId(int colorId) {
        onMutation();
        this.colorId = colorId;
        return this;
    }

    public ForegroundColorSpan getColorSpan() {
        return this.colorSpan;
    }

    @Override
    public StockSearchAllModel setColorSpan(ForegroundColorSpan colorSpan) {
        onMutation();
        this.colorSpan = colorSpan;
        return this;
    }

    /**
     * Checks go from cheapest to costliest and return false at the first difference: identity,
     * type, the base model's equals, listener presence, then each row field. Object fields are
     * compared null-safe, so two nulls match and a null never matches a value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof StockSearchAllModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            StockSearchAllModel that = (StockSearchAllModel) o;
            // listeners are compared by presence only
            if (this.boundListener == null != (that.boundListener == null)) {
                return false;
            } else if (this.unboundListener == null != (that.unboundListener == null)) {
                return false;
            } else if (this.visibilityStateListener == null != (that.visibilityStateListener == null)) {
                return false;
            } else if (this.visibilityChangedListener == null != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                // data is judged by Stock.equals, so whether two rows holding different Stock
                // objects count as equal depends on how Stock defines equals.
                if (this.data != null) {
                    if (!this.data.equals(that.data)) {
                        return false;
                    }
                } else if (that.data != null) {
                    return false;
                }

                if (this.key != null) {
                    if (!this.key.equals(that.key)) {
                        return false;
                    }
                } else if (that.key != null) {
                    return false;
                }

                if (this.colorSpan != null) {
                    if (!this.colorSpan.equals(that.colorSpan)) {
                        return false;
                    }
                } else if (that.colorSpan != null) {
                    return false;
                }

                if (this.favorite != that.favorite) {
                    return false;
                } else if (this.position != that.position) {
                    return false;
                } else {
                    // Unlike the listeners, the two callbacks are compared with equals. Rows built
                    // with different callback objects are therefore unequal unless the callback
                    // type defines equals to say otherwise.
                    if (this.visibilityCallback != null) {
                        if (!this.visibilityCallback.equals(that.visibilityCallback)) {
                            return false;
                        }
                    } else if (that.visibilityCallback != null) {
                        return false;
                    }

                    if (this.itemClickListener != null) {
                        if (!this.itemClickListener.equals(that.itemClickListener)) {
                            return false;
                        }
                    } else if (that.itemClickListener != null) {
                        return false;
                    }

                    // The chain ends by returning the colorId comparison itself, so equal resId
                    // and colorId give true.
                    if (this.resId != that.resId) {
                        return false;
                    } else {
                        return this.colorId == that.colorId;
                    }
                }
            }
        }
    }

    /**
     * Each call returns a fresh SearchAdapterHolder; the parent view is not used.
     */
    @Override
    protected SearchAdapterHolder createNewHolder(ViewParent parent) {
        return new SearchAdapterHolder();
    }

    public Stock getData() {
        return this.data;
    }

    /**
     * Mixes the same values in the same order as equals, using the multiplier 31, so equal models
     * give equal hashes. Each listener adds only 1 or 0, which matches the presence test in
     * equals. For example, with a base hash of 0 and only boundListener set, the first step gives
     * 31*0+1 = 1, and the next, with no unboundListener, gives 31*1+0 = 31. Overflow simply wraps
     * in int arithmetic.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (this.boundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.unboundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.visibilityStateListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.visibilityChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.data != null ? this.data.hashCode() : 0);
        hashCode = 31 * hashCode + (this.key != null ? this.key.hashCode() : 0);
        hashCode = 31 * hashCode + (this.colorSpan != null ? this.colorSpan.hashCode() : 0);
        hashCode = 31 * hashCode + (this.favorite ? 1 : 0);
        hashCode = 31 * hashCode + this.position;
        hashCode = 31 * hashCode + (this.visibilityCallback != null ? this.visibilityCallback.hashCode() : 0);
        hashCode = 31 * hashCode + (this.itemClickListener != null ? this.itemClickListener.hashCode() : 0);
        hashCode = 31 * hashCode + this.resId;
        hashCode = 31 * hashCode + this.colorId;
        return hashCode;
    }

    @Override
    public StockSearchAllModel setData(Stock data) {
        onMutation();
        this.data = data;
        return this;
    }

    /**
     * Runs after the base bind. The position here is the one Epoxy passes in, which is separate
     * from the stored position field.
     */
    @Override
    public void handlePostBind(SearchAdapterHolder dataBinding, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, dataBinding, position);
        }

    }

    /**
     * Epoxy uses this layout unless layout or withLayout has set a nonzero one.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.market_item_stock_search_all;
    }

    /**
     * Left empty, so nothing runs before the base bind for this row.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchAdapterHolder dataBinding, int position) {
    }

    /**
     * Delegates to spanSizeOverride and returns the same object, typed as the builder interface.
     */
    @Override
    public StockSearchAllModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return this.spanSizeOverride(spanSizeOverride);
    }

    @Override
    public StockSearchAllModel hide() {
        super.hide();
        return this;
    }

    /**
     * The with* methods call the super versions directly. The id and layout
     * overrides below call back into with*, so each chain ends at super. If a with* method called
     * this.id instead, it would recurse without end.
     */
    @Override
    public StockSearchAllModel withId(long id2) {
        super.id(id2);
        return this;
    }

    @Override
    public StockSearchAllModel withIds(long id2, long id3) {
        // super.id folds the two longs into the model's single long id.
        super.id(id2, id3);
        return this;
    }

    /**
     * The base class hashes the CharSequence key into the long id.
     */
    @Override
    public StockSearchAllModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public StockSearchAllModel withKeyAndNumber(@Nullable CharSequence key, long firstSubKey) {
        super.id(key, firstSubKey);
        return this;
    }

    @Override
    public StockSearchAllModel withKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public StockSearchAllModel withNumbers(@Nullable Number... hashKeys) {
        super.id(hashKeys);
        return this;
    }

    /**
     * Returns this from withId, typed as EpoxyModel.
     */
    @Override
    public StockSearchAllModel id(long id) {
        return this.withId(id);
    }

    /**
     * favorite is counted in equals and hashCode, so toggling it makes Epoxy see a changed row.
     */
    @Override
    public StockSearchAllModel setFavorite(boolean isFavorite) {
        onMutation();
        this.favorite = isFavorite;
        return this;
    }

    /**
     * Each id overload forwards to the matching with* method. For example, id(7L, 9L) goes to
     * withIds(7, 9), which calls super.id(7, 9) and returns this.
     */
    @Override
    public StockSearchAllModel id(long id2, long id3) {
        return this.withIds(id2, id3);
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    @Override
    public StockSearchAllModel id(@Nullable CharSequence key) {
        return this.withKey(key);
    }

    public CommonBaseTypes.BitmapCallback<Integer> getItemClickListener() {
        return this.itemClickListener;
    }

    /**
     * Lists the row fields and then appends the base class text; the listener fields are not
     * printed.
     */
    @Override
    public String toString() {
        return "StockSearchAllAdapterModel_{data=" + this.data + ", key=" + this.key + ", colorSpan=" + this.colorSpan + ", isFavorite=" + this.favorite + ", position=" + this.position + ", visivilityChangeed=" + this.visibilityCallback + ", itemClickListenner=" + this.itemClickListener + ", resId=" + this.resId + ", colorId=" + this.colorId + "}" + super.toString();
    }

    @Override
    public StockSearchAllModel id(@Nullable CharSequence key, long firstSubKey) {
        return this.withKeyAndNumber(key, firstSubKey);
    }

    @Override
    public StockSearchAllModel setItemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * The array is passed on as the varargs of withKeys, so a null array reaches super.id
     * unchanged.
     */
    @Override
    public StockSearchAllModel id(@Nullable CharSequence key, @Nullable CharSequence[] rest) {
        return this.withKeys(key, rest);
    }

    @Override
    public StockSearchAllModel setKey(String key) {
        onMutation();
        this.key = key;
        return this;
    }

    @Override
    public StockSearchAllModel id(@Nullable Number[] hashKeys) {
        return this.withNumbers(hashKeys);
    }

    public String getKey() {
        return this.key;
    }

    /**
     * super.layout stores the layout that takes the place of getDefaultLayout; layout(res) below
     * forwards here.
     */
    @Override
    public StockSearchAllModel withLayout(@LayoutRes int res) {
        super.layout(res);
        return this;
    }

    @Override
    public StockSearchAllModel setBoundListener(OnModelBoundListener<StockSearchAllModel, SearchAdapterHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public StockSearchAllModel layout(@LayoutRes int res) {
        return this.withLayout(res);
    }

    @Override
    public StockSearchAllModel setUnboundListener(OnModelUnboundListener<StockSearchAllModel, SearchAdapterHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }
}
