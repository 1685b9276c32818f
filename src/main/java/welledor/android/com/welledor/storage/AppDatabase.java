package welledor.android.com.welledor.storage;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Passed as the class key to FlowManager.getDatabase by the storage classes; the models name it in
 * their @Table.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public class AppDatabase {

    public static final String NAME = "AppDatabase";

    public static final int VERSION = 1;
}
