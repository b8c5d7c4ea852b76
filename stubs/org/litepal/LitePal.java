// Replacement for LitePal (org.litepal): a small ORM over SQLite. One table per model class (its
// simple name), one column per declared field, created on first use; values go as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {

    private static SQLiteOpenHelper helper;
    private static final Set<String> created = new HashSet<>();
    private static final Field ID;

    static {
        try {
            ID = LitePalSupport.class.getDeclaredField("baseObjId");
            ID.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void initialize(Context context) {
        // The database name and version are fixed here, and onUpgrade does nothing; LitePal takes
        // both from litepal.xml and migrates tables when the version rises.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        created.clear();
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = find(modelClass, null, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null, null, "id", null);
    }

    public static Query where(String... conditions) {
        Query query = new Query();
        query.where = conditions[0];
        query.args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return query;
    }

    public static Query order(String column) {
        return new Query().order(column);
    }

    /** Inserts rows without an id (and gives them one), updates the others. */
    public static boolean saveAll(Collection<? extends LitePalSupport> models) {
        boolean ok = true;
        SQLiteDatabase db = null;
        try {
            for (LitePalSupport model : models) {
                SQLiteDatabase modelDb = db(model.getClass());
                if (db == null) {
                    db = modelDb;
                    db.beginTransaction();
                }
                String table = table(model.getClass());
                ContentValues values = new ContentValues();
                for (Field f : fields(model.getClass())) put(values, f.getName().toLowerCase(Locale.ROOT), f.get(model));
                long id = ID.getLong(model);
                if (id > 0) {
                    db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
                } else {
                    id = db.insert(table, null, values);
                    ok &= id > 0;
                    if (id > 0) ID.setLong(model, id);
                }
            }
            if (db != null) db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            if (db != null) db.endTransaction();
        }
        return ok;
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        ContentValues converted = new ContentValues();
        for (String key : values.keySet()) put(converted, key, values.get(key));
        return db(modelClass).update(table(modelClass), converted, conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static class Query {
        private String where;
        private String[] args;
        private String order;

        public Query order(String column) {
            order = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return LitePal.find(modelClass, where, args, order, null);
        }
    }

    private static <T> List<T> find(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db(modelClass).query(table(modelClass), null, where, args, null, null, order, limit)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                ID.setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field f : fields(modelClass)) {
                    int i = cursor.getColumnIndex(f.getName().toLowerCase(Locale.ROOT));
                    if (i >= 0 && !cursor.isNull(i)) f.set(model, read(cursor, i, f.getType()));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == String.class) return cursor.getString(i);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(i) != 0;
        if (type == Date.class) return new Date(cursor.getLong(i));
        if (type == int.class || type == Integer.class) return cursor.getInt(i);
        if (type == long.class || type == Long.class) return cursor.getLong(i);
        if (type == short.class || type == Short.class) return cursor.getShort(i);
        if (type == float.class || type == Float.class) return cursor.getFloat(i);
        return cursor.getDouble(i);
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Date) values.put(column, ((Date) value).getTime());
        else if (value instanceof Double || value instanceof Float) values.put(column, ((Number) value).doubleValue());
        else if (value instanceof Number) values.put(column, ((Number) value).longValue());
        else values.put(column, value.toString());
    }

    /**
     * Fields of other types, such as char or byte[], get no column and are neither saved nor read,
     * while LitePal maps those types as well.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) return "REAL";
        if (type == int.class || type == long.class || type == short.class || type == boolean.class || type == Integer.class
                || type == Long.class || type == Short.class || type == Boolean.class || type == Date.class) return "INTEGER";
        return null;
    }

    /** Declared non-static, non-transient fields of a storable type, from the class up to LitePalSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || columnType(f.getType()) == null
                        || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(modelClass);
        // The table is only created when missing; a field added to the model later gets no column
        // in an existing table, unlike LitePal, which adds columns on a version upgrade.
        if (created.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                sql.append(", ").append(f.getName().toLowerCase(Locale.ROOT)).append(' ').append(columnType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
