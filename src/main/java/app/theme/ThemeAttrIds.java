/*
 * Groups plain static int arrays and a static int index, with no methods. All of them are public
 * and non-final, so any code can reassign or edit them and every reader in the process sees the
 * change.
 */
package app.theme;

/**
 * Attribute id sets used for styled attribute lookups.
 */
public abstract class ThemeAttrIds {
    /**
     * Starts at 0 and is shared by the whole process.
     */
    public static int index;
    public static int[] colorStateAttrs = {16843173, 16843551, 16844359, 2130968632, 2130969235};
    public static int[] fontProviderAttrs = {2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130};
    public static int[] fontAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969122, 2130969131, 2130969132,
            2130969133, 2130969912};
    public static int[] gradientAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] gradientItemAttrs = {16843173, 16844052};
    public static int[] singleAttrSet = {2130969724};
}
