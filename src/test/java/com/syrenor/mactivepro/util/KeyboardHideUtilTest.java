/*
 * Checks under Robolectric that KeyboardHideUtil.isSysKeyboardVisiable answers false for a plain
 * activity that has been taken through setup but never showed the soft keyboard.
 */
package com.syrenor.mactivepro.util;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHideUtilTest {

    @Test
    public void aShownScreenWithTheKeyboardHiddenReportsItHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(KeyboardHideUtil.isSysKeyboardVisiable(activity));
    }
}
