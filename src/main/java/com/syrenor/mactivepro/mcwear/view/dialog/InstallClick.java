/*
 * Single-method callback; implementers receive installClick() with no arguments or result.
 */
package com.syrenor.mactivepro.mcwear.view.dialog;

public interface InstallClick {
   void installClick();
}
