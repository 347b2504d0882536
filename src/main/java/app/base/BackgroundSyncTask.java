/*
 * Runs a palette switch as an AsyncTask whose behaviour depends on an action code. Action 0 serves
 * the block picker: before the work it marks an update pending, clears cached thumbnail maps and
 * refreshes the adapter; in the background it sets the current palette on the PaletteManager
 * singleton; when the task finishes or is cancelled it clears the flag and refreshes again. Any
 * other action sets the palette on a BlockDeleteTask's own manager and then reports to that task's
 * callback.
 */
package app.base;

import android.os.AsyncTask;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;

import app.config.BlockDeleteTask;
import app.config.DocumentHelper;
import app.config.PaletteManager;
import app.config.ThumbnailCache;

public final class BackgroundSyncTask extends AsyncTask
{
  /**
   * Zero drives the block picker refresh; any other value drives the BlockDeleteTask palette
   * switch.
   */
  public final int action;

  /**
   * For action 0 this must be a ZWBlockPickerActivity, otherwise a DocumentHelper whose value is a
   * BlockDeleteTask; a mismatched pair throws ClassCastException.
   */
  public final Object data;

  public BackgroundSyncTask(int paramInt, Object paramObject)
  {
    action = paramInt;
    data = paramObject;
  }

  /**
   * Only the first string is read as the palette name; an empty array throws
   * ArrayIndexOutOfBoundsException.
   */
  public final void doWork(String... paramArrayOfString)
  {
    switch (action)
    {
    default:
      PaletteManager localPaletteManager2 = ((BlockDeleteTask)((DocumentHelper)data).value).manager;
      String str2 = paramArrayOfString[0];
      localPaletteManager2.setCurrentPalette(str2);
      break;
    case 0:
      PaletteManager localPaletteManager1 = PaletteManager.getInstance();
      String str1 = paramArrayOfString[0];
      localPaletteManager1.setCurrentPalette(str1);
    }
  }

  @Override
  public final Object doInBackground(Object[] paramArrayOfObject)
  {
    switch (action)
    {
    default:
      // Both branches forward the same array, and doWork performs the per-action dispatch.
      doWork((String[])paramArrayOfObject);
      break;
    case 0:
      doWork((String[])paramArrayOfObject);
    }
    return null;
  }

  @Override
  public final void onCancelled()
  {
    switch (action)
    {
    default:
      super.onCancelled();
      return;
    // Cancellation ends the pending state the same way onPostExecute does, so the flag never stays
    // set.
    case 0:
      ZWBlockPickerActivity localZWBlockPickerActivity = (ZWBlockPickerActivity)data;
      localZWBlockPickerActivity.pendingUpdate = false;
      localZWBlockPickerActivity.blockAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onPostExecute(Object paramObject)
  {
    switch (action)
    {
    // The callback always receives true.
    default:
      ((BlockDeleteTask)((DocumentHelper)data).value).callback.onCompelete(true);
      break;
    case 0:
      ZWBlockPickerActivity localZWBlockPickerActivity = (ZWBlockPickerActivity)data;
      localZWBlockPickerActivity.pendingUpdate = false;
      localZWBlockPickerActivity.blockAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void onPreExecute()
  {
    switch (action)
    {
    default:
      super.onPreExecute();
      return;
    case 0:
      ZWBlockPickerActivity localZWBlockPickerActivity = (ZWBlockPickerActivity)data;
      localZWBlockPickerActivity.pendingUpdate = true;
      ThumbnailCache localThumbnailCache = ThumbnailCache.getInstance();
      // Empties the layer and index maps at slot 0 of the thumbnail cache before the background
      // work runs.
      localThumbnailCache.getLayerMap(0).clear();
      localThumbnailCache.getIndexMap(0).clear();
      localZWBlockPickerActivity.blockAdapter.notifyDataSetChanged();
    }
  }
}
