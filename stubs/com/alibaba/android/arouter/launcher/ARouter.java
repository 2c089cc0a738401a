// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2), written from the app's calls: the served
// arouter-api finds its routes by scanning the APK's dex files and rests on android.support. Here
// the route table names the class that carries each path; a path whose class is not in the
// program finds nothing.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds what carries a route path: a provider, created once and set up with the application
 * context, or an activity, which is started.
 */
public final class ARouter {

    private static final String TAG = "ARouter";

    /** path -> the class that carries it */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        String ad = "com.syrenor.mactivepro.libadvert.";
        ROUTES.put("/splashService/advertSplash", ad + "splash.routerimpl.UNADSplashImpl");
        ROUTES.put("/splashService/advertFeedAd", ad + "splash.routerimpl.UNADFeedAdImpl");
        ROUTES.put("/splashService/advertFindAd", ad + "splash.routerimpl.UNADFindAdImpl");
        ROUTES.put("/service/advertVideoFeed", ad + "feed.routerimpl.UNADContentVideoFeedImpl");
        ROUTES.put("/service/advertRewarded", ad + "feed.routerimpl.UNADRewardedImpl");
        ROUTES.put("/commonService/advert", ad + "common.routerimpl.AdvertImpl");
    }

    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, IProvider> providers = new HashMap<>();
    private Context application;

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** the provider that carries the postcard's path, or null (activities are started) */
    public synchronized Object navigation(Context context, Postcard postcard) {
        String className = ROUTES.get(postcard.getPath());
        Class<?> type;
        try {
            type = className == null ? null : Class.forName(className);
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            Log.w(TAG, "no route for " + postcard.getPath());
            return null;
        }
        Context from = context != null ? context : application;
        if (Activity.class.isAssignableFrom(type)) {
            Intent intent = new Intent(from, type);
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            return null;
        }
        IProvider provider = providers.get(className);
        if (provider == null) {
            try {
                provider = (IProvider) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "cannot create " + className, e);
                return null;
            }
            provider.init(application != null ? application : from);
            providers.put(className, provider);
        }
        return provider;
    }
}
