/*
 * Describes the Quests entity to ObjectBox: its name, its entity id 12, its Java class, the id
 * getter, the cursor factory and one Property for each stored field. Unlike the other entity
 * descriptions here, the id Property has its own named field. Each Property gives its position in
 * __ALL_PROPERTIES, its property id, a Java type and the field name, and QuestsCursor writes each
 * value under that property id.
 */
package com.game.coloringbook.orm;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class QuestsEntityInfo implements EntityInfo<Quests> {

    public static final String __ENTITY_NAME = "Quests";

    public static final int __ENTITY_ID = 12;

    public static final CursorFactory<Quests> __CURSOR_FACTORY = new QuestsCursor.QuestsCursorFactory();

    public static final QuestsIdGetter idGetter = new QuestsIdGetter();

    @Override
    public final IdGetter<Quests> getIdGetter() {
        return idGetter;
    }

    /**
     * INSTANCE must be initialized before the Property fields below, because static fields run in
     * written order and each Property receives INSTANCE.
     */
    public final static QuestsEntityInfo INSTANCE = new QuestsEntityInfo();

    /**
     * The true argument marks this as the id property. It sits at position 0, which getIdProperty
     * depends on.
     */
    public final static Property<Quests> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Quests> typeProperty = new Property<>(INSTANCE, 1, 4, int.class, "type");

    public final static Property<Quests> stateProperty = new Property<>(INSTANCE, 2, 5, int.class, "state");

    /**
     * The property ids do not follow position order (receive 11, dot 12, content 9), and changing
     * one changes where the cursor stores that value.
     */
    public final static Property<Quests> receiveProperty = new Property<>(INSTANCE, 3, 11, int.class, "receive");

    public final static Property<Quests> targetProperty = new Property<>(INSTANCE, 4, 6, int.class, "target");

    public final static Property<Quests> rewardTypeProperty = new Property<>(INSTANCE, 5, 7, int.class, "rewardType");

    public final static Property<Quests> quantityProperty = new Property<>(INSTANCE, 6, 8, int.class, "quantity");

    public final static Property<Quests> dotProperty = new Property<>(INSTANCE, 7, 12, int.class, "dot");

    public final static Property<Quests> contentProperty = new Property<>(INSTANCE, 8, 9, String.class, "content");

    public final static Property<Quests> dateProperty = new Property<>(INSTANCE, 9, 10, long.class, "date");
    /**
     * The order must match each Property's position number, from id at 0 through date at 9.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Quests>[] __ALL_PROPERTIES = new Property[] {
            idProperty,
            typeProperty,
            stateProperty,
            receiveProperty,
            targetProperty,
            rewardTypeProperty,
            quantityProperty,
            dotProperty,
            contentProperty,
            dateProperty
    };

    @Override
    public final Property<Quests>[] getAllProperties() {
        return  __ALL_PROPERTIES;
    }

    @Override
    public final String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public final String getDbName() {
        return __ENTITY_NAME;
    }

    @Override
    public final Property<Quests> getIdProperty() {
        return __ALL_PROPERTIES[0];
    }

    @Override
    public final int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public final Class<Quests> getEntityClass() {
        return Quests.class;
    }

    @Override
    public final CursorFactory<Quests> getCursorFactory() {
        return  __CURSOR_FACTORY;
    }

    public static final class QuestsIdGetter implements IdGetter<Quests> {
        @Override
        public final long getId(Quests object) {
            return object.getId();
        }
    }
}
