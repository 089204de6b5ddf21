/*
 * Declares the chainable setters that configure a LiveIndexItemModel for a LiveIndexItemView
 * inside an Epoxy build block. Every method returns the builder so calls can be chained. The id
 * overloads give the model its identity, and the listener setters attach bind, unbind and
 * visibility callbacks. The remaining setters supply the live entity, a visibility callback typed
 * on LiveEntity, a click handler and a span-size override.
 */
package com.melritec.libnews.uiLib;

import android.view.View;

import listener.CommonVisibleListener;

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
    /**
     * Each id overload builds the model's identity from a different kind of key, such as one or
     * two longs, a string key with an optional number, several strings, or several numbers.
     */
    LiveIndexModelBuilder id(long id);

    LiveIndexModelBuilder id(long id1, long id2);

    LiveIndexModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    LiveIndexModelBuilder id(@androidx.annotation.Nullable CharSequence key, long value);

    LiveIndexModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... keys2);

    LiveIndexModelBuilder id(@androidx.annotation.Nullable Number... keys);

    LiveIndexModelBuilder onBind(OnModelBoundListener<LiveIndexItemModel, LiveIndexItemView> listener);

    LiveIndexModelBuilder onUnbind(OnModelUnboundListener<LiveIndexItemModel, LiveIndexItemView> listener);

    LiveIndexModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LiveIndexItemModel, LiveIndexItemView> listener);

    LiveIndexModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LiveIndexItemModel, LiveIndexItemView> listener);

    LiveIndexModelBuilder setLiveEntity(@Nullable LiveEntity liveEntity);

    LiveIndexModelBuilder setVisibleListener(@Nullable CommonVisibleListener<LiveEntity> liveEntityCallback);

    /**
     * There are two click overloads: a plain view listener, or an Epoxy model click listener that
     * also receives the model and the bound view.
     */
    LiveIndexModelBuilder setItemClickListener(@Nullable View.OnClickListener listener);

    LiveIndexModelBuilder setItemClickListener(@Nullable OnModelClickListener<LiveIndexItemModel, LiveIndexItemView> clickListener);

    LiveIndexModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
