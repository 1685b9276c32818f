// Stand-in for DBFlow's Delete (DBFlow is not served): deletes a table's rows that meet the conditions,
// all rows when there are none.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Delete {

    public static <T> void table(Class<T> table, SQLCondition... conditions) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        ConditionGroup group = ConditionGroup.clause();
        for (SQLCondition condition : conditions) {
            group.and(condition);
        }
        List<String> args = new ArrayList<>();
        String where = group.isEmpty() ? null : group.getQuery(args);
        adapter.getDatabaseWrapper().delete(adapter.getTableName(), where, args.toArray(new String[0]));
    }
}
