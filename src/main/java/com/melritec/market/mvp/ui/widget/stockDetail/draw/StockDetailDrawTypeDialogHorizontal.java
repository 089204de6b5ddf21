/*
 * Creates the tool dialog with its landscape flag and counter id stored as arguments under the
 * parent's keys. A landscape value of true lays the tools out in one row, and false lays them out
 * in one column.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.draw;

import android.os.Bundle;

/** The drawing tools laid out for the landscape chart (one row). */
public class StockDetailDrawTypeDialogHorizontal extends StockDetailDrawTypeDialog {

    public static StockDetailDrawTypeDialogHorizontal newInstance(boolean landscape, String counterId) {
        StockDetailDrawTypeDialogHorizontal dialog = new StockDetailDrawTypeDialogHorizontal();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LANDSCAPE, landscape);
        args.putString(ARG_COUNTER_ID, counterId);
        dialog.setArguments(args);
        return dialog;
    }
}
