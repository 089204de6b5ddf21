package com.melritec.android.mdmarket.export.entity;

/** One choice of a popup list: the text shown, the value it stands for, and whether it is the current one. */
public class PopupListItemBean2 {
    private final String displayStr;
    private final double value;
    private boolean selected;

    public PopupListItemBean2(String displayStr, double value, boolean selected) {
        this.displayStr = displayStr;
        this.value = value;
        this.selected = selected;
    }

    public String getDisplayStr() {
        return displayStr;
    }

    public double getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
