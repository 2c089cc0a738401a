/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.activity;

import android.app.Activity;
import android.os.Bundle;

/** The platform's H5 game host. There are no games here: the host opens none and closes at once. */
public class SMGameH5Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
