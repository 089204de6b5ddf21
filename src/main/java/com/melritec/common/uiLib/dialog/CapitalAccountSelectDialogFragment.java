/*
 * Builds a column of rows in code from the account service obtained through the router, in this
 * order: an optional title, an optional all row, the capital accounts under an optional group
 * heading, then the external accounts. newInstance stores the options, and showAllOption and
 * selectAllOption set flags read when the view is created, so they must be called before the
 * fragment is shown. Only capital-account rows change anything, through updateAccount; every
 * clickable row then dismisses.
 */
package com.melritec.common.uiLib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melritec.common.R;
import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.ExternalAccountItem;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;

/**
 * The account picker: the member's capital accounts (and external ones when the option says so),
 * the selected one marked; tapping a capital account makes it the current one. With the "all"
 * row shown, it stands for every account and can be the selection.
 */
public class CapitalAccountSelectDialogFragment extends DialogFragment {
    private AccountShowOption option;
    private BasicAccountItem selectItem;
    private boolean showGroupTitle;
    private boolean showAll;
    private boolean allSelected;

    public static CapitalAccountSelectDialogFragment newInstance(AccountShowOption option, BasicAccountItem selectItem,
                                                                 boolean showGroupTitle) {
        CapitalAccountSelectDialogFragment dialog = new CapitalAccountSelectDialogFragment();
        // A null option becomes a default AccountShowOption, so onCreateView can read its fields
        // without null checks.
        dialog.option = option == null ? new AccountShowOption() : option;
        dialog.selectItem = selectItem;
        dialog.showGroupTitle = showGroupTitle;
        return dialog;
    }

    /** Adds the "all accounts" row. */
    public void showAllOption() {
        showAll = true;
    }

    /** Marks the "all accounts" row as the selection. */
    public void selectAllOption() {
        allSelected = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the service is null, no account rows of either kind are added.
        AccountService accountService = (AccountService) RouteTable.router.accountService().get();
        LinearLayout root = new LinearLayout(requireContext());
        root.setId(R.id.capital_account_select_list);
        root.setOrientation(LinearLayout.VERTICAL);
        if (option.title != null) {
            // Title and group heading rows get no listener, so taps on them do nothing.
            addRow(root, option.title, false, null);
        }
        if (showAll) {
            // Tapping the all row only dismisses and updates no account.
            addRow(root, getString(R.string.common_all_accounts), allSelected, v -> dismissAllowingStateLoss());
        }
        if (option.showCapitalAccounts && accountService != null) {
            if (showGroupTitle) {
                addRow(root, getString(R.string.common_capital_accounts), false, null);
            }
            // With no selectItem, the value to match comes from the service instead.
            String selectedId = selectItem != null ? selectItem.id : accountService.getAccountDisplayName();
            for (CapitalAccountItem item : accountService.getAllCapitalAccounts()) {
                // When the all row is selected, no capital row is marked. Otherwise a row is
                // marked only when its non-null aaid equals selectedId, so a null selectedId marks
                // none.
                boolean selected = !allSelected && item.getAaid() != null && item.getAaid().equals(selectedId);
                // A null org name shows the account channel alone; otherwise the row shows the org
                // name and the number separated by a space.
                addRow(root, item.getOrgName() == null ? item.getAccount_channel() : item.getOrgName() + " " + item.getNo(), selected, v -> {
                    // The tapped item's channel and aaid are passed with true before the dialog
                    // closes.
                    accountService.updateAccount(item.getAccount_channel(), item.getAaid(), true);
                    dismissAllowingStateLoss();
                });
            }
        }
        if (option.showExternalAccounts && accountService != null) {
            for (ExternalAccountItem item : accountService.getExternalAccounts()) {
                // External rows show the org's name, or empty text when org is null, and a tap
                // only dismisses.
                addRow(root, item.org == null ? "" : item.org.name, false, v -> dismissAllowingStateLoss());
            }
        }
        return root;
    }

    private void addRow(LinearLayout root, CharSequence text, boolean selected, View.OnClickListener listener) {
        TextView row = new TextView(requireContext());
        // 12 dp in pixels for every side of each row.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        // Sets the view's selected state, which state-list styling can show. The row stays
        // clickable either way.
        row.setSelected(selected);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        root.addView(row);
    }
}
