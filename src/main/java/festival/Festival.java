/*
 * Mutable holder for one list entry's text, filled through setters. FestivalAdapter shows the text
 * fields, compares date with today's dd-MM-yyyy text, and picks an icon from type.
 */
package festival;

public class Festival {
    private String key, date, title, extra, subtitle,detail,note;
    private String type;

    public String getTitle() { return title; }

    public String getSubtitle() { return subtitle; }

    public String getDate() { return date; }

    public String getType() { return type; }

    public String getDetail() { return detail; }

    public String getNote() { return note; }
    public String getExtra() { return extra; }

    public void setTitle(String text) { this.title = text; }

    public void setSubtitle(String text) { this.subtitle = text; }

    public void setDate(String text) { this.date = text; }

    public void setExtra(String aInfo) { this.extra = aInfo; }

    public void setKey(String aKey) { this.key = aKey; }

    /**
     * A null type makes the adapter's string switch throw, and bind turns that into a
     * RuntimeException.
     */
    public void setType(String aType) { this.type = aType; }

    public void setDetail(String aDetail) { this.detail = aDetail; }

    public void setNote(String aNote) { this.note = aNote; }
}
