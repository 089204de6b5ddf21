/*
 * Shows a padded column with a title, a description and a tappable action text, all read from the
 * arguments set by newInstance. A tap calls the action listener and then the click listener, each
 * only if set. Neither call closes the dialog, so callers use dismissDialog for that.
 */
package com.melritec.common.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melritec.core.uitls.ScreenUtils;

/**
 * A guide for visitors: a title, a description and one action button (e.g. sign in, open an
 * account). The button runs the click listener; the action listener is told first.
 */
public class TouristGuideDialog extends DialogFragment {
    public interface OnActionListener {
        void onAction();
    }

    private OnActionListener actionListener;
    private View.OnClickListener clickListener;

    /**
     * All four strings go into the arguments, which are restored with the fragment. The listeners
     * are plain fields and are not restored with it.
     */
    public static TouristGuideDialog newInstance(String title, String desc, String actionTitle, String imgUrl) {
        TouristGuideDialog dialog = new TouristGuideDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("desc", desc);
        args.putString("actionTitle", actionTitle);
        args.putString("imgUrl", imgUrl);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    public void show(Activity activity) {
        // Only a FragmentActivity that is not finishing shows the dialog; otherwise the call does
        // nothing.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "TouristGuideDialog");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the dialog was not created through
        // newInstance.
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        root.addView(text(args.getString("title")));
        root.addView(text(args.getString("desc")));
        TextView action = text(args.getString("actionTitle"));
        action.setOnClickListener(v -> {
            // The action listener always runs before the click listener.
            if (actionListener != null) {
                actionListener.onAction();
            }
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        root.addView(action);
        return root;
    }

    private TextView text(String value) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        // Only vertical padding of 8dp is set here; the horizontal space comes from the root's
        // 16dp padding.
        view.setPadding(0, ScreenUtils.dp2px(8), 0, ScreenUtils.dp2px(8));
        return view;
    }
}
