/*
 * Declares a single start method for objects that can be started.
 */
package startup;

public interface Startable {
  public void start();
}
