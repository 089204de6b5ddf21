/*
 * Inflates three buttons, each mapped to one choice constant and routed through choose. No
 * arguments are stored, so newInstance only wraps the constructor and the listener must be set on
 * each instance.
 */
package com.melritec.market.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melritec.market.R;

/**
 * Saving an edited screener: update it (choice 0), leave without saving (choice 1), or save the
 * conditions as a new screener (choice 2). Each choice closes the dialog and is reported.
 */
public class SaveFilterDialog extends DialogFragment {
    public static final int CHOICE_UPDATE = 0;
    public static final int CHOICE_LEAVE = 1;
    public static final int CHOICE_SAVE_AS_NEW = 2;

    public interface OnChoiceListener {
        void onChoice(int choice);
    }

    private OnChoiceListener listener;

    public static SaveFilterDialog newInstance() {
        return new SaveFilterDialog();
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_dialog_save_filter, container, false);
        view.findViewById(R.id.market_btn_filter_update).setOnClickListener(v -> choose(CHOICE_UPDATE));
        view.findViewById(R.id.market_btn_filter_leave).setOnClickListener(v -> choose(CHOICE_LEAVE));
        view.findViewById(R.id.market_btn_filter_save_new).setOnClickListener(v -> choose(CHOICE_SAVE_AS_NEW));
        return view;
    }

    private void choose(int choice) {
        // The dialog is dismissed before reporting. With no listener, the choice is dropped.
        // Closing the dialog any way other than the three buttons reports nothing.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onChoice(choice);
        }
    }
}
