// Part of the host (the phone is not available here): Robolectric's own TabHost shadows keep the
// tabs in a list and add no indicator views, while a phone runs TabHost's real code. These shadows
// implement nothing, so TabHost and its TabSpec run as on the phone (robolectric.properties names them).
package net.wellarex.stub;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class PhoneTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class PhoneTabSpec {
    }
}
