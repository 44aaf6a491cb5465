/*
 * Serves a picture from a temporary directory through a local CatalogueServer, then opens PlayArea
 * for item ids that are not on disk. openDownloading() advances the main looper and starts the
 * downloader's service by hand, polling until the picture loads or the screen finishes. The first
 * id must be downloaded to the app's art data path and show four colours. The second id, which the
 * server does not have, must close the screen.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;

import app.common.CommonUtils;
import server.CatalogueServer;

@RunWith(AppTestRunner.class)
public class PictureDownloadTest {
    @Test
    public void pictureNotOnDiskDownloadsFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Files.createTempDirectory("catalogue").toFile();
        // The archive path is created under the temp root for id 2001, and its bytes are the asset
        // items/p1001/data.json. The opened picture therefore has p1001's four colours.
        File data = new File(root, "op_dev/28_1/items/2001/data.zip");
        data.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("items/p1001/data.json")) {
            Files.copy(in, data.toPath());
        }
        // The server listens on the port of the URI in the coloringbook.server system property and
        // serves files from the temp root.
        CatalogueServer server = new CatalogueServer(URI.create(System.getProperty("coloringbook.server")).getPort(), root);
        server.start();
        try {
            PlayArea area = openDownloading(app, "2001");
            assertTrue(new File(CommonUtils.getArtDataPath(app, "2001")).isFile());
            assertEquals(4, area.colorAdapter.getItemCount());
            assertFalse(area.isFinishing());
            // A picture the server lacks fails to load: the screen closes.
            assertTrue(openDownloading(app, "2002").isFinishing());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    /** Opens a picture that is not on disk and runs the downloader until it has opened or failed. */
    static PlayArea openDownloading(Application app, String id) throws InterruptedException {
        // GameApp sets FileDownloader up 500 ms after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Opens PlayArea for the given item id.
        Intent intent = new Intent(app, PlayArea.class).putExtra("itemId", id);
        PlayArea area = Robolectric.buildActivity(PlayArea.class, intent).setup().get();
        // At most 200 rounds of a 25 ms real sleep plus 50 ms of looper time, so about 5 s of wall
        // time at most. The loop stops once paint data exists or the activity is finishing.
        for (int i = 0; i < 200 && area.paintView.paintData == null && !area.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent service = shadowOf(app).getNextStartedService();
            // Robolectric starts no service by itself: the downloader's one is started here.
            if (service != null) {
                // Each pending service intent is run once through the downloader's shared service
                // so the download can go ahead.
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
        }
        return area;
    }
}
