/*
 * Application class that sets up process-wide state before any screen code runs. onCreate
 * initialises Firebase, the preference store and analytics, then fills the static AdState fields.
 * Last, it calls initServices, which opens the ObjectBox store from a hand-built model, starts the
 * country check, and loads the app config. initServices then starts every remote data fetch and,
 * after a 500 ms delay, sets up sound and the file downloader. Results are shared through static
 * fields on other classes rather than returned.
 */
package com.game.coloringbook;

import android.coloring.tm.monetize.AdApplication;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.game.coloringbook.http.DataLoadManager;
import com.game.coloringbook.http.DataLoader;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.orm.AchievementEntityInfo;
import com.game.coloringbook.orm.MyArtEntityInfo;
import com.game.coloringbook.orm.QuestsEntityInfo;
import com.game.coloringbook.orm.UserPropertyEntityInfo;
import com.google.firebase.FirebaseApp;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import config.AdConfig;

import app.analytics.AnalyticsBroadcaster;
import app.analytics.FirebaseAnalyticsSink;
import app.util.ArtFileUtils;
import app.util.AppUtils;
import app.util.PrefsStore;
import app.util.RussiaDetector;
import app.util.SoundEffectPlayer;
import app.util.UserPrefs;

import app.data.ArtCleaner;
import app.state.AdState;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.exception.FileCorruptException;

public class GameApp extends AdApplication {

	/**
	 * Set in onCreate from AppUtils.isTablet and copied into AdState.isTablet; it stays false if
	 * onCreate's try fails before that step.
	 */
	public static boolean isTablet;
	/**
	 * Written from the background thread started in initServices, so it stays false until that
	 * country check has finished.
	 */
	public static boolean useYandexAds;

