// Stand-in for Google Play services App Indexing (not served by any registry): only the API handle.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    private AppIndex() {
    }
}
