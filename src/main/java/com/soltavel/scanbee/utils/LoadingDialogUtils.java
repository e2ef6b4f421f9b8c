/*
 * Builds a title-less, transparent dialog in code around a spinner and optional text, shows it at
 * once, and hands it back for closeDialog to dismiss later.
 */
package com.soltavel.scanbee.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：一个转圈的进度条，msg 不为空时显示在下方
 */
public class LoadingDialogUtils {

    /**
     * 创建并显示加载对话框（点外部不关闭）
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView tv = new TextView(context);
            tv.setText(msg);
            // White, because the text sits on the transparent window over the screen content.
            tv.setTextColor(Color.WHITE);
            layout.addView(tv);
        }
        Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Back still cancels; only touches outside are ignored.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // Leaves only the spinner and text visible instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        return dialog;
    }

    /**
     * 关闭对话框，dialog 为空或未显示时不做处理
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
