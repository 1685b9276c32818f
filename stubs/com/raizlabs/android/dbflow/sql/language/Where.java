// Stand-in for DBFlow's Where (DBFlow is not served): runs the SELECT through the table's model adapter,
// with every value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> models = new ArrayList<>();
        Cursor cursor = query(adapter, adapter.getDatabaseWrapper());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public T querySingle() {
        limit(1);
        List<T> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    /** The first column of the first row, as for a COUNT. */
    public long count(DatabaseWrapper wrapper) {
        Cursor cursor = query(FlowManager.getModelAdapter(from.table), wrapper);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The values are passed to rawQuery as bound arguments, while DBFlow builds the whole
     * statement as text with its values written in.
     */
    private Cursor query(ModelAdapter<T> adapter, DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        StringBuilder query = new StringBuilder(from.select.getQuery())
                .append(" FROM ").append(adapter.getTableName());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ").append(conditions.getQuery(args));
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
        return wrapper.rawQuery(query.toString(), args.toArray(new String[0]));
    }
}
