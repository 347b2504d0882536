/*
 * Abstract base that declares Checkable and leaves every Checkable method to subclasses.
 */
package app.widget;

import android.widget.Checkable;

public abstract class CheckableBase implements Checkable {
}
