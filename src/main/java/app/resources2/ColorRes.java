/*
 * Inherits the generated R.color ids, so code reads them as ColorRes fields.
 */
package app.resources2;

public abstract class ColorRes extends R.color {}
