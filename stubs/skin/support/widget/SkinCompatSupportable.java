// Stand-in for skin-support 4.0.5 (skin.support), written from the app's calls.
package skin.support.widget;

/**
 * A screen or view that re-reads its skinned resources when the skin changes.
 */
public interface SkinCompatSupportable {
    void applySkin();
}
