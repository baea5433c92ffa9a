/*
 * Static int resource identifiers for the small, medium and large margins.
 */
package app.resources.ids2;

public abstract class DimenIds {

    public static int
        marginSmall = 2131165337,
        marginMedium = 2131165338,
        marginLarge = 2131165339;

}
