/*
 * Item click handler for dialog lists and for the overflow menus of two document screens. For a
 * menu, it closes the popup if it is showing, reads the clicked DropDownListItem and matches its
 * title against strings read now from resources to choose an action. The actions are: open with
 * another app, open settings, show the canvas sheet, or save in the original format. Each menu
 * action reports a numeric click label. When DocumentIntentState.xspace is set, open and save
 * first show a dialog handled by DialogClickHandler instead of acting directly.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.UiTaskRunnable2;
import app.config.DocumentHelper;
import app.dialog.DialogClickHandler;
import app.document.FileUtils;
import app.document.FontAndNavBarUtils;
import app.documents.DocumentIntentState;
import app.report.EventReport;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;
import com.vivo.alldocuments.R;
import drateto.ui.DrateToItemClickListener;
import drateto.ui.DividerScrollListener;
import drateto.ui.SheetDialogHelper;
import dialog.PrivacyDismissListener;
import fastscroll.FastScrollController;
import fastscroll.FastScroller;
import popup.list.DropDownListItem;
import sheet.BottomSheetDialog;
import sheet.DialogContent;

import com.torviria.widget.components.divider.VDivider;
import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.settings.OfficeSettingsActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.activity.fenbevo.adapter.DrateToAdapter;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * kind 0 handles a dialog list item, 1 the MarkDownActivity menu, and anything else the
 * FenbevoActivity menu. owner and target must match the kind.
 */
