/*
 * Holds one deal-of-the-day record as a DBFlow row in AppDatabase. BaseModel supplies the
 * persistence calls, and the getter and setter pairs are the only way in or out of the fields.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import welledor.android.com.welledor.storage.AppDatabase;

/**
 * A deal of the day, keyed on the server's id.
 */
@Table(database = AppDatabase.class)
public class DealsOfDayData extends BaseModel {

    private String id;
    private String image;
    private String redirect_url;
    private String instruction;
    /**
     * Kept as plain text. Nothing here parses it or compares it with the clock, so any expiry
     * check needs the reader to parse it first.
     */
    private String valid_upto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getValid_upto() {
        return valid_upto;
    }

    public void setValid_upto(String valid_upto) {
        this.valid_upto = valid_upto;
    }
}
