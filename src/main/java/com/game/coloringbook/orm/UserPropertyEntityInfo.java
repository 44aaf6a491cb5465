package com.game.coloringbook.orm;

import yg.f_2;

/**
 * Static metadata for the UserProperty entity: cursor factory, id getter, entity name and property
 * table, all shared through INSTANCE.
 */
public final class UserPropertyEntityInfo implements yg.c_2<UserProperty> {

    public static final UserPropertyCursor.UserPropertyCursorFactory CURSOR_FACTORY = new UserPropertyCursor.UserPropertyCursorFactory();
    public static final UserPropertyIdGetter ID_GETTER = new UserPropertyIdGetter();
    /**
     * INSTANCE is assigned before the static block below runs, so every property built there can
     * refer to it.
     */
    public static final UserPropertyEntityInfo INSTANCE = new UserPropertyEntityInfo();

    @Override
    public final ah.a_2<UserProperty> z() {
        return CURSOR_FACTORY;
    }
    @Override
    public final ah.b_2<UserProperty> C() {
        return ID_GETTER;
    }
    @Override
    public final int A() {
        return 10;
    }
    @Override
    public final String F() {
        return "UserProperty";
    }

    @Override
    public final Class<UserProperty> y() {
        return UserProperty.class;
    }
    public static final class UserPropertyIdGetter implements ah.b_2<UserProperty> {
        @Override
        public final long a(UserProperty userProperty) {
            return userProperty.getId();
        }
    }

    public static final f_2<UserProperty> hint;
    public static final f_2<UserProperty> bucket;
    public static final f_2<UserProperty> diamond;
    public static final f_2<UserProperty> gold;
    public static final f_2<UserProperty> vip;
    public static final f_2<UserProperty>[] ALL_PROPERTIES;

    static {
        // The id property is only listed in ALL_PROPERTIES
        f_2<UserProperty> id = new f_2<>(UserPropertyEntityInfo.INSTANCE, Long.TYPE);
        hint = new f_2<>(UserPropertyEntityInfo.INSTANCE, 1, 2, Integer.TYPE, "hint");
        bucket = new f_2<>(UserPropertyEntityInfo.INSTANCE, 2, 3, Integer.TYPE, "bucket");
        diamond = new f_2<>(UserPropertyEntityInfo.INSTANCE, 3, 4, Integer.TYPE, "diamond");
        gold = new f_2<>(UserPropertyEntityInfo.INSTANCE, 4, 5, Integer.TYPE, "gold");
        vip = new f_2<>(UserPropertyEntityInfo.INSTANCE, 5, 6, Integer.TYPE, "vip");
        // Array position matches each property's second constructor argument (hint 1 through vip
        // 5), with id at 0.
        ALL_PROPERTIES = new f_2[] {id, hint, bucket, diamond, gold, vip};
    }

    @Override
    public final f_2<UserProperty>[] x() {
        return ALL_PROPERTIES;
    }
}
