/*
 * Holds the text fields and enabled flag describing one item; all fields are public and set
 * through setters, with getters only for title and enabled.
 */
package unnamed;

public class ItemInfo {

    public String name;

    public String subtitle;

    public boolean enabled;

    public String title;

    public String summary;

    public String url;

    public ItemInfo() {
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter called name is stored in title, not in the name field.
     */
    public void setTitle(String name) {
        this.title = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
