/*
 * Inherits the generated R.string ids, so code reads them as StringRes fields.
 */
package app.resources2;

public abstract class StringRes extends R.string {}
