package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.d.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;

/**
 * Delegates to AppVersion_Table.getProperty, so unknown column names throw.
 */
final class AppVersion_Table$1 implements a_2.a_3 {
@Override
public b_2 fromName(String columnName) {
  return AppVersion_Table.getProperty(columnName);
  }
  }
