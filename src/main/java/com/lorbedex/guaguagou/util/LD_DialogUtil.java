/*
 * Builds and immediately shows dialogs through LD_AlertDialog.Builder. The overloads differ in
 * button count, in whether the body is a message or a custom view, and in extra builder options.
 * ProgressLoadingDialog instead assembles a loading dialog from a layout and returns it without
 * showing it. showActionSheet shows an LD_ActionSheet listing the given items.
 */
package com.lorbedex.guaguagou.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.guaguagou.widget.LD_AlertDialog;

public class LD_DialogUtil {

      public static void showDialog(Context context, String title,View view,
                                    String buttonA, DialogInterface.OnClickListener listenerA,
                                    String buttonB, DialogInterface.OnClickListener listenerB, boolean isFloat) {
           // This variant takes a custom view as the body plus an isFloat flag that changes the
           // window type.
           LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
           builder.setTitle(title).setPositiveButton(buttonA, listenerA)
                   .setNegativeButton(buttonB, listenerB).setContentView(view);
           LD_AlertDialog alert = builder.create();
           // The window type has to be set before show() to take effect. TYPE_SYSTEM_ALERT places
           // the dialog above other apps, which requires the SYSTEM_ALERT_WINDOW permission.
           if (isFloat) {
               alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
           }
           alert.show();
       }

	// 带两个按钮
	public static void showDialog(Context context, String title, String conetnt,
			String buttonA, DialogInterface.OnClickListener lisentA,
			String buttonB, DialogInterface.OnClickListener listentB) {
		// Two-button message dialog: buttonA becomes the positive button and buttonB the negative
		// one.
		LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
		builder.setTitle(title).setPositiveButton(buttonA, lisentA)
				.setNegativeButton(buttonB, listentB).setMessage(conetnt);
		LD_AlertDialog alert = builder.create();
		alert.show();
	}

    // 带两个按钮
    public static void showDialog(Context context, String title,View view,
                                  String buttonA, DialogInterface.OnClickListener lisentA,
                                  String buttonB, DialogInterface.OnClickListener listentB) {
        // Same as the two-button message variant, except a custom view replaces the text body.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title).setPositiveButton(buttonA, lisentA)
                .setNegativeButton(buttonB, listentB).setContentView(view);
        LD_AlertDialog alert = builder.create();
        alert.show();
    }
    public static void showNoDissDialog(Context context, String title,View view,
                                  String buttonA, DialogInterface.OnClickListener lisentA,
                                  String buttonB, DialogInterface.OnClickListener listentB) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        // Identical to the view-based two-button dialog except for setNotNeedDismiss(true).
        builder.setTitle(title).setPositiveButton(buttonA, lisentA)
                .setNegativeButton(buttonB, listentB).setNotNeedDismiss(true).setContentView(view);
        LD_AlertDialog alert = builder.create();
        alert.show();
    }

	// 带1个按钮
	public static void showDialog(Context context, String title, String conetnt,
			String buttonA, DialogInterface.OnClickListener lisentA) {
		LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
		// One-button variant: only a positive button is set, so there is no negative action.
		builder.setTitle(title).setPositiveButton(buttonA, lisentA)
				.setMessage(conetnt);
		LD_AlertDialog alert = builder.create();
		alert.show();
	}


    // 带1个按钮 不能隐藏
    public static void showNoHideDialog(Context context, String title, String conetnt,
                                  String buttonA, DialogInterface.OnClickListener lisentA) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        // Adds setNotNeedDismiss(true) and setCanceled(false) to the one-button message dialog.
        builder.setTitle(title).setPositiveButton(buttonA, lisentA).setNotNeedDismiss(true)
            .setCanceled(false).setMessage(conetnt);
        LD_AlertDialog alert = builder.create();
        alert.show();
    }

	// 带1个按钮
	public static void showDialog(Context context, String title, String conetnt,
			int gravity, String buttonA, DialogInterface.OnClickListener lisentA) {
		LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
		// gravity is handed to setTextGravity to align the message text.
		builder.setTitle(title).setPositiveButton(buttonA, lisentA)
				.setMessage(conetnt).setTextGravity(gravity);
		LD_AlertDialog alert = builder.create();
		alert.show();
	}

    // 带1个按钮
    public static void showDialog(Context context, String title, String conetnt,
                                  String keyword,int k_color,int gravity, String buttonA, DialogInterface.OnClickListener lisentA) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        // Extends the gravity variant by passing keyword and k_color to setKeyWordAndColor.
        builder.setTitle(title).setPositiveButton(buttonA, lisentA)
                .setMessage(conetnt).setTextGravity(gravity).setKeyWordAndColor(keyword, k_color);
        LD_AlertDialog alert = builder.create();
        alert.show();
    }

	public static Dialog ProgressLoadingDialog(Context context, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated with a null parent, so its layout params come from the
		// setContentView call below.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.loading_progressdialog, null);
		TextView tip = layout.findViewById(R.id.tipTextView);
		tip.setText(message);
		ImageView img = layout.findViewById(R.id.tipImageView);
		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// Not cancelable, so the back key cannot close it. The caller must call show() and later
		// dismiss() on the returned dialog.
		loadingDialog.setCancelable(false);
		// 设置布局
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The rotation starts on the image now, before the dialog is shown.
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.rotationanimate);
		img.startAnimation(hyperspaceJumpAnimation);
		return loadingDialog;
	}
    /**
     * 显示选择框
     *
     * @param context
     *            上下文
     * @param cancle
     *            取消按钮的文字
     *
     * @param strings
     *            要显示的字符串数组
     * @param listener
     */
    public static void showActionSheet(Context context, String cancle,
                                       LD_ActionSheet.Builder.OnActionSheetselectListener listener, String... strings) {

        // strings is the varargs array passed straight to setItems. cancle sets the cancel entry's
        // text, and listener receives the selection.
        LD_ActionSheet.Builder builder = new LD_ActionSheet.Builder(context);
        builder.setcancelString(cancle).setItems(strings)
                .setListner(listener);
        LD_ActionSheet alert = builder.create();
        alert.show();
    }

}
