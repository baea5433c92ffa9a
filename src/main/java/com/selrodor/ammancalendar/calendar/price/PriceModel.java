/*
 * One price row as read by Firestore's toObject: five string fields with getters and setters and
 * the implicit no-argument constructor. @Keep stops code shrinking from renaming or removing them,
 * which keeps Firestore's name-based mapping matching.
 */
package com.selrodor.ammancalendar.calendar.price;

import androidx.annotation.Keep;

@Keep
public class PriceModel {
    /**
     * Any field is null when the document lacks it. PriceAdapter.bind calls methods on Key and
     * Rate.
     */
    private String Key;
    private String Name;
    private String Price;
    private String Rate;
    private String Value;

    public String getKey() {
        return this.Key;
    }

    public String getName() {
        return this.Name;
    }

    public String getPrice() {
        return this.Price;
    }

    public String getRate() {
        return this.Rate;
    }

    public String getValue() {
        return this.Value;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public void setRate(String rate) {
        this.Rate = rate;
    }

    public void setValue(String value) {
        this.Value = value;
    }
}
