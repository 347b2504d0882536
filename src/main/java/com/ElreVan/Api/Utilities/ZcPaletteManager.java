package com.ElreVan.Api.Utilities;

import java.io.Serializable;
import java.util.Date;

/**
 * Holder of the palette cloud's file records: the file info kept per palette and the sync
 * states of a palette file.
 */
public class ZcPaletteManager {
	public static class FileInfo implements Serializable{
		/**
		 * The fixed value keeps earlier serialized instances readable after compatible changes.
		 */
		private static final long serialVersionUID = 1L;
		public String mFileId;
		public Date mLastModified;
		public Date mLocalModified;

		public FileInfo(String fileId, Date lastModified, Date localModified) {
			this.mFileId = fileId;
			this.mLastModified = lastModified;
			this.mLocalModified = localModified;
		}
	}

	public enum FileState {
	    SYNC, // 本地与服务器同步
	    SERVERADD, // 服务器已添加
	    SERVERUPDATE, // 服务器已更新
	    SERVERDELETE, // 服务器已经删除
	    LOCALADD, // 本地添加
	    LOCALUPDATE, // 本地更新
	    LOCALDELETE, // 本地刪除
	    /**
	     * Renaming constants changes name() and valueOf() results.
	     */
	    UNKOWN,
	}
}
