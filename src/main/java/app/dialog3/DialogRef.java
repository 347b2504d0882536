/*
 * Pairs a DialogController with an int index, both fixed at construction.
 */
package app.dialog3;

public final class DialogRef {
    public final DialogController dialog;
    public final int index;

    public DialogRef(DialogController dialog, int id) {
        this.index = id;
        this.dialog = dialog;
    }
}
