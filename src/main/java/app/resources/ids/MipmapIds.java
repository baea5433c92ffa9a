/*
 * Holds mipmap identifiers as mutable public static int fields in an abstract class that cannot be
 * instantiated.
 */
package app.resources.ids;

public abstract class MipmapIds{
    /**
     * 0x7f0800c9 is 0x7f080000 (2131230720) plus 201, giving 2131230921.
     */
    public static int mipmap_7f0800c9=2131230921;
    public static int mipmap_7f080102=2131230978;
    public static int mipmap_7f080124=2131231012;
    public static int mipmap_7f080126=2131231014;
    public static int mipmap_7f080145=2131231045;
    public static int mipmap_7f080146=2131231046;
    public static int mipmap_7f080147=2131231047;
    public static int mipmap_7f080150=2131231056;
    public static int mipmap_7f080151=2131231057;
    public static int mipmap_7f080153=2131231059;
    public static int mipmap_7f080169=2131231081;
}
