// Stand-in for DBFlow's BaseProperty (DBFlow is not served): a column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

public abstract class BaseProperty implements IProperty {
    private final String name;

    BaseProperty(Class<?> table, String name) {
        this.name = name;
    }

    @Override
    public String getCursorKey() {
        return name;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    Condition condition(Object value) {
        return new Condition(getQuery(), value);
    }
}
