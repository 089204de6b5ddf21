package com.melritec.common.pdf;

import java.io.Serializable;

/**
 * A PDF to show: its address and title; for signing, the confirm button's text, the seconds the
 * reader must wait, the text shown once read to the end, the checkbox text; local path; whether
 * the page's own title bar is shown.
 */
public class PdfBean implements Serializable {
    public final String url;
    public final String title;
    public final String button;
    public final long timer;
    public final String readEnd;
    public final String checkbox;
    public final String localPath;
    public final boolean showTitle;

    public PdfBean(String url, String title, String button, long timer, String readEnd, String checkbox,
                   String localPath, boolean showTitle) {
        this.url = url;
        this.title = title;
        this.button = button;
        this.timer = timer;
        this.readEnd = readEnd;
        this.checkbox = checkbox;
        this.localPath = localPath;
        this.showTitle = showTitle;
    }

    /** A signing view (it has a confirm button) rather than a read-only one. */
    public boolean isSign() {
        return button != null && !button.isEmpty();
    }
}
