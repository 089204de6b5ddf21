/*
 * Describes one stock-list row in an Epoxy list. It holds a StockListInfo and four optional
 * lifecycle listeners, and builds a ProfileShareListItemView in code at full width with wrapped
 * height. Binding runs in two steps: bind stores the list through the view's setter, then
 * handlePostBind calls the bound listener and afterPropsSet, which draws the text. Property and
 * listener setters call onMutation before writing, and every builder-style setter returns this for
 * chaining.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.StockListInfo;
import org.jetbrains.annotations.NotNull;

/**
 * Generated-form Epoxy model of {@link ProfileShareListItemView}, built in code (not inflated), written for its builder
 * {@link ProfileShareListItemViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class ProfileShareListItemViewModel extends EpoxyModel<ProfileShareListItemView> implements GeneratedModel<ProfileShareListItemView>, ProfileShareListItemViewModelBuilder {
    /**
     * Optional lifecycle listeners; each is called only when non-null.
     */
    private OnModelBoundListener<ProfileShareListItemViewModel, ProfileShareListItemView> boundListener;
    private OnModelUnboundListener<ProfileShareListItemViewModel, ProfileShareListItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<ProfileShareListItemViewModel, ProfileShareListItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ProfileShareListItemViewModel, ProfileShareListItemView> visibilityListener;
    /**
     * The list shown by the row. It is null until withStockInfo sets it and again after reset, and
     * the view then shows empty text.
     */
    private StockListInfo withStockInfo = null;

    @Override
    public void bind(ProfileShareListItemView view) {
        super.bind(view);
        view.setStockInfo(withStockInfo);
    }

    /**
     * Partial rebind for when Epoxy reuses a view. A previous model of another class gets a full
     * bind; otherwise only a changed stock list is pushed, since the view already holds the
     * previous one.
     */
    @Override
    public void bind(ProfileShareListItemView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ProfileShareListItemViewModel)) {
            bind(view);
            return;
        }
        ProfileShareListItemViewModel that = (ProfileShareListItemViewModel) previousModel;
        super.bind(view);
        // Null-safe inequality: both null counts as unchanged, and one null with one set counts as
        // changed.
        if ((withStockInfo != null ? !withStockInfo.equals(that.withStockInfo) : that.withStockInfo != null)) {
            view.setStockInfo(withStockInfo);
        }
    }

    @Override
    public ProfileShareListItemView buildView(ViewGroup parent) {
        // The view is built in code; the margin params give it the parent's full width and the
        // height of its content.
        ProfileShareListItemView view = new ProfileShareListItemView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource for this row, so a request for one fails here; buildView
        // makes the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero leaves Epoxy to assign a view type for this model class rather than one taken from
        // a layout id.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileShareListItemView view, int position) {
    }

    @Override
    public void handlePostBind(ProfileShareListItemView view, int position) {
        // The bound listener runs before afterPropsSet, so it sees the view with the new values
        // stored but the text not yet redrawn.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(ProfileShareListItemView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileShareListItemView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileShareListItemView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public ProfileShareListItemViewModel withStockInfo(@NotNull StockListInfo stockInfo) {
        // Null is rejected even though the field and the view accept it. Once set, the field goes
        // back to null only through reset.
        if (stockInfo == null) {
            throw new IllegalArgumentException("withStockInfo cannot be null");
        }
        // onMutation runs before the write so Epoxy can check that the model may still be changed.
        onMutation();
        this.withStockInfo = stockInfo;
        return this;
    }

    public StockListInfo getWithStockInfo() {
        return withStockInfo;
    }

    @Override
    public ProfileShareListItemViewModel withIds(@Nullable Number... ids) {
        // Each id variant maps onto the matching EpoxyModel.id overload; the id is how Epoxy
        // matches this row across rebuilds.
        super.id(ids);
        return this;
    }

    @Override
    public ProfileShareListItemViewModel onBind(OnModelBoundListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ProfileShareListItemViewModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProfileShareListItemViewModel withKeyAndSuffixes(@Nullable CharSequence key, @Nullable CharSequence... suffixes) {
        super.id(key, suffixes);
        return this;
    }

    @Override
    public ProfileShareListItemViewModel withKeyAndIndex(@Nullable CharSequence key, long index) {
        super.id(key, index);
        return this;
    }

    @Override
    public ProfileShareListItemViewModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public ProfileShareListItemViewModel onVisibilityChanged(OnModelVisibilityChangedListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public ProfileShareListItemViewModel onUnbind(OnModelUnboundListener<ProfileShareListItemViewModel, ProfileShareListItemView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ProfileShareListItemViewModel withId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProfileShareListItemViewModel withIdRange(long idLeft, long idRight) {
        super.id(idLeft, idRight);
        return this;
    }

    @Override
    public ProfileShareListItemViewModel withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ProfileShareListItemViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        withStockInfo = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count so the row fills a whole grid line: with 3 spans it returns
        // 3, whatever the position.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProfileShareListItemViewModel) || !super.equals(o)) {
            return false;
        }
        ProfileShareListItemViewModel that = (ProfileShareListItemViewModel) o;
        // Replacing one non-null listener with another leaves the models equal, so a diff reports
        // no change for it.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // StockListInfo.equals decides whether the row's content changed, so it must agree with
        // the hash used below.
        if ((withStockInfo != null ? !withStockInfo.equals(that.withStockInfo) : that.withStockInfo != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0 and the list adds its own hash, and each step
        // multiplies by 31. With no listeners and no list, the result is the superclass hash times
        // 31 to the fifth.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (withStockInfo != null ? withStockInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the stock list is printed; the listeners are left out.
        return "ProfileShareListItemViewModel{" + "withStockInfo=" + withStockInfo + "}" + super.toString();
    }
}
