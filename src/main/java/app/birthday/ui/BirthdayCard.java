/*
 * A plain holder for a card's title, subtitle and bitmap. Setters fill it, and BirthdayCardAdapter
 * reads it when binding a row; all fields start null.
 */
package app.birthday.ui;

import android.graphics.Bitmap;

public class BirthdayCard {
    private String title, subtitle;
    private Bitmap image;

    public String getSubtitle() {
        return subtitle;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
