/*
 * Declares one callback, toMainActivity, with no arguments and no result.
 */
package com.syrenor.mactivepro.mvp.view;

public interface IDfuUpdateSucView {

    void toMainActivity();

}
