// A stand-in for the ActiveAndroid ORM library: a row of the table named after the subclass, one column per instance field.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

    private Long mId;

    public final Long getId() {
        return mId;
    }

    /**
     * This returns nothing, unlike ActiveAndroid's save, which returns the row id; here the id is
     * only stored in mId after an insert.
     */
    public final void save() {
        String table = createTable(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Number && !(v instanceof Double || v instanceof Float)) values.put(f.getName(), ((Number) v).longValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v);
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (mId == null) {
            mId = db.insertOrThrow(table, null, values);
        } else {
            db.update(table, values, "Id=?", new String[]{mId.toString()});
        }
    }

    public final void delete() {
        ActiveAndroid.getDatabase().delete(createTable(getClass()), "Id=?", new String[]{String.valueOf(mId)});
    }

    /**
     * Runs a SELECT for query.From: the rows of type's table matching where (with ? placeholders
     * filled from args), up to limit rows if limit is not null.
     */
    public static <T extends Model> List<T> select(Class<T> type, String where, String[] args, String limit) {
        List<T> rows = new ArrayList<T>();
        Cursor c = ActiveAndroid.getDatabase().query(createTable(type), null, where, args, null, null, "Id", limit);
        try {
            while (c.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                ((Model) row).mId = c.getLong(c.getColumnIndexOrThrow("Id"));
                for (Field f : columns(type)) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (c.isNull(i)) continue;
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                    else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return rows;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> k = type; k != Model.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String createTable(Class<?> type) {
        String table = type.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            Class<?> t = f.getType();
            String kind = t == String.class ? "TEXT"
                    : (t == double.class || t == Double.class || t == float.class || t == Float.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(f.getName()).append(' ').append(kind);
        }
        ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
        return table;
    }
}
