/*
 * Holds the settings of one liked-stocks card for an Epoxy list and applies them to a
 * MarketAllLikePoxyView built in code. A controller chains the setters, each of which calls
 * onMutation before writing. Epoxy then calls bind, which pushes every property, or, when it has a
 * previous model of this class, only the properties that changed. handlePostBind runs the bound
 * listener and then the view's afterPropsSet, which rebuilds the rows from the values the view
 * holds. On unbind the view's like listener is cleared. equals and hashCode decide whether Epoxy
 * rebinds, so they cover the same fields that bind pushes.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.market.mvp.model.entity.MarketShowLike;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link MarketAllLikePoxyView}, built in code (not inflated), written for its builder
 * {@link MarketAllLikeModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class MarketAllLikeModel extends EpoxyModel<MarketAllLikePoxyView> implements GeneratedModel<MarketAllLikePoxyView>, MarketAllLikeModelBuilder {
    /**
     * The four lifecycle callbacks are optional and count in equals and hashCode only by whether
     * they are set.
     */
    private OnModelBoundListener<MarketAllLikeModel, MarketAllLikePoxyView> boundListener;
    private OnModelUnboundListener<MarketAllLikeModel, MarketAllLikePoxyView> unboundListener;
    private OnModelVisibilityStateChangedListener<MarketAllLikeModel, MarketAllLikePoxyView> visibilityStateListener;
    private OnModelVisibilityChangedListener<MarketAllLikeModel, MarketAllLikePoxyView> visibilityListener;
    /**
     * Null means no list; the view then shows its no-data line, unless loading is true.
     */
    private List<? extends MarketShowLike> likes = null;
    /**
     * Stays null until setTitle runs, because that setter rejects null.
     */
    private java.lang.String title = null;
    /**
     * In the view's afterPropsSet, loading takes precedence over both empty and the likes list.
     */
    private boolean loading = false;
    /**
     * Compared only by nullness, in equals, hashCode and the partial bind.
     */
    private MarketAllLikePoxyView.OnLikeClickListener likeClickListener = null;
    private java.lang.String subtitle = null;
    private boolean empty = false;
    /**
     * When true, the view lists at most the first three likes.
     */
    private boolean collapsed = false;

    @Override
    public void bind(MarketAllLikePoxyView view) {
        super.bind(view);
        // A full bind pushes every property, and the view only stores them. The rows are rebuilt
        // later, when handlePostBind calls afterPropsSet.
        view.setLikes(likes);
        view.setTitle(title);
        view.setLoading(loading);
        view.setLikeClickListener(likeClickListener);
        view.setSubtitle(subtitle);
        view.setEmpty(empty);
        view.setCollapsed(collapsed);
    }

    @Override
    public void bind(MarketAllLikePoxyView view, EpoxyModel<?> previousModel) {
        // Epoxy passes the model that was bound before. With any other kind of model nothing can
        // be compared, so a full bind runs.
        if (!(previousModel instanceof MarketAllLikeModel)) {
            bind(view);
            return;
        }
        MarketAllLikeModel that = (MarketAllLikeModel) previousModel;
        super.bind(view);
        // Only values that differ from the previous model are pushed. The view still holds the
        // others from the earlier bind, and afterPropsSet reads all of them. Lists are compared
        // with equals, so a new list with equal items is not pushed.
        if ((likes != null ? !likes.equals(that.likes) : that.likes != null)) {
            view.setLikes(likes);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title);
        }
        if (loading != that.loading) {
            view.setLoading(loading);
        }
        // As in equals, only a change between set and unset is pushed here. A different non-null
        // listener is not passed to the view by this step.
        if ((likeClickListener == null) != (that.likeClickListener == null)) {
            view.setLikeClickListener(likeClickListener);
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            view.setSubtitle(subtitle);
        }
        if (empty != that.empty) {
            view.setEmpty(empty);
        }
        if (collapsed != that.collapsed) {
            view.setCollapsed(collapsed);
        }
    }

    @Override
    public MarketAllLikePoxyView buildView(ViewGroup parent) {
        // The view is made from the parent's context, full width and as tall as its content.
        MarketAllLikePoxyView view = new MarketAllLikePoxyView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView rather than from a layout resource, so asking for a
        // default layout throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MarketAllLikePoxyView view, int position) {
    }

    @Override
    public void handlePostBind(MarketAllLikePoxyView view, int position) {
        // This runs after bind, so the bound listener sees the view's stored properties, with the
        // adapter position, before afterPropsSet rebuilds the rows.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    @Override
    public void unbind(MarketAllLikePoxyView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
        // Cleared after the unbound listener has run, so a recycled view keeps no callback from
        // this model.
        view.setLikeClickListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MarketAllLikePoxyView view) {
        // The registered listener is told first, and then the base class handles the state change.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketAllLikePoxyView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public MarketAllLikeModel setLikes(@Nullable List<? extends MarketShowLike> likes) {
        // onMutation lets the Epoxy base class refuse a change once the model has been added to a
        // controller, so each setter calls it before writing.
        onMutation();
        this.likes = likes;
        return this;
    }

    public List<? extends MarketShowLike> getLikes() {
        return likes;
    }

    @Override
    public MarketAllLikeModel setTitle(@NotNull java.lang.String title) {
        // Null is rejected with IllegalArgumentException before onMutation runs, so a failed call
        // leaves the model unchanged.
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        onMutation();
        this.title = title;
        return this;
    }

    public java.lang.String getTitle() {
        return title;
    }

    @Override
    public MarketAllLikeModel setLoading(boolean loading) {
        onMutation();
        this.loading = loading;
        return this;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public MarketAllLikeModel setLikeClickListener(@Nullable MarketAllLikePoxyView.OnLikeClickListener likeClickListener) {
        onMutation();
        this.likeClickListener = likeClickListener;
        return this;
    }

    public MarketAllLikePoxyView.OnLikeClickListener getLikeClickListener() {
        return likeClickListener;
    }

    /**
     * Each id forwarder passes straight to the matching base id overload and returns this, so the
     * chain keeps this model's type.
     */
    @Override
    public MarketAllLikeModel ids(@androidx.annotation.Nullable java.lang.Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public MarketAllLikeModel onBind(OnModelBoundListener<MarketAllLikeModel, MarketAllLikePoxyView> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public MarketAllLikeModel idString(@androidx.annotation.Nullable java.lang.CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketAllLikeModel idStrings(@androidx.annotation.Nullable java.lang.CharSequence id, @androidx.annotation.Nullable java.lang.CharSequence... idSuffixes) {
        super.id(id, idSuffixes);
        return this;
    }

    @Override
    public MarketAllLikeModel idWithSalt(@androidx.annotation.Nullable java.lang.CharSequence id, long salt) {
        super.id(id, salt);
        return this;
    }

    @Override
    public MarketAllLikeModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketAllLikeModel, MarketAllLikePoxyView> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public MarketAllLikeModel onVisibilityChanged(OnModelVisibilityChangedListener<MarketAllLikeModel, MarketAllLikePoxyView> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public MarketAllLikeModel onUnbind(OnModelUnboundListener<MarketAllLikeModel, MarketAllLikePoxyView> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public MarketAllLikeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MarketAllLikeModel idPair(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public MarketAllLikeModel spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stored by the base class. When set, Epoxy's span lookup uses this callback instead of
        // getSpanSize.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public MarketAllLikeModel setSubtitle(@NotNull java.lang.String subtitle) {
        // Like setTitle, this rejects null before any state changes.
        if (subtitle == null) {
            throw new IllegalArgumentException("subtitle cannot be null");
        }
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    public java.lang.String getSubtitle() {
        return subtitle;
    }

    @Override
    public MarketAllLikeModel setEmpty(boolean empty) {
        onMutation();
        this.empty = empty;
        return this;
    }

    public boolean isEmpty() {
        return empty;
    }

    @Override
    public MarketAllLikeModel setCollapsed(boolean collapsed) {
        onMutation();
        this.collapsed = collapsed;
        return this;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    @Override
    public MarketAllLikeModel reset() {
        // Each field goes back to its declared default, and then the base class resets its own
        // state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        likes = null;
        title = null;
        loading = false;
        likeClickListener = null;
        subtitle = null;
        empty = false;
        collapsed = false;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always returns the full span count, so in a grid the card fills a whole row. For
        // example, with 4 spans it returns 4.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The base check covers what EpoxyModel itself keeps, such as the id.
        if (!(o instanceof MarketAllLikeModel) || !super.equals(o)) {
            return false;
        }
        MarketAllLikeModel that = (MarketAllLikeModel) o;
        // Listeners count only by presence. Two models that differ only in which listener instance
        // they hold are therefore equal, and Epoxy will not rebind for that.
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Compared with List.equals, so equal items in a different list instance still match.
        if ((likes != null ? !likes.equals(that.likes) : that.likes != null)) {
            return false;
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if (loading != that.loading) {
            return false;
        }
        if ((likeClickListener == null) != (that.likeClickListener == null)) {
            return false;
        }
        if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
            return false;
        }
        if (empty != that.empty) {
            return false;
        }
        if (collapsed != that.collapsed) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field, multiplying by 31 at each step. A set listener or a true
        // flag adds 1 and an unset or false one adds 0. For example, from a base hash h, having
        // only the bound listener set gives 31*h+1 after the first step.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (likes != null ? likes.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (loading ? 1 : 0);
        result = 31 * result + (likeClickListener != null ? 1 : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (empty ? 1 : 0);
        result = 31 * result + (collapsed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the like listener object itself, even though equals only checks whether it is
        // set.
        return "MarketAllLikeModel{" + "likes=" + likes + ", " + "title=" + title + ", " + "loading=" + loading + ", " + "likeClickListener=" + likeClickListener + ", " + "subtitle=" + subtitle + ", " + "empty=" + empty + ", " + "collapsed=" + collapsed + "}" + super.toString();
    }
}
