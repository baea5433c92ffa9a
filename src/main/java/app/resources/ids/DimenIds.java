/*
 * Holds dimension identifiers as public static int fields that other code reads by name. There are
 * no methods, so the only shared state is these values themselves. The fields are plain static and
 * not final, so reads go through the class at run time. The first read initializes all of them
 * together, and nothing stops a caller from overwriting one for every other reader.
 */
package app.resources.ids;

/**
 * Abstract and declaring no constructor, so it cannot be instantiated with new; it serves only as
 * a namespace for the fields.
 */
public abstract class DimenIds{
    /**
     * 0x7f070232 is 0x7f070000 (2131165184) plus 0x232 (562), giving the 2131165746 assigned here,
     * so the name suffix and value stay in step.
     */
    public static int dimen_7f070232=2131165746;
    public static int dimen_7f070233=2131165747;
    public static int dimen_7f070234=2131165748;
    public static int dimen_7f07023a=2131165754;
    public static int dimen_7f07023d=2131165757;
    public static int dimen_7f070242=2131165762;
    public static int dimen_7f070243=2131165763;
    public static int dimen_7f070244=2131165764;
    public static int dimen_7f070245=2131165765;
    public static int dimen_7f070246=2131165766;
    public static int dimen_7f070247=2131165767;
    public static int dimen_7f070248=2131165768;
    public static int dimen_7f070249=2131165769;
    public static int dimen_7f07024a=2131165770;
    public static int dimen_7f07024b=2131165771;
    public static int dimen_7f07024f=2131165775;
    public static int dimen_7f070250=2131165776;
    public static int dimen_7f070253=2131165779;
    public static int dimen_7f070254=2131165780;
    public static int dimen_7f070255=2131165781;
    public static int dimen_7f070256=2131165782;
    public static int dimen_7f070258=2131165784;
    public static int dimen_7f070259=2131165785;
    public static int dimen_7f07025b=2131165787;
    public static int dimen_7f070260=2131165792;
    public static int dimen_7f070261=2131165793;
    /**
     * From here the declaration interleaves a low series (0x7f070064 upward) with a high series
     * (0x7f070281 upward). Declaration order is therefore not numeric order, and lookups should go
     * by field name.
     */
    public static int dimen_7f070064=2131165284;
    public static int dimen_7f070281=2131165825;
    public static int dimen_7f070073=2131165299;
    public static int dimen_7f070282=2131165826;
    public static int dimen_7f070077=2131165303;
    public static int dimen_7f070284=2131165828;
    public static int dimen_7f070078=2131165304;
    public static int dimen_7f070288=2131165832;
    public static int dimen_7f07007d=2131165309;
    public static int dimen_7f070289=2131165833;
    public static int dimen_7f070083=2131165315;
    public static int dimen_7f07028a=2131165834;
    public static int dimen_7f07008c=2131165324;
    public static int dimen_7f070296=2131165846;
    public static int dimen_7f07008d=2131165325;
    public static int dimen_7f070297=2131165847;
    public static int dimen_7f070090=2131165328;
    public static int dimen_7f070298=2131165848;
    public static int dimen_7f070092=2131165330;
    public static int dimen_7f070299=2131165849;
    public static int dimen_7f070093=2131165331;
    public static int dimen_7f07029a=2131165850;
    public static int dimen_7f0700b6=2131165366;
    public static int dimen_7f0702b0=2131165872;
    public static int dimen_7f0700b7=2131165367;
    public static int dimen_7f0702b2=2131165874;
    public static int dimen_7f0700ba=2131165370;
    public static int dimen_7f0702c4=2131165892;
    public static int dimen_7f0700bb=2131165371;
    public static int dimen_7f0702cf=2131165903;
    public static int dimen_7f0700bc=2131165372;
    public static int dimen_7f0702e3=2131165923;
    public static int dimen_7f0700bf=2131165375;
    public static int dimen_7f0702e8=2131165928;
    public static int dimen_7f0700c3=2131165379;
    public static int dimen_7f0702ee=2131165934;
    public static int dimen_7f0700c5=2131165381;
    public static int dimen_7f0702f1=2131165937;
    public static int dimen_7f0700d4=2131165396;
    public static int dimen_7f0702fe=2131165950;
    public static int dimen_7f0700f7=2131165431;
    public static int dimen_7f07030b=2131165963;
    public static int dimen_7f0700f9=2131165433;
    public static int dimen_7f07030c=2131165964;
    public static int dimen_7f0700fb=2131165435;
    public static int dimen_7f07030d=2131165965;
    public static int dimen_7f0700fc=2131165436;
    public static int dimen_7f07030e=2131165966;
    public static int dimen_7f070157=2131165527;
    /**
     * 0x1c8 is 456, so this field holds 2131165184 + 456 = 2131165640, which is lower than the
     * field above it.
     */
    public static int dimen_7f0701c8=2131165640;
}
