// Stand-in for AndroidAutoSize 1.2.1 (me.jessyan.autosize), written from the app's calls; plain:
// it marks a screen's design size and adapts nothing.
package me.jessyan.autosize.internal;

/**
 * A screen that names its own design size.
 */
public interface CustomAdapt {
    /** true: getSizeInDp() is the design width, false: the design height */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
