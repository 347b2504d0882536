/*
 * Starts each MediaPlayer as soon as it reports being prepared.
 */
package app.base;

import android.media.MediaPlayer;

public final class AudioPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    paramMediaPlayer.start();
  }
}
