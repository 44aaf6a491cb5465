package com.game.coloringbook;

import android.coloring.tm.monetize.AdApplication;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import androidx.activity.i_2;
import androidx.activity.o_2;

import com.alibaba.fastjson.JSON;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.orm.AchievementEntityInfo;
import com.game.coloringbook.orm.MyArtEntityInfo;
import com.game.coloringbook.orm.QuestsEntityInfo;
import com.game.coloringbook.orm.UserPropertyEntityInfo;

import adconfig.AdConfig;

import app.util.ArtFileUtils;
import util.AppUtils;
import app.util.PrefsStore;
import app.util.SoundEffectPlayer;

import storage.ArtCleaner;
import appcontext.AppContextHolder;
import netclient.NetworkClient;
import netholder.NetworkHolder;
import netconfig.ClientConfig;
import components.ComponentHolder;
import adstate.AdState;
import loader.ServiceLocator;
import dbmodel.ModelBuilder;
import dbmodel.StoreBuilder;
import buffers.BufferBuilder;
import schema.IdPair;

import io.objectbox.exception.FileCorruptException;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.Buffer;

public class GameApp extends AdApplication {

	public static boolean debuggable;
	public static boolean adsEnabled;

	public final void initServices() {
		ModelBuilder modelBuilder = new ModelBuilder();
		// The highest entity id and its uid, matching Quests (12) among the ids 11, 9, 12 and 10
		// used below.
		modelBuilder.lastEntityId = 12;
		modelBuilder.lastEntityUid = 5555919287876709428L;
		// Both last index and last relation are 0 and non-null, so the IdPair structs for them
		// below are always written.
		Integer emptyId = modelBuilder.lastIndexId = 0;
		Long emptyUid = modelBuilder.lastIndexUid = 0L;
		modelBuilder.lastRelationId = emptyId;
		modelBuilder.lastRelationUid = emptyUid;

		// entity Achievement
		ModelBuilder.EntityBuilder entity = modelBuilder.new EntityBuilder("Achievement");
		// Each entity's id and uid pair is what identifies it in the stored model, so keep the
		// pair unchanged.
		entity.id(11, 2891465872288974732L);
		// Must name the highest property id with its uid: here "target", id 18. The others are
		// MyArt "date" 10, Quests "dot" 12 and UserProperty "vip" 6.
		entity.lastPropertyId(18, 4474619197558257758L);
		entity.flags = 1;
		ModelBuilder.PropertyBuilder idProperty = entity.property(6, "id");
		idProperty.id(1, 5157082338696091047L);
		// Flags may only be set while the property is open; this throws if the builder already
		// finished it.
		if (idProperty.finished) {
			throw new IllegalStateException("Already finished");
		}
		idProperty.flags = 1;
		entity.property(5, "aid")
				.id(2, 7114022257484410196L);
		// Property ids need not follow call order ("type" is 13). The id and uid pair, not the
		// position, identifies the field.
		entity.property(5, "type")
				.id(13, 5052984133362023367L);
		entity.property(9, "title")
				.id(3, 5778217930355219162L);
		entity.property(9, "message")
				.id(14, 5936733834023751370L);
		entity.property(5, "target")
				.id(18, 4474619197558257758L);
		entity.property(5, "rewardType")
				.id(7, 4407671634819667212L);
		entity.property(5, "rewardQuantity")
				.id(15, 9063730512481169755L);
		entity.property(5, "reach")
				.id(16, 6690525583009090198L);
		entity.property(5, "receive")
				.id(17, 2608811459872019864L);
		entity.entityDone();

		// entity MyArt
		entity = modelBuilder.new EntityBuilder("MyArt");
		entity.id(9, 519982848178162779L);
		entity.lastPropertyId(10, 4999179831650026344L);
		entity.flags = 1;
		idProperty = entity.property(6, "id");
		idProperty.id(1, 8608260666984698919L);
		if (idProperty.finished) {
			throw new IllegalStateException("Already finished");
		}
		idProperty.flags = 1;
		entity.property(5, "percent")
				.id(2, 7146010960466995571L);
		entity.property(9, "pic_version")
				.id(3, 7304872568727482903L);
		entity.property(9, "status")
				.id(4, 5384871928202027347L);
		entity.property(9, "itemId")
				.id(5, 9013287958866784733L);
		entity.property(9, "filledIds")
				.id(6, 7363920401653473963L);
		entity.property(9, "pickColor")
				.id(7, 3591395483372659785L);
		entity.property(9, "allSortColor")
				.id(8, 1437207562449385062L);
		entity.property(9, "savePath")
				.id(9, 5071237771112054635L);
		entity.property(6, "date")
				.id(10, 4999179831650026344L);
		entity.entityDone();

		// entity Quests
		entity = modelBuilder.new EntityBuilder("Quests");
		entity.id(12, 5555919287876709428L);
		entity.lastPropertyId(12, 2189000188258546835L);
		entity.flags = 1;
		idProperty = entity.property(6, "id");
		idProperty.id(1, 4424602111565701741L);
		if (idProperty.finished) {
			throw new IllegalStateException("Already finished");
		}
		idProperty.flags = 1;
		entity.property(5, "type")
				.id(4, 2442037093729592505L);
		entity.property(5, "state")
				.id(5, 2248599122195036272L);
		entity.property(5, "receive")
				.id(11, 6192236453432297072L);
		entity.property(5, "target")
				.id(6, 5235237802185533999L);
		entity.property(5, "rewardType")
				.id(7, 7396830166544281942L);
		entity.property(5, "quantity")
				.id(8, 9188284439865403007L);
		entity.property(5, "dot")
				.id(12, 2189000188258546835L);
		entity.property(9, "content")
				.id(9, 3290113459175591496L);
		entity.property(6, "date")
				.id(10, 3724689634497804475L);
		entity.entityDone();

		// entity UserProperty
		entity = modelBuilder.new EntityBuilder("UserProperty");
		entity.id(10, 2257841668379497662L);
		entity.lastPropertyId(6, 4671814767955160617L);
		entity.flags = 1;
		idProperty = entity.property(6, "id");
		idProperty.id(1, 974240694180826156L);
		if (idProperty.finished) {
			throw new IllegalStateException("Already finished");
		}
		idProperty.flags = 1;
		entity.property(5, "hint")
				.id(2, 4676099308378317676L);
		entity.property(5, "bucket")
				.id(3, 4922778607304374868L);
		entity.property(5, "diamond")
				.id(4, 6058756389589727774L);
		entity.property(5, "gold")
				.id(5, 8545215636685547892L);
		entity.property(5, "vip")
				.id(6, 4671814767955160617L);
		entity.entityDone();

		// serialize the model table and finish the buffer
		int nameOffset = modelBuilder.bufferBuilder.createString("default");
		int entitiesOffset = modelBuilder.createOffsetVector(modelBuilder.entityOffsets);
		// Reserves 9 field slots, so every slot index used below must stay under 9.
		modelBuilder.bufferBuilder.startTable(9);
		modelBuilder.bufferBuilder.addOffset(1, nameOffset);
		modelBuilder.bufferBuilder.addInt(0, 2);
		BufferBuilder bufferBuilder = modelBuilder.bufferBuilder;
		boolean forceDefaults = bufferBuilder.forceDefaults;
		// Aligns to 8 bytes, then writes the long 1 into slot 2. The buffer grows downward, so
		// space is decremented before the write.
		bufferBuilder.prep(8, 0);
		bufferBuilder.byteBuffer.putLong(bufferBuilder.space -= 8, 1L);
		bufferBuilder.slot(2);
		modelBuilder.bufferBuilder.addOffset(3, entitiesOffset);
		Integer entityId = modelBuilder.lastEntityId;
		// These null checks always pass here, since every id was assigned above.
		if (entityId != null) {
			int offset = IdPair.create(modelBuilder.bufferBuilder, entityId.intValue(), modelBuilder.lastEntityUid);
			modelBuilder.bufferBuilder.addStruct(4, offset);
		}
		Integer indexId = modelBuilder.lastIndexId;
		if (indexId != null) {
			int offset = IdPair.create(modelBuilder.bufferBuilder, indexId.intValue(), modelBuilder.lastIndexUid);
			modelBuilder.bufferBuilder.addStruct(5, offset);
		}
		Integer relationId = modelBuilder.lastRelationId;
		if (relationId != null) {
			int offset = IdPair.create(modelBuilder.bufferBuilder, relationId.intValue(), modelBuilder.lastRelationUid);
			modelBuilder.bufferBuilder.addStruct(7, offset);
		}
		int modelOffset = modelBuilder.bufferBuilder.endTable();
		BufferBuilder rootBuilder = modelBuilder.bufferBuilder;
		// Pads so the final 4-byte root offset leaves the whole buffer aligned to minAlign.
		rootBuilder.prep(rootBuilder.minAlign, 4);
		rootBuilder.prep(4, 0);
		// Root offset is relative to its own slot, which ends up at offset()+4. With offset() 100
		// and modelOffset 60, 44 is written.
		int rootOffset = rootBuilder.offset() - modelOffset + 4;
		rootBuilder.byteBuffer.putInt(rootBuilder.space -= 4, rootOffset);
		((Buffer) rootBuilder.byteBuffer).position(rootBuilder.space);
		rootBuilder.finished = true;

		byte[] byteArray = modelBuilder.bufferBuilder.sizedByteArray();
		StoreBuilder storeBuilder = new StoreBuilder(byteArray);
		// There must be one entity info for each entity in the model above.
		storeBuilder.entityInfos.add(AchievementEntityInfo.INSTANCE);
		storeBuilder.entityInfos.add(MyArtEntityInfo.INSTANCE);
		storeBuilder.entityInfos.add(QuestsEntityInfo.INSTANCE);
		storeBuilder.entityInfos.add(UserPropertyEntityInfo.INSTANCE);
		Context applicationContext = getApplicationContext();
		if (applicationContext == null) {
			throw new NullPointerException("Context may not be null");
		}
		Object androidContext;
		try {
			// The reflective call resolves to Context.getApplicationContext; any failure is
			// rethrown as a RuntimeException.
			androidContext = applicationContext.getClass().getMethod("getApplicationContext").invoke(applicationContext);
		} catch (Exception e) {
			throw new RuntimeException("context must be a valid Android Context", e);
		}
		storeBuilder.context = androidContext;
		File filesDir;
		try {
			Method getFilesDir = applicationContext.getClass().getMethod("getFilesDir");
			filesDir = (File) getFilesDir.invoke(applicationContext);
			if (filesDir == null) {
				// A null files dir gets exactly one more attempt before it counts as fatal below.
				System.err.println("getFilesDir() returned null - retrying once...");
				filesDir = (File) getFilesDir.invoke(applicationContext);
			}
		} catch (Exception e) {
			throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
					e);
		}
		if (filesDir == null) {
			throw new IllegalStateException("Android files dir is null");
		}
		if (!filesDir.exists()) {
			throw new IllegalStateException("Android files dir does not exist");
		}
		File baseDir = new File(filesDir, "objectbox");
		if (!baseDir.exists()) {
			// The mkdir result is ignored; checking existence again also covers the directory
			// being created elsewhere meanwhile.
			baseDir.mkdir();
			if (!baseDir.exists()) {
				String message = o_2.o("Could not init Android base dir at ").append(baseDir.getAbsolutePath()).toString();
				throw new RuntimeException(message);
			}
		}
		// An existing plain file at this path fails here.
		if (!baseDir.isDirectory()) {
			String message = o_2.o("Android base dir is not a dir: ").append(baseDir.getAbsolutePath()).toString();
			throw new RuntimeException(message);
		}
		storeBuilder.baseDirectory = baseDir;
		// open the store, retrying with recovery when the files are corrupt
		try {
			ArtCleaner.store = storeBuilder.build();
		} catch (FileCorruptException e) {
			// A second build with recovery enabled. If that also throws, onCreate's catch only
			// prints it and ArtCleaner.store stays unassigned.
			storeBuilder.recoverFromCorruption = true;
			ArtCleaner.store = storeBuilder.build();
		}
		new Thread(new i_2(this, 12)).start();
		Context context = getApplicationContext();
		try {
			String config = ArtFileUtils.readFile(context, "config.dat");
			// A missing or empty saved config.dat falls back to the bundled asset.
			if (config == null || "".equals(config)) {
				config = ArtFileUtils.readAsset(context, "bin/data/config.json");
			}
			AppConfig appConfig = JSON.parseObject(config, AppConfig.class);
			AppConfig.getIns();
			AppConfig.current = appConfig;
			AdConfig.init();
		} catch (Exception e) {
			// On any parse or read failure, AppConfig.current keeps its previous value and
			// AdConfig.init is skipped.
			e.printStackTrace();
		}
		// A Handler with no looper argument uses the calling thread's looper. From onCreate, the
		// task therefore runs on the main thread about 500 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				Context appContext = SoundEffectPlayer.instance.context = GameApp.this;
				// reading the field loads the locator class
				Object locator = ServiceLocator.instance;
				AppContextHolder.context = appContext.getApplicationContext();
				NetworkClient.Builder builder = new NetworkClient.Builder();
				NetworkHolder holder = NetworkHolder.Holder.instance;
				// The client is set and the other fields cleared under the holder's lock, so code
				// locking on it never sees a mix of old and new.
				synchronized (holder) {
					holder.client = new NetworkClient(builder);
					holder.connectionFactory = null;
					holder.streamFactory = null;
					holder.database = null;
					holder.idGenerator = null;
				}
				ClientConfig.Builder configBuilder = new ClientConfig.Builder();
				configBuilder.readTimeout = 15000;
				configBuilder.connectTimeout = 15000;
				builder.options = new ClientConfig.Options(configBuilder);
			}
		}, 500);
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		try {
			// Any exception in this block is printed and startup continues with only the steps
			// reached so far.
			ComponentHolder.init(this);
			debuggable = AppUtils.isTablet(this);
			PrefsStore.app = this;

			AdState.sdkInt = Build.VERSION.SDK_INT;
			// Stays 0 when the package lookup fails.
			int versionCode = 0;
			try {
				PackageInfo packageInfo = getPackageManager()
						.getPackageInfo(getPackageName(), 0);
				versionCode = packageInfo.versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
			AdState.versionCode = versionCode;
			AdState.headerHeight = getResources().getDimensionPixelSize(2131165385);
			AdState.debugMode = debuggable;
			// The ad mode depends only on the same flag stored as debugMode.
			AdState.adMode = debuggable ? 3 : 2;
			initServices();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
