/*
 * Holds one Firestore entry's title and summary; @Keep stops shrinking from removing or renaming
 * the members that toObject fills by reflection.
 */
package com.selrodor.ammancalendar.menu.ayurvedic;

import androidx.annotation.Keep;

@Keep
public class AyurvedicObject {
    private String Summary;
    private String Title;

    public String getSummary() {
        return Summary;
    }

    public String getTitle() {
        return Title;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
