/*
 * Finishes file work on the current ZWDwgViewerActivity, which it fetches from the static task
 * queue. Action 0 ends an export: it hides the exporting views, shows prompt 0, broadcasts that
 * the file changed, and passes the file's name to the upload listener if one is set. Any other
 * action shares the file at the path and then deletes it, or shows a ZipFileFailed message when
 * the path is null.
 */
package app.base;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public final class FileActionRunnable
  implements Runnable
{
  public final int action;

  public final String path;

  public FileActionRunnable(String paramString, int paramInt)
  {
    this.action = paramInt;
    this.path = paramString;
  }

  @Override
  public final void run()
  {
    switch (this.action)
    {
    case 0:
    {
      ZWDwgViewerActivity localZWDwgViewerActivity2 = (ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity();
      localZWDwgViewerActivity2.hideExportingViews();
      localZWDwgViewerActivity2.showPrompt(0);
      localZWDwgViewerActivity2.dwgViewerBridge.sendFileChangeBrocast(localZWDwgViewerActivity2, path);
      UploadListener localUploadListener = localZWDwgViewerActivity2.uploadImageListener;
      // The upload listener is optional, and when present it must be a KindSwitchHandler for the
      // cast to succeed.
      if (localUploadListener != null)
      {
        // The listener receives only the last path component, not the full path.
        String str2 = ZWString.lastPathComponent(path);
        ((KindSwitchHandler)localUploadListener).uploadImageFinish(str2);
      }
      return;
    }
    default:
      ZWDwgViewerActivity localZWDwgViewerActivity1 = (ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity();
      String str1 = path;
      // A null path skips sharing and deletion and shows the ZipFileFailed message instead.
      if (str1 != null)
      {
        ElreVan_Api_ApplicationContext.getInstance().shareFile(localZWDwgViewerActivity1, str1, -1);
        // The file is deleted directly after the shareFile call returns.
        ElreVan_Api_FileManager.deleteFileAtPath(str1);
        return;
      }
      ElreVan_Api_Utility.showMessage(localZWDwgViewerActivity1, R.string.ZipFileFailed);
      return;
    }
  }
}
