package note;

/**
 * One note for insertNote. The arguments come in the add screen's order; month is stored in
 * reminder_note.enMonth.
 */
public class NoteRecord {
    private final String heading, summary, date, time, month, notify;

    public NoteRecord(String heading, String summary, String date, String time, String month, String notify) {
        this.heading = heading;
        this.summary = summary;
        this.date = date;
        this.time = time;
        this.month = month;
        this.notify = notify;
    }

    public String getHeading() { return heading; }
    public String getSummary() { return summary; }
    public String getDate() { return date; }
    public String getMonth() { return month; }
    public String getTime() { return time; }
    public String getNotify() { return notify; }
}
