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
     * The array must not be null. Each setter returns the builder so calls can be chained.
     */
    CommonHeaderViewModelBuilder setSpanSizes(@NotNull int[] arg0);

    /**
     * Single-value form of setSpanSizes.
     */
    CommonHeaderViewModelBuilder setSpanSize(int arg0);

    CommonHeaderViewModelBuilder setDesc(@Nullable CharSequence str);

    CommonHeaderViewModelBuilder setTitle(@Nullable CharSequence str);

    CommonHeaderViewModelBuilder setTitleFormatted(@StringRes int strRes, Object... formatArgs);

    CommonHeaderViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonHeaderViewModel, CommonHeaderView> listener);

    CommonHeaderViewModelBuilder setTitlePlural(@PluralsRes int stringRes, int count, Object... formatArgs);

    /**
     * The id overloads take a string with a number, several strings, one string, or numbers. Each
     * returns the builder.
     */
    CommonHeaderViewModelBuilder setIdStringLong(@Nullable CharSequence arg0, long arg1);

    CommonHeaderViewModelBuilder setIdStrings(@Nullable CharSequence arg0, @Nullable CharSequence... arg1);

    CommonHeaderViewModelBuilder setIdString(@Nullable CharSequence arg0);

    CommonHeaderViewModelBuilder setIdNumbers(@Nullable Number... arg0);

    CommonHeaderViewModelBuilder setDescPlural(@PluralsRes int stringRes, int count, Object... formatArgs);

    CommonHeaderViewModelBuilder setOnUnbindListener(OnModelUnboundListener<CommonHeaderViewModel, CommonHeaderView> listener);

    CommonHeaderViewModelBuilder setDescFormatted(@StringRes int strRes, Object... formatArgs);

    /**
     * Takes an Epoxy span-size callback, which may be null.
     */
    CommonHeaderViewModelBuilder setSpanSizeOverrideChained(@Nullable EpoxyModel.SpanSizeOverrideCallback arg0);

    CommonHeaderViewModelBuilder setOnBindListener(OnModelBoundListener<CommonHeaderViewModel, CommonHeaderView> listener);

    CommonHeaderViewModelBuilder setLayoutRes(@LayoutRes int arg0);

    CommonHeaderViewModelBuilder setIdRange(long arg0, long arg1);

    CommonHeaderViewModelBuilder setId(long arg0);

    CommonHeaderViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CommonHeaderViewModel, CommonHeaderView> listener);

    CommonHeaderViewModelBuilder setTitleRes(@StringRes int strRes);

    CommonHeaderViewModelBuilder setDescRes(@StringRes int strRes);

    CommonHeaderViewModelBuilder setShowButtonClick(@org.jetbrains.annotations.Nullable View.OnClickListener listener);

    CommonHeaderViewModelBuilder setEmptyClick(@org.jetbrains.annotations.Nullable View.OnClickListener listener);

    /**
     * The OnModelClickListener form is typed to the header model and view, unlike
     * setShowButtonClick, which takes a plain listener.
     */
    CommonHeaderViewModelBuilder setShowButtonClickCallback(@org.jetbrains.annotations.Nullable OnModelClickListener<CommonHeaderViewModel, CommonHeaderView> callback);

    /**
     * Typed callback counterpart of setEmptyClick.
     */
    CommonHeaderViewModelBuilder setEmptyClickCallback(@org.jetbrains.annotations.Nullable OnModelClickListener<CommonHeaderViewModel, CommonHeaderView> callback);
}
