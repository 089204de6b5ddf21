/*
 * Takes the FilterIndicator by reference in newInstance and edits it in place. onCreateView builds
 * one numeric field per tech option, or a min/max pair per sub-indicator or for the indicator
 * itself, prefilled from the current picks. The fields are kept in the same order as the
 * indicator's lists, and confirm relies on that order to map the i-th field to the i-th option.
 * Every range is validated before anything is written, so a refused confirm changes nothing. The
 * indicator lives only in a field, so a recreated dialog finds it null.
 */
package com.melritec.market.mvp.ui.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.utils.ToastUtils;
import com.melritec.market.R;
import com.melritec.market.mvp.model.entity.FilterIndicator;
import com.melritec.market.mvp.model.entity.SubIndicator;
import com.melritec.market.mvp.model.entity.TechIndicator;
import com.melritec.market.mvp.model.entity.TechItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits one picked indicator of the screener: a range (min/max, either may stay empty) for a plain
 * indicator, a range per sub-indicator for category 3, a value per tech option for category 2.
 * Confirm writes the picks back onto the indicator and tells the listener; a bound that is not a
 * number, or a min above its max, is refused with a toast and the dialog stays open.
 */
public class StockFilterArgNewDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private FilterIndicator indicator;
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int type;
    private OnConfirmListener onConfirmListener;
    /**
     * One {min, max} pair per range row, in row order. Index i matches getSub_indicators().get(i)
     * for category 3; otherwise there is a single entry.
     */
    private final List<EditText[]> rangeInputs = new ArrayList<>();
    /**
     * One field per tech option, where index i matches getTech_indicators().get(i).
     */
    private final List<EditText> techInputs = new ArrayList<>();

    public static StockFilterArgNewDialog newInstance(FilterIndicator indicator) {
        StockFilterArgNewDialog dialog = new StockFilterArgNewDialog();
        dialog.indicator = indicator;
        return dialog;
    }

    /** Where the dialog is used: 1 the results page (the change applies at once). */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "StockFilterArgNewDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_dialog_stock_filter_arg, container, false);
        if (indicator == null) {
            // With no indicator, for example after the system recreates the fragment through its
            // empty constructor, the dialog closes at once.
            dismissAllowingStateLoss();
            return view;
        }
        ((TextView) view.findViewById(R.id.market_tv_arg_title)).setText(indicator.getName());
        LinearLayout rows = view.findViewById(R.id.market_arg_rows);
        // Cleared because onCreateView can run again on the same instance. Stale fields would
        // otherwise shift the indexes that confirm uses.
        rangeInputs.clear();
        techInputs.clear();
        if (indicator.getCategory() == 2) {
            if (indicator.getTech_indicators() != null) {
                for (TechIndicator tech : indicator.getTech_indicators()) {
                    EditText input = newInput(rows, tech.getTech_name(), pickedTechValue(tech.getTech_key()));
                    // Replaces the signed input type set by newInput, so tech values take decimals
                    // but no sign.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    techInputs.add(input);
                }
            }
        } else if (indicator.getCategory() == 3) {
            if (indicator.getSub_indicators() != null) {
                for (SubIndicator sub : indicator.getSub_indicators()) {
                    SubIndicator picked = pickedSub(sub.getId());
                    addRangeRow(rows, sub.getName(), picked == null ? null : picked.getPickedMin(), picked == null ? null : picked.getPickedMax());
                }
            }
        } else {
            // A plain indicator's single row is labelled with its unit rather than a name.
            addRangeRow(rows, indicator.getUnit(), indicator.getPickedMin(), indicator.getPickedMax());
        }
        view.findViewById(R.id.market_btn_arg_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.market_btn_arg_confirm).setOnClickListener(v -> confirm());
        return view;
    }

    private void addRangeRow(LinearLayout rows, String label, String min, String max) {
        EditText minInput = newInput(rows, label, min);
        minInput.setHint(R.string.market_filter_min);
        // A null label skips the label view, so the max field sits directly under the min field.
        EditText maxInput = newInput(rows, null, max);
        maxInput.setHint(R.string.market_filter_max);
        rangeInputs.add(new EditText[]{minInput, maxInput});
    }

    private EditText newInput(LinearLayout rows, String label, String value) {
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(rows.getContext());
            labelView.setText(label);
            rows.addView(labelView);
        }
        EditText input = new EditText(rows.getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        input.setText(value == null ? "" : value);
        rows.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return input;
    }

    private String pickedTechValue(String techKey) {
        // Matches by tech_key and takes the first hit. With no match it returns null and the field
        // starts empty.
        for (TechIndicator picked : indicator.getPickedTechIndicator()) {
            if (TextUtils.equals(picked.getTech_key(), techKey)) {
                return picked.getPickedValue();
            }
        }
        return null;
    }

    /**
     * Matches by id and takes the first hit. With no match it returns null and both bounds start
     * empty.
     */
    private SubIndicator pickedSub(int id) {
        for (SubIndicator picked : indicator.getPickedSubIndicator()) {
            if (picked.getId() == id) {
                return picked;
            }
        }
        return null;
    }

    private void confirm() {
        List<String[]> ranges = new ArrayList<>();
        for (EditText[] pair : rangeInputs) {
            String min = pair[0].getText().toString().trim();
            String max = pair[1].getText().toString().trim();
            // Only range rows are checked. Tech values are written as typed, with no numeric
            // validation.
            if (!isValidRange(min, max)) {
                ToastUtils.showToast(R.string.market_filter_range_invalid);
                return;
            }
            ranges.add(new String[]{min, max});
        }
        if (indicator.getCategory() == 2) {
            List<TechIndicator> picks = new ArrayList<>();
            for (int i = 0; i < techInputs.size(); i++) {
                String value = techInputs.get(i).getText().toString().trim();
                // An empty tech field drops that option, so clearing every field stores an empty
                // pick list.
                if (value.isEmpty()) {
                    continue;
                }
                // The i-th option is cloned, and the clone is edited and stored as the pick.
                TechIndicator pick = indicator.getTech_indicators().get(i).clone();
                pick.setCustomValue(value);
                pick.setItemValue(null);
                pick.setItemName(null);
                if (pick.getTech_items() != null) {
                    for (TechItem item : pick.getTech_items()) {
                        // The typed value is compared as a string with each item value. Typed "5"
                        // matching item "5" is stored as that item with an empty custom value.
                        // Typed "5.0" does not match and stays a custom value.
                        if (TextUtils.equals(item.getItem_value(), value)) {
                            pick.setItemValue(item.getItem_value());
                            pick.setItemName(item.getItem_name());
                            pick.setCustomValue("");
                            break;
                        }
                    }
                }
                picks.add(pick);
            }
            indicator.setPickedTechIndicator(picks);
        } else if (indicator.getCategory() == 3) {
            List<SubIndicator> picks = new ArrayList<>();
            for (int i = 0; i < ranges.size(); i++) {
                String[] range = ranges.get(i);
                // A sub-indicator with both bounds empty is dropped. One filled bound is kept as
                // an open-ended range.
                if (range[0].isEmpty() && range[1].isEmpty()) {
                    continue;
                }
                SubIndicator pick = indicator.getSub_indicators().get(i).clone();
                pick.setPickedMin(range[0]);
                pick.setPickedMax(range[1]);
                picks.add(pick);
            }
            indicator.setPickedSubIndicator(picks);
        } else if (!ranges.isEmpty()) {
            indicator.setPickedMin(ranges.get(0)[0]);
            indicator.setPickedMax(ranges.get(0)[1]);
        }
        // The indicator is marked picked even when every field was left empty.
        indicator.setPicked(true);
        dismissAllowingStateLoss();
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }

    /** Each bound empty or a number, and min not above max when both are given. */
    static boolean isValidRange(String min, String max) {
        try {
            // Empty bounds stay null and count as open. Any non-numeric text makes BigDecimal
            // throw, which returns false. compareTo ignores scale, so min "1.0" with max "1"
            // passes, while min "5" with max "3" fails.
            BigDecimal lo = min.isEmpty() ? null : new BigDecimal(min);
            BigDecimal hi = max.isEmpty() ? null : new BigDecimal(max);
            return lo == null || hi == null || lo.compareTo(hi) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
