/*
 * Checks under Robolectric that AppStart.launch(), the app's start-up path, hands back an activity
 * that is a MainActivity.
 */
package com.tiktok.photoeditor;

import com.tiktok.photoeditor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivity() throws Exception {
        assertTrue(AppStart.launch() instanceof MainActivity);
    }
}
