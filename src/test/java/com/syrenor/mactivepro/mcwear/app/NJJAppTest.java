/*
 * Checks that the manifest's application is NJJApp and that BaseApplication's static context and
 * instance are this same running application. It then follows one activity through its lifecycle.
 * After setup the activity is the current one and the app counts as in the foreground. Stop clears
 * the foreground flag while the activity stays current, and destroy clears the current activity.
 */
package com.syrenor.mactivepro.mcwear.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NJJAppTest {

    @Test
    public void theManifestsApplicationStartsAndTracksTheActivityInFront() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NJJApp);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
        assertSame(NJJApp.getInstance(), BaseApplication.getInstance());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), NJJApp.getCurrentActivity());
        assertTrue(BaseApplication.foreground);

        controller.pause().stop();
        assertFalse(BaseApplication.foreground);
        controller.destroy();
        assertNull(NJJApp.getCurrentActivity());
    }
}
