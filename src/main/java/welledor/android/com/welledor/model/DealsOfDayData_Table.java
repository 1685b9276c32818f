package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * Contains declared columns for the {@link DealsOfDayData} database.
 */
public final class DealsOfDayData_Table {
  /**
   * Delegates to getProperty, so unknown names throw IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new DealsOfDayData_Table$1();

  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(DealsOfDayData.class, "id");

  /**
   * Every column is a String property, matching the TEXT columns in the creation query.
   */
  public static final Property<String> image = new Property<>(DealsOfDayData.class, "image");

  public static final Property<String> redirect_url = new Property<>(DealsOfDayData.class, "redirect_url");

  public static final Property<String> instruction = new Property<>(DealsOfDayData.class, "instruction");

  public static final Property<String> valid_upto = new Property<>(DealsOfDayData.class, "valid_upto");

  /**
   * Returns all column properties of the table.
   */
  public static final IProperty[] getAllColumnProperties() {
    // The order matches the column lists in the creation and insert queries. Index-based binding
    // depends on it.
    return new IProperty[]{id,image,redirect_url,instruction,valid_upto};
  }

  /**
   * Returns the property matching the given column name.
   */
  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // The cases compare backtick-quoted names. Any other result of quoteIfNeeded throws.
    String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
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
