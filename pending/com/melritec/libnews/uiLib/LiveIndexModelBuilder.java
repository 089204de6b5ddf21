package com.melritec.libnews.uiLib;

import android.view.View;

import callback.CommonVisibleListener;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdnews.export.entity.LiveEntity;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface LiveIndexModelBuilder {
    LiveIndexModelBuilder withId(long id);

    LiveIndexModelBuilder withId(long id1, long id2);

    LiveIndexModelBuilder withId(@androidx.annotation.Nullable CharSequence key);

    LiveIndexModelBuilder withId(@androidx.annotation.Nullable CharSequence key, long value);

    LiveIndexModelBuilder withId(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys2);

    LiveIndexModelBuilder withId(@androidx.annotation.Nullable Number... keys);

    LiveIndexModelBuilder setOnBindListener(OnModelBoundListener<LiveIndexItemModel, LiveIndexItemView> listener);

    LiveIndexModelBuilder setOnUnbindListener(OnModelUnboundListener<LiveIndexItemModel, LiveIndexItemView> listener);

    LiveIndexModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<LiveIndexItemModel, LiveIndexItemView> listener);

    LiveIndexModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<LiveIndexItemModel, LiveIndexItemView> listener);

    /**
     * The LiveEntity given here has the same type the callback below receives.
     */
    LiveIndexModelBuilder setLiveEntity(@Nullable LiveEntity liveEntity);

    LiveIndexModelBuilder setLiveEntityCallback(@Nullable CommonVisibleListener<LiveEntity> liveEntityCallback);

    /**
     * There are two click setters: a plain View listener, or one that also receives the model and
     * the view.
     */
    LiveIndexModelBuilder setOnClickListener(@Nullable View.OnClickListener listener);

    LiveIndexModelBuilder setOnModelClickListener(@Nullable OnModelClickListener<LiveIndexItemModel, LiveIndexItemView> clickListener);

    LiveIndexModelBuilder withSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
