/*
 * Read-only video record whose values come only from Gson parsing, since there are no setters.
 * points defaults to 0 and the strings to null when their keys are absent.
 */
package welledor.android.com.welledor.model;

/**
 * One video of the video list; Gson fills the fields by their JSON names.
 */
public class Video {

    private String id;
    private String title;
    private String description;
    private int points;
    private String thumbnail_url;
    private String updated_at;
    /**
     * Held as raw text exactly as received; nothing here parses or checks the markup.
     */
    private String iframe_code;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getIframe_code() {
        return iframe_code;
    }
}
