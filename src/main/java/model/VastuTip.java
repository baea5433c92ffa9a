package model;

/**
 * One row of the Wall table: a wall height in feet and what it brings.
 */
public class VastuTip {
    private final String height, outcome;

    public VastuTip(String height, String outcome) {
        this.height = height;
        this.outcome = outcome;
    }

    public String getHeight() { return height; }
    public String getOutcome() { return outcome; }
}
