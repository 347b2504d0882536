/*
 * Handles two callbacks for the document viewer activity: taps on the bottom menu items, and the
 * result of reading a document's cache. A menu tap either runs share, save-as, PDF or picture
 * export directly, or, while DocumentIntentState.xspace is set, first shows a dialog whose
 * DialogClickListener runs the same step. The cache result decides between loading already
 * converted output with startLoadUrl and starting a fresh conversion with startConvert. It also
 * sets the activity flags isReady and showLoading and the load-more footer state that the page
 * loading code reads later.
 */
package app.listener;

import android.view.View;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.business.cache.CacheReadListener;

import java.io.File;

import androidx.activity.result.StringLogHelpers;
import app.convert2.ViewportHolder;
import app.document.FontAndNavBarUtils;
import app.document.FileUtils;
import app.documents.DocumentIntentState;
import app.file.DialogClickListener2;
import app.menu.MenuItem2;
import app.menu.MenuItemListener;
import app.report.EventReport;
import app.span.LoadMoreClickListener;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;

public final class DocumentCallback implements LoadMoreClickListener, CacheReadListener, MenuItemListener {
    /**
     * Selects the cache branch in onResult: 2 checks psdCache, 3 aiCache, 4 visioCache, and any
     * other value iworkCache. onItemClick does not read it.
     */
    public final int action;
    public final WebDocActivity activity;

    public DocumentCallback(WebDocActivity webDocActivity, int i) {
        this.action = i;
        this.activity = webDocActivity;
    }

    /**
     * Dispatches on the item's order, and values outside 0 to 4 are ignored. For orders 1, 3 and 4
     * the click report is sent right after the step runs or the dialog is shown, so it is sent
     * even if that dialog is later dismissed.
     */
    public final void onItemClick(MenuItem2 menuItem2) {
        switch (menuItem2.order) {
            case 0:
                // Order 0 only reports the click; no action is bound to it here.
                EventReport.reportClickText(String.valueOf(3));
                return;
            case 1:
                // Only sharing is guarded against rapid repeated taps; a repeated tap returns
                // before any dialog or report.
                if (FontAndNavBarUtils.isRepeatedClick()) {
                    return;
                }
                if (DocumentIntentState.xspace) {
                    // The dialog's listener uses action 0, which shares the same intent URI as the
                    // direct branch below.
                    VivoUiUtils.showOfficeDialog(this.activity, R.string.share_xspace_file, R.string.xspace_share, R.string.share, new DialogClickListener(this, 0));
                } else {
                    FileUtils.shareFile(this.activity, this.activity.getIntent().getData());
                }
                EventReport.reportClickText(String.valueOf(4));
                return;
            case 2:
                // Save-as sends no click report. Under xspace the dialog uses
                // DialogClickListener2; otherwise the more menu opens anchored on the item's root
                // view.
                if (DocumentIntentState.xspace) {
                    VivoUiUtils.showOfficeDialog(this.activity, R.string.save_as_xspace_file, R.string.xspace_save_as, R.string.save_as_origin_format, new DialogClickListener2(1, this, menuItem2));
                    return;
                } else {
                    WebDocActivity.showMoreMenu(this.activity, menuItem2.itemRoot);
                    return;
                }
            case 3:
                if (DocumentIntentState.xspace) {
                    VivoUiUtils.showOfficeDialog(this.activity, R.string.export_xspace_file, R.string.xspace_save_as_export, R.string.export_txt, new DialogClickListener(this, 1));
                } else {
                    this.activity.saveAsPdf();
                }
                EventReport.reportClickText(String.valueOf(6));
                return;
            case 4:
                if (DocumentIntentState.xspace) {
                    VivoUiUtils.showOfficeDialog(this.activity, R.string.export_xspace_file, R.string.xspace_save_as_export, R.string.export_txt, new DialogClickListener(this, 2));
                } else {
                    WebDocActivity.saveAsPicture(this.activity);
                }
                EventReport.reportClickText(String.valueOf(5));
                return;
            default:
                return;
        }
    }

