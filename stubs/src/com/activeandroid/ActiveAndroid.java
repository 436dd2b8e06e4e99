// Stand-in for the unserved com.activeandroid ORM: an SQLite database with one table per model class.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import java.lang.reflect.Field;

public class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(final Configuration configuration) {
        if (helper != null) return;
        helper = new SQLiteOpenHelper(configuration.context, "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Upgrades do nothing here and tables are only created when missing on open, so
            // changed columns never reach an existing database; ActiveAndroid runs migration
            // scripts on upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                for (Class<?> model : configuration.models) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                            .append(Model.table(model)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field f : Model.columns(model)) {
                        sql.append(", ").append(Model.column(f)).append(' ').append(sqlType(f.getType()));
                    }
                    db.execSQL(sql.append(')').toString());
                }
            }
        };
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return "INTEGER";
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
