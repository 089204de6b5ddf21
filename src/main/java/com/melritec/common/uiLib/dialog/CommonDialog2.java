/*
 * Collects the title, message and button settings in fields and builds the whole view in code only
 * when the dialog is created, so setters affect the dialog only if they are called before its
 * first show. onCreate stacks the title and message above a row of buttons, and addButton wires
 * each button's click.
 */
package com.melritec.common.uiLib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The app's alert built on a Context: an optional title, a message and up to two buttons
 * (cancel on the left, confirm on the right). A button shows only once its text is set; a click
 * runs its action, which decides whether to dismiss.
 */
public class CommonDialog2 extends Dialog {
    private CharSequence title;
    private CharSequence content;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public CommonDialog2(Context context) {
        super(context);
    }

    /**
     * Only stores the text and does not call the platform setTitle, so the window gets no title of
     * its own. The text appears as a view that onCreate builds.
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    /** Same as setContent. */
    public void setMessage(CharSequence message) {
        setContent(message);
    }

    public void setConfirmButton(CharSequence text, View.OnClickListener listener) {
        confirmText = text;
        confirmListener = listener;
    }

    public void setCancelButton(CharSequence text, View.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Turns 16 dp into pixels, truncating the result; for example, a density of 2.625 gives 42
        // px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // TextUtils.isEmpty is true for both null and "", so neither case adds a view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            // The plain setTextSize(float) reads the value in sp.
            titleView.setTextSize(17);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            root.addView(contentView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Cancel is added before confirm, so it comes first in the row.
        addButton(buttons, cancelText, cancelListener);
        addButton(buttons, confirmText, confirmListener);
        // The button row is always added, even when neither button has text.
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout parent, CharSequence text, View.OnClickListener listener) {
        // Without text there is no button, and any listener passed with it is ignored.
        if (TextUtils.isEmpty(text)) return;
        Button button = new Button(parent.getContext());
        button.setText(text);
        // When a listener is given, dismissing is left to it; only a null listener dismisses.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        });
        // A width of 0 with weight 1 makes the buttons share the row equally, so a single button
        // fills it.
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }
}
