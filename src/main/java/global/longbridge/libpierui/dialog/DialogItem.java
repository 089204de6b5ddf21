package global.longbridge.libpierui.dialog;

/** One row of a list dialog: its title. */
public class DialogItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public DialogItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
