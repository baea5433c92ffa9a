/*
 * Declares three static, non-final int attribute identifiers that any code can read or reassign.
 */
package app.resources;

public abstract class AttrIds
{
    public static int attr0038 = 2130968632,
                      attr0293 = 2130969235,
                      attr039d = 2130969501;
}
