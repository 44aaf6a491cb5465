/*
 * Stand-in for ObjectBox's native library (libobjectbox-jni), which Maven Central serves for
 * x86-64 Linux only. On other machines the tests' AppTestRunner loads ObjectBox's own Java classes
 * into Robolectric's sandbox, and these shadows answer the native calls that the app's paths make
 * (open, transactions, the orm cursors' collect calls, getAll/count/remove/removeAll, equal/order queries),
 * keeping each store's records in memory and in data.mdb in its directory. Compiled with the tests only.
 */
package standin;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.Transaction;
import io.objectbox.config.FlatStoreOptions;
import io.objectbox.exception.DbException;
import io.objectbox.exception.FileCorruptException;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Each native handle is a long from one counter, mapped in handles to the Java state it stands
 * for: Records for a store, TxState for a transaction, CursorState for a cursor, and QueryState
 * for a query builder and its built query alike. Cursors and queries read and change the store's
 * shared Records, and a write transaction's commit saves them to disk.
 */
public final class ObjectBoxNative {

    public static final Class<?>[] SHADOWS = {Loader.class, Store.class, Tx.class, Cursor.class, Builder.class, Find.class};

    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();

    private static long register(Object state) {
        long handle = lastHandle.incrementAndGet();
        handles.put(handle, state);
        return handle;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle) {
        return (T) handles.get(handle);
    }

    /**
     * One open store: records by entity name, each a map of property id to value under its object id.
     * Each commit writes them to data.mdb in the store's directory, keeping the commit before it in
     * previous.mdb; opening reads data.mdb back, or previous.mdb when usePreviousCommit is set.
     */
    private static final class Records {
        final File file;
        final File previous;
        final Map<String, TreeMap<Long, HashMap<Integer, Object>>> byName;
        int entityTypes;

        @SuppressWarnings("unchecked")
        Records(FlatStoreOptions options) {
            file = new File(options.directoryPath(), "data.mdb");
            previous = new File(options.directoryPath(), "previous.mdb");
            File source = options.usePreviousCommit() && previous.exists() ? previous : file;
            Map<String, TreeMap<Long, HashMap<Integer, Object>>> stored = new ConcurrentHashMap<>();
            if (source.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(source))) {
                    stored = (Map<String, TreeMap<Long, HashMap<Integer, Object>>>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    throw new FileCorruptException("Could not read " + source + ": " + e);
                }
            }
            byName = stored;
            if (!file.exists()) {
                write();
            }
        }

        TreeMap<Long, HashMap<Integer, Object>> of(String entityName) {
            return byName.computeIfAbsent(entityName, name -> new TreeMap<>());
        }

