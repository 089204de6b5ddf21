/*
 * Declares the chained setters callers use to configure a CommonHeaderViewModel. Each setter
 * returns the builder, so calls can be strung together. They cover span sizes, title and
 * description as text, string resources, formatted or plural strings, several forms of model id, a
 * layout resource, two click listeners in plain and model-aware forms, and bind, unbind and
 * visibility listeners. @EpoxyBuildScope marks it as a DSL receiver, so nested builder lambdas
 * cannot reach an outer builder's setters unqualified.
 */
package com.melritec.common.uiLib.epoxy;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import org.jetbrains.annotations.NotNull;

/**
 * ViewModelBuilder接口可重用的自定义视图。
 */
@EpoxyBuildScope
public interface CommonHeaderViewModelBuilder {
    /**
     * The array must not be null, per its annotation.
     */
    CommonHeaderViewModelBuilder setSpanSizes(@NotNull int[] spanSizes);

    CommonHeaderViewModelBuilder setSpanSize(int spanSize);

    CommonHeaderViewModelBuilder setDesc(@Nullable CharSequence str);

    CommonHeaderViewModelBuilder setTitle(@Nullable CharSequence str);

    /**
     * Keeps the string resource together with its format arguments.
     */
    CommonHeaderViewModelBuilder setTitleFormatted(@StringRes int strRes, Object... formatArgs);

    CommonHeaderViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonHeaderViewModel, CommonHeaderView> listener);

    /**
     * count selects the quantity form of the plural resource, and formatArgs fill its
     * placeholders.
     */
    CommonHeaderViewModelBuilder setTitlePlural(@PluralsRes int stringRes, int count, Object... formatArgs);

    CommonHeaderViewModelBuilder setIdStringLong(@Nullable CharSequence key, long id);

    /**
     * The first key and every extra key together make up one model id.
     */
    CommonHeaderViewModelBuilder setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CommonHeaderViewModelBuilder setIdString(@Nullable CharSequence key);

    CommonHeaderViewModelBuilder setIdNumbers(@Nullable Number... ids);

    CommonHeaderViewModelBuilder setDescPlural(@PluralsRes int stringRes, int count, Object... formatArgs);

    CommonHeaderViewModelBuilder setOnUnbindListener(OnModelUnboundListener<CommonHeaderViewModel, CommonHeaderView> listener);

    CommonHeaderViewModelBuilder setDescFormatted(@StringRes int strRes, Object... formatArgs);

    /**
     * Chained form for setting a span size override callback, which may be null.
     */
    CommonHeaderViewModelBuilder setSpanSizeOverrideChained(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    CommonHeaderViewModelBuilder setOnBindListener(OnModelBoundListener<CommonHeaderViewModel, CommonHeaderView> listener);

    CommonHeaderViewModelBuilder setLayoutRes(@LayoutRes int layoutRes);

    /**
     * Builds a single model id from two long values.
     */
    CommonHeaderViewModelBuilder setIdRange(long id1, long id2);

    CommonHeaderViewModelBuilder setId(long id);

    CommonHeaderViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CommonHeaderViewModel, CommonHeaderView> listener);

    CommonHeaderViewModelBuilder setTitleRes(@StringRes int strRes);

    CommonHeaderViewModelBuilder setDescRes(@StringRes int strRes);

    CommonHeaderViewModelBuilder setShowButtonClick(@org.jetbrains.annotations.Nullable View.OnClickListener listener);

    CommonHeaderViewModelBuilder setEmptyClick(@org.jetbrains.annotations.Nullable View.OnClickListener listener);

    /**
     * Model-aware variant of setShowButtonClick. Its callback receives the model and view rather
     * than only the clicked View.
     */
    CommonHeaderViewModelBuilder setShowButtonClickCallback(@org.jetbrains.annotations.Nullable OnModelClickListener<CommonHeaderViewModel, CommonHeaderView> callback);

    CommonHeaderViewModelBuilder setEmptyClickCallback(@org.jetbrains.annotations.Nullable OnModelClickListener<CommonHeaderViewModel, CommonHeaderView> callback);
}
