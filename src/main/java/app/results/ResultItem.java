/*
 * Plain holder for one result's string fields. The fields are filled through setters, and
 * ResultAdapter's view holder reads them through the getters.
 */
package app.results;

public class ResultItem {

    private String code;
    /**
     * Each field stays null until its setter runs, and the view holder passes the value straight
     * to setText.
     */
    private String title;
    private String label;
    private String summary;
    private String author;
    private String date;
    private String source;

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
