/*
 * Mutable pair of a text and its enabled flag.
 */
package app.model.label;

public class LabeledText {

    public boolean enabled;
    public String text;

    public LabeledText(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
