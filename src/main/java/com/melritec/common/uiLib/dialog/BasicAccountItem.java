package com.melritec.common.uiLib.dialog;

/** One row of the account picker: the account's id, shown name and number. */
public class BasicAccountItem {
    public String id;
    public String name;
    public String accountNo;

    public BasicAccountItem() {
    }

    public BasicAccountItem(String id, String name, String accountNo) {
        this.id = id;
        this.name = name;
        this.accountNo = accountNo;
    }
}
