package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A post in a news-like list ("dolphin" style): its title, else its HTML body as text (three lines), with its picture slot when showImage; a post already opened is greyed, and with updateReadStatus a tap marks it read; taps go to the item click listener; showing and hiding go to the visibility listener with the row's position.
 */
public class DolphinPostItemView extends LinearLayout {
    final TextView textView;
    final TextView imageView;
    private Article article;
    private Boolean showImage;
    private Boolean updateReadStatus;
    private Integer position;
    private String slug;
    private VisibilityListener visibleListener;
    private View.OnClickListener itemClickListener;

    public DolphinPostItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView);
        imageView = new TextView(context);
        addView(imageView);
    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
    }

    public void setShowImage(@Nullable Boolean showImage) {
        this.showImage = showImage;
    }

    public void setUpdateReadStatus(@Nullable Boolean updateReadStatus) {
        this.updateReadStatus = updateReadStatus;
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public void setSlug(@Nullable String slug) {
        this.slug = slug;
    }

    public void setVisibleListener(@Nullable VisibilityListener visibleListener) {
        this.visibleListener = visibleListener;
    }

    public void setItemClickListener(@Nullable View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Ids of the posts opened from these lists in this run of the app. */
    static final Set<String> READ = ConcurrentHashMap.newKeySet();
    static final int COLOR_READ = Color.parseColor("#FF9AA0A6");

    public void afterBind() {
        String html = article == null ? null : article.getDescription_html();
        String text = article != null && article.getTitle() != null && !article.getTitle().isEmpty() ? article.getTitle()
                : html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim();
        textView.setText(text);
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        boolean read = article != null && article.getId() != null && READ.contains(article.getId());
        textView.setTextColor(read ? COLOR_READ : Color.BLACK);
        imageView.setVisibility(showImage == null || showImage ? VISIBLE : GONE);
        setTag(slug);
        setOnClickListener(v -> {
            if (updateReadStatus != null && updateReadStatus && article != null && article.getId() != null) {
                READ.add(article.getId());
                textView.setTextColor(COLOR_READ);
            }
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        });
    }

    /** The visibility listener hears when this post shows (0) or hides (1). */
    public void updateVisibilityState(int visibilityState) {
        if (visibleListener != null && article != null) {
            visibleListener.dispatchVisibility(position, article, visibilityState);
        }
    }
}
