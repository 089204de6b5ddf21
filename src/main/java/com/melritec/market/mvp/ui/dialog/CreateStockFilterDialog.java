/*
 * Builds the name prompt from a layout and prefills the field from the name that newInstance
 * stored in the arguments, so the suggestion survives re-creation. The callback is a plain field
 * and must be set again on each instance. Both buttons dismiss first and then notify.
 */
package com.melritec.market.mvp.ui.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.market.R;

/**
 * Asks the name of a new screener (prefilled with a suggested name, if any). Confirm hands the typed
 * name, trimmed, to the callback; cancel tells it so. Names are at most MAX_NAME_LENGTH characters.
 */
public class CreateStockFilterDialog extends DialogFragment {
    /**
     * Used both for the input's length filter and to cut the prefilled name.
     */
    public static final int MAX_NAME_LENGTH = 20;
    private static final String ARG_NAME = "name";

    public interface Callback {
        void onSuccess(String filterName);

        void onCancel();
    }

    private Callback callback;

    public static CreateStockFilterDialog newInstance(@Nullable String defaultName) {
        CreateStockFilterDialog dialog = new CreateStockFilterDialog();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, defaultName);
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(FragmentManager manager) {
        show(manager, "CreateStockFilterDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_dialog_create_stock_filter, container, false);
        EditText input = view.findViewById(R.id.market_et_filter_name);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NAME_LENGTH)});
        String name = getArguments() == null ? null : getArguments().getString(ARG_NAME);
        if (name != null) {
            // A 25-character suggestion is cut to its first 20 characters before being set.
            input.setText(name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) : name);
        }
        view.findViewById(R.id.market_btn_filter_name_cancel).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs. With no callback set, the tap only
            // closes it.
            dismissAllowingStateLoss();
            if (callback != null) callback.onCancel();
        });
        view.findViewById(R.id.market_btn_filter_name_confirm).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // The trimmed text is not checked here, so a field of only spaces reaches onSuccess as
            // an empty string.
            if (callback != null) callback.onSuccess(input.getText().toString().trim());
        });
        return view;
    }
}
