/*
 * Inherits the generated R.layout ids, so code reads them as LayoutRes fields.
 */
package app.resources2;

public abstract class LayoutRes extends R.layout {}
