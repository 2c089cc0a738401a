// Stand-in for skin-support 4.0.5 (skin.support), written from the app's calls.
package skin.support.widget;

/**
 * Base of the helpers that keep one view's skinned resources.
 */
public abstract class SkinCompatHelper {

    protected static final int INVALID_ID = 0;

    public abstract void applySkin();

    /** the id when it is one of the app's own resources (only those are skinned), else INVALID_ID */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x7f ? resId : INVALID_ID;
    }
}
