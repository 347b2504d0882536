/*
 * Mutable index and count pair; toString prints both under a fixed ZWSearchValue label.
 */
package app.config;

public final class SearchValue {
    public int count;
    public int index;

    @Override
    public final String toString() {
        return "ZWSearchValue [index=" + this.index + ", count=" + this.count + "]";
    }
}
