/*
 * A chainable setup contract for the model behind SocialAdBannerView, marked with Epoxy's build
 * scope so its calls can be strung together. Every method returns the builder. Beyond Epoxy's id,
 * span and bind/unbind/visibility listener setters, it carries three banner inputs: the popup
 * list, a string key and a click callback.
 */
package com.melritec.android.mdcomment.export.uilib.widget;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.melritec.common.global.entity.SocialAdPopup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Builder interface for the SocialAdBannerView model.
 */
@EpoxyBuildScope
public interface SocialAdBannerViewModelBuilder {
    /**
     * The callback is a Kotlin Function1 returning Unit. Java callers must therefore return
     * Unit.INSTANCE, and a lambda that returns nothing will not compile against it. Null is
     * allowed.
     */
    SocialAdBannerViewModelBuilder onPopupClick(@Nullable Function1<? super SocialAdPopup, Unit> onPopupClick);

    /**
     * The list of popups is nullable, so a caller may pass null as well as an empty list.
     */
    SocialAdBannerViewModelBuilder popups(@Nullable List<SocialAdPopup> popups);

    /**
     * A nullable string that is stored alongside the popups; it is separate from the model ids set
     * below.
     */
    SocialAdBannerViewModelBuilder key(@Nullable String key);

    SocialAdBannerViewModelBuilder ids(@androidx.annotation.Nullable Number... ids);

    SocialAdBannerViewModelBuilder onBind(OnModelBoundListener<SocialAdBannerViewModel, SocialAdBannerView> listener);

    SocialAdBannerViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    /**
     * The first key plus any extra keys combine into one model id.
     */
    SocialAdBannerViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    SocialAdBannerViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    SocialAdBannerViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SocialAdBannerViewModel, SocialAdBannerView> listener);

    SocialAdBannerViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SocialAdBannerViewModel, SocialAdBannerView> listener);

    SocialAdBannerViewModelBuilder onUnbind(OnModelUnboundListener<SocialAdBannerViewModel, SocialAdBannerView> listener);

    /**
     * These long forms set the numeric model id; the two-argument form combines both numbers into
     * one id.
     */
    SocialAdBannerViewModelBuilder id(long id);

    SocialAdBannerViewModelBuilder id(long id1, long id2);

    SocialAdBannerViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
