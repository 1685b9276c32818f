package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import welledor.android.com.welledor.storage.AppDatabase;

/**
 * The app version that the server last gave; the database makes the id.
 */
@Table(database = AppDatabase.class)
public class AppVersion extends BaseModel {

    private int id;
    private int version;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
