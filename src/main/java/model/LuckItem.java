package model;

/**
 * One row of the Luck table: a width in feet and its outcome, a length in feet and its outcome.
 */
public class LuckItem {
    private final String width, widthOutcome, length, lengthOutcome;

    public LuckItem(String width, String widthOutcome, String length, String lengthOutcome) {
        this.width = width;
        this.widthOutcome = widthOutcome;
        this.length = length;
        this.lengthOutcome = lengthOutcome;
    }

    public String getWidth() { return width; }
    public String getWidthOutcome() { return widthOutcome; }
    public String getLength() { return length; }
    public String getLengthOutcome() { return lengthOutcome; }
}
