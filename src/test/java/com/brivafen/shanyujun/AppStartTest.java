/*
 * Checks that AppStart.start() leaves MainActivity resumed, inside the MainApplication class,
 * under the app's package and with a Flutter engine already attached.
 */
package com.brivafen.shanyujun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startResumesMainActivityOnItsEngineInTheManifestsApplication() {
        MainActivity activity = AppStart.start();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertEquals("com.brivafen.shanyujun", activity.getPackageName());
        assertNotNull(activity.getFlutterEngine());
    }
}
