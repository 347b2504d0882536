/*
 * Runs when the palette file sync ends. It reaches the block picker through the parent state
 * callback, hides its progress view, and reloads the palette list from the PaletteManager
 * singleton.
 */
package app.base;

import android.view.View;
import app.config.PaletteManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_PaletteManager;

public final class PaletteSyncCompleteCallback
  implements ElreVan_Api_PaletteManager.SyncCompleteCallback
{
  public final PaletteSyncStateCallback parent;

  public PaletteSyncCompleteCallback(PaletteSyncStateCallback paramFunc)
  {
    parent = paramFunc;
  }

  @Override
  public final void onCompelete()
  {
    parent.activity.progressView.setVisibility(View.INVISIBLE);
    PaletteManager.getInstance().reloadPaletteList();
  }
}
