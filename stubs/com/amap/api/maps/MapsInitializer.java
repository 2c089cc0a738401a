/* Stand-in for the AMap SDK (com.amap.api), written from the app's calls: a plain map, no tiles, no server. */
package com.amap.api.maps;

import android.content.Context;

/** The privacy consent the SDK asks for; the plain map needs none of it. */
public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean shown, boolean contains) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }
}
