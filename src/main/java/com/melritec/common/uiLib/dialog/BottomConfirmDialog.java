/*
 * Builds a confirm fragment entirely in code from values stored by chained setters. The setters
 * only fill fields and onCreateView reads them when the fragment's view is made, so they must be
 * called before show(). The confirm button either runs the caller's listener, which then decides
 * on dismissal, or dismisses on its own.
 */
package com.melritec.common.uiLib.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.common.R;

/**
 * A confirm sheet: a title, the content (links work), an optional agreement line and one confirm
 * button. Cancelling it (back, outside) tells the cancel listener.
 */
public class BottomConfirmDialog extends DialogFragment {
    /**
     * These values live only in instance fields and are not put in arguments, so a fragment the
     * system recreates comes back with them null.
     */
    private CharSequence title;
    private CharSequence content;
    private CharSequence agreement;
    private CharSequence confirmText;
    private View.OnClickListener confirmListener;
    private DialogInterface.OnCancelListener cancelListener;

    public BottomConfirmDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public BottomConfirmDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /** An empty text keeps the default word (confirm). */
    public BottomConfirmDialog setConfirm(CharSequence text, View.OnClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        return this;
    }

    public BottomConfirmDialog setOnCancel(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public BottomConfirmDialog setAgreement(CharSequence agreement) {
        this.agreement = agreement;
        return this;
    }

    public void show(Activity activity) {
        // A non-Fragment activity, or one already finishing, gets no dialog and no error. The
        // fixed tag names this fragment in the support fragment manager.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "BottomConfirmDialog");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, e.g. a density of 2.0 gives 32 px of padding on every side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(requireContext());
        // Fixed ids make the title, content and confirm views reachable through findViewById.
        titleView.setId(R.id.common_dialog_title);
        titleView.setText(title);
        root.addView(titleView);
        TextView contentView = new TextView(requireContext());
        contentView.setId(R.id.common_dialog_content);
        contentView.setText(content);
        // LinkMovementMethod makes ClickableSpans in the content respond to taps, and plain text
        // is unaffected.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(contentView);
        // A null or empty agreement adds no line, so the confirm button follows the content
        // directly.
        if (!TextUtils.isEmpty(agreement)) {
            TextView agreementView = new TextView(requireContext());
            agreementView.setText(agreement);
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
            root.addView(agreementView);
        }
        Button confirm = new Button(requireContext());
        confirm.setId(R.id.common_dialog_confirm);
        // Null or empty text falls back to the comm_confirm string resource.
        confirm.setText(TextUtils.isEmpty(confirmText) ? getString(R.string.comm_confirm) : confirmText);
        confirm.setOnClickListener(v -> {
            // With a listener set, the dialog stays open until that listener closes it. Without
            // one, a tap just closes it, allowing state loss so it also works after
            // onSaveInstanceState.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        });
        root.addView(confirm);
        return root;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // super runs first to keep the framework's cancel handling, then the listener gets the
        // same DialogInterface. A dismiss from the confirm button does not pass through here.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
