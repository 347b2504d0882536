/*
 * Holds the background, icon and size of one swipe-menu button.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

public final class SwipeMenuItem
{
    public Drawable background;
    public Drawable icon;
    public int width;
    public int height;

    public SwipeMenuItem()
    {
    }
}
