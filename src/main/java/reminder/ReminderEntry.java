package reminder;

/**
 * One fasting reminder for insertFasting: the day's dd-MM-yyyy date, its English month and
 * weekday, the title, the image key and the chosen time.
 */
public class ReminderEntry {
    private final String date, month, day, title, image, time;

    public ReminderEntry(String date, String month, String day, String title, String image, String time) {
        this.date = date;
        this.month = month;
        this.day = day;
        this.title = title;
        this.image = image;
        this.time = time;
    }

    public String getDate() { return date; }
    public String getMonth() { return month; }
    public String getDay() { return day; }
    public String getTitle() { return title; }
    public String getImage() { return image; }
    public String getTime() { return time; }
}
