// Stand-in for DBFlow's IProperty (DBFlow is not served): a column or expression of a query.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The bare column name, as a cursor or ContentValues key. */
    String getCursorKey();

    /** The text of the column or expression in SQL. */
    String getQuery();
}
