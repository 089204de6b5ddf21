package config;

/** How a native page opened from a web page is presented. */
public class PageConfig {
    /** Open without the enter animation. */
    public boolean disableAnimation;
    /** Present as a dialog-style page. */
    public boolean modal;
}
