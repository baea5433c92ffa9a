/*
 * Holds one raw identifier, 2131820544 (hex 0x7f110000), as a mutable static int.
 */
package app.resources.ids;

public abstract class RawIds{
    public static int raw_7f110000=2131820544;
}
