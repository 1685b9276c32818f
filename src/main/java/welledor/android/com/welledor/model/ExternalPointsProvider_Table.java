/*
 * Holds one typed DBFlow Property per column of the ExternalPointsProvider table. Queries are
 * built from these properties, and the adapter uses them for its ContentValues keys and its id
 * condition. getAllColumnProperties fixes the column order, id through name, that the adapter's
 * insert SQL and statement indexes follow. getProperty maps a column name back to its property,
 * and PROPERTY_CONVERTER exposes that same lookup to a content provider.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

public final class ExternalPointsProvider_Table {
  /**
   * This is the primary key column, the only one used in the adapter's row-matching condition.
   */
  public static final Property<String> id = new Property<>(ExternalPointsProvider.class, "id");

  public static final Property<String> url = new Property<>(ExternalPointsProvider.class, "url");

  /**
   * Typed as Boolean, but the adapter stores it as INTEGER 1 or 0.
   */
  public static final Property<Boolean> state = new Property<>(ExternalPointsProvider.class, "state");

  public static final Property<String> title = new Property<>(ExternalPointsProvider.class, "title");

  public static final Property<String> sub_category = new Property<>(ExternalPointsProvider.class, "sub_category");

  public static final Property<String> banner_updated_at = new Property<>(ExternalPointsProvider.class, "banner_updated_at");

  public static final Property<String> banner_image = new Property<>(ExternalPointsProvider.class, "banner_image");

  public static final Property<String> theme_color = new Property<>(ExternalPointsProvider.class, "theme_color");

  public static final Property<String> title_color = new Property<>(ExternalPointsProvider.class, "title_color");

  public static final Property<String> startup_image = new Property<>(ExternalPointsProvider.class, "startup_image");

  public static final Property<String> category_name = new Property<>(ExternalPointsProvider.class, "category_name");

  public static final Property<String> instruction = new Property<>(ExternalPointsProvider.class, "instruction");

  public static final Property<String> name = new Property<>(ExternalPointsProvider.class, "name");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, so a caller that changes its copy does not affect later
    // calls.
    return new IProperty[]{id,url,state,title,sub_category,banner_updated_at,banner_image,theme_color,title_color,startup_image,category_name,instruction,name};
  }

  public static com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(String columnName) {
    // The cases compare against backtick-quoted names, so only values that quoteIfNeeded turns into one of
    // these forms match.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`url`": {
        return url;
      }
      case "`state`": {
        return state;
      }
      case "`title`": {
        return title;
      }
      case "`sub_category`": {
        return sub_category;
      }
      case "`banner_updated_at`": {
        return banner_updated_at;
      }
      case "`banner_image`": {
        return banner_image;
      }
      case "`theme_color`": {
        return theme_color;
      }
      case "`title_color`": {
        return title_color;
      }
      case "`startup_image`": {
        return startup_image;
      }
      case "`category_name`": {
        return category_name;
      }
      case "`instruction`": {
        return instruction;
      }
      case "`name`": {
        return name;
      }
      // Any name that does not match one of the 13 cases ends here and throws rather than
      // returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * A single shared converter; it holds no state and only delegates to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new ExternalPointsProvider_Table$1();
}
