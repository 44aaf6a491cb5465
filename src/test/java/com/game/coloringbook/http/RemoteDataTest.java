/*
 * Runs DataLoadManager and RequestClient against CatalogueServer, which serves files from a
 * temporary folder. setUp writes the banner and config JSON but no themes file, starts the server
 * and registers with the default EventBus. After that, onEvent gathers each DataResponseEvent into
 * a queue the test thread can wait on. The tests check three cases: a served set is saved,
 * installed in its factory and announced. An unserved set falls back to the bundled asset and
 * stays pending for reload. A fetched config is read back at the next start.
 */
package com.game.coloringbook.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.GameApp;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.item.BannerFactory;
import com.game.coloringbook.item.DataResponseEvent;
import com.game.coloringbook.item.ThemesFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.data.ArtCleaner;
import app.util.ArtFileUtils;
import server.CatalogueServer;
import state.ConfigResponseHandler;

@RunWith(AppTestRunner.class)
public class RemoteDataTest {
    /**
     * A thread-safe blocking queue, since events may be posted from a thread other than the
     * test's.
     */
    private final BlockingQueue<DataResponseEvent> events = new LinkedBlockingQueue<>();
    private CatalogueServer server;
    private File root;
    private Context app;

    @Subscribe
    public void onEvent(DataResponseEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        root = Files.createTempDirectory("catalogue").toFile();
        serve("op_dev/28_1/cfg/banner_v2.0.json", "{\"datas\":[{\"itemId\":\"p1\",\"type\":3,\"banner\":\"b1.png\"}]}");
        serve("op_dev/28_1/cfg/config2.json", "{\"tsSplash\":1234}");
        server = new CatalogueServer(URI.create(System.getProperty("coloringbook.server")).getPort(), root);
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Unregistering first keeps the shared default bus from holding this test instance after
        // the test ends.
        server.stop();
    }

    private void serve(String path, String text) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private DataLoader loader(String key) {
        // Looks up a registered loader by key and casts it to DataLoader.
        return (DataLoader) DataLoadManager.getInstance().loaders.get(key);
    }

    @Test
    public void fetchedSetIsCachedInstalledAndAnnounced() throws Exception {
        DataLoadManager.getInstance().fetch(loader(DataLoadManager.bannerKey));
        DataResponseEvent event;
        // Only an event with cmd 0 counts; any other events are skipped. Each wait is at most 10
        // s.
        do {
            event = events.poll(10, TimeUnit.SECONDS);
        } while (event.getCmd() != 0);
        assertEquals(DataLoadManager.bannerKey, event.getTarget());
        assertTrue(ArtFileUtils.readFile(app, "banner.dat").contains("b1.png"));
        assertEquals("p1", BannerFactory.getInstance().getDatas().get(0).getItemId());
    }

    @Test
    public void failedSetFallsBackToAssetAndIsQueued() throws Exception {
        DataLoadManager manager = DataLoadManager.getInstance();
        DataLoader themes = loader(DataLoadManager.themesKey);
        // Cleared first, so an entry left by another test cannot satisfy the check.
        manager.pending.clear();
        manager.fetch(themes); // not served: 404
        // Polls up to 100 times, 100 ms apart, for the failed loader to be queued.
        for (int i = 0; i < 100 && !manager.pending.contains(themes); i++) {
            Thread.sleep(100);
        }
        assertTrue(manager.pending.contains(themes));
        assertTrue(manager.needsReload(DataLoadManager.themesKey, themes.fileName));
        // The server has no themes file, so this first theme must come from the bundled asset.
        assertEquals("theme_animals", ThemesFactory.getInstance().getThemes().get(0).getId());
    }

    @Test
    public void savedConfigWinsOverAssetAtNextStart() throws Exception {
        RequestClient.fetchJson(RequestClient.configUrl, new ConfigResponseHandler(app));
        // Waits up to 10 s for the fetched config, with tsSplash 1234, to be installed.
        for (int i = 0; i < 100 && (AppConfig.instance == null || AppConfig.instance.tsSplash != 1234); i++) {
            Thread.sleep(100);
        }
        assertTrue(ArtFileUtils.readFile(app, "config.dat").contains("1234"));

        AppConfig.instance = null;
        ArtCleaner.store.close();
        ((GameApp) app).initServices();
        assertEquals(1234, AppConfig.instance.tsSplash);
    }
}
