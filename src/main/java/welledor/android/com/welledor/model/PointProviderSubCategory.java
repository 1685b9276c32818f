/*
 * Stores one sub-category name as a DBFlow row in AppDatabase, with BaseModel giving persistence.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import welledor.android.com.welledor.storage.AppDatabase;

/**
 * A provider sub-category by name; the database makes the id.
 */
@Table(database = AppDatabase.class)
public class PointProviderSubCategory extends BaseModel {

    /**
     * An int, unlike the string ids of the provider and deal tables. It is therefore never equal
     * to a provider's sub_category text, which holds a name.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
