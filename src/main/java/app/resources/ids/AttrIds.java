/*
 * Publishes attribute identifiers as public static int fields for other code to read by name; the
 * class adds no behaviour of its own. Extending R.attr lets callers reach any static members
 * R.attr declares through AttrIds as well. Because the fields are not final, they are not
 * compile-time constants. They are read from the class at run time rather than copied into
 * callers, they cannot serve as switch case labels, and any code may reassign them for every later
 * reader.
 */
package app.resources.ids;

/**
 * Abstract with no abstract methods, so the class itself cannot be instantiated with new. Its
 * fields are assigned when the class is first initialized, which the first read of any field
 * triggers.
 */
public abstract class AttrIds extends app.resources.R.attr {
    /**
     * The hex part of a field name matches its value: 0x7f04020c is 0x7f040000 (2130968576) plus
     * 0x20c (524), giving 2130969100.
     */
    public static int attr_7f04020c=2130969100;
    public static int attr_7f04026c=2130969196;
    public static int attr_7f04026e=2130969198;
    public static int attr_7f04026f=2130969199;
    public static int attr_7f04031a=2130969370;
    public static int attr_7f04031f=2130969375;
    public static int attr_7f040320=2130969376;
    public static int attr_7f04032d=2130969389;
    public static int attr_7f04032e=2130969390;
    public static int attr_7f040333=2130969395;
    public static int attr_7f040335=2130969397;
    public static int attr_7f040338=2130969400;
    public static int attr_7f040343=2130969411;
    public static int attr_7f040344=2130969412;
    public static int attr_7f040345=2130969413;
    public static int attr_7f04036b=2130969451;
    public static int attr_7f04036e=2130969454;
    public static int attr_7f04036f=2130969455;
    public static int attr_7f040371=2130969457;
    public static int attr_7f040372=2130969458;
    public static int attr_7f040373=2130969459;
    public static int attr_7f040374=2130969460;
    public static int attr_7f040375=2130969461;
    public static int attr_7f040379=2130969465;
    public static int attr_7f04037a=2130969466;
    public static int attr_7f04037b=2130969467;
    /**
     * Fields are not kept in numeric order. This one, 0x7f040032 (2130968576 + 50 = 2130968626),
     * lies below the preceding 0x7f04037b, so code must not rely on declaration order to sort or
     * search them.
     */
    public static int attr_7f040032=2130968626;
    public static int attr_7f04037d=2130969469;
    public static int attr_7f040041=2130968641;
    public static int attr_7f040380=2130969472;
    public static int attr_7f04004a=2130968650;
    public static int attr_7f040381=2130969473;
    public static int attr_7f040063=2130968675;
    public static int attr_7f04039a=2130969498;
    public static int attr_7f040084=2130968708;
    public static int attr_7f04039e=2130969502;
    public static int attr_7f040087=2130968711;
    public static int attr_7f0403f0=2130969584;
    public static int attr_7f040089=2130968713;
    public static int attr_7f040440=2130969664;
    public static int attr_7f0400c0=2130968768;
    public static int attr_7f040441=2130969665;
    public static int attr_7f0400de=2130968798;
    public static int attr_7f040442=2130969666;
    public static int attr_7f0400e2=2130968802;
    public static int attr_7f04045d=2130969693;
    public static int attr_7f040101=2130968833;
    public static int attr_7f04045e=2130969694;
    public static int attr_7f040107=2130968839;
    public static int attr_7f04045f=2130969695;
    public static int attr_7f040108=2130968840;
    public static int attr_7f040460=2130969696;
    public static int attr_7f04010a=2130968842;
    public static int attr_7f040461=2130969697;
    public static int attr_7f04011a=2130968858;
    public static int attr_7f040462=2130969698;
    public static int attr_7f040123=2130968867;
    public static int attr_7f040463=2130969699;
    public static int attr_7f04012a=2130968874;
    public static int attr_7f04049e=2130969758;
    public static int attr_7f040131=2130968881;
    public static int attr_7f0404ad=2130969773;
    public static int attr_7f040133=2130968883;
    public static int attr_7f0404bf=2130969791;
    public static int attr_7f04013a=2130968890;
    public static int attr_7f0404cc=2130969804;
    public static int attr_7f0401b6=2130969014;
    public static int attr_7f0404dd=2130969821;
    public static int attr_7f0401ba=2130969018;
    public static int attr_7f0404e8=2130969832;
    public static int attr_7f0401bc=2130969020;
    /**
     * Values are decimal literals that fit in int; 0x7f040517 is 2130968576 + 1303 = 2130969879,
     * below Integer.MAX_VALUE (2147483647).
     */
    public static int attr_7f040517=2130969879;
    public static int attr_7f0401bd=2130969021;
    public static int attr_7f0401be=2130969022;
    public static int attr_7f0401c1=2130969025;
}
