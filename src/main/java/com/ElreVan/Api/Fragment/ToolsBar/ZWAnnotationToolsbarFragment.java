/*
 * Shows the annotation tools: six command buttons, each with a badge, pass their view id to
 * BadgeView.handleClick, while undo, ok and cancel have separate listeners. The active tool is
 * tracked as a view id in selectedMode, where 0 means no tool, and setSelectedMode moves the
 * selected state between buttons.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.ToolbarActionRunnable;

import com.ElreVan.Api.R;
import com.readystatesoftware.viewbadger.BadgeView;

import app.toolbar.ViewButtonClickListener;
import app.toolbar.AnnotationClickListener;

import java.util.ArrayList;

public class ZWAnnotationToolsbarFragment extends ZWToolsbarFragment
        implements View.OnClickListener {


    public final static int toolbarContainerId = R.id.annotationToolsbarContainer;

    /**
     * Holds the view id of the selected tool button, or 0 when no tool is active.
     */
    public int selectedMode = 0;
    public ArrayList buttons;

    public View undoView;

    /**
     * Repeating the current mode does nothing; the old button is deselected before the new id is
     * stored and selected, and returning to 0 also hides undo.
     */
    public final void setSelectedMode(int mode) {
        if (mode == selectedMode) {
            return;
        }

        if (mode == 0) {
            undoView.setVisibility(View.GONE);
        }

        if (selectedMode != 0) {
            // Needs the fragment's view, since the mode is a view id looked up in it.
            getView().findViewById(selectedMode).setSelected(false);
        }

        selectedMode = mode;

        if (selectedMode != 0) {
            getView().findViewById(selectedMode).setSelected(true);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == null) {
            return;
        }
        final int i = view.getId();
        // Only the six command buttons reach this method, because undo, ok and cancel get their
        // own listeners in onCreateView.
        BadgeView.handleClick(view, new ToolbarActionRunnable(i, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater,
                             ViewGroup viewgroup, Bundle bundle) {
        super.onCreateView(layoutinflater, viewgroup, bundle);
        // Each command button is stored in buttons, routed to onClick and given a badge under its
        // own key.
        View view = layoutinflater.inflate(R.layout.annotationtoolslayout, viewgroup, false);

        buttons = new ArrayList();

        View commandbutton = view.findViewById(R.id.ArrowBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);
        BadgeView.addBadgeById(R.id.ArrowBtn, getActivity(), view, "MarkTools_Arrow");

        commandbutton = view.findViewById(R.id.RevCloudBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);
        BadgeView.addBadgeById(R.id.RevCloudBtn, getActivity(), view, "MarkTools_Cloud");

        commandbutton = view.findViewById(R.id.MTextBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);
        BadgeView.addBadgeById(R.id.MTextBtn, getActivity(), view, "MarkTools_Text");

        commandbutton = view.findViewById(R.id.FreelineBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);
        BadgeView.addBadgeById(R.id.FreelineBtn, getActivity(), view, "MarkTools_Freeline");

        commandbutton = view.findViewById(R.id.AnnotationImageBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);
        BadgeView.addBadgeById(R.id.AnnotationImageBtn, getActivity(), view, "MarkTools_AnnotationImage");

        commandbutton = view.findViewById(R.id.SmartVoiceBtn);
        commandbutton.setOnClickListener(this);
        buttons.add(commandbutton);
        BadgeView.addBadgeById(R.id.SmartVoiceBtn, getActivity(), view, "MarkTools_SmartVoice");

        undoView = view.findViewById(R.id.undoBtn);
        undoView.setOnClickListener(new ViewButtonClickListener(0));

        // Ok and cancel share one listener class, told apart by 0 and 1.
        view.findViewById(R.id.okBtn).setOnClickListener(new AnnotationClickListener(this, 0));
        view.findViewById(R.id.cancelBtn).setOnClickListener(new AnnotationClickListener(this, 1));
        return view;
    }

}
