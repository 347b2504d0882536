/*
 * Mutable holder for one float scale value, zero until set.
 */
package scale;

public final class ScaleHolder {
  public float scale;

  public ScaleHolder() {}
}
