/*
 * Writes Quests objects into the ObjectBox store. Property ids are copied once from
 * QuestsEntityInfo into static fields. put sends the content string, the date and five ints in the
 * opening collect call, then quantity and dot in the closing call, which returns the id the store
 * used. The nested factory builds this cursor for a transaction.
 */
package com.game.coloringbook.orm;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class QuestsCursor extends Cursor<Quests> {
    public final static QuestsEntityInfo.QuestsIdGetter idGetter = QuestsEntityInfo.idGetter;
    public final static int typeId = QuestsEntityInfo.typeProperty.id;
    public final static int stateId = QuestsEntityInfo.stateProperty.id;
    public final static int receiveId = QuestsEntityInfo.receiveProperty.id;
    public final static int targetId = QuestsEntityInfo.targetProperty.id;
    public final static int rewardTypeId = QuestsEntityInfo.rewardTypeProperty.id;
    public final static int quantityId = QuestsEntityInfo.quantityProperty.id;
    public final static int dotId = QuestsEntityInfo.dotProperty.id;
    public final static int contentId = QuestsEntityInfo.contentProperty.id;
    public final static int dateId = QuestsEntityInfo.dateProperty.id;
    public QuestsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QuestsEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(Quests entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Quests entity) {
        String content = entity.getContent();
        // A null content is sent with property id 0, like the unused slots, so no value is stored
        // for it.
        int contentId = content != null ? QuestsCursor.contentId : 0;

        // Opens the record with PUT_FLAG_FIRST and id 0. Only the content string slot is used, and
        // the date travels with the type, state, receive, target and rewardType values.
        collect313311(cursor, 0, PUT_FLAG_FIRST, contentId, content, 0, null, 0, null, 0, null, dateId, entity.getDate(), typeId, entity.getType(), stateId, entity.getState(), receiveId, entity.getReceive(), targetId, entity.getTarget(), rewardTypeId, entity.getRewardType(), 0, 0, 0, 0);
        // Closes the record with PUT_FLAG_COMPLETE and the entity's id. An id of 0 gets a new one,
        // otherwise that row is overwritten.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, quantityId, entity.getQuantity(), dotId, entity.getDot(), 0, 0, 0, 0);
        // The id is written back, so saving the quest again updates its row.
        entity.setId(__assignedId);

        return __assignedId;
    }

    public static final class QuestsCursorFactory implements CursorFactory<Quests> {
        @Override
        public final Cursor<Quests> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QuestsCursor(tx, cursor, boxStore);
        }
    }
}
