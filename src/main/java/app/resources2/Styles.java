/*
 * Inherits the generated R.style ids, so code reads them as Styles fields.
 */
package app.resources2;

public abstract class Styles extends R.style {}
