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
    /**
     * Each setter returns the builder, so calls chain inside an Epoxy build block.
     */
    ArticleDetailShareModelBuilder setArticle(@Nullable ShareArticle article);

    ArticleDetailShareModelBuilder setIds(@androidx.annotation.Nullable Number... id);

    /**
     * The listener setters are all typed by ImageUtil and ArticleDetailShareItemView, so callbacks
     * receive that model and view pair.
     */
    ArticleDetailShareModelBuilder setOnBindListener(OnModelBoundListener<ImageUtil, ArticleDetailShareItemView> onBind);

    ArticleDetailShareModelBuilder setTitle(@androidx.annotation.Nullable CharSequence title);

    ArticleDetailShareModelBuilder setShowAvatar(boolean showAvatar);

    ArticleDetailShareModelBuilder setTags(@androidx.annotation.Nullable CharSequence tagType, @androidx.annotation.Nullable CharSequence... tagTitle);

    ArticleDetailShareModelBuilder setSubtitle(@androidx.annotation.Nullable CharSequence measuredWatchList, long subtitleTitle);

    ArticleDetailShareModelBuilder setOnVisibilityListener(OnModelVisibilityStateChangedListener<ImageUtil, ArticleDetailShareItemView> onVisibilityStateChanged);

    ArticleDetailShareModelBuilder setOnUnbindListener(OnModelVisibilityChangedListener<ImageUtil, ArticleDetailShareItemView> onUnbind);

    ArticleDetailShareModelBuilder setOnModelBoundListener(OnModelUnboundListener<ImageUtil, ArticleDetailShareItemView> onModelBoundListener);

    /**
     * createdAt is a long. This interface gives no unit for it.
     */
    ArticleDetailShareModelBuilder setCreatedAt(long createdAt);

    ArticleDetailShareModelBuilder setRange(long bidPrice, long spread);

    ArticleDetailShareModelBuilder setSpacing(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spacing);
}
