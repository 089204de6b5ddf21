/*
 * Holds one stock row's properties for an Epoxy list and moves them into a
 * ShareListDetailStockItemView in a fixed order. buildView makes the view. bind pushes properties,
 * either all of them or only those that differ from the previous model. Then handlePostBind calls
 * the bound listener and the view's afterPropsSet, which renders from everything the view has
 * stored. equals and hashCode decide whether Epoxy treats the row as changed, so every row
 * property takes part in them.
 */
package com.melritec.libcomment.ui.widget;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.libui.scroll.SyncScrollerManager;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.libcomment.entity.ShareListStockItem;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link ShareListDetailStockItemView}, built in code (not inflated), written for its builder
 * {@link ShareListDetailStockItemModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class ShareListDetailStockItemViewModel extends EpoxyModel<ShareListDetailStockItemView> implements GeneratedModel<ShareListDetailStockItemView>, ShareListDetailStockItemModelBuilder {
    /**
     * These four stay null until their builder method sets them. handlePostBind, unbind and the
     * two visibility callbacks invoke them only when they are set.
     */
    private OnModelBoundListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> boundListener;
    private OnModelUnboundListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> visibilityListener;
    private Integer position = null;
    private ShareListStockItem stockItem = null;
    private Article article = null;
    private boolean expanded = false;
    private SyncScrollerManager scrollListener = null;
    /**
     * Starts as an empty list rather than null, so the view's checkbox test finds no codes and
     * stays unchecked. reset restores a fresh empty list.
     */
    private ArrayList<String> stockCodes = new ArrayList<>();
    /**
     * Defaults to false while the view's own default is true. A model built without visible(true)
     * therefore binds a row that afterPropsSet hides with GONE.
     */
    private boolean visible = false;
    private boolean showDivider = false;
    private Function1<? super Boolean, Unit> onCheckedChange = null;

    @Override
    public void bind(ShareListDetailStockItemView view) {
        // Full bind: every property is pushed even when unchanged. This runs for a fresh view and
        // whenever the previous model is of another type.
        super.bind(view);
        view.setPosition(position);
        view.setStockItem(stockItem);
        view.setArticle(article);
        view.setExpanded(expanded);
        // On a full bind, the view's setter unbinds its scroller from the old manager and binds it
        // to this one, even when both are the same manager.
        view.setScrollListener(scrollListener);
        view.setStockCodes(stockCodes);
        view.setVisible(visible);
        view.setShowDivider(showDivider);
        view.setOnCheckedChange(onCheckedChange);
    }

    @Override
    public void bind(ShareListDetailStockItemView view, EpoxyModel<?> previousModel) {
        // A previous model of another class has nothing comparable, so this falls back to the full
        // bind.
        if (!(previousModel instanceof ShareListDetailStockItemViewModel)) {
            bind(view);
            return;
        }
        ShareListDetailStockItemViewModel that = (ShareListDetailStockItemViewModel) previousModel;
        super.bind(view);
        // Each property is pushed only when it differs from the previous model's value; the view
        // keeps its earlier values, and afterPropsSet later redraws from all of them. For example,
        // if only expanded flips from false to true, only setExpanded runs, and the note appears
        // on the next afterPropsSet.
        if ((position != null ? !position.equals(that.position) : that.position != null)) {
            view.setPosition(position);
        }
        if ((stockItem != null ? !stockItem.equals(that.stockItem) : that.stockItem != null)) {
            view.setStockItem(stockItem);
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            view.setArticle(article);
        }
        if (expanded != that.expanded) {
            view.setExpanded(expanded);
        }
        // Pushing the manager only on change keeps the scroller bound once instead of unbinding
        // and rebinding it on every bind.
        if ((scrollListener != null ? !scrollListener.equals(that.scrollListener) : that.scrollListener != null)) {
            view.setScrollListener(scrollListener);
        }
        // ArrayList.equals compares element by element, so a new list holding the same codes in
        // the same order is not pushed.
        if ((stockCodes != null ? !stockCodes.equals(that.stockCodes) : that.stockCodes != null)) {
            view.setStockCodes(stockCodes);
        }
        if (visible != that.visible) {
            view.setVisible(visible);
        }
        if (showDivider != that.showDivider) {
            view.setShowDivider(showDivider);
        }
        // Only a switch between set and unset is pushed. Replacing one non-null callback with
        // another leaves the view holding the earlier one.
        if ((onCheckedChange == null) != (that.onCheckedChange == null)) {
            view.setOnCheckedChange(onCheckedChange);
        }
    }

    @Override
    public ShareListDetailStockItemView buildView(ViewGroup parent) {
        // Built in code from the parent's context, spanning the parent's full width with height
        // taken from the content.
        ShareListDetailStockItemView view = new ShareListDetailStockItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // buildView supplies the view, so no layout resource exists and any call here ends in this
        // exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShareListDetailStockItemView view, int position) {
    }

    @Override
    public void handlePostBind(ShareListDetailStockItemView view, int position) {
        // Runs after the bind methods, so the bound listener sees a view with all properties
        // stored but not yet rendered. afterPropsSet then draws the row once per bind.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(ShareListDetailStockItemView view) {
        super.unbind(view);
        if (unboundListener != null) {
            // Only the optional unbound listener is added here; the view keeps whatever state the
            // last bind left.
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShareListDetailStockItemView view) {
        if (visibilityStateListener != null) {
            // The listener hears the new state before Epoxy's own handling runs.
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShareListDetailStockItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ShareListDetailStockItemViewModel position(@Nullable Integer position) {
        // Epoxy's onMutation runs before each change so that its validation can catch edits made
        // after the model was added to a controller.
        onMutation();
        this.position = position;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    @Override
    public ShareListDetailStockItemViewModel stockItem(@Nullable ShareListStockItem stockItem) {
        onMutation();
        this.stockItem = stockItem;
        return this;
    }

    public ShareListStockItem getStockItem() {
        return stockItem;
    }

    @Override
    public ShareListDetailStockItemViewModel article(@Nullable Article article) {
        onMutation();
        this.article = article;
        return this;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public ShareListDetailStockItemViewModel expanded(boolean expanded) {
        onMutation();
        this.expanded = expanded;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public ShareListDetailStockItemViewModel scrollListener(@Nullable SyncScrollerManager scrollListener) {
        onMutation();
        this.scrollListener = scrollListener;
        return this;
    }

    public SyncScrollerManager getScrollListener() {
        return scrollListener;
    }

    @Override
    public ShareListDetailStockItemViewModel stockCodes(@Nullable ArrayList<String> stockCodes) {
        onMutation();
        // A null list is stored as given and reaches the view as null, which leaves the checkbox
        // unchecked.
        this.stockCodes = stockCodes;
        return this;
    }

    public ArrayList<String> getStockCodes() {
        return stockCodes;
    }

    @Override
    public ShareListDetailStockItemViewModel visible(boolean visible) {
        onMutation();
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public ShareListDetailStockItemViewModel numberIds(@androidx.annotation.Nullable Number... numberIds) {
        // The id setters go straight to EpoxyModel.id without onMutation here. Epoxy tells rows
        // apart by these ids.
        super.id(numberIds);
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel onModelBound(OnModelBoundListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel charSequenceId(@androidx.annotation.Nullable CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel showDivider(boolean showDivider) {
        onMutation();
        this.showDivider = showDivider;
        return this;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    @Override
    public ShareListDetailStockItemViewModel charSequenceIds(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... other) {
        super.id(key, other);
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel charSequenceIdWithSalt(@androidx.annotation.Nullable CharSequence key, long salt) {
        super.id(key, salt);
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel onUnbind(OnModelUnboundListener<ShareListDetailStockItemViewModel, ShareListDetailStockItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel longId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel longIdPair(long key, long value) {
        super.id(key, value);
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel spanSizeOverride(@androidx.annotation.Nullable SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public ShareListDetailStockItemViewModel onCheckedChange(@Nullable Function1<? super Boolean, Unit> onCheckedChange) {
        onMutation();
        this.onCheckedChange = onCheckedChange;
        return this;
    }

    public Function1<? super Boolean, Unit> getOnCheckedChange() {
        return onCheckedChange;
    }

    @Override
    public ShareListDetailStockItemViewModel reset() {
        // Returns every field to its declared default, including a new empty stockCodes list and
        // visible false, and only then lets Epoxy reset its own state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        position = null;
        stockItem = null;
        article = null;
        expanded = false;
        scrollListener = null;
        stockCodes = new ArrayList<>();
        visible = false;
        showDivider = false;
        onCheckedChange = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always takes the full width of a grid: with 3 spans it returns 3 for any
        // position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals first compares Epoxy's own model state before any row property is checked.
        if (!(o instanceof ShareListDetailStockItemViewModel) || !super.equals(o)) {
            return false;
        }
        ShareListDetailStockItemViewModel that = (ShareListDetailStockItemViewModel) o;
        // Two models whose listeners are different instances but both set still compare equal, so
        // a new listener alone does not make Epoxy rebind.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((position != null ? !position.equals(that.position) : that.position != null)) {
            return false;
        }
        if ((stockItem != null ? !stockItem.equals(that.stockItem) : that.stockItem != null)) {
            return false;
        }
        if ((article != null ? !article.equals(that.article) : that.article != null)) {
            return false;
        }
        if (expanded != that.expanded) {
            return false;
        }
        if ((scrollListener != null ? !scrollListener.equals(that.scrollListener) : that.scrollListener != null)) {
            return false;
        }
        if ((stockCodes != null ? !stockCodes.equals(that.stockCodes) : that.stockCodes != null)) {
            return false;
        }
        if (visible != that.visible) {
            return false;
        }
        if (showDivider != that.showDivider) {
            return false;
        }
        if ((onCheckedChange == null) != (that.onCheckedChange == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, in the same order, with each listener as 1 or 0, so
        // models that are equal there also share a hash.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (stockItem != null ? stockItem.hashCode() : 0);
        result = 31 * result + (article != null ? article.hashCode() : 0);
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (scrollListener != null ? scrollListener.hashCode() : 0);
        result = 31 * result + (stockCodes != null ? stockCodes.hashCode() : 0);
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (showDivider ? 1 : 0);
        result = 31 * result + (onCheckedChange != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the row properties but none of the four Epoxy listeners; onCheckedChange prints
        // through its own toString.
        return "ShareListDetailStockItemViewModel{" + "position=" + position + ", " + "stockItem=" + stockItem + ", " + "article=" + article + ", " + "expanded=" + expanded + ", " + "scrollListener=" + scrollListener + ", " + "stockCodes=" + stockCodes + ", " + "visible=" + visible + ", " + "showDivider=" + showDivider + ", " + "onCheckedChange=" + onCheckedChange + "}" + super.toString();
    }
}
