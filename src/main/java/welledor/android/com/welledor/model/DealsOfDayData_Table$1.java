/*
 * Lets a content provider turn a column name into the matching DealsOfDayData_Table property; any
 * name outside the five columns throws IllegalArgumentException.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

final class DealsOfDayData_Table$1 implements BaseContentProvider.PropertyConverter {
@Override
public IProperty fromName(String columnName) {
  return DealsOfDayData_Table.getProperty(columnName);
  }
  }
