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

    /**
     * A yyyyMMdd (or yyyy-MM-dd) date in one of the short display styles: 1 = yyyy/MM/dd,
     * 2 = yyMMdd (option contract dates), any other = yyyy-MM-dd. Text that is not such a date is
     * returned as it is; null gives "".
     */
    public static String formatDate(String date, int style) {
        if (date == null) {
            return "";
        }
        String digits = date.replace("-", "").replace("/", "").trim();
        if (digits.length() != 8 || !digits.matches("\\d{8}")) {
            return date;
        }
        String y = digits.substring(0, 4), m = digits.substring(4, 6), d = digits.substring(6, 8);
        switch (style) {
            case 1:
                return y + "/" + m + "/" + d;
            case 2:
                return y.substring(2) + m + d;
            default:
                return y + "-" + m + "-" + d;
        }
    }

    /** The text on the clipboard (null when none). */
    public static String getClipboardText(android.content.Context context) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    /** The password as it is sent to the server (encoded, never in plain text). */
    public static String encryptPassword(String password) {
        return EncodeUtils.encode(password);
    }
}
