/*
 * Shows a short message as a non-cancelable, frameless dialog near the bottom of the screen.
 * onCreateDialog inflates toast_normal, moves the window to the bottom with a transparent
 * background and padding, and posts message 0 to toastHandler with a 2000 ms delay.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.MessageDispatchHandler;
import app.dialog2.BackKeyListener;

import com.ElreVan.Api.R;

public class ZWToastDialogFragment extends ZWBaseDialogFragment {
	public TextView toastText;
	/**
	 * Created with the fragment itself when the instance is constructed, so each instance has its
	 * own handler, and every onCreateDialog call posts another delayed message to it.
	 */
	public final MessageDispatchHandler toastHandler = new MessageDispatchHandler(1, ZWToastDialogFragment.this);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.toast_normal, null, false);

        toastText = (TextView) rootView.findViewById(R.id.zwToastText);

        String toastString = null;

        if(!TextUtils.isEmpty(toastString))
        {
        	toastText.setText(toastString);
        }

        Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.ZWDialogStyle )
                .setView(rootView).create();
        dialog.setCancelable(false);//此处设置为false，目的是为了避免点击外部时隐藏对话框！
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new BackKeyListener(4));

        // 设置显示位置...
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(params);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置距离底部150
        View videw = dialogWindow.getDecorView();
        // The 150 is in pixels, so the physical gap is smaller on denser screens.
        videw.setPadding(0, 0, 0, 150);

        // 两秒后系统关闭
        toastHandler.sendEmptyMessageDelayed(0, 2000);

        return dialog;
    }
}
