/*
 * Holds view identifiers as public static int fields that callers read by name, with no methods or
 * other state. Because the fields are not final, a read fetches the current value from the class
 * at run time. They therefore cannot be switch case labels, and an assignment anywhere changes
 * what every later reader sees.
 */
package app.resources.ids;

/**
 * Abstract, so it cannot be instantiated; it only groups the fields.
 */
public abstract class IdIds{
    /**
     * 0x7f0a0397 equals 0x7f0a0000 (2131361792) plus 919, which is the 2131362711 stored here.
     */
    public static int id_7f0a0397=2131362711;
    public static int id_7f0a0398=2131362712;
    public static int id_7f0a03e9=2131362793;
    public static int id_7f0a0400=2131362816;
    public static int id_7f0a0401=2131362817;
    public static int id_7f0a0402=2131362818;
    public static int id_7f0a040b=2131362827;
    public static int id_7f0a041d=2131362845;
    public static int id_7f0a041e=2131362846;
    public static int id_7f0a041f=2131362847;
    public static int id_7f0a0420=2131362848;
    public static int id_7f0a0421=2131362849;
    public static int id_7f0a0422=2131362850;
    public static int id_7f0a0425=2131362853;
    public static int id_7f0a0426=2131362854;
    public static int id_7f0a0427=2131362855;
    public static int id_7f0a0428=2131362856;
    public static int id_7f0a042c=2131362860;
    public static int id_7f0a042e=2131362862;
    public static int id_7f0a042f=2131362863;
    public static int id_7f0a0432=2131362866;
    public static int id_7f0a0527=2131363111;
    public static int id_7f0a053d=2131363133;
    public static int id_7f0a053e=2131363134;
    public static int id_7f0a0588=2131363208;
    public static int id_7f0a0589=2131363209;
    /**
     * From here the declaration interleaves two ascending series, 0x7f0a00c4 upward and 0x7f0a058b
     * upward, so neighbouring fields are not numerically adjacent.
     */
    public static int id_7f0a00c4=2131361988;
    public static int id_7f0a058b=2131363211;
    public static int id_7f0a00d1=2131362001;
    public static int id_7f0a058c=2131363212;
    public static int id_7f0a00d8=2131362008;
    public static int id_7f0a058d=2131363213;
    public static int id_7f0a00f9=2131362041;
    public static int id_7f0a058e=2131363214;
    public static int id_7f0a0100=2131362048;
    public static int id_7f0a058f=2131363215;
    public static int id_7f0a0185=2131362181;
    public static int id_7f0a0590=2131363216;
    public static int id_7f0a0187=2131362183;
    public static int id_7f0a05ac=2131363244;
    public static int id_7f0a0188=2131362184;
    public static int id_7f0a05e1=2131363297;
    public static int id_7f0a02aa=2131362474;
    public static int id_7f0a05f5=2131363317;
    public static int id_7f0a02cb=2131362507;
    public static int id_7f0a033d=2131362621;
    /**
     * The block from 0x7f0a0387 to 0x7f0a0393 takes values 2131362695 to 2131362707 in steps of
     * one. The next field, 0x7f0a0395, is two higher.
     */
    public static int id_7f0a0387=2131362695;
    public static int id_7f0a0388=2131362696;
    public static int id_7f0a0389=2131362697;
    public static int id_7f0a038a=2131362698;
    public static int id_7f0a038b=2131362699;
    public static int id_7f0a038c=2131362700;
    public static int id_7f0a038d=2131362701;
    public static int id_7f0a038e=2131362702;
    public static int id_7f0a038f=2131362703;
    public static int id_7f0a0390=2131362704;
    public static int id_7f0a0391=2131362705;
    public static int id_7f0a0392=2131362706;
    public static int id_7f0a0393=2131362707;
    public static int id_7f0a0395=2131362709;
    public static int id_7f0a0396=2131362710;
}
