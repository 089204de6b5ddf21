/*
 * Declares the chained setters that a model for CommonEmptyView offers inside an Epoxy build; each
 * returns the builder, so calls chain in one expression. The visible settings come in groups:
 * image, spacing and height mode, then title and description, each settable from a string
 * resource, a formatted resource, plain text or a plural resource with a count, then two click
 * handlers, each taking either a plain listener or a model-aware callback. The rest set the
 * model's Epoxy id, span size, layout and its bind, unbind and visibility listeners.
 */
package com.melritec.common.uiLib.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link CommonEmptyViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface CommonEmptyViewModelBuilder {
    /**
     * CommonEmptyView.setImage treats 0 as no image and hides the picture.
     */
    CommonEmptyViewModelBuilder setImageRes(@DrawableRes int imageRes);

    CommonEmptyViewModelBuilder setShowSpace(boolean showSpace);

    CommonEmptyViewModelBuilder setMatchParent(boolean matchParent);

    CommonEmptyViewModelBuilder setTitleRes(@StringRes int stringRes);

    CommonEmptyViewModelBuilder setTitleFormatted(@StringRes int stringRes, Object... formatArgs);

    CommonEmptyViewModelBuilder setTitle(@Nullable CharSequence string);

    /**
     * As with Android quantity strings, count only selects the plural form; a count that should
     * appear in the text must also be passed among formatArgs.
     */
    CommonEmptyViewModelBuilder setTitlePlural(@PluralsRes int stringRes, int count, Object... formatArgs);

    CommonEmptyViewModelBuilder setDescRes(@StringRes int stringRes);

    CommonEmptyViewModelBuilder setDescFormatted(@StringRes int stringRes, Object... formatArgs);

    CommonEmptyViewModelBuilder setDesc(@Nullable CharSequence string);

    CommonEmptyViewModelBuilder setDescPlural(@PluralsRes int stringRes, int count, Object... formatArgs);

    CommonEmptyViewModelBuilder setEmptyClick(@Nullable View.OnClickListener emptyClick);

    /**
     * Unlike the plain listener, the callback form receives the model along with the clicked view.
     */
    CommonEmptyViewModelBuilder setEmptyClickCallback(@Nullable OnModelClickListener<CommonEmptyViewModel, CommonEmptyView> callback);

    CommonEmptyViewModelBuilder setShowButtonClick(@Nullable View.OnClickListener showButtonClick);

    CommonEmptyViewModelBuilder setShowButtonClickCallback(@Nullable OnModelClickListener<CommonEmptyViewModel, CommonEmptyView> callback);

    /**
     * Each id form sets the model's single Epoxy id; a later call replaces an earlier one.
     */
    CommonEmptyViewModelBuilder setId(long id);

    CommonEmptyViewModelBuilder setIdRange(long id1, long id2);

    CommonEmptyViewModelBuilder setIdString(@Nullable CharSequence key);

    CommonEmptyViewModelBuilder setIdStringLong(@Nullable CharSequence key, long id);

    CommonEmptyViewModelBuilder setIdStrings(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    CommonEmptyViewModelBuilder setIdNumbers(@Nullable Number... ids);

    CommonEmptyViewModelBuilder setSpanSizeOverrideChained(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    CommonEmptyViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CommonEmptyViewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * These listeners receive the model as well as the view, so callers can read the model's state
     * at bind, unbind or visibility changes.
     */
    CommonEmptyViewModelBuilder setOnBindListener(OnModelBoundListener<CommonEmptyViewModel, CommonEmptyView> listener);

    CommonEmptyViewModelBuilder setOnUnbindListener(OnModelUnboundListener<CommonEmptyViewModel, CommonEmptyView> listener);

    CommonEmptyViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<CommonEmptyViewModel, CommonEmptyView> listener);

    CommonEmptyViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<CommonEmptyViewModel, CommonEmptyView> listener);
}
