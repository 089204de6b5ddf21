/*
 * Describes a header row with a title in an Epoxy list of community search results. The title
 * field and the click handler live in CommunityBaseModel: title is written directly, while the
 * handler is read and written only through getClick and setClick. setOnClick takes a plain
 * View.OnClickListener, and setOnModelClick wraps an OnModelClickListener in Epoxy's
 * WrappedEpoxyModelClickListener. Both end in the same slot, so the last call wins. The four
 * listener fields, the lifecycle hooks, equals, hashCode and the id and layout overloads follow
 * the same pattern as the stock row model.
 */
package com.melritec.search.ui.result.community.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.search.R;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

/**
 * Header row with a title, drawn from item_header_search_community. Its click handler is kept in
 * the base class through setClick.
 */
@SuppressLint("NonConstantResourceId")
public class HeaderCommunityModel extends CommunityBaseModel implements GeneratedModel<SearchAdapterHolder>, HeaderCommunityModelBuilder {
    /**
     * Each listener may be null. Its hook checks for null before calling it, and reset sets all
     * four back to null.
     */
    private OnModelBoundListener<HeaderCommunityModel, SearchAdapterHolder> boundListener;
    private OnModelUnboundListener<HeaderCommunityModel, SearchAdapterHolder> unboundListener;
    private OnModelVisibilityStateChangedListener<HeaderCommunityModel, SearchAdapterHolder> visibilityStateListener;
    private OnModelVisibilityChangedListener<HeaderCommunityModel, SearchAdapterHolder> visibilityChangedListener;

