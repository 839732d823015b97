// Stand-in for the Umeng analytics SDK (not served by any registry): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Would flush the analytics session before the process is killed; nothing is recorded here. */
    public static void onKillProcess(Context context) {
    }
}
