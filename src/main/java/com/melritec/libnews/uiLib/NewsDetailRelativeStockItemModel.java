/*
 * Shows a RelatedStock, a list of LiveEntity, a news content id, a position and a visible listener
 * on a NewsDetailRelativeStockItemView that Epoxy builds in code, and passes Epoxy's bind, unbind
 * and visibility callbacks to optional per-model hooks. A first bind copies every prop to the
 * view, while a bind over an earlier model of this class copies only the props that changed.
 * equals and hashCode compare the stock, list, content id and position by value and each listener
 * only by whether it is set, so a diff sees the same changes the partial bind acts on. On unbind,
 * only the visible listener is taken off the view.
 */
package com.melritec.libnews.uiLib;

import listener.CommonVisibleListener;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.android.mdnews.export.entity.LiveEntity;
import com.melritec.libnews.entity.RelatedStock;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Epoxy model for a NewsDetailRelativeStockItemView that is built in code. It carries a
 * RelatedStock, a LiveEntity list, a position, a news content id and a visible listener. Every
 * setter runs onMutation() first and returns this.
 */
public class NewsDetailRelativeStockItemModel extends EpoxyModel<NewsDetailRelativeStockItemView>
        implements com.airbnb.epoxy.GeneratedModel<NewsDetailRelativeStockItemView>, NewsDetailRelativeStockItemModelBuilder {
    /**
     * Epoxy hooks kept on the model and called only from handlePostBind, unbind and the two
     * visibility callbacks; none of them is handed to the view.
     */
    private OnModelBoundListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> boundListener;
    private OnModelUnboundListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> visibilityChangedListener;
    /**
     * View props. The objects default to null and position to 0, the same values reset() restores.
     */
    @Nullable
    private RelatedStock stock_RelatedStock = null;
    @Nullable
    private List<LiveEntity> lives_List = null;
    private int position_Int = 0;
    @Nullable
    private String newsContentId_String = null;
    @Nullable
    private CommonVisibleListener<LiveEntity> visibleListener_ICommonVisibleListener = null;

    /**
     * Full bind: all five props are pushed, whatever the view showed before.
     */
    @Override
    public void bind(NewsDetailRelativeStockItemView viewToBind) {
        super.bind(viewToBind);
        viewToBind.setStock(stock_RelatedStock);
        viewToBind.setLives(lives_List);
        viewToBind.setNewsContentId(newsContentId_String);
        viewToBind.setPosition(position_Int);
        viewToBind.setVisibleListener(visibleListener_ICommonVisibleListener);
    }

    /**
     * Bind over a view that last showed previousModel. A previous model of another class falls
     * back to the full bind, which calls super.bind itself, so super.bind runs here only after the
     * check.
     */
    @Override
    public void bind(NewsDetailRelativeStockItemView viewToBind, EpoxyModel previousModel) {
        if (!(previousModel instanceof NewsDetailRelativeStockItemModel)) {
            bind(viewToBind);
            return;
        }
        NewsDetailRelativeStockItemModel that = (NewsDetailRelativeStockItemModel) previousModel;
        super.bind(viewToBind);
        if (stock_RelatedStock != null ? !stock_RelatedStock.equals(that.stock_RelatedStock) : that.stock_RelatedStock != null) {
            viewToBind.setStock(stock_RelatedStock);
        }
        // The list is compared with List.equals, element by element in order. A new list holding
        // equal entries in the same order is not pushed, but the same entries in a different order
        // are.
        if (lives_List != null ? !lives_List.equals(that.lives_List) : that.lives_List != null) {
            viewToBind.setLives(lives_List);
        }
        if (newsContentId_String != null ? !newsContentId_String.equals(that.newsContentId_String) : that.newsContentId_String != null) {
            viewToBind.setNewsContentId(newsContentId_String);
        }
        // Position is a plain int, so a move from 2 to 3 pushes 3, and an unchanged value is
        // skipped.
        if (position_Int != that.position_Int) {
            viewToBind.setPosition(position_Int);
        }
        // Only set versus unset is checked, so one non-null listener replacing another is not
        // pushed; equals treats them alike too.
        if ((visibleListener_ICommonVisibleListener == null) != (that.visibleListener_ICommonVisibleListener == null)) {
            viewToBind.setVisibleListener(visibleListener_ICommonVisibleListener);
        }
    }

    @Override
    public NewsDetailRelativeStockItemView buildView(ViewGroup parent) {
        NewsDetailRelativeStockItemView view = new NewsDetailRelativeStockItemView(parent.getContext());
        // Full parent width, with the height taken from the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Called after bind: the bound hook runs, then the view's afterPropsSet.
     */
    @Override
    public void handlePostBind(NewsDetailRelativeStockItemView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        object.afterPropsSet();
    }

    /**
     * No work is needed before bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder,
                   NewsDetailRelativeStockItemView object, int position) {

    }

    /**
     * Returns this typed as this model so chained calls keep the concrete type; show,
     * show(boolean) and spanSizeOverride do the same.
     */
    @Override
    public NewsDetailRelativeStockItemModel hide() {
        super.hide();
        return this;
    }

    /**
     * These call the super versions of id(...). An unqualified id(...) here would call these same
     * overrides and recurse.
     */
    @Override
    public NewsDetailRelativeStockItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel id(@androidx.annotation.Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel id(@androidx.annotation.Nullable CharSequence key1,
                                               @androidx.annotation.Nullable CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel id(@androidx.annotation.Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * Both this and getDefaultLayout throw, since the view is created in buildView and never
     * inflated from a layout.
     */
    @Override
    public NewsDetailRelativeStockItemModel layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * The list reference itself is stored, so the model compares and hashes whatever that list
     * holds when equals or hashCode runs.
     */
    @Override
    public NewsDetailRelativeStockItemModel setLives(@Nullable List<LiveEntity> lives) {
        onMutation();
        this.lives_List = lives;
        return this;
    }

    @Nullable
    public List<LiveEntity> getLives() {
        return lives_List;
    }

    @Override
    public NewsDetailRelativeStockItemModel setNewsContentId(@Nullable String newsContentId) {
        onMutation();
        this.newsContentId_String = newsContentId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NewsDetailRelativeStockItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NewsDetailRelativeStockItemModel that = (NewsDetailRelativeStockItemModel) o;
        // Listeners count by presence only, while the stock, list, position and content id must
        // match by value.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (stock_RelatedStock != null ? !stock_RelatedStock.equals(that.stock_RelatedStock) : that.stock_RelatedStock != null) {
            return false;
        }
        if (lives_List != null ? !lives_List.equals(that.lives_List) : that.lives_List != null) {
            return false;
        }
        if (position_Int != that.position_Int) {
            return false;
        }
        if (newsContentId_String != null ? !newsContentId_String.equals(that.newsContentId_String)
                : that.newsContentId_String != null) {
            return false;
        }
        if ((visibleListener_ICommonVisibleListener == null) != (that.visibleListener_ICommonVisibleListener == null)) {
            return false;
        }
        return true;
    }

    @Nullable
    public String getNewsContentId() {
        return newsContentId_String;
    }

    /**
     * onBind, onUnbind and the visibility setters store a hook for the callbacks, and null removes
     * it.
     */
    @Override
    public NewsDetailRelativeStockItemModel onBind(OnModelBoundListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * Mirrors equals: listeners add 1 or 0, and position adds its own value. For example, with
     * super hash h, position 5 and everything else null, the steps give h * 31^9 + 5 * 31^2,
     * wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (stock_RelatedStock != null ? stock_RelatedStock.hashCode() : 0);
        result = 31 * result + (lives_List != null ? lives_List.hashCode() : 0);
        result = 31 * result + position_Int;
        result = 31 * result + (newsContentId_String != null ? newsContentId_String.hashCode() : 0);
        result = 31 * result + (visibleListener_ICommonVisibleListener != null ? 1 : 0);
        return result;
    }

    @Override
    public NewsDetailRelativeStockItemModel onUnbind(OnModelUnboundListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel onVisibilityChanged(OnModelVisibilityChangedListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The user listener runs before super.onVisibilityChanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, NewsDetailRelativeStockItemView object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public NewsDetailRelativeStockItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NewsDetailRelativeStockItemModel, NewsDetailRelativeStockItemView> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    /**
     * The order is the user listener, then the view's onVisibilityStateChanged, then super.onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, NewsDetailRelativeStockItemView object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        object.onVisibilityStateChanged(visibilityState);
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Returns its first argument, which Epoxy gives as the total span count, so the item takes a
     * full row (2 in a 2-span grid) unless a spanSizeOverride callback is set.
     */
    @Override
    public int getSpanSize(int width, int height, int position) {
        return width;
    }

    public int getPosition() {
        return position_Int;
    }

    /**
     * A fixed type that does not depend on a layout resource, which this model does not have.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Any int is accepted, including negatives, and is passed to the view unchanged on bind.
     */
    @Override
    public NewsDetailRelativeStockItemModel setPosition(int position) {
        onMutation();
        this.position_Int = position;
        return this;
    }

    /**
     * Returns every field to its default: nulls, and 0 for position. This happens before super.reset().
     */
    @Override
    public NewsDetailRelativeStockItemModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        stock_RelatedStock = null;
        lives_List = null;
        position_Int = 0;
        newsContentId_String = null;
        visibleListener_ICommonVisibleListener = null;
        super.reset();
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel show() {
        super.show();
        return this;
    }

    /**
     * show(false) hides the item, the same as hide().
     */
    @Override
    public NewsDetailRelativeStockItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public NewsDetailRelativeStockItemModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callbacks) {
        super.spanSizeOverride(callbacks);
        return this;
    }

    @Nullable
    public RelatedStock getStock() {
        return stock_RelatedStock;
    }

    @Override
    public NewsDetailRelativeStockItemModel setStock(@Nullable RelatedStock stock) {
        onMutation();
        this.stock_RelatedStock = stock;
        return this;
    }

    /**
     * Shows the five view props but not the Epoxy hooks, followed by the base model's string.
     */
    @Override
    public String toString() {
        return "NewsDetailRelativeStockItemViewModel_{" +
                "stock_RelatedStock=" + stock_RelatedStock +
                ", lives_List=" + lives_List +
                ", position_Int=" + position_Int +
                ", newsContentId_String=" + newsContentId_String +
                ", visibleListener_ICommonVisibleListener=" + visibleListener_ICommonVisibleListener +
                "}" + super.toString();
    }

    /**
     * The unbound hook runs after super.unbind and before the listener is cleared. Stock, lives,
     * content id and position stay set on the view until its next bind.
     */
    @Override
    public void unbind(NewsDetailRelativeStockItemView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.setVisibleListener(null);
    }

    @Nullable
    public CommonVisibleListener<LiveEntity> getVisibleListener() {
        return visibleListener_ICommonVisibleListener;
    }

    @Override
    public NewsDetailRelativeStockItemModel setVisibleListener(@Nullable CommonVisibleListener<LiveEntity> visibleListener) {
        onMutation();
        this.visibleListener_ICommonVisibleListener = visibleListener;
        return this;
    }
}
