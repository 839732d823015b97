/*
 * Sleeps on its own thread for a span based on the login times recorded on the splash activity, so
 * the caller is not blocked. An elapsed time over 2500 ms, say 3000, sleeps 3000 ms; anything at
 * or below 2500 sleeps exactly 2500 ms.
 */
package net.wellarex.app.ui.activities;

import net.wellarex.app.network.log.Logger;

class LoginDelayThread extends Thread {

    final LoginCallback callback;

    LoginDelayThread(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.endTime - callback.activity.startTime > 2500) {
            try {
                sleep(callback.activity.endTime - callback.activity.startTime);
            } catch (InterruptedException e) {
                currentThread().interrupt();
            }
        } else {
            try {
                sleep(2500);
                Logger.info("endTime - startTime", "11111");
            } catch (InterruptedException e) {
                currentThread().interrupt();
            }
        }
    }
}
