// Stand-in for the unserved com.activeandroid ORM: the context and model classes of the database.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Configuration {
    final Context context;
    final List<Class<?>> models;

    private Configuration(Context context, List<Class<?>> models) {
        this.context = context;
        this.models = models;
    }

    public static class Builder {
        private final Context context;
        private final List<Class<?>> models = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addModelClasses(Class<?>... classes) {
            models.addAll(Arrays.asList(classes));
            return this;
        }

        /**
         * Keeps only context and models; ActiveAndroid's builder also holds database name and
         * version.
         */
        public Configuration create() {
            return new Configuration(context, models);
        }
    }
}
