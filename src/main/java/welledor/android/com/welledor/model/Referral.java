/*
 * DBFlow table model stored in AppDatabase, holding an id, a referral URL and a points count.
 * Referral_Adapter reads and writes these fields through the getters and setters.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import welledor.android.com.welledor.storage.AppDatabase;

@Table(database = AppDatabase.class)
public class Referral extends BaseModel {

    /**
     * The primary key; nothing here assigns it, so callers set it before saving, and it stays 0
     * otherwise.
     */
    private int id;
    private String referral_url;
    private int referral_points;

    public int getReferral_points() {
        return referral_points;
    }

    public void setReferral_points(int referral_points) {
        this.referral_points = referral_points;
    }

    public String getReferral_url() {
        return referral_url;
    }

    public void setReferral_url(String referral_url) {
        this.referral_url = referral_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
