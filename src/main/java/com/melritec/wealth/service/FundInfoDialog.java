/*
 * Builds an alert dialog that describes a fund from eight strings. newInstance stores the strings
 * in the fragment's arguments under fixed keys, and onCreateDialog reads them back to build a
 * title and a message with one value per line. Because the content lives in the arguments, a
 * dialog that the framework recreates shows the same text.
 */
package com.melritec.wealth.service;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melritec.wealth.R;

/**
 * The fund's information dialog of WealthService.showFundDialog: the fund's name and symbol as
 * title, then its figures (as given, one a line), currency, the resume-trading note, the period
 * and the benefit — each line only when it has text.
 */
public class FundInfoDialog extends DialogFragment {
    static final String TAG = "wealth_fund_dialog";
    /**
     * The order of KEYS must match the values array in newInstance position by position.
     * onCreateDialog reads these same literal keys, so renaming one here means changing it there
     * too.
     */
    private static final String[] KEYS = {"data", "symbol", "name", "cur", "currency", "resume", "span", "welfare"};

    static FundInfoDialog newInstance(String dataList, String symbol, String name, String curStr, String currency,
                                      String resumeTradingText, String span, String welfare) {
        // Each value is paired with KEYS by index, so values[3] (curStr) is stored under "cur" and
        // values[5] (resumeTradingText) under "resume".
        String[] values = {dataList, symbol, name, curStr, currency, resumeTradingText, span, welfare};
        Bundle args = new Bundle();
        for (int i = 0; i < KEYS.length; i++) {
            args.putString(KEYS[i], values[i]);
        }
        FundInfoDialog dialog = new FundInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String name = args.getString("name");
        String symbol = args.getString("symbol");
        StringBuilder message = new StringBuilder();
        // The lines come out in this fixed order. The "data", "cur" and "resume" values go in as
        // given. Currency, span and welfare are wrapped in a labelled format string only when they
        // are non-empty, so a label never appears without its value.
        appendLine(message, args.getString("data"));
        appendLine(message, args.getString("cur"));
        if (!TextUtils.isEmpty(args.getString("currency"))) {
            appendLine(message, getString(R.string.wealth_fund_dialog_currency, args.getString("currency")));
        }
        appendLine(message, args.getString("resume"));
        if (!TextUtils.isEmpty(args.getString("span"))) {
            appendLine(message, getString(R.string.wealth_fund_dialog_span, args.getString("span")));
        }
        if (!TextUtils.isEmpty(args.getString("welfare"))) {
            appendLine(message, getString(R.string.wealth_fund_dialog_welfare, args.getString("welfare")));
        }
        // An empty symbol gives the name alone as the title. A name "Alpha" with symbol "AF1"
        // gives "Alpha (AF1)".
        String title = TextUtils.isEmpty(symbol) ? name : name + " (" + symbol + ")";
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Null or empty lines are skipped, and a newline is put only between lines, so the message
     * never starts or ends with a blank line. For example, "a", "" and "b" give "a\nb".
     */
    private static void appendLine(StringBuilder message, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (message.length() > 0) message.append('\n');
        message.append(line);
    }
}
