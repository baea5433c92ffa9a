/*
 * A mutable holder of seven string fields with no checks, so each field stays null until its
 * setter runs. ItemAdapter reads five of them through the getters; notes and detail can be set but
 * have no getter in this class.
 */
package app.list;

public class Item {

    private String title;
    private String subtitle;
    private String extra;
    private String summary;
    private String footer;
    private String notes;
    private String detail;

    public String getExtra() {
        return extra;
    }

    public String getFooter() {
        return footer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setNotes(String s) {
        notes = s;
    }

    public void setDetail(String s) {
        detail = s;
    }

    public void setExtra(String s) {
        extra = s;
    }

    public void setFooter(String s) {
        footer = s;
    }

    public void setSubtitle(String s) {
        subtitle = s;
    }

    public void setSummary(String s) {
        summary = s;
    }

    public void setTitle(String s) {
        title = s;
    }

}
