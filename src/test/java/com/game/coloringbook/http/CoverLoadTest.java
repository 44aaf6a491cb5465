/*
 * Writes an 8 x 8 PNG into a temporary catalogue folder and serves it with CatalogueServer on the
 * port named in the coloringbook.server property. Glide then loads that URL into an ImageView, and
 * the test waits for a drawable to appear.
 */
package com.game.coloringbook.http;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.game.coloringbook.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import server.CatalogueServer;

@RunWith(AppTestRunner.class)
public class CoverLoadTest {
    @Test
    public void coverComesFromServerThroughVolley() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File root = Files.createTempDirectory("catalogue").toFile();
        File cover = new File(root, "op_dev/28_1/items/p1/cover.png");
        cover.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", cover);
        CatalogueServer server = new CatalogueServer(URI.create(System.getProperty("coloringbook.server")).getPort(), root);
        server.start();
        try {
            ImageView view = new ImageView(app);
            // Fixed layout params give Glide a target size even though the view is never laid out.
            view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
            Glide.with(app).load(System.getProperty("coloringbook.server") + "/op_dev/28_1/items/p1/cover.png").into(view);
            // Up to 100 rounds of 50 ms. The sleep lets the background load progress, and idling
            // the main looper delivers the result Glide posts there.
            for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(view.getDrawable());
        } finally {
            // Stopped in finally, so a failed assert still frees the port for later tests.
            server.stop();
        }
    }
}
