/*
 * Lists the chainable calls for building the community header row. Every method returns
 * HeaderCommunityModelBuilder, and HeaderCommunityModel implements each one by returning itself.
 */
package com.melritec.search.ui.result.community.view;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface HeaderCommunityModelBuilder {
    HeaderCommunityModelBuilder setTitle(String title);

    /**
     * setOnModelClick and setOnClick fill the same handler in HeaderCommunityModel, so whichever
     * is called last wins; null clears it.
     */
    HeaderCommunityModelBuilder setOnModelClick(@Nullable OnModelClickListener<HeaderCommunityModel, SearchAdapterHolder> onClickModelListener);

    /**
     * The with* calls set the row id; HeaderCommunityModel sends each to the matching super.id
     * overload.
     */
    HeaderCommunityModelBuilder withNumbers(@androidx.annotation.Nullable Number... hashKeys);

    /**
     * The listener types are tied to HeaderCommunityModel and SearchAdapterHolder, so a listener
     * receives that model and that holder.
     */
    HeaderCommunityModelBuilder setBoundListener(OnModelBoundListener<HeaderCommunityModel, SearchAdapterHolder> listener);

    HeaderCommunityModelBuilder withKey(@androidx.annotation.Nullable CharSequence key);

    HeaderCommunityModelBuilder withKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... others);

    HeaderCommunityModelBuilder setVisibilityStateListener(OnModelVisibilityStateChangedListener<HeaderCommunityModel, SearchAdapterHolder> visibilityStateListener);

    HeaderCommunityModelBuilder setVisibilityChangedListener(OnModelVisibilityChangedListener<HeaderCommunityModel, SearchAdapterHolder> visibilityChangedListener);

    HeaderCommunityModelBuilder withKeyAndNumber(@androidx.annotation.Nullable CharSequence key, long subKey);

    HeaderCommunityModelBuilder setUnboundListener(OnModelUnboundListener<HeaderCommunityModel, SearchAdapterHolder> listener);

    HeaderCommunityModelBuilder withId(long id);

    HeaderCommunityModelBuilder withIds(long id2, long id3);

    HeaderCommunityModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Replaces item_header_search_community as the row layout; 0 falls back to it.
     */
    HeaderCommunityModelBuilder withLayout(@LayoutRes int res);

    HeaderCommunityModelBuilder setOnClick(@Nullable View.OnClickListener click);
}
