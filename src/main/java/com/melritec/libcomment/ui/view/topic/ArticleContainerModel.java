package com.melritec.libcomment.ui.view.topic;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.airbnb.epoxy.ModelGroupHolder;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;
import com.melritec.libcomment.R;

import java.util.List;
import java.util.Objects;

/**
 * One post of a list as one row (TopicItemContainerView): the models of its parts (header,
 * content, vote, pictures, link, stocks, tail, action bar) stacked in the order given. A tap on the
 * post goes to the click listener; the post's shown/hidden changes go to the visibility listener
 * with its position in the list.
 */
public class ArticleContainerModel extends EpoxyModelGroup {
    @Nullable private Article article;
    @Nullable private VisibilityListener visibilityListener;
    @Nullable private View.OnClickListener clickListener;
    @Nullable private Integer position;

    public ArticleContainerModel() {
        super(R.layout.comment_topic_item_container);
    }

    public ArticleContainerModel setKey(@Nullable CharSequence key) {
        id(key);
        return this;
    }

    public ArticleContainerModel setData(@Nullable Article article) {
        onMutation();
        this.article = article;
        return this;
    }

    public ArticleContainerModel setVisibilityListener(@Nullable VisibilityListener visibilityListener) {
        onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    public ArticleContainerModel setClickListener(@Nullable View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public ArticleContainerModel setPosition(@Nullable Integer position) {
        onMutation();
        this.position = position;
        return this;
    }

    /** The parts of the post, top to bottom. */
    public ArticleContainerModel setModels(List<? extends EpoxyModel<?>> models) {
        for (EpoxyModel<?> model : models) {
            addModel(model);
        }
        return this;
    }

    /** The post this row shows. */
    @Nullable
    public Article article() {
        return article;
    }

    @Override
    public void bind(ModelGroupHolder holder) {
        super.bind(holder);
        holder.getRootView().setOnClickListener(clickListener);
        holder.getRootView().setClickable(clickListener != null);
    }

    @Override
    public void unbind(ModelGroupHolder holder) {
        holder.getRootView().setOnClickListener(null);
        super.unbind(holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ModelGroupHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
        if (visibilityListener != null && article != null) {
            // Epoxy's VisibilityState.VISIBLE (0) and INVISIBLE (1) are the states the listener takes
            visibilityListener.dispatchVisibility(position, article, visibilityState);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o) || !(o instanceof ArticleContainerModel)) {
            return false;
        }
        ArticleContainerModel that = (ArticleContainerModel) o;
        return Objects.equals(article == null ? null : article.getId(), that.article == null ? null : that.article.getId())
                && Objects.equals(position, that.position)
                && (clickListener == null) == (that.clickListener == null)
                && (visibilityListener == null) == (that.visibilityListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), article == null ? null : article.getId(), position,
                clickListener != null, visibilityListener != null);
    }
}
