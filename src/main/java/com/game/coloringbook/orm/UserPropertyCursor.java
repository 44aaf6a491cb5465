/*
 * Writes UserProperty objects into the ObjectBox store. Property ids are copied from
 * UserPropertyEntityInfo into static fields. Because the entity has only five ints and no strings,
 * put writes the whole record in one collect call that both opens and closes it. The nested
 * factory builds this cursor for a transaction.
 */
package com.game.coloringbook.orm;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UserPropertyCursor extends Cursor<UserProperty> {
    public final static UserPropertyEntityInfo.UserPropertyIdGetter idGetter = UserPropertyEntityInfo.ID_GETTER;

    public final static int hintId = UserPropertyEntityInfo.hint.id;
    public final static int bucketId = UserPropertyEntityInfo.bucket.id;
    public final static int diamondId = UserPropertyEntityInfo.diamond.id;
    public final static int goldId = UserPropertyEntityInfo.gold.id;
    public final static int vipId = UserPropertyEntityInfo.vip.id;


    public UserPropertyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserPropertyEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserProperty entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserProperty entity) {
        // One call with PUT_FLAG_FIRST and PUT_FLAG_COMPLETE writes everything. All four string
        // slots and three numeric slots go unused with id 0. An entity id of 0 gets a new id,
        // otherwise that row is overwritten.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, hintId, entity.getHint(), bucketId, entity.getBucket(), diamondId, entity.getDiamond(), goldId, entity.getGold(), vipId, entity.getVip(), 0, 0, 0, 0, 0, 0);
        // The id is written back, so saving the same object again updates its row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class UserPropertyCursorFactory implements CursorFactory<UserProperty> {
        @Override
        public final Cursor<UserProperty> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserPropertyCursor(tx, cursor, boxStore);
        }
    }
}
