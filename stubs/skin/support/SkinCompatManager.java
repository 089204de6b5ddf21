// Stand-in for Skin-Support (skin.support:skin-support, not served): the skin manager. No skin
// packages are loaded here; the app runs on its own resources, so the current skin is the default
// one ("") unless a caller loads another by name. Loading or restoring a skin tells its observers.
package skin.support;

public final class SkinCompatManager extends skin.support.observe.SkinObservable {
    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private String curSkinName = "";

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public String getCurSkinName() {
        return curSkinName;
    }

    /** Records the skin by name (the resources stay the app's own). */
    public void loadSkin(String name) {
        curSkinName = name == null ? "" : name;
        notifyUpdateSkin(null);
    }

    public void restoreDefaultTheme() {
        curSkinName = "";
        notifyUpdateSkin(null);
    }
}
