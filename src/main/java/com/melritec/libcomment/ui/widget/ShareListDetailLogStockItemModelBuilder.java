/*
 * Declares chainable setters for a list item model of type ShareListDetailLogStockItemViewModel
 * with view ShareListDetailLogStockItemView, each returning the builder. Besides the id, listener
 * and span-size setters, it sets a title, a subtitle, a description, a horizontal padding and a
 * click handler. The strings and the click handler carry the JetBrains Nullable annotation, while
 * the id keys use the AndroidX one.
 */
package com.melritec.libcomment.ui.widget;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

@EpoxyBuildScope
public interface ShareListDetailLogStockItemModelBuilder {

    /**
     * The id overloads take a long, two longs, a key alone, a key with a long, a key with extra
     * keys, or a list of numbers; by annotation, keys may be null.
     */
    ShareListDetailLogStockItemModelBuilder id(long id);

    ShareListDetailLogStockItemModelBuilder id(long id1, long id2);

    ShareListDetailLogStockItemModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ShareListDetailLogStockItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    ShareListDetailLogStockItemModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    ShareListDetailLogStockItemModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * onBind and onUnbind are typed on the view model and view classes named above, as are the two
     * visibility setters at the end.
     */
    ShareListDetailLogStockItemModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener);

    ShareListDetailLogStockItemModelBuilder onUnbind(OnModelUnboundListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener);

    ShareListDetailLogStockItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * Takes a Kotlin function from View to Unit, so Kotlin callers can pass a lambda; its
     * annotation allows null.
     */
    ShareListDetailLogStockItemModelBuilder setClickListener(@Nullable Function1<? super View, Unit> setClickListener);

    /**
     * The description, subtitle and title setters each take a single String that is annotated as
     * nullable.
     */
    ShareListDetailLogStockItemModelBuilder setDescription(@Nullable String setDescription);

    /**
     * Takes a plain int, so unlike the String setters it has no null case.
     */
    ShareListDetailLogStockItemModelBuilder setPaddingHorizontal(int setPaddingHorizontal);

    ShareListDetailLogStockItemModelBuilder setSubtitle(@Nullable String setSubtitle);

    ShareListDetailLogStockItemModelBuilder setTitle(@Nullable String setTitle);
    ShareListDetailLogStockItemModelBuilder onVisibilityChanged( com.airbnb.epoxy.OnModelVisibilityChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener);
    ShareListDetailLogStockItemModelBuilder onVisibilityStateChanged( com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ShareListDetailLogStockItemViewModel, ShareListDetailLogStockItemView> listener);
}
