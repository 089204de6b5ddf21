package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;

/**
 * A post in a stock's post list (slug "stock_topic" / "stock_opinion"): its title, else its HTML body as text, cut to three lines; tapping goes to the item click listener; showing and hiding go to the visibility listener with the row's position.
 */
public class PostItemStockView extends LinearLayout {
    final TextView textView;
    private Article article;
    private Integer position;
    private String slug;
    private View.OnClickListener itemClickListener;
    private VisibilityListener visibleListener;

    public PostItemStockView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView);
    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setSlug(@Nullable String slug) {
        this.slug = slug;
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setVisibleListener(@Nullable VisibilityListener visibleListener) {
        this.visibleListener = visibleListener;
    }

    public void afterPropsSet() {
        String html = article == null ? null : article.getDescription_html();
        String text = article != null && article.getTitle() != null && !article.getTitle().isEmpty() ? article.getTitle()
                : html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim();
        textView.setText(text);
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        setTag(slug);
        setOnClickListener(itemClickListener);
    }

    /** The visibility listener hears when this post shows (0) or hides (1). */
    public void onVisibilityStateChanged(int visibilityState) {
        if (visibleListener != null && article != null) {
            visibleListener.dispatchVisibility(position, article, visibilityState);
        }
    }
}
