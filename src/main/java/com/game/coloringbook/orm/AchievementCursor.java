/*
 * Writes Achievement objects into the ObjectBox store. Property ids are copied once from
 * AchievementEntityInfo into static fields. put hands each field, paired with its property id, to
 * the base cursor in two collect calls: the first opens the record and carries both strings and
 * six ints, and the second carries receive, closes the record and returns the id. The nested
 * factory lets the store build this cursor for a transaction.
 */
package com.game.coloringbook.orm;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class AchievementCursor extends Cursor<Achievement> {
    public final static AchievementEntityInfo.AchievementIdGetter idGetter = AchievementEntityInfo.idGetter;


    public final static int aidId = AchievementEntityInfo.aidProperty.id;
    public final static int typeId = AchievementEntityInfo.typeProperty.id;
    public final static int titleId = AchievementEntityInfo.titleProperty.id;
    public final static int messageId = AchievementEntityInfo.messageProperty.id;
    public final static int targetId = AchievementEntityInfo.targetProperty.id;
    public final static int rewardTypeId = AchievementEntityInfo.rewardTypeProperty.id;
    public final static int rewardQuantityId = AchievementEntityInfo.rewardQuantityProperty.id;
    public final static int reachId = AchievementEntityInfo.reachProperty.id;
    public final static int receiveId = AchievementEntityInfo.receiveProperty.id;

    public AchievementCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AchievementEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Achievement entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Achievement entity) {
        String title = entity.getTitle();
        // A null title is sent with property id 0, the same value the unused slots carry, so no
        // value is written for it. The local variable shadows the static field, which is why the
        // class name qualifies it.
        int titleId = title != null ? AchievementCursor.titleId : 0;
        String message = entity.getMessage();
        int messageId = message != null ? AchievementCursor.messageId : 0;

        // Opens the record with PUT_FLAG_FIRST. The id passed here is 0 because only the
        // completing call carries the entity's id.
        collect313311(cursor, 0, PUT_FLAG_FIRST, titleId, title, messageId, message, 0, null, 0, null, aidId, entity.getAid(), AchievementCursor.typeId, entity.getType(), AchievementCursor.targetId, entity.getTarget(), rewardTypeId, entity.getRewardType(), rewardQuantityId, entity.getRewardQuantity(), reachId, entity.getReach(), 0, 0, 0, 0);
        // Closes the record with PUT_FLAG_COMPLETE. When the entity's id is 0 the store assigns a
        // new one; otherwise the row with that id is overwritten.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, receiveId, entity.getReceive(), 0, 0, 0, 0, 0, 0);
        // The id is written back, so a later put of the same object updates its row instead of
        // inserting another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class AchievementCursorFactory implements CursorFactory<Achievement> {
        @Override
        public final Cursor<Achievement> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AchievementCursor(tx, cursor, boxStore);
        }
    }
}
