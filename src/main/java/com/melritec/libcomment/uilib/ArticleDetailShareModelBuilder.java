/*
 * Declares the setters an Epoxy controller uses to build a model for ArticleDetailShareItemView,
 * and every setter returns the same builder type so calls chain. The content setters carry the
 * article and the avatar flag into the model. The id and key setters give the model the identity
 * Epoxy uses to match rows between builds. The listener setters attach bind, unbind and visibility
 * callbacks.
 */
package com.melritec.libcomment.uilib;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import org.jetbrains.annotations.Nullable;

import x3.ShareArticle;

/**
 * Epoxy model builder for {@link ArticleDetailShareItemView}.
 */
@EpoxyBuildScope
public interface ArticleDetailShareModelBuilder {
    ArticleDetailShareModelBuilder setArticle(@Nullable ShareArticle article);

    /**
     * The id, key, key-and-id and range setters all feed the one model identity, so a row should
     * get the same values on every build for Epoxy to treat it as the same item.
     */
    ArticleDetailShareModelBuilder setIds(@androidx.annotation.Nullable Number... id);

    /**
     * The listener setters are all typed by ArticleDetailShareModel_ and ArticleDetailShareItemView, so callbacks
     * receive that model and view pair.
     */
    ArticleDetailShareModelBuilder setOnBindListener(OnModelBoundListener<ArticleDetailShareModel_, ArticleDetailShareItemView> onBind);

    ArticleDetailShareModelBuilder setKey(@androidx.annotation.Nullable CharSequence key);

    ArticleDetailShareModelBuilder setShowAvatar(boolean showAvatar);

    ArticleDetailShareModelBuilder setKeys(@androidx.annotation.Nullable CharSequence key, @androidx.annotation.Nullable CharSequence... otherKeys);

    ArticleDetailShareModelBuilder setKeyAndId(@androidx.annotation.Nullable CharSequence key, long id);

    ArticleDetailShareModelBuilder setOnVisibilityListener(OnModelVisibilityStateChangedListener<ArticleDetailShareModel_, ArticleDetailShareItemView> onVisibilityStateChanged);

    ArticleDetailShareModelBuilder setOnVisibilityChangedListener(OnModelVisibilityChangedListener<ArticleDetailShareModel_, ArticleDetailShareItemView> listener);

    ArticleDetailShareModelBuilder setOnUnbindListener(OnModelUnboundListener<ArticleDetailShareModel_, ArticleDetailShareItemView> listener);

    /**
     * The model id.
     */
    ArticleDetailShareModelBuilder setId(long id);

    ArticleDetailShareModelBuilder setIdRange(long id1, long id2);

    ArticleDetailShareModelBuilder setSpanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
