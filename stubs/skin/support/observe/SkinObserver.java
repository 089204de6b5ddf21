// Stand-in for skin-support's SkinObserver (skin.support:skin-support, not served): told when the
// skin changes.
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object arg);
}
