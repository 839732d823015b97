/*
 * Wraps an AlertDialog with a fixed "提示" title and two buttons. create and build both return a new
 * instance, and show or showDialog puts that instance's dialog on screen.
 */
package net.wellarex.app.network;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no question: "确定" goes to the given listener, "取消" just closes the dialog.
 */
public class ConfirmDialog {
    private final Dialog dialog;

    /**
     * The dialog is built once here, so every show() of one instance displays the same
     * AlertDialog. A null confirmListener makes "确定" only close the dialog.
     */
    private ConfirmDialog(Context context, String message, DialogInterface.OnClickListener confirmListener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", confirmListener)
                .setNegativeButton("取消", null)
                .create();
    }

    public static ConfirmDialog create(Context context, String message, DialogInterface.OnClickListener confirmListener) {
        return new ConfirmDialog(context, message, confirmListener);
    }

    public static ConfirmDialog build(Context context, String message, DialogInterface.OnClickListener confirmListener) {
        return create(context, message, confirmListener);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Same effect as show().
     */
    public void showDialog() {
        show();
    }
}
