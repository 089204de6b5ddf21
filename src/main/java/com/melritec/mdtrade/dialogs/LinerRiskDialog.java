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

/**
 * A risk statement the member must agree to before the order goes on. Agree hands the dialog to
 * the listener, which closes it once the agreement is recorded; cancel closes it.
 */
public class LinerRiskDialog extends DialogFragment {
    public static final String TAG = "LinerRiskDialog";

    public interface RiskDialogListener {
        void onAgree(LinerRiskDialog dialog);

        void onCancel();
    }

    private CharSequence title;
    private CharSequence content;
    private RiskDialogListener listener;

    public static LinerRiskDialog newInstance(CharSequence title, CharSequence content, RiskDialogListener listener) {
        LinerRiskDialog dialog = new LinerRiskDialog();
        dialog.title = title;
        dialog.content = content;
        dialog.listener = listener;
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its listener: close it so the order flow can show it again.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.trade_dialog_liner_risk, container, false);
        ((TextView) root.findViewById(R.id.risk_title)).setText(title);
        ((TextView) root.findViewById(R.id.risk_content)).setText(content);
        root.findViewById(R.id.risk_agree).setOnClickListener(v -> {
            if (listener != null) listener.onAgree(this);
        });
        root.findViewById(R.id.risk_cancel).setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismissAllowingStateLoss();
        });
        return root;
    }
}
