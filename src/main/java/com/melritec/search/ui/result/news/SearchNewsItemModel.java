/*
 * Describes one news result row for an Epoxy list, inflating R.layout.item_search_news by default
 * and pairing it with a SearchNewsItemHolder from createNewHolder(). Its setters write the news
 * item, position, click and visibility callbacks, read flag and highlight flag into state held by
 * SearchNewsItemBaseModel. There is no bind override in this class, so moving that state into the
 * holder is inherited from the base class. The four lifecycle listeners live here and are fired
 * from handlePostBind(), unbind() and the visibility hooks, and reset() returns everything to its
 * defaults.
 */
package com.melritec.search.ui.result.news;

import android.annotation.SuppressLint;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.search.R;
import com.melritec.search.entity.SearchNewsInfo;

/**
 * model for news item view to show in the list.
 */
@SuppressLint("NonConstantResourceId")
public class SearchNewsItemModel extends SearchNewsItemBaseModel implements GeneratedModel<SearchNewsItemBaseModel.SearchNewsItemHolder>, SearchNewsItemModelBuilder {

    /**
     * Lifecycle callbacks owned by this class; each is null until set and null again after
     * reset(), and equals() compares them only by whether they are set.
     */
    private OnModelBoundListener<SearchNewsItemModel, SearchNewsItemHolder> onBindListener;
    private OnModelUnboundListener<SearchNewsItemModel, SearchNewsItemHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SearchNewsItemModel, SearchNewsItemHolder> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SearchNewsItemModel, SearchNewsItemHolder> onVisibilityChangedListener;

    /**
     * Stores into the field inherited from SearchNewsItemBaseModel. reset() sets it back to null.
     */
    @Override
    public SearchNewsItemModel newsInfo(SearchNewsInfo item) {
        onMutation();
        this.newsInfo = item;
        return this;
    }

    /**
     * Goes through setItemPosition() on the base class, and getPosition() reads the same value
     * back; reset() sets it to 0.
     */
    @Override
    public SearchNewsItemModel position(int position) {
        onMutation();
        super.setItemPosition(position);
        return this;
    }