	/**
	 * Called once, from the end of onCreate; any exception it throws escapes to onCreate's catch
	 * and skips the rest of this method.
	 */
	public final void initServices() {
		ModelBuilder modelBuilder = new ModelBuilder();
		// These match the Quests entity (id 12 with the same uid), the highest entity id among the
		// four declared below.
		modelBuilder.lastEntityId(12, 5555919287876709428L);
		// No entity below declares an index or a relation, so both last ids are zero.
		modelBuilder.lastIndexId(0, 0L);
		modelBuilder.lastRelationId(0, 0L);

		// entity Achievement
		ModelBuilder.EntityBuilder entity = modelBuilder.entity("Achievement");
		// Each entity's lastPropertyId repeats the id and uid of its highest property, here target
		// (18); ids need not follow declaration order, as type (13) comes right after aid (2).
		entity.id(11, 2891465872288974732L).lastPropertyId(18, 4474619197558257758L).flags(1);
		entity.property("id", 6).id(1, 5157082338696091047L).flags(1);
		entity.property("aid", 5).id(2, 7114022257484410196L);
		entity.property("type", 5).id(13, 5052984133362023367L);
		entity.property("title", 9).id(3, 5778217930355219162L);
		entity.property("message", 9).id(14, 5936733834023751370L);
		entity.property("target", 5).id(18, 4474619197558257758L);
		entity.property("rewardType", 5).id(7, 4407671634819667212L);
		entity.property("rewardQuantity", 5).id(15, 9063730512481169755L);
		entity.property("reach", 5).id(16, 6690525583009090198L);
		entity.property("receive", 5).id(17, 2608811459872019864L);
		entity.entityDone();

		// entity MyArt
		entity = modelBuilder.entity("MyArt");
		entity.id(9, 519982848178162779L).lastPropertyId(10, 4999179831650026344L).flags(1);
		entity.property("id", 6).id(1, 8608260666984698919L).flags(1);
		entity.property("percent", 5).id(2, 7146010960466995571L);
		entity.property("pic_version", 9).id(3, 7304872568727482903L);
		entity.property("status", 9).id(4, 5384871928202027347L);
		entity.property("itemId", 9).id(5, 9013287958866784733L);
		entity.property("filledIds", 9).id(6, 7363920401653473963L);
		entity.property("pickColor", 9).id(7, 3591395483372659785L);
		entity.property("allSortColor", 9).id(8, 1437207562449385062L);
		entity.property("savePath", 9).id(9, 5071237771112054635L);
		entity.property("date", 6).id(10, 4999179831650026344L);
		entity.entityDone();

		// entity Quests
		entity = modelBuilder.entity("Quests");
		entity.id(12, 5555919287876709428L).lastPropertyId(12, 2189000188258546835L).flags(1);
		entity.property("id", 6).id(1, 4424602111565701741L).flags(1);
		entity.property("type", 5).id(4, 2442037093729592505L);
		entity.property("state", 5).id(5, 2248599122195036272L);
		entity.property("receive", 5).id(11, 6192236453432297072L);
		entity.property("target", 5).id(6, 5235237802185533999L);
		entity.property("rewardType", 5).id(7, 7396830166544281942L);
		entity.property("quantity", 5).id(8, 9188284439865403007L);
		entity.property("dot", 5).id(12, 2189000188258546835L);
		entity.property("content", 9).id(9, 3290113459175591496L);
		entity.property("date", 6).id(10, 3724689634497804475L);
		entity.entityDone();

		// entity UserProperty
		entity = modelBuilder.entity("UserProperty");
		entity.id(10, 2257841668379497662L).lastPropertyId(6, 4671814767955160617L).flags(1);
		entity.property("id", 6).id(1, 974240694180826156L).flags(1);
		entity.property("hint", 5).id(2, 4676099308378317676L);
		entity.property("bucket", 5).id(3, 4922778607304374868L);
		entity.property("diamond", 5).id(4, 6058756389589727774L);
		entity.property("gold", 5).id(5, 8545215636685547892L);
		entity.property("vip", 5).id(6, 4671814767955160617L);
		entity.entityDone();

		// Builds the model and pairs it with the generated info for the same four entities
		// declared above.
		BoxStoreBuilder storeBuilder = new BoxStoreBuilder(modelBuilder.build());
		storeBuilder.entity(AchievementEntityInfo.INSTANCE);
		storeBuilder.entity(MyArtEntityInfo.INSTANCE);
		storeBuilder.entity(QuestsEntityInfo.INSTANCE);
		storeBuilder.entity(UserPropertyEntityInfo.INSTANCE);
		// The store lives under filesDir/objectbox.
		storeBuilder.androidContext(getApplicationContext());
		// open the store, retrying with recovery when the files are corrupt
		try {
			// The opened store is published through the static ArtCleaner.store field.
			ArtCleaner.store = storeBuilder.build();
		} catch (FileCorruptException e) {
			// A second build from the previous commit. If that also throws, onCreate's catch only
			// prints it and ArtCleaner.store stays unassigned.
			storeBuilder.usePreviousCommit();
			ArtCleaner.store = storeBuilder.build();
		}
		// The country check writes its answer to the preferences, so it runs off the main thread.
		new Thread(() -> useYandexAds = RussiaDetector.isRussianUser(this)).start();
		Context context = getApplicationContext();
		try {
			// The config.dat file takes precedence; the bundled asset is read only when readFile
			// returns null or an empty string.
			String config = ArtFileUtils.readFile(context, "config.dat");
			if (config == null || "".equals(config)) {
				config = ArtFileUtils.readAsset(context, "bin/data/config.json");
			}
			// getIns() is still called before the parsed object replaces AppConfig.instance, so
			// the field ends up holding the parsed config.
			AppConfig appConfig = JSON.parseObject(config, AppConfig.class);
			AppConfig.getIns();
			AppConfig.instance = appConfig;
			// Runs only after the new config is in place, and not at all if reading or parsing
			// threw.
			AdConfig.init();
		} catch (Exception e) {
			// On any parse or read failure, AppConfig.instance keeps its previous value and
			// AdConfig.init is skipped.
			e.printStackTrace();
		}
		// The remote data sets: their loaders are registered, then each is fetched from the catalogue host.
		DataLoadManager.getInstance().init(this);
		// Each registered loader is fetched in turn; fetch takes a DataLoader, so each map value
		// is cast.
		DataLoadManager.getInstance().loaders.values().forEach(loader -> DataLoadManager.getInstance().fetch((DataLoader) loader));
		// A Handler built without a Looper binds to the calling thread's looper, here the main
		// thread's, since onCreate runs there; the work waits 500 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				// The sound player gets the application context rather than an activity.
				SoundEffectPlayer.instance.context = GameApp.this;
				// The downloader works over HttpURLConnection with 15 s connect and read timeouts.
				FileDownloader.setupOnApplicationOnCreate(GameApp.this)
						.connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
								.connectTimeout(15000)
								.readTimeout(15000)))
						.commit();
			}
		}, 500);
	}

	@Override
	public final void onCreate() {
		// The superclass setup runs first, before Firebase and the preferences.
		super.onCreate();
		// One try covers every step, so a failure stops everything after it, including
		// initServices, and is only printed.
		try {
			// Firebase is initialised before the analytics sink that reports to it is created.
			FirebaseApp.initializeApp(this);
			isTablet = AppUtils.isTablet(this);
			// PrefsStore.app is set before getPrefs is called.
			PrefsStore.app = this;
			UserPrefs.prefs = PrefsStore.getPrefs(this);
			FirebaseAnalyticsSink analyticsSink = new FirebaseAnalyticsSink();
			analyticsSink.initialize(this);
			// Firebase becomes one listener on the shared analytics broadcaster.
			AnalyticsBroadcaster.instance.listeners.add(analyticsSink);

			AdState.sdkInt = Build.VERSION.SDK_INT;
			// Stays 0 when the package lookup throws.
			int versionCode = 0;
			try {
				PackageInfo packageInfo = getPackageManager()
						.getPackageInfo(getPackageName(), 0);
				versionCode = packageInfo.versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
			AdState.versionCode = versionCode;
			// Corner radius in pixels, read through a numeric resource id.
			AdState.cornerRadius = getResources().getDimensionPixelSize(2131165385);
			AdState.isTablet = isTablet;
			// Tablets show three columns of pictures, phones two.
			AdState.columnCount = isTablet ? 3 : 2;
			// initServices runs last, after the preferences, analytics and AdState fields are set.
			initServices();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
