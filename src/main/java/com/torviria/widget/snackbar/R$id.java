/*
 * Identifiers for the snackbar's text and action views and for entries named fade and slide.
 */
package com.torviria.widget.snackbar;

public final class R$id {
    public static final int fade = 2131296794;
    public static final int slide = 2131297344;
    public static final int vsnackbar_action = 2131297581;
    public static final int vsnackbar_text = 2131297582;

    private R$id() {}
}
