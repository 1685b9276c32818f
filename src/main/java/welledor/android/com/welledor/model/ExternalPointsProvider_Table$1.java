/*
 * Lets a DBFlow content provider turn a column name into this table's property through
 * ExternalPointsProvider_Table.getProperty.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

final class ExternalPointsProvider_Table$1 implements BaseContentProvider.PropertyConverter {
    public    IProperty fromName(String name) {
      return ExternalPointsProvider_Table.getProperty(name);
    }
  }
