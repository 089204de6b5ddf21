package com.melritec.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Text field helpers. */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    /** Gives the field focus, puts the cursor at the end and opens the soft keyboard for it. */
    public static void focusAndShowKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** "+86 138 0000 0000": the area code, then the number in groups of 3-4-4. */
    public static String formatMobileWithArea(String mobile, String area) {
        String m = mobile == null ? "" : mobile.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.length(); i++) {
            if (i == 3 || (i > 3 && (i - 3) % 4 == 0)) sb.append(' ');
            sb.append(m.charAt(i));
        }
        return (area == null || area.isEmpty() ? "" : area + " ") + sb;
    }

    /** Puts the cursor at index, kept inside the text. */
    public static void setSelection(EditText editText, int index) {
        if (editText == null || editText.getText() == null) {
            return;
        }
        editText.setSelection(Math.max(0, Math.min(index, editText.getText().length())));
    }

    /** Same as focusAndShowKeyboard (a search box opening with the keyboard up). */
    public static void showSoftInput(EditText editText) {
        focusAndShowKeyboard(editText);
    }
}
