/*
 * Resolves a column name to its AppVersion_Table property for a content provider; getProperty
 * throws IllegalArgumentException for an unknown name.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

final class AppVersion_Table$1 implements BaseContentProvider.PropertyConverter {
@Override
public IProperty fromName(String columnName) {
  return AppVersion_Table.getProperty(columnName);
  }
  }
