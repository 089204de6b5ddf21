/*
 * Declares the chainable setup calls for a row model that shows an OptionsChangeEmptyView with an
 * optional text. Each method returns the builder, so a caller can set an id, the text, listeners
 * and a span size override in one expression. The id calls appear twice: as named variants such as
 * idText, and as id overloads with the same parameters.
 */
package com.melritec.market.mvp.ui.fragment.market.viewmodel;

import android.view.ViewGroup;
import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope()
public interface OptionsChangeEmptyViewModelBuilder {
    OptionsChangeEmptyViewModelBuilder id(long id);

    OptionsChangeEmptyViewModelBuilder idLongLong(long id1, long id2);

    OptionsChangeEmptyViewModelBuilder idText(@androidx.annotation.Nullable CharSequence key);

    OptionsChangeEmptyViewModelBuilder idTextLong(@androidx.annotation.Nullable CharSequence key, long id);

    OptionsChangeEmptyViewModelBuilder idTexts(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... otherKeys);

    OptionsChangeEmptyViewModelBuilder idNumbers(@androidx.annotation.Nullable Number... ids);

    /**
     * OptionsChangeEmptyViewModel throws UnsupportedOperationException for this call, since it
     * builds its view in code.
     */
    OptionsChangeEmptyViewModelBuilder layout(@LayoutRes int layoutRes);

    OptionsChangeEmptyViewModelBuilder setOnBindListener(OnModelBoundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onBind);

    OptionsChangeEmptyViewModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityChanged);

    OptionsChangeEmptyViewModelBuilder setOnUnbindListener(OnModelUnboundListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onUnbind);

    OptionsChangeEmptyViewModelBuilder setOnVisibilityStateChangedListener(OnModelVisibilityStateChangedListener<OptionsChangeEmptyViewModel, OptionsChangeEmptyView> onVisibilityStateChanged);

    /**
     * Null is accepted and is stored as the text unchanged.
     */
    OptionsChangeEmptyViewModelBuilder setEmptyText(@Nullable String emptyText);

    OptionsChangeEmptyViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * These overloads mirror idLongLong, idText, idTextLong, idTexts and idNumbers, and take
     * arrays rather than varargs for the multi-value forms.
     */
    OptionsChangeEmptyViewModelBuilder id(long id1, long id2);

    OptionsChangeEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    OptionsChangeEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    /**
     * otherKeys is a plain array here, so callers pass an array where idTexts takes separate
     * arguments.
     */
    OptionsChangeEmptyViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence[] otherKeys);

    OptionsChangeEmptyViewModelBuilder id(@androidx.annotation.Nullable Number[] ids);
}
