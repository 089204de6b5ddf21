/*
 * Stores an article, two flags and two listeners through plain setters, and applies them only in
 * afterPropsSet(). That method picks the text to show and sets a collapsed or expanded line limit.
 * Visibility changes arrive separately through onVisibilityStateChanged, which forwards them only
 * when both an article and a listener are held.
 */
package com.melritec.libcomment.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.libcomment.R;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import com.melritec.android.mdcomment.export.entity.Article;
import com.melritec.android.mdcomment.export.inter.VisibilityListener;

/**
 * A 7x24 news flash in the feed: its time-ordered text (title, else the HTML body as text), cut to three lines unless expanded, "pinned" marked; tapping goes to the click listener; shown/hidden goes to the visibility listener.
 */
public class Post7x24ItemView extends LinearLayout {
    final TextView pinnedView;
    final TextView textView;
    private Article article;
    private VisibilityListener actionListener;
    private View.OnClickListener clickListener;
    private Boolean expanded;
    private Boolean pinned;

    public Post7x24ItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pinnedView = new TextView(context);
        addView(pinnedView);
        textView = new TextView(context);
        addView(textView);
    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
    }

    public void setActionListener(@Nullable VisibilityListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
    }

    public void setPinned(@Nullable Boolean pinned) {
        this.pinned = pinned;
    }

    public void afterPropsSet() {
        // A null pinned counts as not pinned. The label text is set on every call, even when the
        // label is hidden.
        pinnedView.setVisibility(pinned != null && pinned ? VISIBLE : GONE);
        pinnedView.setText(R.string.comment_pinned);
        String html = article == null ? null : article.getDescription_html();
        // A non-empty title wins. Otherwise the HTML description is turned into plain text and
        // trimmed, and with neither one the text is empty. For example, an empty title with a
        // description shows the description's text.
        String text = article != null && article.getTitle() != null && !article.getTitle().isEmpty() ? article.getTitle()
                : html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim();
        textView.setText(text);
        // A null expanded counts as collapsed: at most 3 lines with an ellipsis at the end.
        // Expanded lifts the limit and removes the ellipsis.
        boolean open = expanded != null && expanded;
        textView.setMaxLines(open ? Integer.MAX_VALUE : 3);
        textView.setEllipsize(open ? null : TextUtils.TruncateAt.END);
        setOnClickListener(clickListener);
    }

    /** The visibility listener hears when this flash shows (0) or hides (1). */
    public void onVisibilityStateChanged(int visibilityState, @Nullable Integer position) {
        // The position may be null and is passed on as it is.
        if (actionListener != null && article != null) {
            actionListener.dispatchVisibility(position, article, visibilityState);
        }
    }
}
