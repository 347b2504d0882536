/*
 * Handles taps in the block picker according to the action code it was created with. Codes cover
 * cancelling the native operation and closing the picker, toggling palette sync through the user
 * API, opening the option menu, switching between two tabs, and, for any other code, launching
 * ZWDwgOperationActivity with the palette list so the user can choose a palette.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgOperationActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

import java.util.ArrayList;

public final class BlockPickerClickListener
  implements View.OnClickListener
{
  public final int action;

  public final ZWBlockPickerActivity activity;

  public BlockPickerClickListener(ZWBlockPickerActivity paramZWBlockPickerActivity, int paramInt)
  {
    this.action = paramInt;
    this.activity = paramZWBlockPickerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (this.action)
    {
    case 0:
      ZWDwgJni.cancel();
      activity.finish();
      break;
    // Codes 1 and 4 show the progress view, then request a sync-state change;
    // PaletteSyncStateCallback handles the reply.
    case 1:
    case 4:
      TaskHolder localFunc1 = ZWBlockPickerActivity.sharedPicker;
      activity.showProgress();
      String str2 = activity.getResources().getString(R.string.Syncing);
      ElreVan_Api_User.shareInstance().changeSyncPalette(new PaletteSyncStateCallback(activity, str2));
      break;
    case 2:
    case 3:
      ZWBlockPickerActivity.openOptionMenu(activity);
      break;
    case 5:
      // Codes 5 and 6 select tabs 0 and 1; tapping the tab that is already active does nothing.
      if (activity.selectedId != 0)
      {
        activity.selectedId = 0;
        activity.updateTabState(0);
      }
      break;
    case 6:
      if (activity.selectedId != 1)
      {
        activity.selectedId = 1;
        activity.updateTabState(1);
      }
      break;
    default:
      // With no palettes there is nothing to choose, so no chooser opens.
      if (activity.palettes.size() == 0) {
        return;
      }
      Intent localIntent = new Intent(activity, ZWDwgOperationActivity.class);
      ArrayList<Integer> localArrayList = new ArrayList<>();
      for (int i = 0; i < activity.palettes.size(); i++) {
        // Option indexes are palette positions plus 1000; for example, three palettes give 1000,
        // 1001 and 1002.
        localArrayList.add(Integer.valueOf(i + 1000));
      }
      localIntent.putIntegerArrayListExtra("OptionIndexArray", localArrayList);
      localIntent.putExtra("PaletteList", true);
      localIntent.putExtra("LongPressEnabled", true);
      // Gives -1 when no palette equals the title text that is shown.
      int j = activity.palettes.indexOf(activity.paletteTitle.getText());
      localIntent.putExtra("SelectedIndex", j);
      localIntent.putExtra("OptionStyle", 2);
      activity.startActivityForResult(localIntent, 102);
      break;
    }
  }
}
