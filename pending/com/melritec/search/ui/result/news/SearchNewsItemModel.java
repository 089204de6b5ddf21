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
     * These four listeners count in equals() and hashCode() only by whether they are set, never by
     * identity.
     */
    private OnModelBoundListener<SearchNewsItemModel, SearchNewsItemHolder> onBindListener;
    private OnModelUnboundListener<SearchNewsItemModel, SearchNewsItemHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SearchNewsItemModel, SearchNewsItemHolder> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SearchNewsItemModel, SearchNewsItemHolder> onVisibilityChangedListener;

    /**
     * Stores into the field inherited from SearchNewsItemBaseModel. Ha() sets it back to null.
     */
    @Override
    public SearchNewsItemModel newsInfo(SearchNewsInfo item) {
        Ba();
        this.newsInfo = item;
        return this;
    }

    /**
     * Position is part of equality, so the same news item at another position yields an unequal
     * model.
     */
    @Override
    public SearchNewsItemModel position(int position) {
        Ba();
        super.setItemPosition(position);
        return this;
    }

    /**
     * Unlike the lifecycle listeners, this callback and visibilityChanged are compared with their
     * own equals() and hashCode().
     */
    @Override
    public SearchNewsItemModel itemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListenner) {
        Ba();
        this.itemClickListenner = itemClickListenner;
        return this;
    }

    @Override
    public SearchNewsItemModel visibilityChanged(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed) {
        Ba();
        this.visivilityChangeed = visivilityChangeed;
        return this;
    }

    @Override
    public SearchNewsItemModel readed(boolean readed) {
        Ba();
        super.setReaded(readed);
        return this;
    }

    @Override
    public SearchNewsItemModel needHighlight(boolean highlight) {
        Ba();
        super.setNeedHighlight(highlight);
        return this;
    }

    @Override
    public SearchNewsItemModel id(long id) {
        super.ra(id);
        return this;
    }

    @Override
    public SearchNewsItemModel id(@Nullable CharSequence id) {
        super.ta(id);
        return this;
    }

    @Override
    public SearchNewsItemModel id(long id1, long id2) {
        super.sa(id1, id2);
        return this;
    }

    @Override
    public SearchNewsItemModel id(@Nullable CharSequence key, long id) {
        super.ua(key, id);
        return this;
    }

    @Override
    public SearchNewsItemModel id(@Nullable Number... ids) {
        super.wa(ids);
        return this;
    }

    @Override
    public SearchNewsItemModel id(
            @Nullable CharSequence key,
            @Nullable CharSequence... otherKeys) {
        super.va(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel ra(long id) {
        return id(id);
    }

    @Override
    public EpoxyModel sa(long id1, long id2) {
        return id(id1, id2);
    }

    @Override
    public EpoxyModel ta(@Nullable CharSequence id) {
        return id(id);
    }

    @Override
    public EpoxyModel ua(@Nullable CharSequence key, long id) {
        return id(key, id);
    }

    @Override
    public EpoxyModel va(@Nullable CharSequence key, @Nullable CharSequence[] otherKeys) {
        return id(key, otherKeys);
    }

    @Override
    public EpoxyModel wa(@Nullable Number[] ids) {
        return id(ids);
    }

    @Override
    public SearchNewsItemModel pa() {
        super.pa();
        return this;
    }

    @Override
    public SearchNewsItemModel Ja() {
        super.Ja();
        return this;
    }

    @Override
    public SearchNewsItemModel Ka(boolean show) {
        super.Ka(show);
        return this;
    }

    @Override
    public SearchNewsItemModel onBind(OnModelBoundListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        Ba();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModel onUnbind(OnModelUnboundListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        Ba();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModel onVisibilityChanged(OnModelVisibilityChangedListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        Ba();
        this.onVisibilityChangedListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModel onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchNewsItemModel, SearchNewsItemHolder> listener) {
        Ba();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public SearchNewsItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return Ma(spanSizeOverride);
    }

    @Override
    public SearchNewsItemModel Ma(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.Ma(spanSizeOverride);
        return this;
    }

    /**
     * Calls super.za, not the override below, so layoutRes -> super.za does not loop back through
     * za -> layoutRes.
     */
    @Override
    public SearchNewsItemModel layoutRes(@LayoutRes int layoutRes) {
        super.za(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel za(@LayoutRes int layoutRes) {
        return layoutRes(layoutRes);
    }

    @Override
    @LayoutRes
    protected int ja() {
        return R.layout.item_search_news;
    }

    /**
     * The parent is not used; every call returns a fresh holder.
     */
    @Override
    protected SearchNewsItemHolder Sa(ViewParent parent) {
        return new SearchNewsItemHolder();
    }

    @Override
    public void a6(EpoxyViewHolder holder, SearchNewsItemHolder view, int position) {
    }

    /**
     * Only the bind listener runs here. There is no afterPropsSet() step as in the help item.
     */
    @Override
    public void e3(SearchNewsItemHolder view, int position) {
        if (onBindListener != null) {
            onBindListener.a(this, view, position);
        }
    }

    @Override
    public void Fa(int position, SearchNewsItemHolder view) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.a(this, view, position);
        }
        super.Fa(position, view);
    }

    @Override
    public void Na(SearchNewsItemHolder object) {
        super.Na(object);
        if (onUnbindListener != null) {
            onUnbindListener.a(this, object);
        }
    }

    @Override
    public void Ea(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, SearchNewsItemHolder view) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.a(this, view, percentVisibleHeight, percentVisibleWidth,
                    totalViewHeight, totalViewWidth);
        }
        super.Ea(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, view);
    }

    /**
     * Writes every property back to its initial value: position becomes 0 and both flags become
     * false. The lifecycle listeners are cleared too, then the base step runs.
     */
    @Override
    public SearchNewsItemModel Ha() {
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
        super.Ha();
        return this;
    }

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
     * News info and the two callbacks are compared with equals(). Position, readed and
     * needHighlight are compared by value, and the lifecycle listeners only by whether they are
     * set.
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
     * Position is added as is. For example, if the running result is r, position 2 gives 31 * r +
     * 2.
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
