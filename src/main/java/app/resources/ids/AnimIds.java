/*
 * Holds three animation identifiers as mutable public static int fields.
 */
package app.resources.ids;

public abstract class AnimIds{
    public static int anim_7f0b0002=2131427330;
    public static int anim_7f0b0028=2131427368;
    public static int anim_7f0b0034=2131427380;
}
