/*
 * Read-only access to four edge inset values given as floats.
 */
package unnamed;

public interface EdgeInsets {

  float getBottom();

  float getLeft();

  float getRight();

  float getTop();
}
