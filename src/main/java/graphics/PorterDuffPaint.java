/*
 * Paint subclass whose mode constructor turns on anti-aliasing and sets a Porter-Duff transfer
 * mode. setTextLocales is overridden to do nothing, so calls to it never change the text locales.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class PorterDuffPaint extends Paint {

  public PorterDuffPaint() {}

  public PorterDuffPaint(final int flags) {
    super(flags);
  }

  public PorterDuffPaint(PorterDuff.Mode mode) {
    super(Paint.ANTI_ALIAS_FLAG);
    setXfermode(new PorterDuffXfermode(mode));
  }

  @Override
  public final void setTextLocales(final LocaleList locales) {}
}