    /**
     * z is the flag delivered by the cache read; when it is false, every branch starts a new
     * conversion. z2 becomes the value passed to reportPageState: true when a conversion starts,
     * false when cached output is loaded. Example: action 2, z true and the png present gives
     * startLoadUrl and reportPageState(false).
     */
    public final void onResult(boolean z) {
        boolean z2 = true;
        switch (this.action) {
            case 2:
                if (z) {
                    // The checked path is the base dir for the document type, then psdCache, a
                    // separator and pngFileName. This case checks only that file and does not read
                    // imageList.
                    if (new File(StringLogHelpers.appendTextToString(new StringBuilder().append(CacheDirectories.config.getBaseDir(DocumentIntentState.documentType)).append("psdCache"), File.separator, this.activity.pngFileName)).exists()) {
                        WebDocActivity.startLoadUrl(this.activity);
                        z2 = false;
                    } else {
                        WebDocActivity.startConvert(this.activity);
                        EventReport.reportNoticeFrom(false);
                    }
                } else {
                    WebDocActivity.startConvert(this.activity);
                    EventReport.reportNoticeFrom(false);
                }
                EventReport.reportPageState(z2);
                return;
            case 3:
                if (z) {
                    if (new File(StringLogHelpers.appendTextToString(new StringBuilder().append(CacheDirectories.config.getBaseDir(DocumentIntentState.documentType)).append("aiCache"), File.separator, this.activity.aiBaseName)).exists()) {
                        // The image list is reloaded from its own cache file and replaces the list
                        // the activity held.
                        this.activity.imageList = CacheManager.readImageList(this.activity.imageListCachePath);
                        // When the reloaded list is empty, conversion starts and the method
                        // returns before reportNoticeFrom and reportPageState. Neither report is
                        // sent on this path, and showLoading is left unchanged.
                        if (DeviceUtils.isCollectionEmpty(this.activity.imageList)) {
                            WebDocActivity.startConvert(this.activity);
                            return;
                        }
                        // A cached file count that differs from the list size means the cache is
                        // out of step with the list. If getLastHeight() is not 0, isReady is
                        // cleared. If it is 0, isReady is set and the footer shows its load-error
                        // state at once. Example: 10 entries, 6 files and height 0 gives the error
                        // footer.
                        if (CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) != this.activity.imageList.size()) {
                            if (ViewportHolder.helper.getLastHeight() != 0) {
                                this.activity.isReady = false;
                            } else {
                                this.activity.isReady = true;
                                if (!this.activity.loadMoreFooter.isFooterVisible()) {
                                    this.activity.loadMoreFooter.setVisibility(View.VISIBLE);
                                }
                                this.activity.loadMoreFooter.showLoadError();
                            }
                        }
                        // showLoading is set on every path that loads the cached url, whether or
                        // not the page files are complete.
                        this.activity.showLoading = true;
                        WebDocActivity.startLoadUrl(this.activity);
                        z2 = false;
                    } else {
                        // showLoading is cleared before a conversion starts; case 2 never touches
                        // it.
                        this.activity.showLoading = false;
                        WebDocActivity.startConvert(this.activity);
                        EventReport.reportNoticeFrom(false);
                    }
                } else {
                    this.activity.showLoading = false;
                    WebDocActivity.startConvert(this.activity);
                    EventReport.reportNoticeFrom(false);
                }
                EventReport.reportPageState(z2);
                return;
            case 4:
                if (z) {
                    // Same flow as the aiCache case, keyed on visioCache and visioBaseName.
                    if (new File(StringLogHelpers.appendTextToString(new StringBuilder().append(CacheDirectories.config.getBaseDir(DocumentIntentState.documentType)).append("visioCache"), File.separator, this.activity.visioBaseName)).exists()) {
                        this.activity.imageList = CacheManager.readImageList(this.activity.imageListCachePath);
                        if (DeviceUtils.isCollectionEmpty(this.activity.imageList)) {
                            WebDocActivity.startConvert(this.activity);
                            return;
                        }
                        if (CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) != this.activity.imageList.size()) {
                            if (ViewportHolder.helper.getLastHeight() != 0) {
                                this.activity.isReady = false;
                            } else {
                                this.activity.isReady = true;
                                if (!this.activity.loadMoreFooter.isFooterVisible()) {
                                    this.activity.loadMoreFooter.setVisibility(View.VISIBLE);
                                }
                                this.activity.loadMoreFooter.showLoadError();
                            }
                        }
                        this.activity.showLoading = true;
                        WebDocActivity.startLoadUrl(this.activity);
                        z2 = false;
                    } else {
                        this.activity.showLoading = false;
                        WebDocActivity.startConvert(this.activity);
                        EventReport.reportNoticeFrom(false);
                    }
                } else {
                    this.activity.showLoading = false;
                    WebDocActivity.startConvert(this.activity);
                    EventReport.reportNoticeFrom(false);
                }
                EventReport.reportPageState(z2);
                return;
            default:
                if (z) {
                    // Any other action uses the same flow with iworkCache and iworkBaseName.
                    if (new File(StringLogHelpers.appendTextToString(new StringBuilder().append(CacheDirectories.config.getBaseDir(DocumentIntentState.documentType)).append("iworkCache"), File.separator, this.activity.iworkBaseName)).exists()) {
                        this.activity.imageList = CacheManager.readImageList(this.activity.imageListCachePath);
                        if (DeviceUtils.isCollectionEmpty(this.activity.imageList)) {
                            WebDocActivity.startConvert(this.activity);
                            return;
                        }
                        if (CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) != this.activity.imageList.size()) {
                            if (ViewportHolder.helper.getLastHeight() != 0) {
                                this.activity.isReady = false;
                            } else {
                                this.activity.isReady = true;
                                if (!this.activity.loadMoreFooter.isFooterVisible()) {
                                    this.activity.loadMoreFooter.setVisibility(View.VISIBLE);
                                }
                                this.activity.loadMoreFooter.showLoadError();
                            }
                        }
                        this.activity.showLoading = true;
                        WebDocActivity.startLoadUrl(this.activity);
                        z2 = false;
                    } else {
                        this.activity.showLoading = false;
                        WebDocActivity.startConvert(this.activity);
                        EventReport.reportNoticeFrom(false);
                    }
                } else {
                    this.activity.showLoading = false;
                    WebDocActivity.startConvert(this.activity);
                    EventReport.reportNoticeFrom(false);
                }
                EventReport.reportPageState(z2);
                return;
        }
    }
}
