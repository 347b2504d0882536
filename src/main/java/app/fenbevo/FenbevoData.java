/*
 * Mutable holder of a title, id and flag; toString shows title and id but leaves out flag.
 */
package app.fenbevo;

public final class FenbevoData {
    public String title;
    public String id;
    public boolean flag;

    @Override
    public final String toString() {
        return "FenbevoData{" +
                "title='" + title + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
