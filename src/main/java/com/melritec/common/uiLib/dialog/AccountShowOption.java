package com.melritec.common.uiLib.dialog;

/** Which accounts the account picker lists and whether it offers to add one. */
public class AccountShowOption {
    public boolean showCapitalAccounts = true;
    public boolean showExternalAccounts;
    public boolean showAddAccount;
    public String title;
}
