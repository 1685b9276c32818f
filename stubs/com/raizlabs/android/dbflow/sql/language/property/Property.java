// Stand-in for DBFlow's Property (DBFlow is not served): a typed column that makes equality conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String name) {
        super(table, name);
    }

    public Condition eq(T value) {
        return condition(value);
    }

    public Condition is(T value) {
        return condition(value);
    }
}
