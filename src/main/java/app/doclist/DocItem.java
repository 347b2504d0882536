package app.doclist;

/**
 * One MediaStore file in FileListActivity: its row id, title, path (_data) and MIME type.
 */
public final class DocItem {
    public String id;
    public String title;
    public String path;
    public String mimeType;
}
