/*
 * Contract for elements a KeyPath can resolve to and attach value callbacks on.
 */
package model;

import java.util.ArrayList;

import lottie.keyframe.ValueCallback2;

public interface KeyPathElement {
   void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath);
   void setValueCallback(ValueCallback2 callback, Object property);

}
