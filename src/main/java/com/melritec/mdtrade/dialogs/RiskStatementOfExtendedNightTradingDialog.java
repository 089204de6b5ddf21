/*
 * Shows the extended-hours risk statement in the same layout LinerRiskDialog uses, with a fixed
 * title and text. Agree passes the dialog to the listener and leaves closing it to the listener.
 * Cancel tells the listener and then closes the dialog. The listener lives only in a field set by
 * newInstance, so a dialog rebuilt by the system has none: agree then does nothing, and cancel
 * only closes.
 */
package com.melritec.mdtrade.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.trade.R;

/** The risk statement of extended (overnight) trading hours, asked before the first night order. */
public class RiskStatementOfExtendedNightTradingDialog extends DialogFragment {
    public static final String TAG = "NightTradingRisk";

    public interface RiskStatementListener {
        void onAgree(RiskStatementOfExtendedNightTradingDialog dialog);

        void onCancel();
    }

    private RiskStatementListener listener;

    public static RiskStatementOfExtendedNightTradingDialog newInstance(RiskStatementListener listener) {
        RiskStatementOfExtendedNightTradingDialog dialog = new RiskStatementOfExtendedNightTradingDialog();
        dialog.listener = listener;
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.trade_dialog_liner_risk, container, false);
        ((TextView) root.findViewById(R.id.risk_title)).setText(R.string.trade_night_trading_risk_title);
        ((TextView) root.findViewById(R.id.risk_content)).setText(R.string.trade_night_trading_risk_content);
        root.findViewById(R.id.risk_agree).setOnClickListener(v -> {
            // Agree does not dismiss the dialog here. The listener receives this dialog so it can
            // close it once it has finished.
            if (listener != null) listener.onAgree(this);
        });
        root.findViewById(R.id.risk_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismissAllowingStateLoss();
        });
        return root;
    }
}
