package welledor.android.com.welledor.storage;

/**
 * Passed as the class key to FlowManager.c by the storage classes; it has no members.
 */
public class AppDatabase {

}
