/*
 * Gives each tab of the main screen an empty placeholder View built on the activity's context,
 * whatever the tag.
 */
package net.wellarex.app.ui.activities;

import android.view.View;
import android.widget.TabHost;

class MainTabContentFactory
        implements TabHost.TabContentFactory {
    private final MainActivity activity;

    MainTabContentFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(this.activity);
    }
}
