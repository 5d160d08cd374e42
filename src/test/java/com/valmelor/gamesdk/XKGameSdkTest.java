/*
 * Tests XKGameSdk's update path, null-argument checks and exit, with an UpdateServer serving files
 * from a temporary folder. Each update test initialises through BelnoDorSDK with a callback, then
 * waits in await while the main looper delivers the result string. The tests that expect no change
 * see a stored version of 485, so servers at 486 offer an update and servers at 485 do not.
 */
package com.valmelor.gamesdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belnodor.sdk.BelnoDorSDK;
import com.valmelor.gamesdk.core.XKSdkImpl;
import com.valmelor.gamesdk.exception.XKCallbackNullException;
import com.valmelor.gamesdk.exception.XKMissActivityException;
import com.valmelor.gamesdk.exception.XKPayInfoNullException;
import com.valmelor.gamesdk.keep.XKCallback;
import com.valmelor.gamesdk.keep.XKLogLevel;
import com.valmelor.gamesdk.server.UpdateServer;
import com.valmelor.gamesdk.util.DownloadUtil;
import com.valmelor.gamesdk.util.UpdateUtil;

import org.joor.Reflect;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class XKGameSdkTest extends SdkTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final XKGameSdk sdk = XKGameSdk.defaultSDK();
    /**
     * Polled by await from the test thread; the callback stores "code:params", so 4096 with an
     * empty string becomes "4096:".
     */
    private final AtomicReference<String> result = new AtomicReference<>();
    private final XKCallback<String> callback = (code, params) -> result.set(code + ":" + params);

    /**
     * Serves a single xksdk.jar holding the text "library" as the given version, then points
     * UPDATE_URL at the server.
     */
    private UpdateServer serve(int version) throws Exception {
        File served = folder.newFolder();
        Files.write(new File(served, "xksdk.jar").toPath(), "library".getBytes("UTF-8"));
        UpdateServer server = new UpdateServer(served, version);
        System.setProperty(XKGameSdk.UPDATE_URL, server.getUrl());
        return server;
    }

    /**
     * Lists the same private directory that loadLibrary builds its dex path from.
     */
    private File[] downloaded() {
        return activity.getApplication().getDir("xksdk", Context.MODE_PRIVATE).listFiles();
    }

    private String initWithUpdate() throws Exception {
        BelnoDorSDK.initSDK(activity, true, callback);
        return await(result);
    }

    @Test
    public void updateDownloadsANewerLibraryAndLoadsIt() throws Exception {
        // 486 is above the stored 485, so the file is downloaded, 486 is stored, and the
        // implementation still loads.
        UpdateServer server = serve(486);
        assertEquals("4096:", initWithUpdate());
        server.stop();
        assertEquals("library", new String(Files.readAllBytes(downloaded()[0].toPath()), "UTF-8"));
        assertEquals(486, UpdateUtil.getVersionCode(activity));
        assertTrue(Reflect.on(sdk).get("sdk") instanceof XKSdkImpl);
    }

    @Test
    public void failedDownloadGives4097AndKeepsNothing() throws Exception {
        File served = folder.newFolder();
        new File(served, "xksdk.jar").mkdir(); // listed, but the server answers 404 for it
        UpdateServer server = new UpdateServer(served, 486);
        System.setProperty(XKGameSdk.UPDATE_URL, server.getUrl());
        // The failed download must leave the directory empty and the stored version at 485.
        assertEquals("4097:", initWithUpdate());
        server.stop();
        assertArrayEquals(new File[0], downloaded());
        assertEquals(485, UpdateUtil.getVersionCode(activity));
    }

    @Test
    public void updateOfTheSameVersionDownloadsNothing() throws Exception {
        // Equal versions take the version <= current branch: 4096 and no download.
        UpdateServer server = serve(485);
        assertEquals("4096:", initWithUpdate());
        server.stop();
        assertArrayEquals(new File[0], downloaded());
        assertTrue(Reflect.on(sdk).get("sdk") instanceof XKSdkImpl);
    }

    @Test
    public void updateWithoutServerSettingLoadsAtOnce() throws Exception {
        // With UPDATE_URL cleared by SdkTestBase, init must still report 4096 with an empty
        // message.
        assertEquals("4096:", initWithUpdate());
    }

    @Test
    public void unreachableUpdateServerGives4097() throws Exception {
        // The server stops before init, so the request fails and 4097 carries the IOException
        // text; the version stays 485.
        serve(486).stop();
        assertTrue(initWithUpdate().startsWith("4097:"));
        assertEquals(485, UpdateUtil.getVersionCode(activity));
    }

    @Test
    public void nullArgumentsThrow() {
        // Each call throws from its argument checks before the sdk field is read, so none needs
        // init.
        assertThrows(XKCallbackNullException.class, () -> sdk.login(null));
        assertThrows(XKMissActivityException.class, () -> sdk.init(null, XKLogLevel.WARN, false, null, "485", callback));
        assertThrows(XKPayInfoNullException.class, () -> sdk.pay(null, (code, order) -> { }));
        assertThrows(XKMissActivityException.class, () -> sdk.exitSDK(null, callback));
    }

    @Test
    public void exitWithTheSdkNotInitedQuitsAtOnce() throws Exception {
        BelnoDorSDK.initSDK(activity, true);
        // sdkInited false takes the else branch even with a library loaded; 4112 arrives
        // synchronously, so no await is needed.
        sdk.exitSDK(activity, false, callback);
        assertEquals("4112:", result.get());
    }

    @Test
    public void downloadFileOpensTheBrowser() {
        // downloadFile must start an ACTION_VIEW activity with the URL as its data.
        DownloadUtil.downloadFile(activity, "https://example.invalid/game.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.invalid/game.apk"), intent.getData());
    }
}
