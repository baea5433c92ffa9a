package app.model;

/**
 * One fasting type in the Auspicious list: the id keys its document, the title is shown, and the
 * type picks its icon and image.
 */
public class AuspiciousItem {
    private final String id;
    private final String title;
    private final String type;

    public AuspiciousItem(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = type;
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getType() { return type; }
}
