package net.wellarex.app.ui.views;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The main screen's tab host: one fragment per tab, placed in the container given to setup.
 */
public class XcFragmentTabHost extends FragmentTabHost {

    public XcFragmentTabHost(Context context) {
        super(context);
    }

    public XcFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
