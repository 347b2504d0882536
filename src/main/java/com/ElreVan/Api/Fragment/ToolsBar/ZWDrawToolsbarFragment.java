/*
 * Shows the drawing tools: ten command buttons start a tool through BadgeView.handleClick, and
 * selectedMode keeps the active tool's view id, with 0 meaning none. Cancel, ok, add and undo act
 * on the running command through ZWDwgJni, and image mode instead goes through an undo or a posted
 * action. updateButtonsEnabled enables the command buttons only while ZWDwgJni reports view mode
 * 0.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ActionRunnable;
import app.base.ToolbarActionRunnable;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;

public final class ZWDrawToolsbarFragment extends ZWToolsbarFragment implements View.OnClickListener{


    //绘图
    public final static int toolbarContainerId = R.id.drawToolsbarContainer;

    public int selectedMode = 0;
    public ArrayList buttons;

    public View undoButton;
    public View okButton;
    public View addButton;

    /**
     * Returning to 0 hides undo and add and re-enables ok; the old button is deselected before the
     * new id is selected.
     */
    public final void setSelectedMode(int mode) {
        if (mode == selectedMode) {
            return;
        }

        if (mode == 0) {
            undoButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            okButton.setEnabled(true);
        }

        if (selectedMode != 0) {
            getView().findViewById(selectedMode).setSelected(false);
        }

        selectedMode = mode;

        if (selectedMode != 0) {
            getView().findViewById(selectedMode).setSelected(true);
        }
    }

    public final void updateButtonsEnabled() {
        // Before onCreateView has built the list there is nothing to enable, so the call returns.
        if (buttons == null) {
            return;
        }
        boolean enabled = ZWDwgJni.getCurrentViewMode() == 0;
        for (int i = 0, b = buttons.size(); i < b; i++) {
            ((View) buttons.get(i)).setEnabled(enabled);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }

        final int id = view.getId();
        if (id == R.id.cancelBtn) {
            // In image mode, cancel undoes the command; otherwise a running command is cancelled
            // natively. Both paths clear the mode and request bar 0.
            if (selectedMode == R.id.ImageBtn) {
                ZWDwgJni.cmdUndo();
                setSelectedMode(0);
                mainToolsbar.enqueueBar(0, null);
            } else {
                if (selectedMode != 0) {
                    ZWDwgJni.cancel();
                }
                setSelectedMode(0);
                mainToolsbar.enqueueBar(0, null);
            }
        } else if (id == R.id.okBtn) {
            // Image mode posts action 15 through the task queue without clearing the mode here;
            // other modes finish the running command and close.
            if (selectedMode == R.id.ImageBtn) {
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(15));
            } else {
                if (selectedMode != 0) {
                    ZWDwgJni.done();
                }
                setSelectedMode(0);
                mainToolsbar.enqueueBar(0, null);
            }
        } else if (id == R.id.addBtn) {
            // Add acts only in insert block and image modes; in every other mode it does nothing.
            if (selectedMode == R.id.InsertBlockBtn) {
                ZWDwgJni.addBlockRef();
            } else if (selectedMode == R.id.ImageBtn) {
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(14));
            }
        } else if (id == R.id.undoBtn) {
            ZWDwgJni.cmdUndo();
        } else {
            // All other clicks come from the ten command buttons, whose id is passed on with 5.
            BadgeView.handleClick(view, new ToolbarActionRunnable(id, 5));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Each command button is stored in buttons so updateButtonsEnabled can toggle it; only
        // insert block gets a badge.
        View view = inflater.inflate(R.layout.drawtoolslayout, container, false);

        buttons = new ArrayList();

        View commandbutton = view.findViewById(R.id.CircleBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.PolylineBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.LineBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.RectangleBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.ArcBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.InsertBlockBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.TextBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.MleaderBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.SmartPenBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        commandbutton = view.findViewById(R.id.ImageBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);

        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        okButton = view.findViewById(R.id.okBtn);
        okButton.setOnClickListener(this);
        undoButton = view.findViewById(R.id.undoBtn);
        undoButton.setOnClickListener(this);
        addButton = view.findViewById(R.id.addBtn);
        addButton.setOnClickListener(this);
        BadgeView.addBadgeById(R.id.InsertBlockBtn, getActivity(), view, "DrawTools_InsertBlock");
        // Run once the buttons exist so their first state matches the current view mode.
        updateButtonsEnabled();
        return view;
    }
}
