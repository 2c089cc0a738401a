package com.syrenor.mactivepro.libcommon.config;

import android.app.Application;

/**
 * A module's start-up work, run by {@link com.syrenor.mactivepro.libcommon.base.BaseApplication}:
 * first every module's {@link #onInitAhead}, then every module's {@link #onInitLow}.
 */
public interface IModuleInit {

    boolean onInitAhead(Application application);

    boolean onInitLow(Application application);
}
