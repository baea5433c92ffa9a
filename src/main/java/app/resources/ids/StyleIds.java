/*
 * Holds style identifiers as public static int fields for callers to read by name. With no
 * methods, the only state is these values, initialized together when the class is first touched.
 * Because they are not final, they are fetched at run time rather than inlined, and a write from
 * anywhere changes them for all readers.
 */
package app.resources.ids;

public abstract class StyleIds{
    /**
     * 0x7f130264 is 0x7f130000 (2131951616) plus 612, giving 2131952228.
     */
    public static int style_7f130264=2131952228;
    public static int style_7f130267=2131952231;
    public static int style_7f130268=2131952232;
    public static int style_7f130269=2131952233;
    public static int style_7f13026a=2131952234;
    public static int style_7f13026b=2131952235;
    public static int style_7f13026c=2131952236;
    public static int style_7f13026d=2131952237;
    public static int style_7f13026e=2131952238;
    public static int style_7f130270=2131952240;
    public static int style_7f130271=2131952241;
    public static int style_7f130272=2131952242;
    public static int style_7f130279=2131952249;
    public static int style_7f13027d=2131952253;
    public static int style_7f13027e=2131952254;
    public static int style_7f13027f=2131952255;
    public static int style_7f130280=2131952256;
    public static int style_7f130281=2131952257;
    public static int style_7f130282=2131952258;
    public static int style_7f130283=2131952259;
    public static int style_7f130284=2131952260;
    public static int style_7f1302b8=2131952312;
    public static int style_7f130371=2131952497;
    /**
     * After 0x7f130371, declaration order restarts lower at 0x7f130081 (2131951616 + 129 =
     * 2131951745), so the list is not sorted.
     */
    public static int style_7f130081=2131951745;
    public static int style_7f1300a5=2131951781;
    public static int style_7f1300a6=2131951782;
    public static int style_7f1300a7=2131951783;
    public static int style_7f1300af=2131951791;
    public static int style_7f13010d=2131951885;
    public static int style_7f130112=2131951890;
    public static int style_7f13017a=2131951994;
    public static int style_7f130195=2131952021;
    public static int style_7f13020e=2131952142;
    public static int style_7f13020f=2131952143;
    public static int style_7f130210=2131952144;
    public static int style_7f130211=2131952145;
    public static int style_7f130212=2131952146;
    public static int style_7f13021c=2131952156;
    public static int style_7f13021d=2131952157;
    public static int style_7f13021e=2131952158;
    public static int style_7f130221=2131952161;
    public static int style_7f130251=2131952209;
    public static int style_7f13025a=2131952218;
    public static int style_7f13025b=2131952219;
    public static int style_7f13025c=2131952220;
    public static int style_7f13025d=2131952221;
    public static int style_7f13025e=2131952222;
    public static int style_7f13025f=2131952223;
    /**
     * 0x7f130263 gives 2131952227, exactly one below the first field's 2131952228.
     */
    public static int style_7f130263=2131952227;
}
