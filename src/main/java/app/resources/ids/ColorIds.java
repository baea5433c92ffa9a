/*
 * Exposes a further set of numeric identifiers as public static int fields under color-prefixed
 * names. The class declares nothing beyond these fields and extends R.style, so any static members
 * of R.style are also reachable through ColorIds. As in the other holders, the fields are mutable
 * and are not compile-time constants.
 */
package app.resources.ids;

public abstract class ColorIds extends app.resources.R.style {
    /**
     * The name suffix is the hex form of the value: 0x7f14045b is 0x7f140000 (2132017152) plus
     * 1115, giving 2132018267.
     */
    public static int color_7f14045b=2132018267;
    public static int color_7f140460=2132018272;
    public static int color_7f140461=2132018273;
    public static int color_7f140464=2132018276;
    public static int color_7f140468=2132018280;
    public static int color_7f140469=2132018281;
    public static int color_7f140481=2132018305;
    public static int color_7f14048c=2132018316;
    public static int color_7f1404a2=2132018338;
    public static int color_7f1404a4=2132018340;
    /**
     * 2132018348 is the largest value in these holders and still lies below Integer.MAX_VALUE
     * (2147483647), so the decimal literal compiles as an int.
     */
    public static int color_7f1404ac=2132018348;
    public static int color_7f140120=2132017440;
    public static int color_7f140140=2132017472;
    public static int color_7f1401a1=2132017569;
    public static int color_7f1401d2=2132017618;
    public static int color_7f140208=2132017672;
    public static int color_7f140212=2132017682;
    public static int color_7f140237=2132017719;
    public static int color_7f1402fb=2132017915;
    public static int color_7f140267=2132017767;
    public static int color_7f14027d=2132017789;
    public static int color_7f14033c=2132017980;
    public static int color_7f14037d=2132018045;
    public static int color_7f14037f=2132018047;
    public static int color_7f140380=2132018048;
    public static int color_7f140381=2132018049;
    public static int color_7f140382=2132018050;
    public static int color_7f140383=2132018051;
    public static int color_7f140385=2132018053;
    public static int color_7f140386=2132018054;
    public static int color_7f140387=2132018055;
    public static int color_7f140415=2132018197;
    public static int color_7f14043f=2132018239;
    public static int color_7f140440=2132018240;
    public static int color_7f140448=2132018248;
    public static int color_7f140454=2132018260;
    public static int color_7f140456=2132018262;
}
