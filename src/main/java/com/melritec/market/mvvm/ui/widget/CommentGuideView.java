/*
 * A guide bubble that stacks a title above a text and takes part in a dialog queue through
 * IDialog. The queue hands it a show listener and a dismiss listener. showIDialog makes it visible
 * and reports the show. A tap anywhere on it runs dismissGuide, which hides it and reports the
 * dismissal so the queue can go on.
 */
package com.melritec.market.mvvm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.common.manager.dialog.IDialog;
import com.melritec.common.manager.dialog.OnIDialogDismissListener;
import com.melritec.common.manager.dialog.OnIDialogShowListener;

/**
 * The comment guide bubble over the stock detail's comment button, queued by DialogManager: it
 * shows its title and text until tapped or dismissed, then tells the queue.
 */
public class CommentGuideView extends LinearLayout implements IDialog {
    private final TextView titleView;
    private final TextView contentView;
    private OnIDialogDismissListener dismissListener;
    private OnIDialogShowListener showListener;

    public CommentGuideView(Context context) {
        this(context, null);
    }

    public CommentGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        addView(titleView);
        addView(contentView);
        // The whole bubble is the tap target. Its two text views have no listeners of their own,
        // so taps on them reach this one.
        setOnClickListener(v -> dismissGuide());
    }

    public void setGuideText(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void setDialogDismissListener(OnIDialogDismissListener dialogDismissListener) {
        this.dismissListener = dialogDismissListener;
    }

    @Override
    public void setDialogShowListener(OnIDialogShowListener onIDialogShowListener) {
        this.showListener = onIDialogShowListener;
    }

    @Override
    public void showIDialog() {
        setVisibility(VISIBLE);
        // Either listener may be unset; the bubble becomes visible either way.
        if (showListener != null) {
            showListener.onShow();
        }
    }

    /** Hides the bubble and lets the queue show its next dialog. */
    public void dismissGuide() {
        // A bubble that is already GONE returns here, so a second tap or call never reports the
        // dismissal twice.
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
