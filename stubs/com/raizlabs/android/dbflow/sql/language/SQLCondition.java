// Stand-in for DBFlow's SQLCondition (DBFlow is not served): a part of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {
    /** Returns the SQL with a ? for each value, adding the values to args in order. */
    String getQuery(List<String> args);
}
