/*
 * Stores a collection, a query, a selection callback and Epoxy listeners. Epoxy calls buildView
 * for a new full-width row, then bind or the diffing bind to send props, then handlePostBind,
 * which fires the bound listener and runs afterPropsSet to apply the bold match and tap handler.
 * Setters record a mutation before storing, and reset returns every field to null. equals and
 * hashCode decide whether a changed model is rebound.
 */
package com.melritec.libcomment.ui.view;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.CollectionInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-form Epoxy model of {@link ProfileSearchCollectionView}, built in code (not inflated), written for its builder
 * {@link ProfileSearchCollectionViewModelBuilder}: each property goes to the view's setter, then the view's afterPropsSet() runs.
 * Listeners count in equals and hashCode only by whether they are set.
 */
public class ProfileSearchCollectionViewModel extends EpoxyModel<ProfileSearchCollectionView> implements GeneratedModel<ProfileSearchCollectionView>, ProfileSearchCollectionViewModelBuilder {
    /**
     * The Epoxy listeners stay null until set, and they count in equals only by presence.
     */
    private OnModelBoundListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> boundListener;
    private OnModelUnboundListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> unboundListener;
    private OnModelVisibilityStateChangedListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> visibilityListener;
    /**
     * All three props start null, though setCollectionInfo and setQuery refuse null, so null comes
     * only from these defaults or reset. The view renders a null collection as an empty name with
     * no tap handler.
     */
    private CollectionInfo collectionInfo = null;
    private String query = null;
    private Function1<? super CollectionInfo, Unit> onSelectedListener = null;

    /**
     * Full bind that pushes every prop; used the first time or when the previous model is another
     * class.
     */
    @Override
    public void bind(ProfileSearchCollectionView view) {
        super.bind(view);
        view.setCollectionInfo(collectionInfo);
        view.setQuery(query);
        view.setOnSelectedListener(onSelectedListener);
    }

