/*
 * Holds a news link and its short story text, with plain getters and setters and no checks on
 * either value.
 */
package welledor.android.com.welledor.model;

public class NewsCap {
    private String news_link;
    private String short_story;

    public String getNews_link() {
        return news_link;
    }

    public void setNews_link(String news_link) {
        this.news_link = news_link;
    }

    public String getShort_story() {
        return short_story;
    }

    public void setShort_story(String short_story) {
        this.short_story = short_story;
    }
}
