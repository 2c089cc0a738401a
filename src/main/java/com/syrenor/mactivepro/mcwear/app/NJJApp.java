package com.syrenor.mactivepro.mcwear.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syrenor.mactivepro.libcommon.base.BaseApplication;
import com.syrenor.mactivepro.libdatabase.DbHelper;

/**
 * The application: starts the app's modules and holds what the whole app shares.
 */
public class NJJApp extends BaseApplication {

    /** the modules whose start-up work runs when the app starts */
    private static final String[] MODULES = {
            "com.syrenor.mactivepro.libble.BLEModuleInit",
    };

    public static NJJApp getInstance() {
        return (NJJApp) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        DbHelper.getInstance().init(this);
        initModules(MODULES);
    }
}
