package com.solvarex.captain.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The app's dialog: shows a given view either in the middle of the screen or as a full-width
 * sheet at the bottom. The same view may be shown again on later calls.
 */
public class TBBDialog {
    private final Dialog mDialog;

    public TBBDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showCenter(View view) {
        show(view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showBottom(View view) {
        show(view, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void show(View view, int gravity, int width) {
        // 复用的view需先从原来的父布局移除
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
