// Stand-in for skin-support 4.0.5 (skin.support), written from the app's calls: the library's R,
// with the one styleable the app reads through it.
package skin.support;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] SkinBackgroundHelper = {
                android.R.attr.background, android.R.attr.backgroundTint
        };
        public static final int SkinBackgroundHelper_android_background = 0;
        public static final int SkinBackgroundHelper_android_backgroundTint = 1;
    }
}
