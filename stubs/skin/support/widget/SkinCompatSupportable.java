// Stand-in for skin-support (ximsfei skin.support, not served): the interface of views that follow the app skin.
package skin.support.widget;

/** A view that re-reads its skinned resources when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
