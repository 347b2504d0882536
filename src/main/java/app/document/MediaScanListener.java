/*
 * Media-scan completion callback. On each completed scan it only reads the shared documents
 * directory path from FileUtils2.
 */
package app.document;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	@Override
	public final void onScanCompleted(String path, Uri uri) {
		String documentsDir = FileUtils2.documentsDir;
	}
}
