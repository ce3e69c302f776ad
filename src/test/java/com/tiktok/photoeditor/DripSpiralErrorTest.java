package com.tiktok.photoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drip and spiral screens' error paths: offline, the cut-out failing, saving failing, and back. */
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
        // A service that answers success with a web page instead of a mask.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            InputStream upload = exchange.getRequestBody();
            while (upload.read() != -1) {
            }
            byte[] body = "<html>Busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        // Nothing listening, an error status (the stand-in knows no other path), and the page.
        String[] failing = {"http://127.0.0.1:" + closed + "/DexNewGrabcut", url + "/missing",
                "http://127.0.0.1:" + page.getAddress().getPort() + "/DexNewGrabcut"};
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
        page.stop(0);
        // The photo cannot be stored for the upload: a folder stands where it goes.
        System.setProperty("photoeditor.cutout.url", url);
        File temp = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Background Remover Pro/.temp/temp_image.jpg");
        assertTrue(temp.delete() && temp.mkdir());
        ShadowDialog.reset();
        open("drip");
        assertTrue(dialogTexts().contains("Try again"));
    }

    @Test
    public void doneThatCannotSaveStaysOnTheScreen() throws Exception {
        // A file stands where the folder for the saved pictures goes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), MyApp.getInstance().getString(R.string.app_name)).createNewFile());
        for (String effect : EFFECTS) {
            Activity editor = open(effect);
            TestSupport.waitForCutOut(editor, 5000);
            TestSupport.click(editor.findViewById(R.id.ivDone));
            assertEquals(effect, "Could not save the image", ShadowToast.getTextOfLatestToast());
            assertNull(effect, shadowOf(editor).getNextStartedActivity());
            assertFalse(editor.isFinishing());
            ShadowToast.reset();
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
