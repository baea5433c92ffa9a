/*
 * Inherits the generated R.array ids, so code reads them as ResourceArrays fields.
 */
package app.resources2;

public abstract class ResourceArrays extends R.array {}
