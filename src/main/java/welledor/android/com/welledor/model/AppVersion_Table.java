package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Contains declared columns for the {@link welledor.android.com.welledor.model.AppVersion}
 * database table.
 */
public final class AppVersion_Table {
  /**
   * Resolves names through getProperty, so unknown names throw the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new AppVersion_Table$1();

  /**
   * Primary Key
   */
  public static final IntProperty id = new IntProperty(AppVersion.class, "id");

  public static final IntProperty version = new IntProperty(AppVersion.class, "version");

  /**
   * Returns all column properties of the table.
   */
  public static final IProperty[] getAllColumnProperties() {
    // The order id, version matches the column order in the creation and compiled insert queries.
    return new IProperty[]{id,version};
  }

  /**
   * Returns the property matching the given column name.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // The cases compare backtick-quoted names. Any result of quoteIfNeeded that is not one of them throws
    // IllegalArgumentException.
    String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (quotedColumnName){
      case "`id`":return id;
      case "`version`":return version;
      default:throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
