/*
 * Releases the MediaPlayer once playback completes, clears the viewer activity's reference to it,
 * and tells the native layer through ZWDwgJni that audio playback has finished.
 */
package app.base;

import android.media.MediaPlayer;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

public final class AudioCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  public final ZWDwgViewerActivity activity;

  public AudioCompletionListener(ZWDwgViewerActivity paramZWDwgViewerActivity)
  {
    activity = paramZWDwgViewerActivity;
  }

  @Override
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    paramMediaPlayer.release();
    activity.mediaPlayer = null;
    ZWDwgJni.finishPlayAudio();
  }
}
