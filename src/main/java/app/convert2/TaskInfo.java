/*
 * Pairs a conversion task ID with the file the result will be downloaded to.
 */
package app.convert2;

import java.io.File;

public final class TaskInfo {

    /**
     * 转换的任务 ID
     */
    public String taskId;

    /**
     * 文件下载的保存路径
     */
    public File outFile;

    @Override
    public String toString() {
        return "TaskInfo{" +
                "taskId='" + taskId + '\'' +
                ", outFile=" + outFile +
                '}';
    }
}
