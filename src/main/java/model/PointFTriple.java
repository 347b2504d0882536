/*
 * Holds a vertex and its incoming and outgoing control points. The no-argument constructor
 * allocates three new points at the origin, while the other stores the given PointF references as
 * they are.
 */
package model;

import android.graphics.PointF;

public final class PointFTriple {

  public final PointF vertex;

  public final PointF controlPointIn;

  public final PointF controlPointOut;

  public PointFTriple() {
    vertex = new PointF();
    controlPointIn = new PointF();
    controlPointOut = new PointF();
  }

  public PointFTriple(PointF vertex,PointF controlPointIn,PointF controlPointOut) {
    this.vertex = vertex;
    this.controlPointIn = controlPointIn;
    this.controlPointOut = controlPointOut;
  }


}