public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    /**
     * in1 becomes owner and in2 becomes target. Nothing is checked here, so a pairing that does
     * not match kind fails with a ClassCastException on the first click.
     */
    public PopupItemClickListener(int kind, Object in1, Object in2) {
        this.kind = kind;
        this.owner = in1;
        this.target = in2;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            // listItemListener is called without a null check, so it must be set for this kind;
            // the dialog is dismissed after it returns.
            case 0: {
                ((AlertParams) this.owner).listItemListener.onClick(((DialogController) this.target).dialog, position);
                ((DialogController) this.target).dialog.dismiss();
                return;
            }
            case 1: {
                // The popup closes before any action, whether or not a title matches.
                if (((VListPopupWindow) this.target).isShowing()) {
                    ((VListPopupWindow) this.target).closePopup();
                }
                // The adapter must hold DropDownListItem objects. Titles are matched through
                // DeviceUtils.isValidAndEqual; when no branch matches, the click only closes the
                // popup.
                DropDownListItem info = (DropDownListItem) parent.getAdapter().getItem(position);
                if (DeviceUtils.isValidAndEqual(info.title, ((MarkDownActivity) this.owner).getString(R.string.open_with_other_app))) {
                    // Click labels used here: 1 for open with another app, 2 for settings and 3
                    // for save; the other menu adds 4 for canvas.
                    EventReport.reportClickLabel(String.valueOf(1));
                    // With the xspace flag set, a dialog built from the xspace strings comes first
                    // and DialogClickHandler kind 0 handles its click. Otherwise the launching
                    // intent's data URI is opened with other apps at once.
                    if (DocumentIntentState.xspace) {
                        VivoUiUtils.showOfficeDialog((MarkDownActivity) this.owner, R.string.xspace_title, R.string.xspace_third, R.string.open_xspace_file, new DialogClickHandler(this, 0));
                    } else {
                        FileUtils.openWithOtherApps((MarkDownActivity) this.owner, ((MarkDownActivity) this.owner).getIntent().getData());
                    }
                } else if (DeviceUtils.isValidAndEqual(info.title, ((MarkDownActivity) this.owner).getString(R.string.setting))) {
                    EventReport.reportClickLabel(String.valueOf(2));
                    // The settings screen receives the document URI through
                    // DocumentIntentState.writeIntent.
                    Intent intentSettings = new Intent(((MarkDownActivity) this.owner).getApplication(), OfficeSettingsActivity.class);
                    DocumentIntentState.writeIntent(intentSettings, ((MarkDownActivity) this.owner).getIntent().getData());
                    ((MarkDownActivity) this.owner).startActivity(intentSettings);
                } else if (DeviceUtils.isValidAndEqual(info.title, ((MarkDownActivity) this.owner).getString(R.string.save_as_origin_format))) {
                    // Save reports label 3 after either path, while open reports its label before
                    // acting.
                    if (DocumentIntentState.xspace) {
                        VivoUiUtils.showOfficeDialog((MarkDownActivity) this.owner, R.string.save_as_xspace_file, R.string.xspace_save_as, R.string.save_as_origin_format, new DialogClickHandler(this, 1));
                    } else {
                        MarkDownActivity.saveAsOrigin((MarkDownActivity) this.owner);
                    }
                    EventReport.reportClickLabel(String.valueOf(3));
                }
                return;
            }
            default: {
                if (((VListPopupWindow) this.target).isShowing()) {
                    ((VListPopupWindow) this.target).closePopup();
                }
                // Same matching as the other menu, plus a canvas entry.
                DropDownListItem info2 = (DropDownListItem) parent.getAdapter().getItem(position);
                if (DeviceUtils.isValidAndEqual(info2.title, ((FenbevoActivity) this.owner).getString(R.string.open_with_other_app))) {
                    EventReport.reportClickLabel(String.valueOf(1));
                    if (DocumentIntentState.xspace) {
                        VivoUiUtils.showOfficeDialog((FenbevoActivity) this.owner, R.string.xspace_title, R.string.xspace_third, R.string.open_xspace_file, new DialogClickHandler(this, 0));
                    } else {
                        FileUtils.openWithOtherApps((FenbevoActivity) this.owner, ((FenbevoActivity) this.owner).getIntent().getData());
                    }
                } else if (DeviceUtils.isValidAndEqual(info2.title, ((FenbevoActivity) this.owner).getString(R.string.setting))) {
                    EventReport.reportClickLabel(String.valueOf(2));
                    Intent intentSettings2 = new Intent(((FenbevoActivity) this.owner).getApplication(), OfficeSettingsActivity.class);
                    DocumentIntentState.writeIntent(intentSettings2, ((FenbevoActivity) this.owner).getIntent().getData());
                    ((FenbevoActivity) this.owner).startActivity(intentSettings2);
                } else if (DeviceUtils.isValidAndEqual(info2.title, ((FenbevoActivity) this.owner).getString(R.string.canvas))) {
                    // The canvas sheet is built on the activity's SheetDialogHelper. A new
                    // BottomSheetDialog replaces whatever pdfSheetHelper.dialog held before.
                    SheetDialogHelper pdfSheetHelper = ((FenbevoActivity) this.owner).sheetHelper;
                    pdfSheetHelper.dialog = new BottomSheetDialog(pdfSheetHelper.context);
                    String sheetTitle = pdfSheetHelper.dialog.themedContext.getString(R.string.canvas);
                    DialogContent content = pdfSheetHelper.dialog.contentState;
                    content.title = sheetTitle;
                    content.gravity = Gravity.CENTER;
                    pdfSheetHelper.dialog.setCanceledOnTouchOutside(true);
                    pdfSheetHelper.dialog.setCancelable(true);
                    // Inflated without a parent; the view becomes the sheet's content through
                    // contentState.content below.
                    View view2 = LayoutInflater.from(pdfSheetHelper.context).inflate(R.layout.fenbevo_canvas_sheet_list, null);
                    pdfSheetHelper.recyclerView = (RecyclerView) view2.findViewById(R.id.canvas_item_rv);
                    VDivider divider = (VDivider) view2.findViewById(R.id.list_divider);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(pdfSheetHelper.context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    pdfSheetHelper.recyclerView.setLayoutManager(linearLayoutManager);
                    // The fast scroller takes the place of the platform scroll bar, which is
                    // turned off just after.
                    FastScrollController fastScrollContoller = new FastScrollController(pdfSheetHelper.recyclerView);
                    fastScrollContoller.resetPadding();
                    FastScroller fastScroller = fastScrollContoller.createController();
                    pdfSheetHelper.recyclerView.setVerticalScrollBarEnabled(false);
                    fastScroller.setTrackEnabled(true);
                    // Posted, so the runnable runs later on the UI thread rather than during this
                    // setup.
                    pdfSheetHelper.recyclerView.post(new UiTaskRunnable2(8, pdfSheetHelper, fastScroller));
                    ((NestedScrollLayout) view2.findViewById(R.id.canvas_list_layout)).setNestedListener(new DocumentHelper(pdfSheetHelper, fastScroller, 19));
                    DrateToAdapter mAdapter = new DrateToAdapter();
                    mAdapter.context = pdfSheetHelper.context;
                    // A null filesInfo gives an empty list, so the adapter never holds null items.
                    List sheetItems = pdfSheetHelper.filesInfo;
                    if (sheetItems != null) {
                        mAdapter.items = sheetItems;
                    } else {
                        mAdapter.items = new ArrayList<>();
                    }
                    pdfSheetHelper.adapter = mAdapter;
                    // The callback is set after the adapter is stored on the helper, which
                    // DrateToItemClickListener receives.
                    pdfSheetHelper.adapter.callback = new DrateToItemClickListener(pdfSheetHelper);
                    pdfSheetHelper.recyclerView.setAdapter(pdfSheetHelper.adapter);
                    // DividerScrollListener links the divider to the list's scrolling.
                    pdfSheetHelper.recyclerView.addOnScrollListener(new DividerScrollListener(divider));
                    pdfSheetHelper.dialog.contentState.content = view2;
                    pdfSheetHelper.dialog.scrollable = true;
                    pdfSheetHelper.dialog.dimEnabled = true;
                    // Content and the scrollable and dim flags are set before initViews, which
                    // builds the sheet's views; show comes later.
                    pdfSheetHelper.dialog.initViews();
                    pdfSheetHelper.dialog.setOnDismissListener(new PrivacyDismissListener(2, pdfSheetHelper));
                    ((Activity) pdfSheetHelper.context).getWindow().setNavigationBarColor(((Activity) pdfSheetHelper.context).getColor(R.color.office_background_color));
                    FontAndNavBarUtils.setHomeIndicatorState((Activity) pdfSheetHelper.context, FontAndNavBarUtils.isNightMode() ? 1 : 0);
                    // When isNavBarUpSide is true and three-button navigation is off, the sheet
                    // adjusts for the navigation bar and dragging is turned off.
                    if (FontAndNavBarUtils.isNavBarUpSide() && !FontAndNavBarUtils.isThreeButtonNavigation(pdfSheetHelper.context)) {
                        FontAndNavBarUtils.setHomeIndicatorState((Activity) pdfSheetHelper.context, FontAndNavBarUtils.isNightMode() ? 1 : 0);
                        pdfSheetHelper.dialog.adjustForNavigationBar = true;
                        pdfSheetHelper.dialog.draggable = false;
                    }
                    pdfSheetHelper.dialog.show();
                    // System bars are updated again once the sheet is showing.
                    pdfSheetHelper.updateSystemBars();
                    EventReport.reportClickLabel(String.valueOf(4));
                } else if (DeviceUtils.isValidAndEqual(info2.title, ((FenbevoActivity) this.owner).getString(R.string.save_as_origin_format))) {
                    // As in the other menu, save shows the xspace dialog, handled by
                    // DialogClickHandler kind 1, or saves at once, and reports label 3 either way.
                    if (DocumentIntentState.xspace) {
                        VivoUiUtils.showOfficeDialog((FenbevoActivity) this.owner, R.string.save_as_xspace_file, R.string.xspace_save_as, R.string.save_as_origin_format, new DialogClickHandler(this, 1));
                    } else {
                        FenbevoActivity.saveAsOrigin((FenbevoActivity) this.owner);
                    }
                    EventReport.reportClickLabel(String.valueOf(3));
                }
                return;
            }
        }
    }
}
