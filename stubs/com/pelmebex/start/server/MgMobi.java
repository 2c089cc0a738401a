/* Stand-in for the MgMobi short-play ad SDK (com.pelmebex.start), written from the app's calls: no ad or video service here. */
package com.pelmebex.start.server;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class MgMobi {
    /** Opens the link with whatever on the device handles it; returns false where nothing does. */
    public static boolean startActivity(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
