package birthday;

import android.graphics.Bitmap;

/**
 * One reminder_birthday row: filled by setters from getBirthdayReminders, or built by the add
 * screen and passed to insertBirthday, which needs a non-null image.
 */
public class BirthdayItem {
    private int id;
    private String name, summary, date, month, time, notify;
    private Bitmap image;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getSummary() { return summary; }
    public String getDate() { return date; }
    public String getMonth() { return month; }
    public String getTime() { return time; }
    public Bitmap getImage() { return image; }
    public String getNotify() { return notify; }

    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setSummary(String summary) { this.summary = summary; }
    public void setDate(String date) { this.date = date; }
    public void setMonth(String month) { this.month = month; }
    public void setTime(String time) { this.time = time; }
    public void setImage(Bitmap image) { this.image = image; }
    public void setNotify(String notify) { this.notify = notify; }
}
