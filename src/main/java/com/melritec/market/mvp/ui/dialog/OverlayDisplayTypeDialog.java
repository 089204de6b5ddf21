/*
 * Builds two text options in code, one per display-type constant. They sit side by side in
 * landscape and are stacked otherwise. Every input lives in the arguments bundle that newInstance
 * sets and is read back at tap time, so only the listener must be set again after re-creation. New
 * overlays added by LandOverlayResultDialog start at TYPE_CHANGE_RATE.
 */
package com.melritec.market.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melritec.market.R;

/**
 * Picks how an overlaid counter is drawn on the chart: by its change rate against the chart's own
 * line (TYPE_CHANGE_RATE) or by its price on its own scale (TYPE_PRICE). The current type is
 * marked; choosing one tells the listener (type, counter id, isAdd, the counter's index) and closes.
 */
public class OverlayDisplayTypeDialog extends DialogFragment {
    /**
     * These values are compared with the type argument to mark the current option. A type other
     * than 0 or 1 marks neither option.
     */
    public static final int TYPE_CHANGE_RATE = 0;
    public static final int TYPE_PRICE = 1;

    private static final String ARG_CODE = "code";
    private static final String ARG_TYPE = "type";
    private static final String ARG_ADD = "is_add";
    private static final String ARG_INDEX = "index";
    private static final String ARG_LAND = "landscape";

    /** The chosen display type of the counter at index. */
    public interface OnDisplayTypeSelectedListener {
        void onDisplayTypeSelected(int type, String code, boolean isAdd, int index);
    }

    private OnDisplayTypeSelectedListener listener;

    public static OverlayDisplayTypeDialog newInstance(String code, int type, boolean isAdd, int index, boolean landscape) {
        OverlayDisplayTypeDialog dialog = new OverlayDisplayTypeDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_ADD, isAdd);
        args.putInt(ARG_INDEX, index);
        args.putBoolean(ARG_LAND, landscape);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDisplayTypeSelectedListener(OnDisplayTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        // The landscape flag only picks the orientation: horizontal in landscape, vertical
        // otherwise.
        root.setOrientation(args.getBoolean(ARG_LAND) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.addView(option(R.id.overlay_type_change_rate, R.string.market_overlay_type_change_rate, TYPE_CHANGE_RATE, args));
        root.addView(option(R.id.overlay_type_price, R.string.market_overlay_type_price, TYPE_PRICE, args));
        return root;
    }

    private View option(int id, int text, int type, Bundle args) {
        TextView view = new TextView(requireContext());
        view.setId(id);
        view.setText(text);
        // Marks the option matching the current type as selected.
        view.setSelected(args.getInt(ARG_TYPE) == type);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The code, isAdd and index go back exactly as given to newInstance, so the caller
                // knows which entry changed. Choosing the already-selected type still reports.
                listener.onDisplayTypeSelected(type, args.getString(ARG_CODE), args.getBoolean(ARG_ADD), args.getInt(ARG_INDEX));
            }
            // Dismisses after reporting, and also when no listener is set.
            dismissAllowingStateLoss();
        });
        return view;
    }
}
