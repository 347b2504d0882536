/*
 * Immutable entry describing one document: its type, last-modified time, name, priority and
 * whether it is selected, all fixed at construction.
 */
package app.docopen;

import com.vivo.alldocuments.constant.Constants;

public final class DocumentItem {
    public final Constants.DOCUMENT_TYPE documentType;
    /**
     * Ordering key for FileComparator modes 0 and 1.
     */
    public final long modifiedTime;
    public final String name;
    public final int priority;
    public final boolean selected;

    public DocumentItem(Constants.DOCUMENT_TYPE documentType, long modifiedTime, String name, int priority, boolean selected) {
        Constants.DOCUMENT_TYPE defaultType = Constants.DOCUMENT_TYPE.DEFAULT;
        this.documentType = documentType;
        this.modifiedTime = modifiedTime;
        this.name = name;
        this.priority = priority;
        this.selected = selected;
    }
}
