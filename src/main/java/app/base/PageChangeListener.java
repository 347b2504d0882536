/*
 * Keeps the viewer's description input in step with the pager. When a different page is selected,
 * the text typed for the old page is written into descriptions. Then j is called on the old page's
 * image view, found by its tag, and the input is reloaded from the new page's entry.
 */
package app.base;

import androidx.viewpager.widget.ViewPager;

import com.ElreVan.Api.Activity.ZWAnnotationImageViewerActivity;
import com.boycy815.pinchimageview.PinchImageView;

// OnPageChangeListener: saves the description of the left page, resets its image view, updates current index
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ZWAnnotationImageViewerActivity activity;

    public PageChangeListener(ZWAnnotationImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Reselecting the current page does nothing, so the input keeps its text as it is.
        if (activity.currentInfoIndex != i) {
            // Save current description text
            activity.descriptions.set(activity.currentInfoIndex, activity.descriptionInput.getEditableText().toString());
            ((PinchImageView) activity.viewPager.findViewWithTag(activity.currentInfoIndex)).j();
            activity.currentInfoIndex = i;
            activity.descriptionInput.setText((CharSequence) activity.descriptions.get(i));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
