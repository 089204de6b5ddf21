package com.melritec.common.uiLib.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's plain alert: an optional title, a message, and up to two buttons (left = secondary,
 * right = primary). A button shows only once its text and click action are set; a click runs the
 * action, which decides whether to dismiss.
 */
public class CommonDialog extends DialogFragment {
    private CharSequence title;
    private CharSequence content;
    private boolean cancelableDialog;
    private int leftTextRes;
    private int rightTextRes;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public static CommonDialog newInstance(String title, CharSequence content, boolean cancelable) {
        CommonDialog dialog = new CommonDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.cancelableDialog = cancelable;
        return dialog;
    }

    public CommonDialog setLeftBtn(@StringRes int textRes, View.OnClickListener listener) {
        leftTextRes = textRes;
        leftListener = listener;
        return this;
    }

    public CommonDialog setRightBtn(@StringRes int textRes, View.OnClickListener listener) {
        rightTextRes = textRes;
        rightListener = listener;
        return this;
    }

    public void show(Activity activity) {
        if (activity instanceof FragmentActivity) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "CommonDialog");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Text and click actions live only in memory, so a recreated copy cannot be rebuilt.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(cancelableDialog);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(inflater.getContext());
            titleView.setText(title);
            root.addView(titleView);
        }
        TextView contentView = new TextView(inflater.getContext());
        contentView.setText(content);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        addButton(buttons, leftTextRes, leftText, leftListener);
        addButton(buttons, rightTextRes, rightText, rightListener);
        root.addView(buttons);
        return root;
    }

    private void addButton(LinearLayout parent, int textRes, CharSequence text, View.OnClickListener listener) {
        if ((textRes == 0 && TextUtils.isEmpty(text)) || listener == null) return;
        Button button = new Button(parent.getContext());
        if (textRes != 0) {
            button.setText(textRes);
        } else {
            button.setText(text);
        }
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    private CharSequence leftText;
    private CharSequence rightText;

    public static CommonDialog newInstance(String title, CharSequence content) {
        return newInstance(title, content, true);
    }

    public CommonDialog setLeftBtn(CharSequence text, View.OnClickListener listener) {
        leftText = text;
        leftListener = listener;
        return this;
    }

    public CommonDialog setRightBtn(CharSequence text, View.OnClickListener listener) {
        rightText = text;
        rightListener = listener;
        return this;
    }

    public void show(androidx.fragment.app.FragmentManager manager) {
        show(manager, "CommonDialog");
    }

    /** A dialog whose title and content are string resources. */
    public static CommonDialog newInstance(@StringRes int titleRes, @StringRes int contentRes) {
        android.content.Context ctx = app.AppContext.getContext();
        return newInstance(ctx.getString(titleRes), ctx.getString(contentRes));
    }

    /** A left button with this text that only dismisses the dialog. */
    public CommonDialog setDismissLeftBtn(@StringRes int textRes) {
        return setLeftBtn(textRes, v -> dismissAllowingStateLoss());
    }

    /** Told when the dialog goes away, however it was closed. */
    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;

    public CommonDialog setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /** The plain notice style: one (right) button only, the left one is dropped. */
    public CommonDialog applyDefaultStyle() {
        leftTextRes = 0;
        leftListener = null;
        return this;
    }

    /** A dialog whose title is a string resource. */
    public static CommonDialog newInstance(@StringRes int titleRes, CharSequence content) {
        return newInstance(app.AppContext.getContext().getString(titleRes), content);
    }

    /** A right button with this text that only dismisses the dialog. */
    public CommonDialog setDismissRightBtn(@StringRes int textRes) {
        return setRightBtn(textRes, v -> dismissAllowingStateLoss());
    }

    /** Shows the dialog on the page behind context (nothing when it is not a page). */
    public void show(android.content.Context context) {
        if (context instanceof Activity) {
            show((Activity) context);
        }
    }

    /** A dialog of string resources that a tap outside or back closes only when cancelable. */
    public static CommonDialog newInstance(@StringRes int titleRes, @StringRes int contentRes, boolean cancelable) {
        android.content.Context ctx = app.AppContext.getContext();
        return newInstance(ctx.getString(titleRes), ctx.getString(contentRes), cancelable);
    }

    /** Neither back nor a tap outside closes the dialog: only its buttons do. */
    public CommonDialog disableCancel() {
        cancelableDialog = false;
        setCancelable(false);
        return this;
    }

    private int contentGravity = -1;

    /** How the message lines up (android.view.Gravity, e.g. 1 = centred across). */
    public CommonDialog setContentGravity(int gravity) {
        contentGravity = gravity;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentGravity < 0 || !(view instanceof ViewGroup)) return;
        ViewGroup root = (ViewGroup) view;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && !(child instanceof Button) && TextUtils.equals(((TextView) child).getText(), content)) {
                ((TextView) child).setGravity(contentGravity);
            }
        }
    }
}
