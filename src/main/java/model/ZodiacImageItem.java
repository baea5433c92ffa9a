package model;

/**
 * One row of the zodiac category list: the title shown, the Firestore path segment it reads and
 * its category, which also picks the row's icon.
 */
public class ZodiacImageItem {
    private final String title;
    private final String path;
    private final String category;

    public ZodiacImageItem(String title, String path, String category) {
        this.title = title;
        this.path = path;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return category;
    }
}
