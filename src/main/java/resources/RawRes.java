/*
 * Makes R.raw's resource ids reachable as RawRes; being abstract, it is never instantiated.
 */
package resources;

public abstract class RawRes extends R.raw {}
