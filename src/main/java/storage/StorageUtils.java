package storage;

import app.util.PrefsStore;

/**
 * Where downloaded picture packages are kept: the app's internal files folder.
 */
public final class StorageUtils {

    public static String getPkgModPath() {
        return PrefsStore.app.getFilesDir().getAbsolutePath();
    }
}
