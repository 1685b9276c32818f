/*
 * Holds one offer provider as a DBFlow row in AppDatabase, with BaseModel supplying persistence.
 * Each field is plain data behind a getter and setter pair, and nothing in the class checks or
 * converts a value.
 */
package welledor.android.com.welledor.model;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import welledor.android.com.welledor.storage.AppDatabase;

/**
 * An offer provider, keyed on the server's id; state true means it is shown.
 */
@Table(database = AppDatabase.class)
public class ExternalPointsProvider extends BaseModel {

    /**
     * A string, not a number, so ids compare as text: "7" and "07" are different providers.
     */
    private String id;
    private String url;
    /**
     * A new object starts with false, so a provider built without setState(true) counts as not
     * shown.
     */
    private boolean state;
    private String title;
    /**
     * Held as a bare name string. PointProviderSubCategory stores sub-category names under its own
     * numeric id, and this class holds no reference to such a row.
     */
    private String sub_category;
    /**
     * Kept as the text that was set. This class neither parses it nor relates it to banner_image.
     */
    private String banner_updated_at;
    private String banner_image;
    /**
     * Colour values stay strings here, so a malformed value only shows up where a caller parses it
     * into a colour.
     */
    private String theme_color;
    private String title_color;
    private String startup_image;
    private String category_name;
    private String instruction;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_category() {
        return sub_category;
    }

    public void setSub_category(String sub_category) {
        this.sub_category = sub_category;
    }

    public String getBanner_updated_at() {
        return banner_updated_at;
    }

    public void setBanner_updated_at(String banner_updated_at) {
        this.banner_updated_at = banner_updated_at;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getTheme_color() {
        return theme_color;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public String getStartup_image() {
        return startup_image;
    }

    public void setStartup_image(String startup_image) {
        this.startup_image = startup_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
