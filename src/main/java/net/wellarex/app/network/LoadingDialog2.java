/*
 * Shows one reusable loading dialog per instance, with an animated indicator and a message.
 * showLoading with null dismisses it. With text, it builds the dialog on first use, or only
 * updates the message later, then shows it. The dialog can be cancelled with back but not by
 * touching outside.
 */
package net.wellarex.app.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.wellarex.app.R;
import net.wellarex.app.network.log.Logger;

/**
 * @title: 正在加载的基础dialog
 */
public class LoadingDialog2 {
	public Dialog dialog = null;
	private Activity activity;
	private TextView msgView;

	public LoadingDialog2(Activity activity) {
		this.activity = activity;
	}

	public void showLoading(String message,
			DialogInterface.OnCancelListener cancelListener) {
		try {
			if (message == null) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			} else {

				// Once the activity is finishing nothing is built or shown, not even a message
				// update.
				if (!activity.isFinishing()) {
					if (dialog == null) {
						AlertDialog.Builder builder = new net.wellarex.app.ui.customDialog.CustomDialog.Builder(
								activity);
						View view = (LayoutInflater.from(activity)).inflate(
								R.layout.custom_dialog_custom_frame_layout,
								null);
						View iv = view.findViewById(R.id.customFrameLoadImg);
						AnimationDrawable anim = (AnimationDrawable) iv
								.getBackground();
						// The background must be an AnimationDrawable; otherwise the cast throws,
						// the exception is caught, and no dialog is created.
						anim.start();
						TextView tv = (TextView) view.findViewById(R.id.customFrameMsg);
						tv.setText(message);
						msgView = tv;
						builder.setView(view);

						dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(true);
						Logger.log(
								"123",
								"创建的Dialog对象：  " + dialog + "    Context=  "
										+ activity);

					} else if (msgView != null) {
						msgView.setText(message);
					}
					if (!dialog.isShowing()) {
						dialog.show();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows getParent up to the top of a nested activity chain, or returns the activity itself
	 * when it has no parent.
	 */
	Activity getRootActivity(Activity activity) {
		Activity rootActivity = activity;
		while (rootActivity.getParent() != null) {
			rootActivity = rootActivity.getParent();
		}
		return rootActivity;
	}

}
