// Stand-in for the unserved com.activeandroid ORM: a row of its class's table, columns mapped by reflection.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class Model {
    private Long id;

    public final Long getId() {
        return id;
    }

    static String table(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static String column(Field f) {
        return f.getAnnotation(Column.class).name();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    public final void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                String name = column(f);
                Object v = f.get(this);
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(name, ((Date) v).getTime());
                else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = table(getClass());
        if (id == null) {
            // insertOrThrow throws when the insert fails, where ActiveAndroid uses insert, which
            // gives -1, and also returns the id from save.
            id = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, "Id=?", new String[]{id.toString()});
        }
    }

    public final void delete() {
        ActiveAndroid.getDatabase().delete(table(getClass()), "Id=?", new String[]{String.valueOf(id)});
    }

    public final void loadFromCursor(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        try {
            for (Field f : columns(getClass())) {
                int i = cursor.getColumnIndexOrThrow(column(f));
                Class<?> t = f.getType();
                Object v;
                if (cursor.isNull(i)) {
                    if (t.isPrimitive()) continue;
                    v = null;
                } else if (t == String.class) v = cursor.getString(i);
                else if (t == int.class || t == Integer.class) v = cursor.getInt(i);
                else if (t == long.class || t == Long.class) v = cursor.getLong(i);
                else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(i) != 0;
                else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
                else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
                else if (t == Date.class) v = new Date(cursor.getLong(i));
                else throw new IllegalArgumentException("Unsupported column type " + t);
                f.set(this, v);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
