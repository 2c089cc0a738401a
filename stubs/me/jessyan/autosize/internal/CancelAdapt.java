// Stand-in for AndroidAutoSize 1.2.1 (me.jessyan.autosize), written from the app's calls; plain.
package me.jessyan.autosize.internal;

/**
 * A screen that is not adapted to a design size.
 */
public interface CancelAdapt {
}
