/*
 * Handles long presses. Action 0 opens a delete dialog for the block under the pressed view, and
 * action 1 shows the delete button on an annotation image group.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.View.ZWAnnotationImageInfoViewGroup;
import com.ElreVan.Api.View.ZWAnnotationImageViewGroup;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;

public final class BlockPickerLongClickListener
  implements View.OnLongClickListener
{
  public final int action;
  public final Object data;

  public BlockPickerLongClickListener(int paramInt, Object paramObject)
  {
    action = paramInt;
    data = paramObject;
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    switch (action)
    {
    case 0:
    {
      // The position comes from the BlockItemHolder stored in the view's tag, and it must lie
      // between 0 and the adapter count minus 1 before the dialog opens.
      int i = ((BlockItemHolder)paramView.getTag()).position;
      if (i >= 0)
      {
        MultiTypeAdapter localBlockPickerHolder = (MultiTypeAdapter)data;
        if (i < ((ZWBlockPickerActivity)localBlockPickerHolder.source).blockAdapter.getCount())
        {
          Bundle localBundle = new Bundle();
          // The index is sent both as an argument and inside the bundle under DeleteBlockIndex.
          localBundle.putInt("DeleteBlockIndex", i);
          ElreVan_Api_DialogUtility.showDeleteBlockDialog((ZWBlockPickerActivity)localBlockPickerHolder.source, i, localBundle);
        }
      }
      // Returns false even after the dialog opens, so the long click is not reported as consumed.
      return false;
    }
    case 1:
      ZWAnnotationImageViewGroup.showDeleteButton((ZWAnnotationImageViewGroup)data, (ZWAnnotationImageInfoViewGroup)paramView);
      return true;
    default:
      return true;
    }
  }
}
