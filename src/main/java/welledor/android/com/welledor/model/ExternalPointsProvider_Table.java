package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.d.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.d;
import com.raizlabs.android.dbflow.e.e;

/**
 * The column properties for the `ExternalPointsProvider` table. The names must match the SQL
 * strings and cursor lookups in ExternalPointsProvider_Adapter.
 */
public final class ExternalPointsProvider_Table {
  public static final d<String> id = new d<>(ExternalPointsProvider.class, "id");

  public static final d<String> url = new d<>(ExternalPointsProvider.class, "url");

  public static final d<Boolean> state = new d<>(ExternalPointsProvider.class, "state");

  public static final d<String> title = new d<>(ExternalPointsProvider.class, "title");

  public static final d<String> sub_category = new d<>(ExternalPointsProvider.class, "sub_category");

  public static final d<String> banner_updated_at = new d<>(ExternalPointsProvider.class, "banner_updated_at");

  public static final d<String> banner_image = new d<>(ExternalPointsProvider.class, "banner_image");

  public static final d<String> theme_color = new d<>(ExternalPointsProvider.class, "theme_color");

  public static final d<String> title_color = new d<>(ExternalPointsProvider.class, "title_color");

  public static final d<String> startup_image = new d<>(ExternalPointsProvider.class, "startup_image");

  public static final d<String> category_name = new d<>(ExternalPointsProvider.class, "category_name");

  public static final d<String> instruction = new d<>(ExternalPointsProvider.class, "instruction");

  public static final d<String> name = new d<>(ExternalPointsProvider.class, "name");

  /**
   * Same order as the insert columns. A new array is built on every call.
   */
  public static final b_2[] getAllColumnProperties() {
    return new b_2[]{id,url,state,title,sub_category,banner_updated_at,banner_image,theme_color,title_color,startup_image,category_name,instruction,name};
  }

  public static com.raizlabs.android.dbflow.e.a.a.a_2 getProperty(String columnName) {
    // The cases compare against backtick-quoted names, so only values that e.b turns into one of
    // these forms match.
    switch (e.b(columnName)) {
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
      default: {
        // Unknown column names are rejected with an exception instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Resolves names through getProperty, so unknown names throw the same way.
   */
  public static final a_2.a_3 PROPERTY_CONVERTER = new ExternalPointsProvider_Table$1();
}
