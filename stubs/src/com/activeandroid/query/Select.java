// Stand-in for the unserved com.activeandroid ORM: reads every row of a model's table.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class Select {
    public From from(Class<? extends Model> type) {
        return new From(type);
    }

    public static class From {
        private final Class<? extends Model> type;
        private String orderBy;

        From(Class<? extends Model> type) {
            this.type = type;
        }

        public From orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends Model> List<T> execute() {
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = ActiveAndroid.getDatabase().query(type.getAnnotation(Table.class).name(),
                    null, null, null, null, null, orderBy)) {
                Constructor<? extends Model> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                // Each row gets a new object here, while ActiveAndroid reuses the instance cached
                // for the same id.
                while (cursor.moveToNext()) {
                    Model row = constructor.newInstance();
                    row.loadFromCursor(cursor);
                    rows.add((T) row);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return rows;
        }
    }
}
