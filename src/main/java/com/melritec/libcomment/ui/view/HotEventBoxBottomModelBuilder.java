package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating models with known types for auto complete.
 */
@EpoxyBuildScope
public interface HotEventBoxBottomModelBuilder {
    /**
     * @param id model id use long
     * @return this builder to chain calls
     */
    HotEventBoxBottomModelBuilder id(long id);

    /**
     * @param id1 model id use long
     * @param id2 model id use long
     * @return this builder to chain calls
     */
    HotEventBoxBottomModelBuilder id(long id1, long id2);

    /**
     * @param key model id use charsequence
     * @return this builder to chain calls
     */
    HotEventBoxBottomModelBuilder id(@Nullable CharSequence key);

    /**
     * @param key model id use charsequence
     * @param id  another id to append to the model id hash
     * @return this builder to chain calls
     */
    HotEventBoxBottomModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * @param key       model id use charsequence
     * @param otherKeys a set of keys to append to the model id hash
     * @return this builder to chain calls
     */
    HotEventBoxBottomModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    /**
     * @param otherIds a set of ids that identify this model
     * @return this builder to chain calls
     */
    HotEventBoxBottomModelBuilder id(@Nullable Number... otherIds);

    /**
     * Accepts null and returns the builder for chaining. itemClickListener is overloaded for
     * View.OnClickListener and OnModelClickListener. Both take reference types, so
     * itemClickListener(null) does not compile without a cast to one of them. An int literal
     * passed to id resolves to id(long), because widening is tried before boxing and varargs.
     * Unlike TopicCommentMoreModelBuilder, this interface declares no layout method.
     */
    HotEventBoxBottomModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    HotEventBoxBottomModelBuilder setItemClickListener(@Nullable View.OnClickListener itemClickListener);
    HotEventBoxBottomModelBuilder setOnModelBoundListener(OnModelBoundListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> onModelBoundListener);
    HotEventBoxBottomModelBuilder setOnModelUnboundListener(OnModelUnboundListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> onModelUnboundListener);
    HotEventBoxBottomModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> onVisibilityChangedListener);
    HotEventBoxBottomModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> onVisibilityStateChangedListener);
    HotEventBoxBottomModelBuilder setItemClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<HotEventBoxBottomViewModel, HotEventBoxBottomView> itemClickListener);
}
