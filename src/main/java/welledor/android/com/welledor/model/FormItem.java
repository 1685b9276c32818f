/*
 * Describes one list item, carrying the same display fields as the stored external points provider
 * plus points and a recent flag. It can be passed between Android components as a Parcelable.
 * Through NoContent it reports a Type, which defaults to CONTENT; the Type constructor creates
 * items of other kinds. writeToParcel and the private Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel is read back position by position.
 */
package welledor.android.com.welledor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FormItem implements Parcelable, NoContent{

    private String title;
    private String points;
    private String url;
    private String title_color;
    private String startup_image;
    private String category_name;
    private String instruction;
    private String theme_color;
    private String banner_updated_at;
    private String banner_image;
    private String id;
    private String name;

    /**
     * Defaults to false, so a new item is not marked recent until setRecent is called.
     */
    private boolean recent = false;


    /**
     * Starts as CONTENT; the FormItem(Type) constructor sets any other kind at creation.
     */
    private Type type = Type.CONTENT;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
    public int getFormPointInteger()
    {
        // Integer.parseInt throws NumberFormatException when points is null or not a whole number:
        // "12" gives 12, but "12.5" throws.
        return Integer.parseInt(points);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FormItem(){

    }


    /**
     * Reads the fields in the same order writeToParcel writes them. recent comes back from a byte,
     * and type comes back from its name, where Type.valueOf throws for a name that is not a Type
     * constant.
     */
    private FormItem(Parcel in){
        title = in.readString();
        points = in.readString();
        startup_image = in.readString();
        title_color = in.readString();
        recent = in.readByte() != 0;
        category_name = in.readString();
        instruction = in.readString();
        banner_updated_at = in.readString();
        id = in.readString();
        type = Type.valueOf(in.readString());
        theme_color = in.readString();
        banner_image = in.readString();
        url = in.readString();
        name = in.readString();
    }

    public FormItem(Type type){
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public boolean isRecent() {
        return recent;
    }

    public void setRecent(boolean recent) {
        this.recent = recent;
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

    public String getTheme_color() {
        return theme_color;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public String getBanner_updated_at() {
        // A null field is reported as "0" rather than null. writeToParcel reads the field
        // directly, so a parcelled copy still holds null.
        if(banner_updated_at==null)
        return "0";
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    /**
     * A raw Creator, so createFromParcel returns Object and newArray returns a FormItem array
     * typed as Object[].
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new FormItem(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new FormItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(points);
        dest.writeString(startup_image);
        dest.writeString(title_color);
        // Parcel has no boolean writer here, so recent is written as a byte, 1 or 0, and read back
        // as not equal to 0.
        dest.writeByte((byte) (recent?1:0));
        dest.writeString(category_name);
        dest.writeString(instruction);
        dest.writeString(banner_updated_at);
        dest.writeString(id);
        // type must not be null at this point. It is written by name so the Parcel constructor can
        // restore it with valueOf.
        dest.writeString(type.name());
        dest.writeString(theme_color);
        dest.writeString(banner_image);
        dest.writeString(url);
        dest.writeString(name);

    }
}
