/*
 * Holds the six text fields of one list row. Values go in through the setters, and
 * ItemAdapter.ItemViewHolder.bind reads each getter into its matching text view. Any field never
 * set stays null, and no value is checked.
 */
package app.list2;

public class Item {

    private String title;
    private String date;
    private String subtitle;
    private String author;
    private String summary;
    private String category;


    public String getSummary() {return summary;}
    public String getSubtitle() {return subtitle;}
    public String getCategory() {return category;}
    public String getTitle() {return title;}
    public String getAuthor() {return author;}
    public String getDate() {return date;}

    public void setCategory(String category) {this.category = category;}
    public void setSubtitle(String subtitle) {this.subtitle = subtitle;}
    public void setSummary(String summary) {this.summary = summary;}
    public void setTitle(String title) {this.title = title;}
    public void setAuthor(String author) {this.author = author;}
    public void setDate(String date) {this.date = date;}

}
