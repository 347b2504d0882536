/*
 * Resets the main toolbar's sub-toolbars after a tool event and records the event, waiting for a
 * viewer activity through its base class. Actions 0 and 1 take a tool code whose hundreds digit
 * picks the draw (1), measure (2), annotation (9) or selection (10) toolbar. They clear that
 * toolbar's choice by passing 0, log the event with true for action 0 and false for action 1, and
 * then queue bar 20. Any other action queues bar 10 with a callback built from the code and the
 * fragment.
 */
package app.command;

import com.ElreVan.Api.Fragment.ToolsBar.ZWAnnotationToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWDrawToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMeasureToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWSelectionToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;

import app.toolbar.MultiTargetCallback;

public final class ToolbarActionTask extends ActivityWaitingTask {
    public final int action;
    public final int arg;

    /**
     * Argument order is code first, then action. The task is always non-blocking, so run notifies
     * waiters as soon as execute returns.
     */
    public ToolbarActionTask(int arg, int action) {
        super(false);
        this.action = action;
        this.arg = arg;
    }

    @Override
    public final void execute() {
        int action = this.action;
        int arg = this.arg;
        switch (action) {
            case 0:
                {
                    ZWMainToolsbarFragment fragment = ZWDwgJni.getActivity().getMainToolsbarFragment();
                    // The hundreds of the tool code select the toolbar
                    int group = arg / 100;
                    // For example, code 905 gives group 9, so the annotation toolbar is reset and
                    // the event is logged under "annotation". Code 1003 gives group 10 and resets
                    // the selection toolbar without logging. Codes in any other group skip
                    // straight to the bar queue.
                    if (group != 1) {
                        if (group != 2) {
                            if (group != 9) {
                                if (group == 10) {
                                    ZWSelectionToolsbarFragment selectionToolsbar = fragment.selectionToolsbar;
                                    // Each sub-toolbar field may be null. In that case only the
                                    // reset is skipped, and the logging and queueing steps still
                                    // run.
                                    if (selectionToolsbar != null) {
                                        selectionToolsbar.selectButton(0);
                                    }
                                }
                            } else {
                                ZWAnnotationToolsbarFragment annotationToolsbar = fragment.annotationToolsbar;
                                if (annotationToolsbar != null) {
                                    annotationToolsbar.setSelectedMode(0);
                                }
                                ElreVan_Api_CollectInfo2.logFunctionEvent("annotation", arg, true);
                            }
                        } else {
                            ZWMeasureToolsbarFragment measureToolsbar = fragment.measureToolsbar;
                            if (measureToolsbar != null) {
                                measureToolsbar.selectTool(0);
                            }
                            ElreVan_Api_CollectInfo2.logFunctionEvent("measure", arg, true);
                        }
                    } else {
                        ZWDrawToolsbarFragment drawToolsbar = fragment.drawToolsbar;
                        if (drawToolsbar != null) {
                            drawToolsbar.setSelectedMode(0);
                        }
                        ElreVan_Api_CollectInfo2.logFunctionEvent("draw", arg, true);
                    }
                    // Bar 20 is queued for every group, including codes that matched no toolbar.
                    fragment.enqueueBar(20, null);
                    // For annotation codes, when the selected bar index is 9, a further request
                    // queues bar 0 after bar 20.
                    if (group == 9 && fragment.selectedBarIndex == 9) {
                        fragment.enqueueBar(0, null);
                    }
                    return;
                }
            case 1:
                {
                    ZWMainToolsbarFragment fragment = ZWDwgJni.getActivity().getMainToolsbarFragment();
                    // The group is decoded the same way as in action 0. Here the reset and the
                    // logging are done in two separate passes, and the log flag is false.
                    int group = arg / 100;
                    if (group != 1) {
                        if (group != 2) {
                            if (group != 9) {
                                if (group == 10) {
                                    ZWSelectionToolsbarFragment selectionToolsbar = fragment.selectionToolsbar;
                                    if (selectionToolsbar != null) {
                                        selectionToolsbar.selectButton(0);
                                    }
                                }
                            } else {
                                ZWAnnotationToolsbarFragment annotationToolsbar = fragment.annotationToolsbar;
                                if (annotationToolsbar != null) {
                                    annotationToolsbar.setSelectedMode(0);
                                }
                            }
                        } else {
                            ZWMeasureToolsbarFragment measureToolsbar = fragment.measureToolsbar;
                            if (measureToolsbar != null) {
                                measureToolsbar.selectTool(0);
                            }
                        }
                    } else {
                        ZWDrawToolsbarFragment drawToolsbar = fragment.drawToolsbar;
                        if (drawToolsbar != null) {
                            drawToolsbar.setSelectedMode(0);
                        }
                    }
                    // Group 10 is reset in the pass above but is never logged, in either action.
                    if (group != 1) {
                        if (group != 2) {
                            if (group == 9) {
                                ElreVan_Api_CollectInfo2.logFunctionEvent("annotation", arg, false);
                            }
                        } else {
                            ElreVan_Api_CollectInfo2.logFunctionEvent("measure", arg, false);
                        }
                    } else {
                        ElreVan_Api_CollectInfo2.logFunctionEvent("draw", arg, false);
                    }
                    // The queueing steps match action 0, so both actions request the same bars.
                    fragment.enqueueBar(20, null);
                    if (group == 9 && fragment.selectedBarIndex == 9) {
                        fragment.enqueueBar(0, null);
                    }
                    return;
                }
            default:
                {
                    ZWMainToolsbarFragment fragment = ZWDwgJni.getActivity().getMainToolsbarFragment();
                    // The callback is built with the raw code and the main toolbar fragment, and
                    // is passed along with bar 10.
                    fragment.enqueueBar(10, new MultiTargetCallback(arg, fragment));
                    return;
                }
        }
    }
}
