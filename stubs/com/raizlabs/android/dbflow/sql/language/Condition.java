// Stand-in for DBFlow's Condition (DBFlow is not served): column = value, with the value bound as a
// parameter (a boolean as 1 or 0).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Condition implements SQLCondition {
    private final String column;
    private final Object value;

    public Condition(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public String getQuery(List<String> args) {
        if (value == null) {
            return column + " IS NULL";
        }
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return column + "=?";
    }
}
