// Stand-in for DBFlow's Method (DBFlow is not served): only COUNT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {
    private final String query;

    private Method(String query) {
        this.query = query;
    }

    /** COUNT(*), or COUNT of the given columns. */
    public static Method count(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getQuery());
        }
        return new Method("COUNT(" + (properties.length == 0 ? "*" : columns) + ")");
    }

    @Override
    public String getCursorKey() {
        return query;
    }

    @Override
    public String getQuery() {
        return query;
    }
}
