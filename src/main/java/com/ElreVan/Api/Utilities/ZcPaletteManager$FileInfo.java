package com.ElreVan.Api.Utilities;

import java.io.Serializable;
import java.util.Date;

public class ZcPaletteManager$FileInfo implements Serializable{
	/**
	 * The fixed value keeps earlier serialized instances readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	public String mFileId;
	public Date mLastModified;
	public Date mLocalModified;

	public ZcPaletteManager$FileInfo(String fileId, Date lastModified, Date localModified) {
		this.mFileId = fileId;
		this.mLastModified = lastModified;
		this.mLocalModified = localModified;
	}
}
