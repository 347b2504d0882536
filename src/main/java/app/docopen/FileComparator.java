/*
 * Comparator whose mode picks both the element type and the ordering: modes 0 and 1 sort
 * DocumentItem by modification time, and any other mode sorts File objects with directories first.
 * Elements of the wrong type for the mode cause a ClassCastException.
 */
package app.docopen;

import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    public final int mode;

    public FileComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                DocumentItem other = (DocumentItem) obj;
                DocumentItem documentItem = (DocumentItem) obj2;
                // Mode 0 puts older items first; comparing instead of subtracting avoids narrowing
                // a long difference to int.
                if (other.modifiedTime == documentItem.modifiedTime) {
                    return 0;
                }
                return other.modifiedTime > documentItem.modifiedTime ? 1 : -1;
            case 1:
                DocumentItem documentItem1 = (DocumentItem) obj;
                DocumentItem documentItem2 = (DocumentItem) obj2;
                if (documentItem1.modifiedTime == documentItem2.modifiedTime) {
                    return 0;
                }
                // Mode 1 flips the test, so newer items come first.
                return documentItem1.modifiedTime < documentItem2.modifiedTime ? 1 : -1;
            default:
                // Directories first, then by name.
                File pfile = (File) obj;
                File file = (File) obj2;
                int i = FileExplorerActivity.SPACE_18DP;
                Boolean bool = pfile.isDirectory();
                // Comparing the second file's flag to the first's reverses Boolean order: a
                // directory against a plain file gives false.compareTo(true) = -1, so the
                // directory sorts first.
                int iCompareTo = Boolean.valueOf(file.isDirectory()).compareTo(bool);
                // Ties are broken by comparing names with the default-locale Collator.
                return iCompareTo == 0 ? Collator.getInstance().compare(pfile.getName(), file.getName()) : iCompareTo;
        }
    }
}
