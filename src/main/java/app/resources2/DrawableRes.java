/*
 * Inherits the generated R.drawable ids, so code reads them as DrawableRes fields.
 */
package app.resources2;

public abstract class DrawableRes extends R.drawable {}
