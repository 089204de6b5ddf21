package com.melritec.search.ui.result.news;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.base.CommonBaseTypes;
import com.melritec.search.entity.SearchNewsInfo;

/**
 * Builder for creating mappings between {@link SearchNewsItemModel} and {@link SearchNewsItemBaseModel}.
 */
@EpoxyBuildScope
public interface SearchNewsItemModelBuilder {

    /**
     *
     * @param item the news content
     * @return The current instance.
     */
    SearchNewsItemModelBuilder newsInfo(SearchNewsInfo item);

    /**
     *
     * @param position the position of the news
     * @return The current instance.
     */
    SearchNewsItemModelBuilder position(int position);

    /**
     *
     * @param itemClickListenner listening the item click
     * @return The current instance.
     */
    SearchNewsItemModelBuilder itemClickListener(CommonBaseTypes.BitmapCallback<Integer> itemClickListenner);

    /**
     *
     * @param visivilityChangeed listening item visibility changed of everyone
     * @return The current instance.
     */
    SearchNewsItemModelBuilder visibilityChanged(CommonBaseTypes.BitmapCallback<Integer> visivilityChangeed);

    /**
     *
     * @param readed whether the news has been read
     * @return The current instance.
     */
    SearchNewsItemModelBuilder readed(boolean readed);

    /**
     *
     * @param highlight whether highlighting is needed
     * @return The current instance.
     */
    SearchNewsItemModelBuilder needHighlight(boolean highlight);

    /**
     * Set a stable unique id for this model
     *
     * @param id The id for this model. See {@link EpoxyModel#id(long)}.
     */
    SearchNewsItemModelBuilder id(long id);

    /**
     * Set a stable unique id for this model
     *
     * @param id The id for this model. See {@link EpoxyModel#id(CharSequence)}.
     */
    SearchNewsItemModelBuilder id(@Nullable CharSequence id);

    /**
     * Set a stable unique id for this model
     *
     * @param id1 The first id to use. See {@link EpoxyModel#id(long, long)}.
     * @param id2 The second id to use. See {@link EpoxyModel#id(long, long)}.
     */
    SearchNewsItemModelBuilder id(long id1, long id2);

    /**
     * Set a stable unique id for this model
     *
     * @param key The key used to generate an id. See {@link EpoxyModel#id(CharSequence)}
     * @param id  The second id used to generate an id. See {@link EpoxyModel#id(CharSequence, long)}.
     */
    SearchNewsItemModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Set a stable unique id for this model
     *
     * @param key       The key used to generate an id.
     * @param otherKeys Further keys combined with the first one. See
     *                  {@link EpoxyModel#id(CharSequence, CharSequence[])}.
     */
    SearchNewsItemModelBuilder id(
            @Nullable CharSequence key,
            @Nullable CharSequence... otherKeys
    );

    /**
     * Set a stable unique id for this model
     *
     * @param ids An array of ids combined to use as the unique id. Only the hash of the array is
     *            used, so if the order of items changes the id will change.
     *            See {@link EpoxyModel#id(Number...)}.
     */
    SearchNewsItemModelBuilder id(@Nullable Number... ids);

    /**
     * Show this model in a grid layout, taking up the number of spans specified by {@link EpoxyModel#getSpanSize(int,
     * int, int)}
     */
    SearchNewsItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The listener gets this model, the holder and its position. Unlike the help item, nothing
     * else runs after it. Equality only tracks whether a listener is set.
     */
    SearchNewsItemModelBuilder onBind(OnModelBoundListener<SearchNewsItemModel, SearchNewsItemBaseModel.SearchNewsItemHolder> onBind);

    /**
     * The listener runs after the base unbind step and gets this model and the holder.
     */
    SearchNewsItemModelBuilder onUnbind(OnModelUnboundListener<SearchNewsItemModel, SearchNewsItemBaseModel.SearchNewsItemHolder> onUnbind);

    /**
     * The listener runs before the base handling of the state change.
     */
    SearchNewsItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchNewsItemModel, SearchNewsItemBaseModel.SearchNewsItemHolder> onVisibilityStateChanged);

    /**
     * The listener gets the visible percentages and total size before the base handling runs.
     */
    SearchNewsItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SearchNewsItemModel, SearchNewsItemBaseModel.SearchNewsItemHolder> onVisibilityChanged);

    /**
     * The value is passed to the base layout(). getDefaultLayout() itself always returns R.layout.item_search_news.
     */
    SearchNewsItemModelBuilder layoutRes(@LayoutRes int layoutRes);

}
