package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.d.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.d;
import com.raizlabs.android.dbflow.e.e;

/**
 * Contains declared columns for the {@link DealsOfDayData} database.
 */
public final class DealsOfDayData_Table {
  /**
   * Delegates to getProperty, so unknown names throw IllegalArgumentException.
   */
  public static final a_2.a_3 PROPERTY_CONVERTER = new DealsOfDayData_Table$1();

  /**
   * Primary Key
   */
  public static final d<String> id = new d<>(DealsOfDayData.class, "id");

  /**
   * Every column is a String property, matching the TEXT columns in the creation query.
   */
  public static final d<String> image = new d<>(DealsOfDayData.class, "image");

  public static final d<String> redirect_url = new d<>(DealsOfDayData.class, "redirect_url");

  public static final d<String> instruction = new d<>(DealsOfDayData.class, "instruction");

  public static final d<String> valid_upto = new d<>(DealsOfDayData.class, "valid_upto");

  /**
   * Returns all column properties of the table.
   */
  public static final b_2[] getAllColumnProperties() {
    // The order matches the column lists in the creation and insert queries. Index-based binding
    // depends on it.
    return new b_2[]{id,image,redirect_url,instruction,valid_upto};
  }

  /**
   * Returns the property matching the given column name.
   */
  public static com.raizlabs.android.dbflow.e.a.a.a_2 getProperty(String columnName) {
    // The cases compare backtick-quoted names. Any other result of e.b throws.
    String quotedColumnName = e.b(columnName);
    switch (quotedColumnName){
      case "`id`":return id;
      case "`image`":return image;
      case "`redirect_url`":return redirect_url;
      case "`instruction`":return instruction;
      case "`valid_upto`":return valid_upto;
      default:throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
