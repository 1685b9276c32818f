/*
 * Holds the column property objects of the PointProviderSubCategory table and resolves a column
 * name to one of them. The adapter takes its cursor keys, column list and name lookups from here.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Table class associated with the database model for managing column names
 * and other table properties.
 */
public final class PointProviderSubCategory_Table {
  /**
   * Lets a content provider turn a column name into a property by delegating to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String name) {
      return PointProviderSubCategory_Table.getProperty(name);
    }

  };

  public static final IntProperty id = new IntProperty(PointProviderSubCategory.class, "id");

  public static final Property<String> name = new Property<String>(PointProviderSubCategory.class, "name");

  /**
   * Builds a new array on each call, ordered id then name as in the table.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{
    id,
    name};
  }

  /**
   * Quotes the name with backticks when needed before matching, so "id" and "`id`" both resolve to
   * id; any other name throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch (columnName) {
        case "`id`": {
          return id;
        }
        case "`name`": {
          return name;
        }
        default: {
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
      }
  }
}
