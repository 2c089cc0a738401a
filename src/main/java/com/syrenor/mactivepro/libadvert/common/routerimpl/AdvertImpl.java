/*
 * Starts the UNAD advertising SDK behind the AdvertImp router interface. The initialize method
 * builds a UNADConfig, passes it to UNAD.initialize with the app ID and the application instance,
 * and logs the asynchronous result. Because init does nothing, initialize is the call that sets up
 * the SDK.
 */
package com.syrenor.mactivepro.libadvert.common.routerimpl;

import android.content.Context;
import android.util.Log;

import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libcommon.imp.router.AdvertImp;
import com.unad.sdk.UNAD;
import com.unad.sdk.dto.UNADConfig;
import com.unad.sdk.dto.UnadError;

public class AdvertImpl implements AdvertImp {
    private static final String TAG = "AdvertImpl";

    private static final String ID = "YOUR_UNAD_APP_ID";

    @Override
    public void init(Context context) {

    }

    @Override
    public void initialize(Context context, boolean disablePersonalRecommend) {
        // The SDK gets BaseApplication.getInstance() rather than the context argument, so that
        // argument is not used here.
        UNAD.initialize(
                new UNADConfig.Builder()
                        .disablePersonalRecommand(disablePersonalRecommend)
                        .setDebug(true)
                        .build(),
                ID, BaseApplication.getInstance(),
                new UNAD.InitCallback() {
                    // Both callbacks only log, so the caller is not told whether initialization
                    // succeeded or failed.
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "UI:onSuccess" );
                    }

                    @Override
                    public void onError(UnadError error) {
                        Log.i(TAG, "UI:onError" );
                    }
                });
    }

}
