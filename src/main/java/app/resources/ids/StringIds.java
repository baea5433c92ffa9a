/*
 * Holds string identifiers as public static int fields that other code reads by name; the class
 * does nothing beyond storing these numbers. The fields are not final, so an access reads the
 * value at run time, and an assignment is seen by all later readers. The class is abstract and so
 * cannot be instantiated directly.
 */
package app.resources.ids;

public abstract class StringIds{
    /**
     * 0x7f0602a2 is 0x7f060000 (2131099648) plus 674, giving 2131100322.
     */
    public static int string_7f0602a2=2131100322;
    public static int string_7f0602a3=2131100323;
    public static int string_7f0602a6=2131100326;
    public static int string_7f0602a7=2131100327;
    public static int string_7f0602aa=2131100330;
    public static int string_7f0602ab=2131100331;
    public static int string_7f0602ac=2131100332;
    public static int string_7f0602ad=2131100333;
    public static int string_7f0602ae=2131100334;
    public static int string_7f0602af=2131100335;
    public static int string_7f0602b0=2131100336;
    public static int string_7f0602b1=2131100337;
    public static int string_7f0602b2=2131100338;
    public static int string_7f0602b3=2131100339;
    public static int string_7f0602b4=2131100340;
    public static int string_7f0602b5=2131100341;
    public static int string_7f0602b6=2131100342;
    public static int string_7f0602b7=2131100343;
    public static int string_7f0602b8=2131100344;
    public static int string_7f0602b9=2131100345;
    public static int string_7f0602ba=2131100346;
    public static int string_7f0602c8=2131100360;
    public static int string_7f06031d=2131100445;
    public static int string_7f060338=2131100472;
    public static int string_7f060339=2131100473;
    public static int string_7f06033c=2131100476;
    /**
     * The list drops here from 0x7f06033c to 0x7f06005d (2131099648 + 93 = 2131099741), so fields
     * are not in numeric order.
     */
    public static int string_7f06005d=2131099741;
    public static int string_7f060061=2131099745;
    public static int string_7f060062=2131099746;
    public static int string_7f060063=2131099747;
    public static int string_7f060064=2131099748;
    /**
     * Suffixes 0x7f06028d through 0x7f0602a1, together with those from 0x7f0602a2 declared at the
     * top, form a nearly contiguous run whose values rise by one per suffix step. The run is split
     * across two places in the declaration.
     */
    public static int string_7f06028d=2131100301;
    public static int string_7f06028e=2131100302;
    public static int string_7f06028f=2131100303;
    public static int string_7f060290=2131100304;
    public static int string_7f060291=2131100305;
    public static int string_7f060292=2131100306;
    public static int string_7f060293=2131100307;
    public static int string_7f060294=2131100308;
    public static int string_7f060295=2131100309;
    public static int string_7f060296=2131100310;
    public static int string_7f060297=2131100311;
    public static int string_7f060298=2131100312;
    public static int string_7f060299=2131100313;
    public static int string_7f06029a=2131100314;
    public static int string_7f06029b=2131100315;
    public static int string_7f06029c=2131100316;
    public static int string_7f06029d=2131100317;
    public static int string_7f06029e=2131100318;
    public static int string_7f06029f=2131100319;
    public static int string_7f0602a0=2131100320;
    public static int string_7f0602a1=2131100321;
}
