// Stand-in for DBFlow's ConditionGroup (DBFlow is not served): conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {
    private final List<SQLCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    /**
     * DBFlow writes each value into the SQL text, but here each value is added to args and a ? is
     * left in its place.
     */
    @Override
    public String getQuery(List<String> args) {
        StringBuilder query = new StringBuilder();
        for (SQLCondition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append('(').append(condition.getQuery(args)).append(')');
        }
        return query.toString();
    }
}
