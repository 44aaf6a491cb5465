/*
 * Describes the MyArt entity to ObjectBox: its name, its entity id 9, its Java class, the id
 * getter, the cursor factory and one Property for each stored field. Each Property gives its
 * position in __ALL_PROPERTIES, its property id, a Java type and the field name. MyArtCursor
 * writes every value under that property id. The id Property is built inline as the first array
 * element, which is what getIdProperty returns.
 */
package com.game.coloringbook.orm;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MyArtEntityInfo implements EntityInfo<MyArt> {

    public static final String __ENTITY_NAME = "MyArt";

    public static final int __ENTITY_ID = 9;

    public static final CursorFactory<MyArt> __CURSOR_FACTORY = new MyArtCursor.MyArtCursorFactory();

    public static final MyArtIdGetter idGetter = new MyArtIdGetter();

    @Override
    public final IdGetter<MyArt> getIdGetter() {
        return idGetter;
    }

    /**
     * Static fields initialize in the order they are written, so INSTANCE must come before the
     * Property fields that pass it; declared later, they would get null.
     */
    public final static MyArtEntityInfo INSTANCE = new MyArtEntityInfo();

    /**
     * Here each property id is its position plus one, so percent is at position 1 with id 2 and
     * date at position 9 with id 10.
     */
    public final static Property<MyArt> percentProperty = new Property<>(INSTANCE, 1, 2, int.class, "percent");

    /**
     * The name string follows the entity field pic_version, not the Java name of this Property
     * constant.
     */
    public final static Property<MyArt> picVersionProperty = new Property<>(INSTANCE, 2, 3, String.class, "pic_version");

    public final static Property<MyArt> statusProperty = new Property<>(INSTANCE, 3, 4, String.class, "status");

    public final static Property<MyArt> itemIdProperty = new Property<>(INSTANCE, 4, 5, String.class, "itemId");

    public final static Property<MyArt> filledIdsProperty = new Property<>(INSTANCE, 5, 6, String.class, "filledIds");

    public final static Property<MyArt> pickColorProperty = new Property<>(INSTANCE, 6, 7, String.class, "pickColor");

    public final static Property<MyArt> allSortColorProperty = new Property<>(INSTANCE, 7, 8, String.class, "allSortColor");

    public final static Property<MyArt> savePathProperty = new Property<>(INSTANCE, 8, 9, String.class, "savePath");

    public final static Property<MyArt> dateProperty = new Property<>(INSTANCE, 9, 10, long.class, "date");
    /**
     * Placed after every Property field so it picks up initialized objects. The true argument
     * marks the inline id Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MyArt>[] __ALL_PROPERTIES = new Property[] {
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id"),
            percentProperty,
            picVersionProperty,
            statusProperty,
            itemIdProperty,
            filledIdsProperty,
            pickColorProperty,
            allSortColorProperty,
            savePathProperty,
            dateProperty
    };

    @Override
    public final Property<MyArt>[] getAllProperties() {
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
    public final Property<MyArt> getIdProperty() {
        // Position 0 holds the id Property.
        return __ALL_PROPERTIES[0];
    }

    @Override
    public final int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public final Class<MyArt> getEntityClass() {
        return MyArt.class;
    }

    @Override
    public final CursorFactory<MyArt> getCursorFactory() {
        return  __CURSOR_FACTORY;
    }

    public static final class MyArtIdGetter implements IdGetter<MyArt> {
        @Override
        public final long getId(MyArt object) {
            return object.getId();
        }
    }
}
