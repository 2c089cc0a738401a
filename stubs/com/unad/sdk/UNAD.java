/* Stand-in for the UNAD ad SDK (com.unad.sdk), written from the app's calls: no ad service here. */
package com.unad.sdk;

import android.app.Application;

import com.unad.sdk.dto.UNADConfig;
import com.unad.sdk.dto.UnadError;

public class UNAD {
    public interface InitCallback {
        void onSuccess();

        void onError(UnadError error);
    }

    /** There is no ad service to reach, so initialising reports an error. */
    public static void initialize(UNADConfig config, String appId, Application application, InitCallback callback) {
        if (callback != null) callback.onError(new UnadError(-1, "no ad service"));
    }
}
