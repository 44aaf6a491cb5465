/*
 * Describes the Achievement entity to ObjectBox: its name, its entity id 11, its Java class, the
 * id getter, the cursor factory and one Property for each stored field. Each Property pairs its
 * position in __ALL_PROPERTIES with a property id, a Java type and the field name.
 * AchievementCursor writes every value under that property id. The id Property comes first in the
 * array, and getIdProperty relies on that.
 */
package com.game.coloringbook.orm;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AchievementEntityInfo implements EntityInfo<Achievement> {

    /**
     * The same string is also returned as the database name.
     */
    public static final String __ENTITY_NAME = "Achievement";

    public static final int __ENTITY_ID = 11;

    public static final CursorFactory<Achievement> __CURSOR_FACTORY = new AchievementCursor.AchievementCursorFactory();

    public static final AchievementEntityInfo.AchievementIdGetter idGetter = new AchievementEntityInfo.AchievementIdGetter();

    @Override
    public final IdGetter<Achievement> getIdGetter() {
        return idGetter;
    }

    /**
     * Static fields initialize in the order they are written, so INSTANCE has to come before the
     * Property fields that take it as an argument; moved below them, they would receive null.
     */
    public final static AchievementEntityInfo INSTANCE = new AchievementEntityInfo();

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id. The
     * ids do not follow field order (aid 2, type 13, title 3), and changing one changes where the
     * cursor stores that value.
     */
    public final static Property<Achievement> aidProperty = new Property<>(INSTANCE, 1, 2, int.class, "aid");

    public final static Property<Achievement> typeProperty = new Property<>(INSTANCE, 2, 13, int.class, "type");

    public final static Property<Achievement> titleProperty = new Property<>(INSTANCE, 3, 3, String.class, "title");

    public final static Property<Achievement> messageProperty = new Property<>(INSTANCE, 4, 14, String.class, "message");

    public final static Property<Achievement> targetProperty = new Property<>(INSTANCE, 5, 18, int.class, "target");

    public final static Property<Achievement> rewardTypeProperty = new Property<>(INSTANCE, 6, 7, int.class, "rewardType");

    public final static Property<Achievement> rewardQuantityProperty = new Property<>(INSTANCE, 7, 15, int.class, "rewardQuantity");

    public final static Property<Achievement> reachProperty = new Property<>(INSTANCE, 8, 16, int.class, "reach");

    public final static Property<Achievement> receiveProperty = new Property<>(INSTANCE, 9, 17, int.class, "receive");
    /**
     * Declared after every Property field so the array holds initialized objects. The id Property
     * is built inline, and the true argument marks it as the id.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Achievement>[] __ALL_PROPERTIES = new Property[] {
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id"),
            aidProperty,
            typeProperty,
            titleProperty,
            messageProperty,
            targetProperty,
            rewardTypeProperty,
            rewardQuantityProperty,
            reachProperty,
            receiveProperty
    };

    @Override
    public final Property<Achievement>[] getAllProperties() {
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
    public final Property<Achievement> getIdProperty() {
        // Index 0 is the id Property built inline in the array above.
        return __ALL_PROPERTIES[0];
    }

    @Override
    public final int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public final Class<Achievement> getEntityClass() {
        return Achievement.class;
    }

    @Override
    public final CursorFactory<Achievement> getCursorFactory() {
        return  __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity, so an unsaved object reports 0.
     */
    public static final class AchievementIdGetter implements IdGetter<Achievement> {
        @Override
        public final long getId(Achievement object) {
            return object.getId();
        }
    }
}
