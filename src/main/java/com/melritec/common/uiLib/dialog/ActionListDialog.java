/*
 * Builds a bottom-anchored list of tappable text rows in code, one for each DialogItem title, plus
 * an optional final row when a bottom title is set. The setters only store state and return this
 * for chaining. show() reads that state when it is called and builds a fresh Dialog, so later
 * setter calls affect only the next show(). Every row first dismisses the dialog and then hands
 * off to the stored listener; the item listener also gets the row's index.
 */
package com.melritec.common.uiLib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melritec.core.uitls.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import global.longbridge.libpierui.dialog.DialogItem;

/** A bottom sheet of rows and a separate bottom action (usually "cancel"). */
public class ActionListDialog {
    private final Activity activity;
    /**
     * Owned copy of the rows. setItems replaces it, so passing null clears the list. show() walks
     * it in order, and a row's index here is the position passed to the item listener.
     */
    private final List<DialogItem> items = new ArrayList<>();
    /**
     * Colour resource ids. 0, the default when setColors is never called, leaves the TextView's
     * default text colour (see row()).
     */
    private int itemColor;
    private int bottomColor;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    private String bottomTitle;
    private View.OnClickListener bottomListener;
    /**
     * The dialog from the latest show(). It is null until the first show(), and dismiss() does
     * nothing until then.
     */
    private Dialog dialog;

    public ActionListDialog(Activity activity) {
        this.activity = activity;
    }

    public ActionListDialog setItems(List<DialogItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        return this;
    }

    /** Text colours (resources) of the rows and of the bottom action. */
    public ActionListDialog setColors(int itemColorRes, int bottomColorRes) {
        this.itemColor = itemColorRes;
        this.bottomColor = bottomColorRes;
        return this;
    }

    public ActionListDialog setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public ActionListDialog setBottomAction(String title, View.OnClickListener listener) {
        this.bottomTitle = title;
        this.bottomListener = listener;
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // Copy of the loop index for the click lambda to capture, e.g. a tap on the third row
            // reports position 2.
            final int position = i;
            TextView row = row(items.get(i).getTitle(), itemColor);
            row.setOnClickListener(v -> {
                // Dismissal is requested before the callback, so the listener runs with this
                // dialog already closing.
                dismiss();
                if (itemClickListener != null) {
                    // No adapter exists here, so the adapter argument is null and listeners can
                    // use only the view and the position.
                    itemClickListener.onItemClick(null, v, position);
                }
            });
            root.addView(row);
        }
        // The bottom row appears only with a non-null title. Its listener may be null, in which
        // case a tap just dismisses.
        if (bottomTitle != null) {
            TextView bottom = row(bottomTitle, bottomColor);
            bottom.setOnClickListener(v -> {
                dismiss();
                if (bottomListener != null) {
                    bottomListener.onClick(v);
                }
            });
            root.addView(bottom);
        }
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity, full width and wrap-content height make the window sit as a sheet
            // along the screen's bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView row(String title, int colorRes) {
        TextView view = new TextView(activity);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels, applied on every side of each row.
        int padding = ScreenUtils.dp2px(14);
        view.setPadding(padding, padding, padding, padding);
        // A 0 resource id means no colour was set, and ContextCompat.getColor would throw on it,
        // so it is skipped.
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(activity, colorRes));
        }
        return view;
    }
}
