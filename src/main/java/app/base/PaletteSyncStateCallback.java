/*
 * Handles the reply to a palette sync-state change in the block picker. It hides the progress
 * view; on success it sets the sync button icon and message from the new state and, when sync was
 * enabled, starts a file sync at once; on failure it shows an UnhandledException message.
 */
package app.base;

import android.view.View;
import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_PaletteManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

import app.reflect.ReflectionUtils;

public final class PaletteSyncStateCallback
  implements ElreVan_Api_User.ChangeSyncStateCallback
{
  public final ZWBlockPickerActivity activity;

  /**
   * Shown in the progress text while the file sync that follows enabling runs.
   */
  public final String syncingText;

  public PaletteSyncStateCallback(ZWBlockPickerActivity paramZWBlockPickerActivity, String paramString)
  {
    activity = paramZWBlockPickerActivity;
    syncingText = paramString;
  }

  @Override
  public final void onComplete(boolean paramBoolean1, boolean paramBoolean2)
  {
    ZWBlockPickerActivity localZWBlockPickerActivity = activity;
    localZWBlockPickerActivity.progressView.setVisibility(View.INVISIBLE);
    // If the first flag is false, only the error message shows. Otherwise the second flag picks
    // the icon and message, with true meaning sync is enabled.
    if (paramBoolean1)
    {
      if (paramBoolean2) {
        localZWBlockPickerActivity.syncPaletteButton.setImageResource(R.drawable.icon_edit_library_snyc_clicked);
      } else {
        localZWBlockPickerActivity.syncPaletteButton.setImageResource(R.drawable.icon_edit_library_snyc_normal);
      }
      if (paramBoolean2) {
        ReflectionUtils.showMessage2(R.string.PaletteSyncEnabled);
      } else {
        ReflectionUtils.showMessage2(R.string.PaletteSyncDisabled);
      }
      // Enabling sync reopens the progress view with the stored text, and
      // PaletteSyncCompleteCallback hides it again when the file sync ends.
      if (paramBoolean2)
      {
        localZWBlockPickerActivity.showProgress();
        localZWBlockPickerActivity.progressText.setText(syncingText);
        ElreVan_Api_PaletteManager.shareInstance().startSyncPaletteFiles(new PaletteSyncCompleteCallback(this));
      }
    }
    else
    {
      ReflectionUtils.showMessage2(R.string.UnhandledException);
    }
  }
}
