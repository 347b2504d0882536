/*
 * Receives page-change callbacks from the pager passed at construction, logging each one and
 * storing each scroll offset back on that pager.
 */
package app.viewpager;

import androidx.viewpager.widget.ViewPager;

import app.debug.SpringKitLog;
import com.vivo.springkit.widget.VivoViewPager;

// 向 VivoViewPager 回写滚动偏移，并记录页面状态日志
public final class ViewPagerListener implements ViewPager.OnPageChangeListener {
    public final VivoViewPager viewPager;

    public ViewPagerListener(VivoViewPager vivoViewPager) {
        this.viewPager = vivoViewPager;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        int x = VivoViewPager.INITIAL_PAGE;
        SpringKitLog.logInfo("VivoViewPager", "onPageScrollStateChanged state=" + i);
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
        VivoViewPager viewPager = this.viewPager;
        // Only the offset fraction v is stored, which ranges from 0 up to but not including 1
        // within page i; the page index i and the pixel offset i1 are dropped.
        viewPager.scrollerPosition = v;
        SpringKitLog.logInfo("VivoViewPager", "onPageScrolled mScrollerPosition=" + viewPager.scrollerPosition);
    }

    @Override
    public final void onPageSelected(int i) {
        int x = VivoViewPager.INITIAL_PAGE;
        SpringKitLog.logInfo("VivoViewPager", "onPageSelected mPagePosition=" + i);
    }
}
