package app.state;

import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.CommonData;

/**
 * App-wide display and ad state, set once by GameApp at start and updated by the screens.
 */
public final class AdState {

    public static int sdkInt;
    public static int versionCode;
    /** Columns of the picture grids: 3 on tablets, 2 on phones. Grids divide by it. */
    public static int columnCount = 2;
    public static boolean isTablet;
    /** Corner radius in pixels of the picture covers. */
    public static int cornerRadius = 10;
    public static boolean useSoftwareLayer;
    public static boolean isAdEnabled;
    public static boolean adShowing;
    public static boolean adActive;
    public static boolean adShown;
    public static boolean completedShown;
    /** True while the app itself (not a picture) is being shared. */
    public static boolean appShare;

    /** Recording a painting as a video needs MediaCodec surface input and MediaMuxer. */
    public static boolean isVideoEnabled() {
        return sdkInt >= 21;
    }

    /**
     * Name of the catalogue category holding the item. The derived categories ("All", ...) come
     * first, so the last match is the item's own category; null when none holds it.
     */
    public static String getCategory(String itemId) {
        String name = null;
        for (AllFactory.Category category : AllFactory.getInstance().categories) {
            for (CommonData data : category.datas) {
                if (data.getItemId() != null && data.getItemId().equals(itemId)) {
                    name = category.getName();
                    break;
                }
            }
        }
        return name;
    }
}
