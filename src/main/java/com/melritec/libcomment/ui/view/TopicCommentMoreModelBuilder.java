package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.Nullable;

/**
 * A builder interface for creating models with known types for auto complete.
 */
@EpoxyBuildScope
public interface TopicCommentMoreModelBuilder {
    /**
     * @param id model id use long
     * @return this builder to chain calls
     */
    TopicCommentMoreModelBuilder id(long id);

    /**
     * @param id1 model id use long
     * @param id2 model id use long
     * @return this builder to chain calls
     */
    TopicCommentMoreModelBuilder id(long id1, long id2);

    /**
     * @param key model id use charsequence
     * @return this builder to chain calls
     */
    TopicCommentMoreModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * @param key model id use charsequence
     * @param id  another id to append to the model id hash
     * @return this builder to chain calls
     */
    TopicCommentMoreModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * @param key       model id use charsequence
     * @param otherKeys a set of keys to append to the model id hash
     * @return this builder to chain calls
     */
    TopicCommentMoreModelBuilder id(@androidx.annotation.Nullable CharSequence key,
                                    @androidx.annotation.Nullable CharSequence... otherKeys);

    /**
     * @param otherIds a set of ids that identify this model
     * @return this builder to chain calls
     */
    TopicCommentMoreModelBuilder id(@androidx.annotation.Nullable Number... otherIds);

    /**
     * A layout to be used with {@link TopicCommentMoreView}
     */
    TopicCommentMoreModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Accepts null and returns the builder for chaining. clickListener is overloaded for
     * View.OnClickListener and OnModelClickListener. Both take reference types, so
     * clickListener(null) does not compile until the null is cast to one of them. id(7) resolves
     * to id(long), not id(Number...), because Java tries widening before boxing and varargs.
     */
    TopicCommentMoreModelBuilder spanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TopicCommentMoreModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);
    TopicCommentMoreModelBuilder setOnModelBoundListener(com.airbnb.epoxy.OnModelBoundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelBoundListener);
    TopicCommentMoreModelBuilder setOnModelUnboundListener(com.airbnb.epoxy.OnModelUnboundListener<TopicCommentMoreViewModel, TopicCommentMoreView> onModelUnboundListener);
    TopicCommentMoreModelBuilder setOnVisibilityChangedListener(com.airbnb.epoxy.OnModelVisibilityChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityChangedListener);
    TopicCommentMoreModelBuilder setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TopicCommentMoreViewModel, TopicCommentMoreView> onVisibilityStateChangedListener);
    TopicCommentMoreModelBuilder setClickListener(@Nullable com.airbnb.epoxy.OnModelClickListener<TopicCommentMoreViewModel, TopicCommentMoreView> clickListener);
}
