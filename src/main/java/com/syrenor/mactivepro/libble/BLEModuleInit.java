/*
 * Module start-up hook that, in the early phase, gives the Application to the ProtocolUtil
 * singleton as its context; both phases return false.
 */
package com.syrenor.mactivepro.libble;

import android.app.Application;

import com.syrenor.mactivepro.libble.protocol.ProtocolUtil;
import com.syrenor.mactivepro.libcommon.config.IModuleInit;

public class BLEModuleInit implements IModuleInit {
    @Override
    public boolean onInitAhead(Application application) {
        ProtocolUtil.getInstance().setContext(application);
        return false;
    }

    @Override
    public boolean onInitLow(Application application) {
        return false;
    }
}
