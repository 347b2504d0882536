/*
 * Holds the shared state of one chunked file download, read and updated by its download code.
 */
package app.convert2;

import java.io.File;
import java.util.LinkedList;

/**
 * 文件下载信息
 */
public final class DownloadInfo {

    /**
     * 下载文件的大小，以 byte 为单位
     */
    public long fileSize;

    /**
     * 文件下载的保存位置
     */
    public File outFile;

    /**
     * 文件下载的 URL
     */
    public String url;
    /**
     * 保存文件的分块
     */
    public File[] chunkFiles;
    public String name;
    /**
     * 待下载的块编号
     */
    public LinkedList pendingChunks;
    public int state;

    @Override
    public String toString() {
        return "DownloadInfo{" +
                ", outFile=" + (outFile == null ? null : outFile.getPath()) +
                "downloadUrl='" + url + '\'' +
                '}';
    }
}
