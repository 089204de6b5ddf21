/*
 * Declares the chainable builder for a MentionUserListHeaderViewModel: a title from a string
 * resource, given plain or formatted, a subtitle, a count from a plurals resource, three nullable
 * integer values, icon and badge resources and click listeners. These sit beside the usual id,
 * layout, span-size and lifecycle-listener setters. Each method returns the builder for chaining,
 * and @EpoxyBuildScope marks a Kotlin DSL scope, so nested builder blocks reach only the innermost
 * builder implicitly.
 */
package com.melritec.libcomment.ui.view;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface MentionUserListHeaderViewModelBuilder {
    MentionUserListHeaderViewModelBuilder setIconRes(
            @Nullable Integer iconRes);

    /**
     * The model click listener receives the model and the view, while setClickListener below
     * receives only the clicked View.
     */
    MentionUserListHeaderViewModelBuilder setOnModelClickListener(
            @Nullable com.airbnb.epoxy.OnModelClickListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onModelClickListener);

    MentionUserListHeaderViewModelBuilder setClickListener(
            @Nullable View.OnClickListener clickListener);

    MentionUserListHeaderViewModelBuilder setBadgeRes(
            @Nullable Integer badgeRes);

    MentionUserListHeaderViewModelBuilder setTitleFormat(
            @StringRes int stringRes, Object... formatArgs);

    /**
     * The subtitle is a CharSequence, so styled text such as a Spanned can be passed as well as a
     * String.
     */
    MentionUserListHeaderViewModelBuilder setSubtitle(
            @androidx.annotation.Nullable java.lang.CharSequence subtitle);

    /**
     * The quantity is separate from the format arguments, as with Android's getQuantityString: it
     * only picks the plural form. If the chosen string shows the count, the number must also
     * appear in formatArgs, e.g. quantity 3 with formatArgs 3.
     */
    MentionUserListHeaderViewModelBuilder setCountFormat(
            @PluralsRes int pluralsRes, int quantity, Object... formatArgs);

    MentionUserListHeaderViewModelBuilder setIds(
            @androidx.annotation.Nullable Number... ids);

    MentionUserListHeaderViewModelBuilder setOnBindListener(
            com.airbnb.epoxy.OnModelBoundListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onBind);

    MentionUserListHeaderViewModelBuilder setKey(
            @androidx.annotation.Nullable java.lang.CharSequence key);

    /**
     * The first key is separate from the varargs rest, so at least one key argument is always
     * given, though it may be null.
     */
    MentionUserListHeaderViewModelBuilder setKeys(
            @androidx.annotation.Nullable java.lang.CharSequence key,
            @androidx.annotation.Nullable java.lang.CharSequence... keys);

    MentionUserListHeaderViewModelBuilder setKeyWithId(
            @androidx.annotation.Nullable java.lang.CharSequence key, long id);

    MentionUserListHeaderViewModelBuilder setOnVisibilityStateChangedListener(
            com.airbnb.epoxy.OnModelVisibilityStateChangedListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onVisibilityStateChanged);

    MentionUserListHeaderViewModelBuilder setOnVisibilityChangedListener(
            com.airbnb.epoxy.OnModelVisibilityChangedListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onVisibilityChanged);

    MentionUserListHeaderViewModelBuilder setOnUnbindListener(
            com.airbnb.epoxy.OnModelUnboundListener<MentionUserListHeaderViewModel, MentionUserListHeaderView> onUnbind);

    /**
     * setIdLong and setIdPair take primitive longs, so these id forms can't be given null.
     */
    MentionUserListHeaderViewModelBuilder setIdLong(long id);

    MentionUserListHeaderViewModelBuilder setIdPair(long id, long id2);

    MentionUserListHeaderViewModelBuilder setSpanSizeOverride(
            @androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    MentionUserListHeaderViewModelBuilder setLayout(
            @LayoutRes int layoutRes);

    MentionUserListHeaderViewModelBuilder setFirstValue(
            @Nullable Integer firstValue);

    MentionUserListHeaderViewModelBuilder setSecondValue(
            @Nullable Integer secondValue);

    MentionUserListHeaderViewModelBuilder setThirdValue(
            @Nullable Integer thirdValue);

    MentionUserListHeaderViewModelBuilder setTitleRes(
            @StringRes int titleRes);
}
