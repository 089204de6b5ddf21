package com.melritec.search.ui.result.help;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.search.entity.SearchHelpResult;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for creating mappings between {@link SearchHelpItemModel} and {@link SearchHelpItemView}.
 */
@EpoxyBuildScope
public interface SearchHelpItemModelBuilder {

    /**
     *
     * @param keyWord a keyword is cause why we find this result.
     * @return The current instance.
     */
    SearchHelpItemModelBuilder keyWord(@Nullable String keyWord);

    /**
     *
     * @param helpResult the content of the search result.
     * @return The current instance.
     */
    SearchHelpItemModelBuilder helpResult(@Nullable SearchHelpResult helpResult);

    /**
     *
     * @param readed whether the item has been read.
     * @return The current instance.
     */
    SearchHelpItemModelBuilder readed(boolean readed);

    /**
     *
     * @param click the listener of the item click.
     * @return The current instance.
     */
    SearchHelpItemModelBuilder itemClickListener(@Nullable View.OnClickListener click);

    /**
     *
     * @param click the listener of the item click, wrapped into a {@link View.OnClickListener}.
     * @return The current instance.
     */
    SearchHelpItemModelBuilder itemClickListener(@Nullable OnModelClickListener<SearchHelpItemModel, SearchHelpItemView> click);

    /**
     * Set a stable unique id for this model
     *
     * @param id The id for this model. See {@link EpoxyModel#id(long)}.
     */
    SearchHelpItemModelBuilder id(long id);

    /**
     * Set a stable unique id for this model
     *
     * @param id The id for this model. See {@link EpoxyModel#id(CharSequence)}.
     */
    SearchHelpItemModelBuilder id(@androidx.annotation.Nullable CharSequence id);

    /**
     * Set a stable unique id for this model
     *
     * @param id1 The first id to use. See {@link EpoxyModel#id(long, long)}.
     * @param id2 The second id to use. See {@link EpoxyModel#id(long, long)}.
     */
    SearchHelpItemModelBuilder id(long id1, long id2);

    /**
     * Set a stable unique id for this model
     *
     * @param key The key used to generate an id. See {@link EpoxyModel#id(CharSequence)}
     * @param id  The second id used to generate an id. See {@link EpoxyModel#id(CharSequence, long)}.
     */
    SearchHelpItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * Set a stable unique id for this model
     *
     * @param key       The key used to generate an id.
     * @param otherKeys Further keys combined with the first one. See
     *                  {@link EpoxyModel#id(CharSequence, CharSequence[])}.
     */
    SearchHelpItemModelBuilder id(
            @androidx.annotation.Nullable CharSequence key,
            @androidx.annotation.Nullable CharSequence... otherKeys
    );

    /**
     * Set a stable unique id for this model
     *
     * @param ids An array of ids combined to use as the unique id. Only the hash of the array is
     *            used, so if the order of items changes the id will change.
     *            See {@link EpoxyModel#id(Number...)}.
     */
    SearchHelpItemModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Show this model in a grid layout, taking up the number of spans specified by {@link EpoxyModel#getSpanSize(int,
     * int, int)}
     */
    SearchHelpItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The listener gets this model, the view and its position, and runs before the view's
     * afterPropsSet(). Equality only tracks whether a listener is set, so swapping one listener
     * for another leaves the model equal.
     */
    SearchHelpItemModelBuilder onBind(OnModelBoundListener<SearchHelpItemModel, SearchHelpItemView> onBind);

    /**
     * The listener runs after the base unbind step and before the item click listener is cleared
     * on the view, so the view still holds that listener when the callback runs.
     */
    SearchHelpItemModelBuilder onUnbind(OnModelUnboundListener<SearchHelpItemModel, SearchHelpItemView> onUnbind);

    /**
     * The listener runs before the base handling of the state change and gets the same position
     * argument.
     */
    SearchHelpItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchHelpItemModel, SearchHelpItemView> onVisibilityStateChanged);

    /**
     * The listener gets the visible height and width percentages and the total view size before
     * the base handling runs.
     */
    SearchHelpItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SearchHelpItemModel, SearchHelpItemView> onVisibilityChanged);

}
