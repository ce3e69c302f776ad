package com.tiktok.photoeditor;

import android.app.Activity;
import android.app.Dialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drip and spiral screens' error paths: offline, the cut-out service failing, and back. */
@RunWith(RobolectricTestRunner.class)
public class DripSpiralErrorTest {

    private static final String[] EFFECTS = {"drip", "spiral"};

    private String url;

    /** Before each test, and after it for the tests that follow: the settings point at the stand-in. */
    @Before
    @After
    public void pointAtStandIn() throws Exception {
        url = TestSupport.useCutoutServer();
    }

    private static Activity open(String effect) throws Exception {
        return TestSupport.openEditor(effect, TestSupport.photo(200, 200), 0);
    }

    /** The texts of the latest dialog, once it is shown. */
    private static List<String> dialogTexts() {
        TestSupport.waitFor(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> texts = new ArrayList<>();
        AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void offlineShowsNoInternet() throws Exception {
        // A host that ping cannot resolve, as when the device is offline.
        System.setProperty("photoeditor.ping.host", "invalid.");
        for (String effect : EFFECTS) {
            ShadowDialog.reset();
            open(effect);
            assertTrue(effect, dialogTexts().contains("No internet connection"));
        }
    }

    @Test
    public void serviceFailureShowsTryAgainThatClosesTheScreen() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Nothing listening, and an error status (the stand-in knows no other path).
        String[] failing = {"http://127.0.0.1:" + closed + "/DexNewGrabcut", url + "/missing"};
        for (String effect : EFFECTS) {
            for (String service : failing) {
                System.setProperty("photoeditor.cutout.url", service);
                ShadowDialog.reset();
                Activity editor = open(effect);
                assertTrue(effect + " " + service, dialogTexts().contains("Try again"));
                TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvTry));
                assertTrue(editor.isFinishing());
            }
        }
    }

    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        for (String effect : EFFECTS) {
            Activity editor = open(effect);
            for (int id : new int[]{R.id.no, R.id.yes}) {
                TestSupport.click(editor.findViewById(R.id.ivBack));
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialogTexts().contains("Are you sure you want to discard?"));
                TestSupport.click(dialog.findViewById(id));
                assertFalse(dialog.isShowing());
                assertEquals(id == R.id.yes, editor.isFinishing());
            }
        }
    }
}
