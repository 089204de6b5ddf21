/*
 * Declares the chainable setters used to configure a TopicPostPayViewModel inside an Epoxy build
 * scope, and each setter returns the builder so one expression can set every property. Data goes
 * in as a nullable TopicPayment and an owner flag, and two Kotlin callbacks take an Int. The
 * remaining methods set the Epoxy id, layout, bind, unbind and visibility listeners, and the grid
 * span.
 */
package com.melritec.libcomment.ui.view;

import androidx.annotation.LayoutRes;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.android.mdcomment.export.entity.TopicPayment;
import com.melritec.libcomment.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.Nullable;
import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * Builder of {@link TopicPostPayViewModel}: its setters chain within one Epoxy build scope.
 */
@EpoxyBuildScope
public interface TopicPostPayViewModelBuilder {
    /**
     * Kotlin's (Int) -> Unit reaches Java as Function1<? super Integer, Unit>, so a Java caller
     * must return Unit.INSTANCE; null is accepted.
     */
    TopicPostPayViewModelBuilder setArticlePayListener(@Nullable Function1<? super Integer, Unit> articlePayListener);

    /**
     * Each id overload builds the model's Epoxy id from one long, two longs, a char sequence alone
     * or with a long, several char sequences, or any numbers; models with equal ids are diffed as
     * the same item.
     */
    TopicPostPayViewModelBuilder id(long id);

    TopicPostPayViewModelBuilder id(long id1, long id2);

    TopicPostPayViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    TopicPostPayViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

    TopicPostPayViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    TopicPostPayViewModelBuilder id(@androidx.annotation.Nullable Number... hashes);

    TopicPostPayViewModelBuilder layout(@LayoutRes int layoutRes);

    TopicPostPayViewModelBuilder setMoreUserListener(@Nullable Function1<? super Integer, Unit> function);

    TopicPostPayViewModelBuilder onBind(OnModelBoundListener<TopicPostPayViewModel, TopicPostPayView> listener);

    TopicPostPayViewModelBuilder onUnbind(OnModelUnboundListener<TopicPostPayViewModel, TopicPostPayView> listener);

    TopicPostPayViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TopicPostPayViewModel, TopicPostPayView> listener);

    TopicPostPayViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TopicPostPayViewModel, TopicPostPayView> listener);

    TopicPostPayViewModelBuilder setOwner(boolean owner);

    TopicPostPayViewModelBuilder setPayment(@Nullable TopicPayment payment);

    /**
     * Null is accepted here.
     */
    TopicPostPayViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