    /**
     * Diffing bind: collection and query are resent only when equals says they changed. The
     * callback is resent only when it goes from null to set or back, so a different non-null
     * callback is not sent here.
     */
    @Override
    public void bind(ProfileSearchCollectionView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ProfileSearchCollectionViewModel)) {
            bind(view);
            return;
        }
        ProfileSearchCollectionViewModel that = (ProfileSearchCollectionViewModel) previousModel;
        super.bind(view);
        if ((collectionInfo != null ? !collectionInfo.equals(that.collectionInfo) : that.collectionInfo != null)) {
            view.setCollectionInfo(collectionInfo);
        }
        if ((query != null ? !query.equals(that.query) : that.query != null)) {
            view.setQuery(query);
        }
        if ((onSelectedListener == null) != (that.onSelectedListener == null)) {
            view.setOnSelectedListener(onSelectedListener);
        }
    }

    /**
     * Builds the row in code with match-parent width and wrap-content height.
     */
    @Override
    public ProfileSearchCollectionView buildView(ViewGroup parent) {
        ProfileSearchCollectionView view = new ProfileSearchCollectionView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * No layout backs this model; buildView makes the view, so asking for a layout throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * With 0, Epoxy assigns this model class its own view type.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProfileSearchCollectionView view, int position) {
    }

    /**
     * The bound listener runs with the new props already on the view but before afterPropsSet, so
     * the name text and click handler are still from the last rebuild.
     */
    @Override
    public void handlePostBind(ProfileSearchCollectionView view, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        view.afterPropsSet();
    }

    /**
     * Epoxy's unbind runs first, then the unbound listener.
     */
    @Override
    public void unbind(ProfileSearchCollectionView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * The listener runs first, then Epoxy's default visibility handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ProfileSearchCollectionView view) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The percentages and pixel sizes are passed to the listener unchanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProfileSearchCollectionView view) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Rejects null with IllegalArgumentException before the mutation check, so a failed call
     * leaves the model unchanged.
     */
    @Override
    public ProfileSearchCollectionViewModel setCollectionInfo(@NotNull CollectionInfo collectionInfo) {
        if (collectionInfo == null) {
            throw new IllegalArgumentException("collectionInfo cannot be null");
        }
        onMutation();
        this.collectionInfo = collectionInfo;
        return this;
    }

    public CollectionInfo getCollectionInfo() {
        return collectionInfo;
    }

    /**
     * Same null rule as the collection; an empty query is allowed and simply marks nothing in
     * bold.
     */
    @Override
    public ProfileSearchCollectionViewModel setQuery(@NotNull String query) {
        if (query == null) {
            throw new IllegalArgumentException("query cannot be null");
        }
        onMutation();
        this.query = query;
        return this;
    }

    public String getQuery() {
        return query;
    }

    /**
     * The callback may be null, which leaves the row without a tap handler.
     */
    @Override
    public ProfileSearchCollectionViewModel setOnSelectedListener(@Nullable Function1<? super CollectionInfo, Unit> onSelectedListener) {
        onMutation();
        this.onSelectedListener = onSelectedListener;
        return this;
    }

    public Function1<? super CollectionInfo, Unit> getOnSelectedListener() {
        return onSelectedListener;
    }

    /**
     * These id setters forward to Epoxy's id overloads under set… names: setIds for a list of
     * numbers, setKey for one key, setKeys for several, setKeyWithId for a key and a number, and
     * setIdLong and setIdPair for one or two longs. Each returns this.
     */
    @Override
    public ProfileSearchCollectionViewModel setIds(@androidx.annotation.Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Listener setters record the mutation like the prop setters do, because listener presence
     * counts in equals.
     */
    @Override
    public ProfileSearchCollectionViewModel setOnBindListener(com.airbnb.epoxy.OnModelBoundListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onBind) {
        onMutation();
        this.boundListener = onBind;
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setKey(@androidx.annotation.Nullable java.lang.CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setKeys(@androidx.annotation.Nullable java.lang.CharSequence key, @androidx.annotation.Nullable java.lang.CharSequence... keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setKeyWithId(@androidx.annotation.Nullable java.lang.CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onVisibilityStateChanged) {
        onMutation();
        this.visibilityStateListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onVisibilityChanged) {
        onMutation();
        this.visibilityListener = onVisibilityChanged;
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setOnUnbindListener(com.airbnb.epoxy.OnModelUnboundListener<ProfileSearchCollectionViewModel, ProfileSearchCollectionView> onUnbind) {
        onMutation();
        this.unboundListener = onUnbind;
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setIdLong(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProfileSearchCollectionViewModel setIdPair(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    /**
     * Forwards to Epoxy's span size override and returns this.
     */
    @Override
    public ProfileSearchCollectionViewModel setSpanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Clears every listener and prop back to null, then resets Epoxy's own state.
     */
    @Override
    public ProfileSearchCollectionViewModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        collectionInfo = null;
        query = null;
        onSelectedListener = null;
        super.reset();
        return this;
    }

    /**
     * Always takes the full row: with 4 spans it returns 4 at any position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Equal when the base fields match, the collection and query are equal by their own equals,
     * and each listener and the callback is set on both or neither. Two rows that differ only in
     * their selection lambda count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProfileSearchCollectionViewModel) || !super.equals(o)) {
            return false;
        }
        ProfileSearchCollectionViewModel that = (ProfileSearchCollectionViewModel) o;
        if ((boundListener == null) != (that.boundListener == null) || (unboundListener == null) != (that.unboundListener == null)
                || (visibilityStateListener == null) != (that.visibilityStateListener == null)
                || (visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((collectionInfo != null ? !collectionInfo.equals(that.collectionInfo) : that.collectionInfo != null)) {
            return false;
        }
        if ((query != null ? !query.equals(that.query) : that.query != null)) {
            return false;
        }
        if ((onSelectedListener == null) != (that.onSelectedListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals term by term, each step as 31 * result + term. Presence adds 1 or 0, and the
     * collection and query add their hash, or 0 when null.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (collectionInfo != null ? collectionInfo.hashCode() : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (onSelectedListener != null ? 1 : 0);
        return result;
    }

    /**
     * Prints the three props, then Epoxy's base description.
     */
    @Override
    public String toString() {
        return "ProfileSearchCollectionViewModel{" + "collectionInfo=" + collectionInfo + ", " + "query=" + query + ", " + "onSelectedListener=" + onSelectedListener + "}" + super.toString();
    }
}
