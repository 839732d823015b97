/*
 * Shows a short crash toast with the owner's context, preparing and running a message loop that
 * blocks its thread.
 */
package net.wellarex.app.crash;

import android.os.Looper;
import android.widget.Toast;

class CrashToastTask implements Runnable {
	final CrashHandler owner;

	CrashToastTask(CrashHandler crashhandler) {
		owner = crashhandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(owner.context, "程序发生了位置错误", Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
