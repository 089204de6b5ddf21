package com.melritec.search.ui.result.community.view;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.a1_2;
import com.airbnb.epoxy.b1_2;
import com.airbnb.epoxy.s_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.z0_2;
import com.melritec.search.ui.adapter.SearchAdapterHolder;

import org.jetbrains.annotations.Nullable;

/**
 * Chained setters for a community header model. setOnClick and setOnModelClick both write the one
 * click handler held by the model, so whichever is called last wins.
 */
@EpoxyBuildScope
public interface HeaderCommunityModelBuilder {
    HeaderCommunityModelBuilder setTitle(String title);

    /**
     * Passing null clears the click handler. A non-null listener is wrapped before it is stored.
     */
    HeaderCommunityModelBuilder setOnModelClick(@Nullable x0_2<HeaderCommunityModel, SearchAdapterHolder> onClickModelListener);

    HeaderCommunityModelBuilder withNumbers(@androidx.annotation.Nullable Number... hashKeys);

    HeaderCommunityModelBuilder setClickListener(u0_2<HeaderCommunityModel, SearchAdapterHolder> listener);

    HeaderCommunityModelBuilder withKey(@androidx.annotation.Nullable CharSequence key);

    HeaderCommunityModelBuilder withKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... others);

    HeaderCommunityModelBuilder setUnboundListener(b1_2<HeaderCommunityModel, SearchAdapterHolder> unboundListener);

    HeaderCommunityModelBuilder setVisibilityStateListener(a1_2<HeaderCommunityModel, SearchAdapterHolder> visibilityStateListener);

    HeaderCommunityModelBuilder withKeyAndNumber(@androidx.annotation.Nullable CharSequence key, long subKey);

    HeaderCommunityModelBuilder setBoundListener(z0_2<HeaderCommunityModel, SearchAdapterHolder> listener);

    HeaderCommunityModelBuilder withId(long id);

    HeaderCommunityModelBuilder withIds(long id2, long id3);

    HeaderCommunityModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable s_2.c spanSizeOverride);

    HeaderCommunityModelBuilder withLayout(@LayoutRes int res);

    /**
     * Passing null clears the click handler.
     */
    HeaderCommunityModelBuilder setOnClick(@Nullable View.OnClickListener click);
}