    /**
     * Stores into the inherited itemClickListenner field. Unlike the lifecycle listeners, equals()
     * compares this callback with its own equals(), so whether a new callback instance makes the
     * model differ depends on that method.
     */
    @Override
    public SearchNewsItemModel itemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListenner) {
        onMutation();
        this.itemClickListenner = itemClickListenner;
        return this;
    }

    /**
     * Handled like the click callback, but stored into the inherited visivilityChangeed field.
     */
    @Override
    public SearchNewsItemModel visibilityChanged(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed) {
        onMutation();
        this.visivilityChangeed = visivilityChangeed;
        return this;
    }

    /**
     * Both flags are kept through base-class setters, and reset() sets each back to false.
     */
    @Override
    public SearchNewsItemModel readed(boolean readed) {
        onMutation();
        super.setReaded(readed);
        return this;
    }

    @Override
    public SearchNewsItemModel needHighlight(boolean highlight) {
        onMutation();
        super.setNeedHighlight(highlight);
        return this;
    }

    /**
     * The id, show and hide overloads forward to EpoxyModel and return this as
     * SearchNewsItemModel, so chained calls keep access to this class's setters.
     */
    @Override
    public SearchNewsItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchNewsItemModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchNewsItemModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SearchNewsItemModel id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SearchNewsItemModel id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SearchNewsItemModel id(
            @Nullable CharSequence key,
            @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public SearchNewsItemModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SearchNewsItemModel show() {
        super.show();
        return this;
    }

    @Override
    public SearchNewsItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SearchNewsItemModel onBind(OnModelBoundListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModel onUnbind(OnModelUnboundListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModel onVisibilityChanged(OnModelVisibilityChangedListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        onMutation();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModel spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Calls super.layout, not the override below, so layoutRes -> super.layout does not loop back through
     * layout -> layoutRes.
     */
    @Override
    public SearchNewsItemModel layoutRes(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Routes through layoutRes(), so both methods set the layout the same way.
     */
    @Override
    public SearchNewsItemModel layout(@LayoutRes int layoutRes) {
        return layoutRes(layoutRes);
    }

    /**
     * Used whenever no layout has been set through layout() or layoutRes().
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        return R.layout.item_search_news;
    }

    /**
     * Creates a fresh, empty holder for each new view; the parent argument is not used.
     */
    @Override
    protected SearchNewsItemHolder createNewHolder(ViewParent parent) {
        return new SearchNewsItemHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchNewsItemHolder view, int position) {
    }

    /**
     * Only notifies the onBind listener, if one is set.
     */
    @Override
    public void handlePostBind(SearchNewsItemHolder view, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, view, position);
        }
    }

    /**
     * The user listener hears the new state before the base handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchNewsItemHolder view) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The base unbind runs first, then the onUnbind listener is called.
     */
    @Override
    public void unbind(SearchNewsItemHolder object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, SearchNewsItemHolder view) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view);
    }

    /**
     * Writes the defaults through the same base setters the builder uses (position 0, both flags
     * false, callbacks and news item null), then clears the lifecycle listeners before
     * super.reset().
     */
    @Override
    public SearchNewsItemModel reset() {
        newsInfo = null;
        super.setItemPosition(0);
        itemClickListenner = null;
        this.visivilityChangeed = null;
        super.setReaded(false);
        super.setNeedHighlight(false);

        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        super.reset();
        return this;
    }

    /**
     * Plain getters; the position, read and highlight values come from the base-class accessors.
     */
    public SearchNewsInfo getNewsInfo() {
        return newsInfo;
    }

    public int getPosition() {
        return super.getItemPosition();
    }

    public boolean isNeedHighlight() {
        return super.getNeedHighlight();
    }

    public CommonBaseTypes.BitmapCallback<Integer> getItemClickListener() {
        return itemClickListenner;
    }

    public CommonBaseTypes.BitmapCallback<Integer> getVisibilityChanged() {
        return visivilityChangeed;
    }

    public boolean isReaded() {
        return super.getReaded();
    }

    /**
     * Lifecycle listeners count only by whether they are set, while the news item and both
     * callbacks use their own equals(), and the position and both flags are compared directly.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchNewsItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchNewsItemModel that = (SearchNewsItemModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (newsInfo != null ? !newsInfo.equals(that.newsInfo) : that.newsInfo != null) {
            return false;
        }
        if (getItemPosition() != that.getItemPosition()) {
            return false;
        }

        if (itemClickListenner != null ? !itemClickListenner.equals(that.itemClickListenner) : that.itemClickListenner != null) {
            return false;
        }
        if (visivilityChangeed != null ? !visivilityChangeed.equals(that.visivilityChangeed) : that.visivilityChangeed != null) {
            return false;
        }
        if (getReaded() != that.getReaded()) {
            return false;
        }
        return getNeedHighlight() == that.getNeedHighlight();
    }

    /**
     * Adds the position as its int value; for example, position 4 adds 4 after result is
     * multiplied by 31. The callbacks contribute their own hashCode(), matching how equals()
     * compares them.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (newsInfo != null ? newsInfo.hashCode() : 0);
        result = 31 * result + getItemPosition();
        result = 31 * result + (itemClickListenner != null ? itemClickListenner.hashCode() : 0);
        result = 31 * result + (visivilityChangeed != null ? visivilityChangeed.hashCode() : 0);
        result = 31 * result + (getReaded() ? 1 : 0);
        result = 31 * result + (getNeedHighlight() ? 1 : 0);

        return result;
    }

    /**
     * Lists the value fields and appends the base class's toString().
     */
    @Override
    public String toString() {
        return "SearchNewsItemModel_{" +
                "item=" + newsInfo +
                ", position=" + getItemPosition() +
                ", itemClickListenner=" + itemClickListenner +
                ", visivilityChangeed=" + visivilityChangeed +
                ", readed=" + getReaded() +
                ", needHighlight=" + getNeedHighlight() +
                "}" + super.toString();
    }

}
