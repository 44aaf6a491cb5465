/*
 * Checks that the Home tab shows a category fetched from a catalogue server. A local
 * CatalogueServer starts once before the class, on the port of the coloringbook.server URI
 * property. It serves a catalogue file with one visible category, "Fetched", holding p1003. After
 * each test the host is torn down and the loaded categories are cleared. The server stops after
 * the last test.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertTrue;

import com.game.coloringbook.item.AllFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.home.HomeFragment;
import server.CatalogueServer;

@RunWith(AppTestRunner.class)
public class HomeCatalogueTest {
    final LauncherTest host = new LauncherTest();
    static CatalogueServer server;

    /** Up before the app starts, so GameApp's own fetch reaches it. */
    @BeforeClass
    public static void serve() throws Exception {
        File root = Files.createTempDirectory("catalogue").toFile();
        // The catalogue is written at this relative path under the served root, with parent
        // folders created first.
        File file = new File(root, "op_dev/28_1/cfg/all_v2.0.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"version\":\"2\",\"categories\":[{\"name\":\"Fetched\",\"visible\":1,"
                + "\"datas\":[{\"itemId\":\"p1003\",\"src\":1}]}]}").getBytes(StandardCharsets.UTF_8));
        server = new CatalogueServer(URI.create(System.getProperty("coloringbook.server")).getPort(), root);
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @After
    public void forget() {
        host.tearDown();
        // Clearing the categories keeps the fetched catalogue from carrying over into later tests.
        AllFactory.getInstance().getCategories().clear();
    }

    @Test
    public void homeShowsAFetchedCategory() throws Exception {
        Launcher launcher = host.start();
        List<String> names = new ArrayList<>();
        // Pager page 0 is read as the HomeFragment, and its pager adapter holds the category list.
        for (Object category : ((HomeFragment) launcher.viewPagerAdapter.fragments.get(0)).pagerAdapter.categories) {
            names.add(((AllFactory.Category) category).getName());
        }
        assertTrue(names.contains("Fetched"));
    }
}
