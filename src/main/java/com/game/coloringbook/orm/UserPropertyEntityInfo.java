/*
 * Describes the UserProperty entity to the ObjectBox database: its class, entity and database
 * names, fixed entity id, id getter, cursor factory and the Property descriptors for its six
 * columns. The static fields are shared singletons. The static block builds the descriptors after
 * INSTANCE exists, because Java runs static initializers in textual order, so each Property gets a
 * non-null entity reference. ALL_PROPERTIES keeps the id property at index 0, and getIdProperty
 * depends on that.
 */
package com.game.coloringbook.orm;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserPropertyEntityInfo implements EntityInfo<UserProperty> {

    public static final UserPropertyCursor.UserPropertyCursorFactory CURSOR_FACTORY = new UserPropertyCursor.UserPropertyCursorFactory();
    public static final UserPropertyIdGetter ID_GETTER = new UserPropertyIdGetter();
    /**
     * INSTANCE must stay declared above the static block. If it were moved below, every Property
     * would be built while INSTANCE is still null.
     */
    public static final UserPropertyEntityInfo INSTANCE = new UserPropertyEntityInfo();

    @Override
    public final CursorFactory<UserProperty> getCursorFactory() {
        return CURSOR_FACTORY;
    }
    @Override
    public final IdGetter<UserProperty> getIdGetter() {
        return ID_GETTER;
    }
    @Override
    public final int getEntityId() {
        return 10;
    }
    @Override
    public final String getEntityName() {
        return "UserProperty";
    }

    @Override
    public final String getDbName() {
        return "UserProperty";
    }

    @Override
    public final Property<UserProperty> getIdProperty() {
        // This assumes the id is the first element of ALL_PROPERTIES. Reordering the array would
        // make another column be reported as the id.
        return ALL_PROPERTIES[0];
    }

    @Override
    public final Class<UserProperty> getEntityClass() {
        return UserProperty.class;
    }
    public static final class UserPropertyIdGetter implements IdGetter<UserProperty> {
        @Override
        public final long getId(UserProperty userProperty) {
            // Returns the value stored on the object, which the store uses as its key.
            return userProperty.getId();
        }
    }

    public static final Property<UserProperty> hint;
    public static final Property<UserProperty> bucket;
    public static final Property<UserProperty> diamond;
    public static final Property<UserProperty> gold;
    public static final Property<UserProperty> vip;
    public static final Property<UserProperty>[] ALL_PROPERTIES;

    static {
        // The id property is only listed in ALL_PROPERTIES
        Property<UserProperty> id = new Property<>(UserPropertyEntityInfo.INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        // The second and third arguments are the ordinal, which matches the index in
        // ALL_PROPERTIES (hint is 1), and the property id, which is one higher (hint is 2). Keep
        // both in step when adding a column.
        hint = new Property<>(UserPropertyEntityInfo.INSTANCE, 1, 2, Integer.TYPE, "hint");
        bucket = new Property<>(UserPropertyEntityInfo.INSTANCE, 2, 3, Integer.TYPE, "bucket");
        diamond = new Property<>(UserPropertyEntityInfo.INSTANCE, 3, 4, Integer.TYPE, "diamond");
        gold = new Property<>(UserPropertyEntityInfo.INSTANCE, 4, 5, Integer.TYPE, "gold");
        vip = new Property<>(UserPropertyEntityInfo.INSTANCE, 5, 6, Integer.TYPE, "vip");
        // The id comes first to satisfy getIdProperty, and the others follow in ordinal order.
        ALL_PROPERTIES = new Property[] {id, hint, bucket, diamond, gold, vip};
    }

    @Override
    public final Property<UserProperty>[] getAllProperties() {
        return ALL_PROPERTIES;
    }
}
