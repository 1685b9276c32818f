package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.d.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.c_2;
import com.raizlabs.android.dbflow.e.e;

/**
 * Contains declared columns for the {@link welledor.android.com.welledor.model.AppVersion}
 * database table.
 */
public final class AppVersion_Table {
  /**
   * Resolves names through getProperty, so unknown names throw the same IllegalArgumentException.
   */
  public static final a_2.a_3 PROPERTY_CONVERTER = new AppVersion_Table$1();

  /**
   * Primary Key
   */
  public static final c_2 id = new c_2(AppVersion.class, "id");

  public static final c_2 version = new c_2(AppVersion.class, "version");

  /**
   * Returns all column properties of the table.
   */
  public static final b_2[] getAllColumnProperties() {
    // The order id, version matches the column order in the creation and compiled insert queries.
    return new b_2[]{id,version};
  }

  /**
   * Returns the property matching the given column name.
   */
  public static com.raizlabs.android.dbflow.e.a.a.a_2 getProperty(String columnName) {
    // The cases compare backtick-quoted names. Any result of e.b that is not one of them throws
    // IllegalArgumentException.
    String quotedColumnName = e.b(columnName);
    switch (quotedColumnName){
      case "`id`":return id;
      case "`version`":return version;
      default:throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