    @Override
    public HeaderCommunityModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HeaderCommunityModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * title is compared with String.equals and hashed by content, so setting a new string with the
     * same text keeps the row equal.
     */
    @Override
    public HeaderCommunityModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * super.unbind runs before the unbound listener, unlike the visibility hooks, where the
     * listener goes first.
     */
    @Override
    public void unbind(SearchAdapterHolder dataBinding) {
        super.unbind(dataBinding);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, dataBinding);
        }

    }

    /**
     * Returns the handler set by setOnClick or setOnModelClick.
     */
    @org.jetbrains.annotations.Nullable
    public View.OnClickListener getClickListener() {
        return super.getClick();
    }

    /**
     * Same order as the stock model: identity, type, base equals, listener presence, then title
     * and the click handler, each compared null-safe.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HeaderCommunityModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            HeaderCommunityModel that = (HeaderCommunityModel) o;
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
                if (this.title != null) {
                    if (!this.title.equals(that.title)) {
                        return false;
                    }
                } else if (that.title != null) {
                    return false;
                }

                // A null handler matches only null; otherwise the handler's own equals decides. A
                // new handler object on each build can therefore make the row compare unequal.
                return this.getClick() == null ? that.getClick() == null : this.getClick().equals(that.getClick());
            }
        }
    }

    /**
     * Calls onMutation, then writes through super.setClick; passing null clears the handler.
     */
    @Override
    public HeaderCommunityModel setOnClick(@org.jetbrains.annotations.Nullable View.OnClickListener click) {
        this.onMutation();
        super.setClick(click);
        return this;
    }

    /**
     * A null listener clears the handler instead of being wrapped. A non-null one is wrapped so it
     * can be stored as a View.OnClickListener, and each call makes a new wrapper, even for the
     * same listener.
     */
    @Override
    public HeaderCommunityModel setOnModelClick(@org.jetbrains.annotations.Nullable OnModelClickListener<HeaderCommunityModel, SearchAdapterHolder> onClickModelListener) {
        this.onMutation();
        if (onClickModelListener == null) {
            super.setClick(null);
        } else {
            super.setClick(new WrappedEpoxyModelClickListener<>(onClickModelListener));
        }

        return this;
    }

    /**
     * Mirrors equals: each listener adds 1 or 0, while title and the handler add their own hash or
     * 0. For example, with a base hash of 0, no listeners, and no title or handler, every step
     * computes 31*0+0, so the result stays 0.
     */
    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (this.boundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.unboundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.visibilityStateListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.visibilityChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (this.title != null ? this.title.hashCode() : 0);
        hashCode = 31 * hashCode + (this.getClick() != null ? this.getClick().hashCode() : 0);
        return hashCode;
    }

    /**
     * As in the stock row, each call returns a fresh SearchAdapterHolder and ignores parent.
     */
    @Override
    protected SearchAdapterHolder createNewHolder(ViewParent parent) {
        return new SearchAdapterHolder();
    }

    /**
     * The bound listener receives the adapter position that Epoxy passes in after the base bind.
     */
    @Override
    public void handlePostBind(SearchAdapterHolder dataBinding, int position) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, dataBinding, position);
        }

    }

    /**
     * Used unless layout or withLayout sets a nonzero layout.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_header_search_community;
    }

    /**
     * Left empty, so nothing runs before the base bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchAdapterHolder dataBinding, int position) {
    }

    /**
     * Returns this through spanSizeOverride, typed as the builder interface.
     */
    @Override
    public HeaderCommunityModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return this.spanSizeOverride(spanSizeOverride);
    }

    @Override
    public HeaderCommunityModel hide() {
        super.hide();
        return this;
    }

    @Override
    public HeaderCommunityModel withId(long id) {
        // Goes to super.id directly. The id override below calls back into withId, so the call
        // ends there.
        super.id(id);
        return this;
    }

    /**
     * super.id folds id and join into the model's single long id.
     */
    @Override
    public HeaderCommunityModel withIds(long id, long join) {
        super.id(id, join);
        return this;
    }

    @Override
    public HeaderCommunityModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HeaderCommunityModel withKeyAndNumber(@Nullable CharSequence key, long subKey) {
        super.id(key, subKey);
        return this;
    }

    @Override
    public HeaderCommunityModel withKeys(@Nullable CharSequence key, @Nullable CharSequence... gen) {
        super.id(key, gen);
        return this;
    }

    @Override
    public HeaderCommunityModel withNumbers(@Nullable Number... id) {
        super.id(id);
        return this;
    }

    /**
     * Each id overload forwards to a with* method. For example, id("title") calls withKey, which
     * calls super.id("title") and returns this.
     */
    @Override
    public HeaderCommunityModel id(long id) {
        return this.withId(id);
    }

    /**
     * The stored layout replaces item_header_search_community; layout(res) below forwards here.
     */
    @Override
    public HeaderCommunityModel withLayout(@LayoutRes int res) {
        super.layout(res);
        return this;
    }

    @Override
    public HeaderCommunityModel id(long id, long join) {
        return this.withIds(id, join);
    }

    @Override
    public HeaderCommunityModel setBoundListener(OnModelBoundListener<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public HeaderCommunityModel id(@Nullable CharSequence key) {
        return this.withKey(key);
    }

    @Override
    public HeaderCommunityModel setUnboundListener(OnModelUnboundListener<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.onMutation();
        this.unboundListener = listener;
        return this;
    }

    /**
     * Prints the title and the current handler from getClick, then the base text; the listeners
     * are left out.
     */
    @Override
    public String toString() {
        return "HeaderCommunityModel_{title=" + this.title + ", click=" + this.getClick() + "}" + super.toString();
    }

    @Override
    public HeaderCommunityModel id(@Nullable CharSequence key, long subKey) {
        return this.withKeyAndNumber(key, subKey);
    }

    @Override
    public HeaderCommunityModel setVisibilityChangedListener(OnModelVisibilityChangedListener<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public HeaderCommunityModel id(@Nullable CharSequence key, @Nullable CharSequence[] gen) {
        return this.withKeys(key, gen);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, SearchAdapterHolder object) {
        // The listener runs before super.onVisibilityChanged, as in the stock model.
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @Override
    public HeaderCommunityModel id(@Nullable Number[] id) {
        return this.withNumbers(id);
    }

    @Override
    public HeaderCommunityModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<HeaderCommunityModel, SearchAdapterHolder> listener) {
        this.onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchAdapterHolder dataBinding) {
        // The visibility state listener runs before super.onVisibilityStateChanged.
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    /**
     * Clears the listeners and the title, then the handler through super.setClick(null) rather
     * than setOnClick, so reset adds no onMutation call of its own. super.reset runs last.
     */
    @Override
    public HeaderCommunityModel reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityChangedListener = null;
        this.title = null;
        super.setClick(null);
        super.reset();
        return this;
    }

    @Override
    public HeaderCommunityModel layout(@LayoutRes int res) {
        return this.withLayout(res);
    }

    /**
     * Like hide and show(boolean), this only returns this with the narrower type.
     */
    @Override
    public HeaderCommunityModel show() {
        super.show();
        return this;
    }
}
