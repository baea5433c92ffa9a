/*
 * Holds four drawable identifiers as mutable public static int fields that callers read by name.
 */
package app.resources.ids;

public abstract class DrawableIds{
    public static int drawable_7f02001e=2130837534;
    public static int drawable_7f02001f=2130837535;
    public static int drawable_7f020020=2130837536;
    public static int drawable_7f020021=2130837537;
}
