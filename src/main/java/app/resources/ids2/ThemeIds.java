/*
 * Holds a single static int resource identifier named theme.
 */
package app.resources.ids2;

public abstract class ThemeIds {

    public static int
        theme = 2130969593;

}
