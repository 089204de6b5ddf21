package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.x0_2;

@EpoxyBuildScope
public interface CommentListEmptyViewModelBuilder {

    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    CommentListEmptyViewModelBuilder id(long id);

    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    CommentListEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    CommentListEmptyViewModelBuilder layout(@LayoutRes int layoutRes);

    CommentListEmptyViewModelBuilder onBind(OnModelBoundListener<CommentListEmptyViewModel, CommentListEmptyView> listener);

    CommentListEmptyViewModelBuilder onUnbind(OnModelUnboundListener<CommentListEmptyViewModel, CommentListEmptyView> listener);

    CommentListEmptyViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CommentListEmptyViewModel, CommentListEmptyView> listener);

    CommentListEmptyViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<CommentListEmptyViewModel, CommentListEmptyView> listener);

    CommentListEmptyViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommentListEmptyViewModelBuilder id(long id1, long id2);

    /**
     * The two setOnClickListener overloads take different reference types. A bare null is
     * ambiguous in Java and needs a cast to pick one.
     */
    CommentListEmptyViewModelBuilder setOnClickListener(@org.jetbrains.annotations.Nullable x0_2<CommentListEmptyViewModel, CommentListEmptyView> clickListener);


    CommentListEmptyViewModelBuilder setOnClickListener(@org.jetbrains.annotations.Nullable View.OnClickListener clickListener);

    /**
     * The title can be given as text, a string resource, a formatted string resource or a plurals
     * resource. The annotations let lint reject an id of the wrong resource type.
     */
    CommentListEmptyViewModelBuilder setTitle(@Nullable CharSequence title);

    CommentListEmptyViewModelBuilder setTitleRes(@StringRes int titleRes);

    CommentListEmptyViewModelBuilder setTitleFormat(@StringRes int formatRes, Object... args);

    CommentListEmptyViewModelBuilder setQuantityTitle(@PluralsRes int pluralRes, int quantity, Object... args);
}
