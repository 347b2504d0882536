package fastscroll;

import android.view.View;

/** Shows and hides the fast scroller's track (fade) and drag thumb (slide). */
public interface ThumbController {
    void slideOut(View target);

    void fadeOut(View target);

    void slideIn(View target);

    void fadeIn(View target);
}
