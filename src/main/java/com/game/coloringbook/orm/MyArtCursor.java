/*
 * Writes MyArt objects into the ObjectBox store. Property ids are copied once from MyArtEntityInfo
 * into static fields. put splits the fields over two collect calls: the first opens the record
 * with four strings, and the second adds three more strings plus the date and percent, closes the
 * record and returns the id. Strings that are null are sent with property id 0, so the store keeps
 * no value for them. The nested factory builds this cursor for a transaction.
 */
package com.game.coloringbook.orm;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class MyArtCursor extends Cursor<MyArt> {
    public final static MyArtEntityInfo.MyArtIdGetter idGetter = MyArtEntityInfo.idGetter;

    public final static int percentId = MyArtEntityInfo.percentProperty.id;
    public final static int picVersionId = MyArtEntityInfo.picVersionProperty.id;
    public final static int statusId = MyArtEntityInfo.statusProperty.id;
    public final static int itemIdId = MyArtEntityInfo.itemIdProperty.id;
    public final static int filledIdsId = MyArtEntityInfo.filledIdsProperty.id;
    public final static int pickColorId = MyArtEntityInfo.pickColorProperty.id;
    public final static int allSortColorId = MyArtEntityInfo.allSortColorProperty.id;
    public final static int savePathId = MyArtEntityInfo.savePathProperty.id;
    public final static int dateId = MyArtEntityInfo.dateProperty.id;



    public MyArtCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyArtEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(MyArt entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(MyArt entity) {
        String picVersion = entity.getPic_version();
        // The local variable shadows the static field of the same name, which is why the class
        // name qualifies it. A null version turns into id 0.
        int picVersionId = picVersion != null ? MyArtCursor.picVersionId : 0;
        String status = entity.getStatus();
        int statusId = status != null ? MyArtCursor.statusId : 0;
        String itemId = entity.getItemId();
        int itemIdId = itemId != null ? MyArtCursor.itemIdId : 0;
        String filledIds = entity.getFilledIds();
        int filledIdsId = filledIds != null ? MyArtCursor.filledIdsId : 0;

        // Opens the record with PUT_FLAG_FIRST and id 0. This call takes exactly four strings, so
        // the other three strings wait for the next call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, picVersionId, picVersion, statusId, status, itemIdId, itemId, filledIdsId, filledIds);
        String pickColor = entity.getPickColor();
        int pickColorId = pickColor != null ? MyArtCursor.pickColorId : 0;
        String allSortColor = entity.getAllSortColor();
        int allSortColorId = allSortColor != null ? MyArtCursor.allSortColorId : 0;
        String savePath = entity.getSavePath();
        int savePathId = savePath != null ? MyArtCursor.savePathId : 0;

        // Closes the record with PUT_FLAG_COMPLETE and the entity's id, and returns the stored id:
        // a new one when the entity's id was 0, otherwise the same id with the row overwritten.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, pickColorId, pickColor, allSortColorId, allSortColor, savePathId, savePath, 0, null, dateId, entity.getDate(), percentId, entity.getPercent(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back, so saving the same object again updates its row.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class MyArtCursorFactory implements CursorFactory<MyArt> {
        @Override
        public final Cursor<MyArt> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MyArtCursor(tx, cursor, boxStore);
        }
    }
}
