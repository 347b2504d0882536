/*
 * One row of DialogListAdapter: a title, an optional subtitle and a checked state.
 */
package app.dialog3;

public final class DialogListItem {

    public String title;
    public String subtitle;
    public boolean checked;
}
