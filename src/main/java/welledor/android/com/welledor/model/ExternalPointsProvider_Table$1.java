package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.d.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;

final class ExternalPointsProvider_Table$1 implements a_2.a_3 {
    /**
     * Delegates to getProperty and throws IllegalArgumentException for unknown names.
     */
    public    b_2 fromName(String name) {
      return ExternalPointsProvider_Table.getProperty(name);
    }
  }
