/*
 * Declares the chainable setters for the web row model: a web URL, a lifecycle owner and a result
 * callback, matching MarketWebview's three setters. It also takes ids, a layout, bind, unbind and
 * visibility listeners, and a span-size override. Ids come under named forms and, with the same
 * parameters, under plain id overloads whose last two take explicit arrays.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.LifecycleOwner;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A builder interface for model {@link MarketWebviewModel}.
 */
@EpoxyBuildScope
public interface MarketWebviewModelBuilder {
    MarketWebviewModelBuilder id(long id);

    MarketWebviewModelBuilder id(long id1, long id2);

    MarketWebviewModelBuilder idFromSequence(@androidx.annotation.Nullable CharSequence sequence);

    MarketWebviewModelBuilder idFromSequenceAndLong(@androidx.annotation.Nullable CharSequence sequence, long salt);

    MarketWebviewModelBuilder idFromSequences(@androidx.annotation.Nullable CharSequence sequence, @androidx.annotation.Nullable CharSequence... sequences);

    MarketWebviewModelBuilder idFromNumbers(@androidx.annotation.Nullable Number... numbers);

    MarketWebviewModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Nullable, as the view's setLifecycleOwner also accepts null and then only detaches its
     * destroy observer.
     */
    MarketWebviewModelBuilder setLifecycleOwner(@Nullable LifecycleOwner value);

    /**
     * Java form of the Kotlin type (Boolean) -> Unit. A Kotlin lambda fits directly, while a Java
     * lambda must return Unit.INSTANCE.
     */
    MarketWebviewModelBuilder setCallback(@Nullable Function1<? super Boolean, Unit> value);

    MarketWebviewModelBuilder onBind(OnModelBoundListener<MarketWebviewModel, MarketWebview> value);

    MarketWebviewModelBuilder onUnbind(OnModelUnboundListener<MarketWebviewModel, MarketWebview> value);

    MarketWebviewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MarketWebviewModel, MarketWebview> value);

    MarketWebviewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MarketWebviewModel, MarketWebview> value);

    MarketWebviewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Declared non-null here, while the view's own setWebUrl takes a nullable URL and ignores
     * null.
     */
    MarketWebviewModelBuilder setWebUrl(@NotNull String webUrl);

    MarketWebviewModelBuilder id(@androidx.annotation.Nullable CharSequence sequence);

    MarketWebviewModelBuilder id(@androidx.annotation.Nullable CharSequence sequence, long salt);

    /**
     * Array form of idFromSequences: Java callers wrap the further sequences in a CharSequence
     * array.
     */
    MarketWebviewModelBuilder id(@androidx.annotation.Nullable CharSequence sequence, @androidx.annotation.Nullable CharSequence[] sequences);

    MarketWebviewModelBuilder id(@androidx.annotation.Nullable Number[] numbers);
}

