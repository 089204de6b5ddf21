package global.longbridge.android.split;

/**
 * The split (two-pane) page of foldables: which page is open on its right side. reset clears it
 * before the split page is opened again after a fold change.
 */
public final class SplitManager {
    public static final SplitManager instance = new SplitManager();
    private String rightPage;

    private SplitManager() {
    }

    public synchronized void showRight(String page) {
        rightPage = page;
    }

    public synchronized String getRightPage() {
        return rightPage;
    }

    public synchronized void reset() {
        rightPage = null;
    }
}
