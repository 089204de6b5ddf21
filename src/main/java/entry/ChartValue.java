package entry;

/**
 * One figure of a chart point: its number (value) and its text as the server sent it (text;
 * empty when the server sent none). getValue() is that text too, for the places that show it as is.
 */
public class ChartValue {
    public final float value;
    private final String text;

    public ChartValue(float value, String text) {
        this.value = value;
        this.text = text == null ? "" : text;
    }

    /** A figure from its text: the number parsed from it (0 when it is not a number). */
    public static ChartValue of(String text) {
        float value = 0f;
        if (text != null && !text.isEmpty()) {
            try {
                value = Float.parseFloat(text);
            } catch (NumberFormatException ignored) {
                // not a number: the text is kept, the value stays 0
            }
        }
        return new ChartValue(value, text);
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return text;
    }
}
