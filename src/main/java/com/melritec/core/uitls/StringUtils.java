package com.melritec.core.uitls;

public class StringUtils {

    /**
     * Null, "" and the literal "null" a server may send all count as empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
    }

    /** The text without leading and trailing white space; null stays null. */
    public static String trim(String value) {
        return value == null ? null : value.trim();
    }

    /** Puts the text on the clipboard. */
    public static void copyToClipboard(android.content.Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
        }
    }

    /** Both null, or equal text. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
