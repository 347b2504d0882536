package media;

/**
 * One row of the media store's image table, as WebBridgeBase.savePictureData reads it.
 */
public final class ImageEntry {
    public String displayName;
    public String description;
    public String path;
}
