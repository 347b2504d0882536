/*
 * Mutable record of one notification: type, file path and name, progress, a class and a message.
 * toString builds a log line that always ends with priority=0, which is a literal and not a field.
 */
package app.convert2;

public final class NotificationData {
    public int type;
    public String path;
    public String name;
    public int progress;
    public Class clazz;
    public String message;

    @Override
    public final String toString() {
        return androidx.activity.result.StringLogHelpers.appendTextToString(new StringBuilder("NotificationData{type=").append(this.type).append(", path='")
                .append(this.path).append("', name='").append(this.name).append("', progress=").append(this.progress)
                .append(", clazz=").append(this.clazz).append(", msg='"), this.message, "', priority=0}");
    }
}
