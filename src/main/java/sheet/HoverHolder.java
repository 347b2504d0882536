/*
 * Holds the hover effect object created in onCreate for event dispatch.
 */
package sheet;

public final class HoverHolder {
    public Object hoverTarget;
}
