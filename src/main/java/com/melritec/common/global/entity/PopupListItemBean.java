package com.melritec.common.global.entity;

/**
 * One choice of a popup or chip list: the text shown, the key it is saved under (saveKey) and
 * the value it stands for (e.g. an indicator's type code).
 */
public class PopupListItemBean {
    private final String displayStr;
    public String saveKey;
    private final int value;
    private boolean selected;

    public PopupListItemBean(String displayStr, String saveKey, int value, boolean selected) {
        this.displayStr = displayStr;
        this.saveKey = saveKey;
        this.value = value;
        this.selected = selected;
    }

    public String getDisplayStr() {
        return displayStr;
    }

    public String getSaveKey() {
        return saveKey;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    /** A choice saved under its value (as text). */
    public PopupListItemBean(String displayStr, int value, boolean selected) {
        this(displayStr, String.valueOf(value), value, selected);
    }
}
