// Stand-in for DBFlow's FlowManager (DBFlow is not served). In place of the generated database holder it
// finds a model's database from its @Table and its adapter by the generated name <Model>_Adapter, and
// creates the table on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static final DatabaseHolder holder = new DatabaseHolder();
    private static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    private static Context context;

    private FlowManager() {
    }

    public static synchronized void init(Context appContext) {
        for (DatabaseDefinition database : databases.values()) {
            database.close();
        }
        databases.clear();
        modelAdapters.clear();
        context = appContext.getApplicationContext();
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = databases.get(databaseClass);
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("FlowManager.init was not called");
            }
            Database definition = databaseClass.getAnnotation(Database.class);
            database = new DatabaseDefinition(context, definition.name(), definition.version());
            databases.put(databaseClass, database);
        }
        return database;
    }

    /**
     * The table is made outside the class lock: a thread inside a database transaction may be
     * waiting for that lock, while the table's creation waits for the transaction.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter;
        DatabaseDefinition database;
        synchronized (FlowManager.class) {
            adapter = (ModelAdapter<T>) modelAdapters.get(modelClass);
            if (adapter != null) {
                return adapter;
            }
            database = getDatabase(modelClass.getAnnotation(Table.class).database());
            try {
                adapter = (ModelAdapter<T>) Class.forName(modelClass.getName() + "_Adapter")
                        .getConstructor(DatabaseHolder.class, DatabaseDefinition.class)
                        .newInstance(holder, database);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No model adapter for " + modelClass, e);
            }
        }
        database.getWritableDatabase().execSQL(adapter.getCreationQuery());
        synchronized (FlowManager.class) {
            modelAdapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
