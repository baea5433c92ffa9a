/*
 * Mutable holder for an integer id, a bitmap and a title; the adapters report the id from
 * getItemId and show the bitmap and title in each row.
 */
package app.zodiac;

import android.graphics.Bitmap;

public class ImageItem {

    private int itemId;

    private Bitmap image;

    private String title;

    public int getItemId() {
        return itemId;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
