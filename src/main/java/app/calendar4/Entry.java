/*
 * Plain mutable holder for three text fields: title, subtitle and body. Each setter stores the
 * given reference as it is, null included, and each getter returns it unchanged.
 */
package app.calendar4;

public class Entry {

    private String title;

    private String subtitle;

    private String body;

    public String getBody() {
        return body;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String text) {
        body = text;
    }

    public void setSubtitle(String text) {
        subtitle = text;
    }

    public void setTitle(String text) {
        title = text;
    }

}
