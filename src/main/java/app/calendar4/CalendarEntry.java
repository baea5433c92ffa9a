/*
 * Plain mutable record of one calendar row's text, filled through setters and read by EntryAdapter
 * when a row is bound; every field is null until its setter runs.
 */
package app.calendar4;

public class CalendarEntry {
    private String id;
    private String title;
    private String subtitle;
    private String date;
    private String label;
    private String description;
    private String detail;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * EntryAdapter compares this value, ignoring case, with today's date formatted as dd-MM-yyyy,
     * so only a date stored in that form highlights a row.
     */
    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
