package app.toolbar;

/**
 * One row of the export tool bar: its title, the icons for the normal and highlighted state, and
 * the feature key of its badge.
 */
public final class ExportItem {
    public final String title;
    public final int normalIcon;
    public final int highlightIcon;
    public final String badge;

    public ExportItem(String title, int normalIcon, int highlightIcon, String badge) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.highlightIcon = highlightIcon;
        this.badge = badge;
    }
}
