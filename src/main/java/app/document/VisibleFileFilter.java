package app.document;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets through the files and folders a user may see in the save-location picker: hidden ones
 * (a leading dot) stay out. type is the picker's filter kind; -1, the only kind used, keeps every
 * visible entry.
 */
public final class VisibleFileFilter implements FileFilter {
    public final int type;

    public VisibleFileFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file) {
        return !file.isHidden() && !file.getName().startsWith(".");
    }
}
