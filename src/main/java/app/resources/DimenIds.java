/*
 * Declares two static, non-final int dimension identifiers that any code can read or reassign.
 */
package app.resources;

public abstract class DimenIds
{
    public static int dimen0061 = 2131165281,
                      dimen0062 = 2131165282;
}
