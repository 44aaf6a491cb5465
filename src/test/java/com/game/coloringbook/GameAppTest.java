/*
 * Robolectric tests of what GameApp sets up at start. They cover the object store under
 * files/objectbox/objectbox, the UserProperty wallet with its default hints, and AppConfig loaded
 * from the asset or from a saved config.dat. They also cover analytics broadcasting, recovery from
 * a damaged last commit, and expiry of the premium reward. Tests that call initServices again
 * close the store first, so it can be reopened on the same directory.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.orm.UserProperty;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import app.analytics.AnalyticsBroadcaster;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.util.ArtFileUtils;
import app.util.UserPrefs;
import premium.PremiumUtils;

@RunWith(AppTestRunner.class)
public class GameAppTest {

    private final GameApp app = (GameApp) RuntimeEnvironment.getApplication();
    /**
     * The store's folder name is nested twice, and data.mdb inside it is the file checked and
     * damaged below.
     */
    private final File storeDir = new File(new File(app.getFilesDir(), "objectbox"), "objectbox");

    @Test
    public void startOpensStoreLoadsConfigAndRegistersAnalytics() {
        assertNotNull(ArtCleaner.store);
        assertTrue(new File(storeDir, "data.mdb").exists());
        // a fresh wallet holds the default hint; hints added are stored and read back
        assertEquals(UserProperty.DEFAULT_HINT + 2, ArtRepository.addHints(2));
        assertEquals(UserProperty.DEFAULT_HINT + 2, ArtCleaner.store.boxFor(UserProperty.class).getAll().get(0).getHint());
        assertEquals(1, ArtCleaner.store.boxFor(UserProperty.class).count());
        // tsInter is 20000 in the asset, 15000 by default
        assertEquals(20000, AppConfig.getIns().getTsInter());
        AnalyticsBroadcaster.instance.broadcastEvent("app_test");
        assertTrue(FirebaseAnalytics.getInstance(app).eventNames.contains("app_test"));
    }

    @Test
    public void savedConfigOverridesAsset() {
        ArtCleaner.store.close();
        // The saved file sets only tsInter. The launcher value of 1 is still read, so values
        // missing from the file come from elsewhere.
        ArtFileUtils.writeFile(app, "config.dat", "{\"tsInter\": 7000}");
        app.initServices();
        assertEquals(7000, AppConfig.getIns().getTsInter());
        assertEquals(1, AppConfig.getIns().getLauncher());
    }

    @Test
    public void aDamagedLastCommitIsRecoveredFromThePreviousOne() throws Exception {
        // two commits: the new wallet, then one more hint
        ArtRepository.addHints(1);
        ArtCleaner.store.close();
        try (RandomAccessFile data = new RandomAccessFile(new File(storeDir, "data.mdb"), "rw")) {
            if (AppTestRunner.NATIVE_STORE) {
                // ObjectBox's file starts with two meta pages naming the last two commits (transaction
                // id at 144); the newer one's root page number (at 128) is made to point nowhere
                data.seek(144);
                // RandomAccessFile reads big-endian, so the bytes are reversed to get the file's
                // little-endian transaction id.
                long first = Long.reverseBytes(data.readLong());
                data.seek(4096 + 144);
                long second = Long.reverseBytes(data.readLong());
                // The page with the larger id is the newer commit. For example, first 5 and second
                // 4 means writing at offset 0 + 128.
                data.seek((first > second ? 0 : 4096) + 128);
                data.writeLong(0x5A5A5A5A5A5A5A5AL);
            } else {
                // the stand-in's file (stubs/objectbox) is cut short
                data.setLength(3);
            }
        }
        app.initServices();
        // After recovery the wallet is back at DEFAULT_HINT. The extra hint from the newer,
        // damaged commit is lost, but the older commit's wallet survives.
        assertEquals(UserProperty.DEFAULT_HINT, ArtRepository.getUserProperty().getHint());
    }

    @Test
    public void premiumQuestRewardExpires() {
        SharedPreferences prefs = UserPrefs.prefs;
        // An expiry one minute ahead counts as active premium.
        prefs.edit().putLong("sk:premium", System.currentTimeMillis() + 60000).apply();
        assertTrue(UserPrefs.isPremiumActive());
        assertTrue(PremiumUtils.isPremium(app));

        // Once the expiry is 1 ms in the past, isPremium returns false, removes the key and logs
        // "quests_reward_finish".
        prefs.edit().putLong("sk:premium", System.currentTimeMillis() - 1).apply();
        assertFalse(PremiumUtils.isPremium(app));
        assertFalse(prefs.contains("sk:premium"));
        assertTrue(FirebaseAnalytics.getInstance(app).eventNames.contains("quests_reward_finish"));
    }
}
