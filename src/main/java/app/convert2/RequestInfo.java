/*
 * Mutable record of one conversion request's input, outputs, upload state and progress, with a
 * toString for logs.
 */
package app.convert2;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

public final class RequestInfo {

    public HashMap backgroundTaskMap;

    public String outFormatForShow;

    /**
     * Printed through the map's own toString, like backgroundTaskMap.
     */
    public HashMap outMap;

    public int chunkCount;

    public String taskIdForShow;

    @Override
    public final String toString() {
        // Arrays print element by element, or as null when unset; pwd and downloadUrl appear as
        // the fixed text null rather than as field values.
        StringBuilder builder = new StringBuilder("RequestInfo{file=");
        builder.append(this.file);
        builder.append(", inputFormat='");
        builder.append(this.inputFormat);
        builder.append("', outFormat=");
        builder.append(Arrays.toString(this.outFormats));
        builder.append(", outFormatForShow='");
        builder.append(this.outFormatForShow);
        builder.append("', outFiles=");
        builder.append(Arrays.toString(this.outFiles));
        builder.append(", outMap=");
        builder.append(this.outMap);
        builder.append(", pwd='null', backgroundTaskMap=");
        builder.append(this.backgroundTaskMap);
        builder.append(", taskIdForShow='");
        builder.append(this.taskIdForShow);
        builder.append("', chunkCount=");
        builder.append(this.chunkCount);
        builder.append(", fileId='");
        builder.append(this.fileId);
        builder.append("', notUpLoaded=");
        builder.append(this.notUpLoaded);
        builder.append(", process=");
        return androidx.activity.result.StringLogHelpers.appendValueToString(builder, this.process, ", downloadUrl='null'}");
    }

    public String fileId;

    public int process;

    public File file;

    public String inputFormat;

    public String[] outFormats;

    public File[] outFiles;

    public LinkedList notUpLoaded;
}
