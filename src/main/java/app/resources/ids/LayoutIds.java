/*
 * Holds layout identifiers as public static int fields for other code to read by name. The class
 * has no methods and, being abstract, no instances. The fields are mutable statics, all
 * initialized together on first access.
 */
package app.resources.ids;

public abstract class LayoutIds{
    /**
     * 0x7f0d00d0 is 0x7f0d0000 (2131558400) plus 208, giving 2131558608.
     */
    public static int layout_7f0d00d0=2131558608;
    public static int layout_7f0d00d1=2131558609;
    public static int layout_7f0d00d2=2131558610;
    public static int layout_7f0d00d5=2131558613;
    public static int layout_7f0d00d6=2131558614;
    public static int layout_7f0d00dc=2131558620;
    /**
     * After six fields in the 0x7f0d00d0 range, the list restarts at the lower 0x7f0d003b
     * (2131558400 + 59), so declaration order does not follow numeric order.
     */
    public static int layout_7f0d003b=2131558459;
    public static int layout_7f0d003c=2131558460;
    public static int layout_7f0d003d=2131558461;
    public static int layout_7f0d003e=2131558462;
    public static int layout_7f0d003f=2131558463;
    public static int layout_7f0d0041=2131558465;
    public static int layout_7f0d0042=2131558466;
    public static int layout_7f0d0043=2131558467;
    public static int layout_7f0d0044=2131558468;
    public static int layout_7f0d0045=2131558469;
    public static int layout_7f0d0046=2131558470;
    public static int layout_7f0d0047=2131558471;
    public static int layout_7f0d0048=2131558472;
    public static int layout_7f0d00a5=2131558565;
    public static int layout_7f0d00a6=2131558566;
    public static int layout_7f0d00a7=2131558567;
    public static int layout_7f0d00a9=2131558569;
    public static int layout_7f0d00aa=2131558570;
    public static int layout_7f0d00ab=2131558571;
    public static int layout_7f0d00ac=2131558572;
    public static int layout_7f0d00c6=2131558598;
    public static int layout_7f0d00c7=2131558599;
    public static int layout_7f0d00c8=2131558600;
    public static int layout_7f0d00ca=2131558602;
    public static int layout_7f0d00cc=2131558604;
    public static int layout_7f0d00cf=2131558607;
}
