package app.data;

import java.util.ArrayList;
import java.util.Map;

import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

/**
 * Holds the app's BoxStore (opened by GameApp) and the plain box calls the screens use.
 */
public final class ArtCleaner {

    public static BoxStore store;

    public static <T> void save(Class<T> type, T entity) {
        store.boxFor(type).put(entity);
    }

    public static <T> void update(Class<T> type, T entity) {
        store.boxFor(type).put(entity);
    }

    public static <T> void saveOrUpdate(Class<T> type, T entity) {
        store.boxFor(type).put(entity);
    }

    @SuppressWarnings("unchecked")
    public static void delete(Object entity) {
        store.boxFor((Class<Object>) entity.getClass()).remove(entity);
    }

    public static <T> ArrayList<T> findAll(Class<T> type) {
        return new ArrayList<>(store.boxFor(type).getAll());
    }

    /**
     * Rows whose properties equal all the given values (strings compared case-sensitively). The
     * entity is the one the properties belong to; an empty filter gives an empty list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList findByFilter(Map<Property, Object> filter) {
        if (filter.isEmpty()) {
            return new ArrayList();
        }
        QueryBuilder builder = null;
        for (Map.Entry<Property, Object> entry : filter.entrySet()) {
            Property property = entry.getKey();
            if (builder == null) {
                builder = store.boxFor(property.entity.getEntityClass()).query();
            }
            Object value = entry.getValue();
            if (value instanceof String) {
                builder.equal(property, (String) value, QueryBuilder.StringOrder.CASE_SENSITIVE);
            } else {
                builder.equal(property, ((Number) value).longValue());
            }
        }
        return new ArrayList(builder.build().find());
    }
}
