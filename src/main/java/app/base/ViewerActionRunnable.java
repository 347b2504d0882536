/*
 * Runs one follow-up step for the viewer or the file explorer, chosen by an action code. Most
 * branches fetch the current ZWDwgViewerActivity from its static task queue instead of holding a
 * reference, and each casts data to the type that branch expects, so action and data must be
 * paired correctly. The branches finish a save or export, validate a layer name before renaming or
 * creating the layer, forward a toolbar selection, scroll views, complete a save-as, and update
 * annex retry state.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import app.callback.UriTaskCallback;
import app.document.FileUtils2;
import app.reflect.ReflectionUtils;
import app.toolbar.ScrollRunnable;
import app.util2.ActivityStackHolder;
import app.util2.VivoUiUtils;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWLayerNameErrorFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.MultiFile.ZWMultiFileActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import app.convert2.AnnexRequest;
import app.convert2.AppDeps;
import app.convert2.ClientStateListener;

public final class ViewerActionRunnable implements Runnable
{
  /**
   * Values 0 to 5 have their own branches; every other value goes to the annex retry branch.
   */
  public final int action;

  /**
   * Its type depends on action: CallbackDispatcher, a layer name String, View, ScrollRunnable,
   * ZWMultiFileActivity, TaskHolder, or ClientStateListener.
   */
  public final Object data;

  /**
   * Its meaning depends on action: a message id, a layer index, a bar id, a scroll offset, or a
   * sub-case selector.
   */
  public final int extra;

  /**
   * Argument order differs from field order: the second argument becomes extra and the third
   * becomes action.
   */
  public ViewerActionRunnable(final Object paramObject, final int paramInt, final int paramInt1)
  {
    this.action = paramInt1;
    this.data = paramObject;
    this.extra = paramInt;
  }

  public ViewerActionRunnable(final Object paramObject, final int paramInt, final int paramInt1, final int paramInt2)
  {
    this.action = paramInt1;
    this.data = paramObject;
    this.extra = paramInt;
  }

  @Override
  public final void run()
  {
    switch (this.action)
    {
    case 0:
    {
      ZWDwgViewerActivity localZWDwgViewerActivity5 = (ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity();
      // The temporary file is deleted on both the save path and the export path.
      ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager.getTempFilePath());
      // Outside an export, the drawing is marked modified and pointed back at the current file
      // path. During an export, exportResult is called with the pending path and format, and both
      // flags are false.
      if (!localZWDwgViewerActivity5.isExporting)
      {
        ZWDwgJni.setModified();
        ZWDwgJni.setFilePath(ZWDwgViewerActivity.currentFilePath);
      }
      else
      {
        localZWDwgViewerActivity5.dwgViewerBridge.exportResult(localZWDwgViewerActivity5, false, ZWDwgViewerActivity.pendingExportPath, false, ZWDwgViewerActivity.exportFormat);
      }
      // A zero extra means no message is shown.
      if (this.extra != 0) {
        ReflectionUtils.showMessage2(this.extra);
      }
      // Clears exit-after-save before handing the dispatcher's target Runnable to
      // finishViewerAndNotify.
      localZWDwgViewerActivity5.exitAfterSave = false;
      CallbackDispatcher localCallbackDispatcher = (CallbackDispatcher)this.data;
      CallbackDispatcher.finishViewerAndNotify(localCallbackDispatcher, localZWDwgViewerActivity5, (Runnable)localCallbackDispatcher.target);
      return;
    }
    case 1:
    {
      ZWDwgViewerActivity localZWDwgViewerActivity1 = (ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity();
      ZWLayerListToolsbarFragment localZWLayerListToolsbarFragment = (ZWLayerListToolsbarFragment)localZWDwgViewerActivity1.getFragmentManager().findFragmentByTag("LayerListToolsbar");
      // Nothing happens if the layer list toolbar fragment cannot be found.
      if (localZWLayerListToolsbarFragment != null)
      {
        String str = (String)this.data;
        int i;
        // A name containing "|" is rejected before the existence check; for example, "A|B" gets
        // InvalidateLayerName even if no such layer exists.
        if (str.indexOf("|") != -1) {
          i = R.string.InvalidateLayerName;
        } else if (ZWDwgJni.isLayerNameExist(str)) {
          i = R.string.LayerExist;
        } else {
          i = 0;
        }
        if (i != 0)
        {
          // On an error, a non-cancelable name dialog reopens with the index, the message id and
          // the text entered, and it reports back to the layer fragment with request code 2.
          ZWLayerNameErrorFragment localZWLayerNameErrorFragment = new ZWLayerNameErrorFragment();
          Bundle localBundle = new Bundle();
          localBundle.putInt("LayerIndex", this.extra);
          localBundle.putInt("TitleId", i);
          localBundle.putString("DefValue", str);
          localZWLayerNameErrorFragment.setArguments(localBundle);
          localZWLayerNameErrorFragment.setTargetFragment(localZWLayerListToolsbarFragment, 2);
          localZWLayerNameErrorFragment.setCancelable(false);
          localZWLayerNameErrorFragment.show(localZWDwgViewerActivity1.getFragmentManager(), null);
        }
        else if (this.extra >= 0)
        {
          // An extra of 0 or more renames the layer at that index; a negative extra creates a new
          // layer.
          ZWDwgJni.changeLayerNameByIndex(this.extra, str);
        }
        else
        {
          ZWDwgJni.createLayer(str);
        }
      }
      return;
    }
    case 2:
    {
      ZWMainToolsbarFragment localZWMainToolsbarFragment1 = (ZWMainToolsbarFragment)((ZWDwgViewerActivity)ZWDwgViewerActivity.sTaskQueue.getActivity()).getFragmentManager().findFragmentByTag("MainToolsbar");
      if (localZWMainToolsbarFragment1 != null) {
        localZWMainToolsbarFragment1.onBarSelected((View)this.data, this.extra);
      }
      return;
    }
    // Scrolls the fragment's scroll view to x 0 and y equal to extra.
    case 3:
      ((ScrollRunnable)this.data).fragment.scrollView.scrollTo(0, this.extra);
      return;
    // The target x is extra plus the snapshot padding; for example, extra 300 with padding 20
    // scrolls to 320.
    case 4:
      // The tab container sits two levels below the horizontal scroll view
      ((HorizontalScrollView)((ZWMultiFileActivity)this.data).snapshotListView.getParent().getParent())
          .smoothScrollTo(this.extra + ZWMultiFileActivity.snapshotPaddingPx, 0);
      return;
    case 5:
      // With extra 1, the saved Uri in value is scanned, a success toast shows and the explorer
      // finishes. With extra 0, a UriTaskCallback runs against the current activity with the extra
      // and value Uris. Any other extra does nothing.
      if (this.extra == 1)
      {
        TaskHolder localTaskHolder = (TaskHolder)this.data;
        FileUtils2.scanFileUri((Uri)localTaskHolder.value);
        Context localContext = (FileExplorerActivity)localTaskHolder.target;
        Toast.makeText(localContext, localContext.getString(com.vivo.alldocuments.R.string.save_as_success), Toast.LENGTH_SHORT).show();
        ((FileExplorerActivity)localTaskHolder.target).finish();
      }
      else if (this.extra == 0)
      {
        Activity localActivity = ActivityStackHolder.activityStack.getCurrentActivity();
        TaskHolder localTaskHolder = (TaskHolder)this.data;
        Uri localUri1 = (Uri)localTaskHolder.extra;
        Uri localUri2 = (Uri)localTaskHolder.value;
        VivoUiUtils.runWithActivity(localActivity, new UriTaskCallback(this, localUri1, localUri2, 0));
      }
      return;
    // The annex retry branch is selected by extra: 0, 1 or 2.
    default:
      ClientStateListener localClientStateListener;
      AnnexRequest localAnnexRequest;
      // When extra is 0, onRetry(false) is called only if the request has not failed, has a
      // callback, and the task manager is not running; then retrying is cleared and the manager's
      // flag is set to true.
      if (this.extra == 0)
      {
        localClientStateListener = (ClientStateListener)this.data;
        localAnnexRequest = (AnnexRequest)localClientStateListener.target;
        if ((!localAnnexRequest.failed) && (localAnnexRequest.callback != null) && (!AppDeps.taskManager.isRunning())) {
          ((AnnexRequest)localClientStateListener.target).callback.onRetry(false);
        }
        ((AnnexRequest)localClientStateListener.target).retrying = false;
        ((AtomicBoolean)AppDeps.taskManager.value).set(true);
      }
      else if (this.extra == 2)
      {
        // Extra 2 applies the same checks but calls onRetry(true), and it leaves retrying
        // unchanged.
        localClientStateListener = (ClientStateListener)this.data;
        localAnnexRequest = (AnnexRequest)localClientStateListener.target;
        if ((!localAnnexRequest.failed) && (localAnnexRequest.callback != null) && (!AppDeps.taskManager.isRunning())) {
          ((AnnexRequest)localClientStateListener.target).callback.onRetry(true);
        }
        ((AtomicBoolean)AppDeps.taskManager.value).set(true);
      }
      else if (this.extra == 1)
      {
        ((AnnexRequest)((ClientStateListener)this.data).target).retrying = false;
      }
      return;
    }
  }
}
