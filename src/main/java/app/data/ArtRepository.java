package app.data;

import com.game.coloringbook.orm.MyArt;
import com.game.coloringbook.orm.MyArtEntityInfo;
import com.game.coloringbook.orm.UserProperty;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

/**
 * The user's wallet (one UserProperty row) and the saved pictures (MyArt rows, one per item id).
 */
public final class ArtRepository {

    public static final String STATUS_COMPLETED = "completed";

    /** The wallet row, created with its defaults on first use. */
    public static UserProperty getUserProperty() {
        Box<UserProperty> box = ArtCleaner.store.boxFor(UserProperty.class);
        List<UserProperty> all = box.getAll();
        if (!all.isEmpty()) {
            return all.get(0);
        }
        UserProperty property = new UserProperty();
        box.put(property);
        return property;
    }

    /** Adds count hints (negative to use them, never below 0) and returns the new total. */
    public static int addHints(int count) {
        UserProperty property = getUserProperty();
        property.setHint(Math.max(0, property.getHint() + count));
        ArtCleaner.update(UserProperty.class, property);
        return property.getHint();
    }

    public static MyArt findByItemId(String itemId) {
        return ArtCleaner.store.boxFor(MyArt.class).query()
                .equal(MyArtEntityInfo.itemIdProperty, itemId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst();
    }

    /** Newest first. */
    public static List<MyArt> getAllArts() {
        return ArtCleaner.store.boxFor(MyArt.class).query()
                .orderDesc(MyArtEntityInfo.dateProperty).build().find();
    }

    public static List<MyArt> getCompletedArts() {
        return ArtCleaner.store.boxFor(MyArt.class).query()
                .equal(MyArtEntityInfo.statusProperty, STATUS_COMPLETED, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .orderDesc(MyArtEntityInfo.dateProperty).build().find();
    }

    public static List<MyArt> getProgressArts() {
        List<MyArt> list = new ArrayList<>();
        for (MyArt art : getAllArts()) {
            if (!STATUS_COMPLETED.equals(art.getStatus())) {
                list.add(art);
            }
        }
        return list;
    }

    /** Stores the painting state of item id, in its existing row or a new one, dated now. */
    public static void saveProgress(String status, String itemId, String filledIds, String pickColor, String allSortColor, int percent) {
        MyArt art = findByItemId(itemId);
        if (art == null) {
            art = new MyArt();
            art.setItemId(itemId);
        }
        art.setStatus(status);
        art.setFilledIds(filledIds);
        art.setPickColor(pickColor);
        art.setAllSortColor(allSortColor);
        art.setPercent(percent);
        art.setDate(System.currentTimeMillis());
        ArtCleaner.saveOrUpdate(MyArt.class, art);
    }
}
