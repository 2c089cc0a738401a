package com.syrenor.mactivepro.mcwear.view.ruler;

/**
 * Hears the number a {@link RulerView} is moved to, with its distance in marks from the ruler's
 * minimum.
 */
public interface AllRulerCallback {
    void onRulerSelected(int distance, int number);
}