        /**
         * Saves the whole store with Java serialization rather than the native library's database
         * format, so a data.mdb written by one cannot be opened by the other.
         */
        synchronized void write() {
            file.getParentFile().mkdirs();
            file.renameTo(previous);
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(byName);
            } catch (IOException e) {
                throw new DbException("Could not write " + file + ": " + e);
            }
        }
    }

    private static final class TxState {
        final Records records;
        final boolean readOnly;
        boolean recycled;

        TxState(Records records, boolean readOnly) {
            this.records = records;
            this.readOnly = readOnly;
        }
    }

    private static final class CursorState {
        final Records records;
        final EntityInfo<?> info;
        final HashMap<Integer, Object> pending = new HashMap<>();
        long position;

        CursorState(Records records, EntityInfo<?> info) {
            this.records = records;
            this.info = info;
        }

        /** Builds an object the way the native library does: no-argument constructor, then each field by property name. */
        Object build(long id, Map<Integer, Object> row) {
            try {
                Constructor<?> constructor = info.getEntityClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                Object entity = constructor.newInstance();
                for (Property<?> property : info.getAllProperties()) {
                    Object value = property.isId ? (Object) id : row.get(property.id);
                    if (value == null) {
                        continue;
                    }
                    Field field = info.getEntityClass().getDeclaredField(property.name);
                    field.setAccessible(true);
                    if (field.getType() == int.class || field.getType() == Integer.class) {
                        value = ((Number) value).intValue();
                    } else if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                        value = ((Number) value).longValue() != 0;
                    }
                    field.set(entity, value);
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        List<Object> buildAll(Iterable<Map.Entry<Long, HashMap<Integer, Object>>> rows) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Long, HashMap<Integer, Object>> row : rows) {
                list.add(build(row.getKey(), row.getValue()));
            }
            return list;
        }

        /** One collect call: the first starts a record, the completing one stores it under its id (0 = a new id). */
        long collect(long key, int flags, Object... idValuePairs) {
            if ((flags & 1) != 0) {
                pending.clear();
            }
            for (int i = 0; i < idValuePairs.length; i += 2) {
                int propertyId = (Integer) idValuePairs[i];
                if (propertyId != 0) {
                    pending.put(propertyId, idValuePairs[i + 1]);
                }
            }
            if ((flags & 2) == 0) {
                return key;
            }
            // The row enters the shared records at once, so other transactions see it before
            // commit, unlike the native store, which keeps uncommitted writes to their own
            // transaction.
            TreeMap<Long, HashMap<Integer, Object>> rows = records.of(info.getDbName());
            synchronized (rows) {
                long id = key != 0 ? key : rows.isEmpty() ? 1 : rows.lastKey() + 1;
                rows.put(id, new HashMap<>(pending));
                return id;
            }
        }
    }

    private static final class QueryState {
        final Records records;
        final String entityName;
        final List<Predicate<HashMap<Integer, Object>>> conditions = new ArrayList<>();
        Comparator<Map.Entry<Long, HashMap<Integer, Object>>> order;

        QueryState(Records records, String entityName) {
            this.records = records;
            this.entityName = entityName;
        }

        List<Object> find(long cursorHandle) {
            CursorState cursor = get(cursorHandle);
            List<Map.Entry<Long, HashMap<Integer, Object>>> rows = new ArrayList<>();
            TreeMap<Long, HashMap<Integer, Object>> all = records.of(entityName);
            synchronized (all) {
                for (Map.Entry<Long, HashMap<Integer, Object>> row : all.entrySet()) {
                    if (conditions.stream().allMatch(condition -> condition.test(row.getValue()))) {
                        rows.add(row);
                    }
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            return cursor.buildAll(rows);
        }
    }

    @Implements(className = "io.objectbox.internal.NativeLibraryLoader", isInAndroidSdk = false)
    public static class Loader {
        @Implementation
        protected static void __staticInitializer__() {
            // nothing to load: the shadows below are the native side
        }
    }

    @Implements(value = BoxStore.class, isInAndroidSdk = false)
    public static class Store {
        @Implementation
        protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
            return register(new Records(FlatStoreOptions.getRootAsFlatStoreOptions(ByteBuffer.wrap(options))));
        }

        @Implementation
        protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
            Records records = get(store);
            return ++records.entityTypes;
        }

        @Implementation
        protected static long nativeBeginTx(long store) {
            return register(new TxState(get(store), false));
        }

        @Implementation
        protected static long nativeBeginReadTx(long store) {
            return register(new TxState(get(store), true));
        }
    }

    @Implements(value = Transaction.class, isInAndroidSdk = false)
    public static class Tx {
        @RealObject
        private Transaction real;

        @Implementation
        protected long nativeCreateCursor(long tx, String entityName, Class<?> entityClass) {
            TxState state = get(tx);
            try {
                // BoxStore.getEntityInfo is package-private; the native library reads the same from the model
                Method entityInfo = BoxStore.class.getDeclaredMethod("getEntityInfo", Class.class);
                entityInfo.setAccessible(true);
                return register(new CursorState(state.records, (EntityInfo<?>) entityInfo.invoke(real.getStore(), entityClass)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected int[] nativeCommit(long tx) {
            TxState state = get(tx);
            if (!state.readOnly) {
                state.records.write();
            }
            // Null here; the native library returns the ids of the entity types the commit
            // changed.
            return null;
        }

        @Implementation
        protected void nativeDestroy(long tx) {
            handles.remove(tx);
        }

        @Implementation
        protected void nativeRecycle(long tx) {
            TxState state = get(tx);
            state.recycled = true;
        }

        @Implementation
        protected void nativeRenew(long tx) {
            TxState state = get(tx);
            state.recycled = false;
        }

        @Implementation
        protected boolean nativeIsRecycled(long tx) {
            TxState state = get(tx);
            return state.recycled;
        }

        @Implementation
        protected boolean nativeIsReadOnly(long tx) {
            TxState state = get(tx);
            return state.readOnly;
        }

        @Implementation
        protected boolean nativeIsOwnerThread(long tx) {
            // Always true here; the native library reports whether the calling thread created the
            // transaction.
            return true;
        }
    }

    @Implements(value = io.objectbox.Cursor.class, isInAndroidSdk = false)
    public static class Cursor {
        @Implementation
        protected int nativePropertyId(long cursor, String dbName) {
            CursorState state = get(cursor);
            for (Property<?> property : state.info.getAllProperties()) {
                if (property.dbName.equals(dbName)) {
                    return property.id;
                }
            }
            return 0;
        }

        @Implementation
        protected static long collect313311(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idBA1, byte[] valueBA1, int idLong1, long valueLong1, int idLong2, long valueLong2,
                int idLong3, long valueLong3, int idInt1, int valueInt1, int idInt2, int valueInt2,
                int idInt3, int valueInt3, int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
            CursorState state = get(cursor);
            return state.collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                    idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                    idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
        }

        @Implementation
        protected static long collect400000(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idStr4, String valueStr4) {
            CursorState state = get(cursor);
            return state.collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3,
                    idStr4, valueStr4);
        }

        @Implementation
        protected static long collect004000(long cursor, long keyIfComplete, int flags,
                int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                int idLong4, long valueLong4) {
            CursorState state = get(cursor);
            return state.collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                    idLong4, valueLong4);
        }

        /** Box.getAll walks the cursor: first, then next until null. */
        @Implementation
        protected static Object nativeFirstEntity(long cursor) {
            CursorState state = get(cursor);
            state.position = 0;
            return nativeNextEntity(cursor);
        }

        @Implementation
        protected static Object nativeNextEntity(long cursor) {
            CursorState state = get(cursor);
            TreeMap<Long, HashMap<Integer, Object>> rows = state.records.of(state.info.getDbName());
            synchronized (rows) {
                Map.Entry<Long, HashMap<Integer, Object>> row = rows.higherEntry(state.position);
                if (row == null) {
                    return null;
                }
                state.position = row.getKey();
                return state.build(row.getKey(), row.getValue());
            }
        }

        @Implementation
        protected long nativeCount(long cursor, long maxCount) {
            CursorState state = get(cursor);
            int count = state.records.of(state.info.getDbName()).size();
            return maxCount > 0 ? Math.min(count, maxCount) : count;
        }

        @Implementation
        protected static boolean nativeDeleteEntity(long cursor, long key) {
            CursorState state = get(cursor);
            TreeMap<Long, HashMap<Integer, Object>> rows = state.records.of(state.info.getDbName());
            synchronized (rows) {
                return rows.remove(key) != null;
            }
        }

        @Implementation
        protected void nativeDeleteAll(long cursor) {
            CursorState state = get(cursor);
            TreeMap<Long, HashMap<Integer, Object>> rows = state.records.of(state.info.getDbName());
            synchronized (rows) {
                rows.clear();
            }
        }

        @Implementation
        protected void nativeDestroy(long cursor) {
            handles.remove(cursor);
        }
    }

    @Implements(value = QueryBuilder.class, isInAndroidSdk = false)
    public static class Builder {
        @Implementation
        protected long nativeCreate(long store, String entityName) {
            return register(new QueryState(get(store), entityName));
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, long value) {
            QueryState state = get(builder);
            state.conditions.add(row -> row.get(propertyId) != null && ((Number) row.get(propertyId)).longValue() == value);
            return state.conditions.size();
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
            QueryState state = get(builder);
            state.conditions.add(row -> row.get(propertyId) != null
                    && (caseSensitive ? value.equals(row.get(propertyId)) : value.equalsIgnoreCase((String) row.get(propertyId))));
            return state.conditions.size();
        }

        /** Orders by one property; flag 1 is descending. Objects without the value come first. */
        @Implementation
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected void nativeOrder(long builder, int propertyId, int flags) {
            // Only the descending flag is read; other ObjectBox order flags, such as nulls-last or
            // case-sensitive, have no effect here.
            QueryState state = get(builder);
            Comparator<Map.Entry<Long, HashMap<Integer, Object>>> order = Comparator.comparing(
                    row -> (Comparable) row.getValue().get(propertyId), Comparator.nullsFirst(Comparator.naturalOrder()));
            order = (flags & 1) != 0 ? order.reversed() : order;
            state.order = state.order == null ? order : state.order.thenComparing(order);
        }

        @Implementation
        protected long nativeBuild(long builder) {
            return builder;
        }
    }

    @Implements(value = Query.class, isInAndroidSdk = false)
    public static class Find {
        /**
         * Offset and limit are ignored here, where the native library applies both.
         */
        @Implementation
        protected List<Object> nativeFind(long query, long cursor, long offset, long limit) {
            QueryState state = get(query);
            return state.find(cursor);
        }

        @Implementation
        protected Object nativeFindFirst(long query, long cursor) {
            QueryState state = get(query);
            List<Object> found = state.find(cursor);
            return found.isEmpty() ? null : found.get(0);
        }
    }
}
