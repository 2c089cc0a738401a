// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2), written from the app's calls: the served
// arouter-api finds its routes by scanning the APK's dex files and rests on android.support.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * A service found by its route path; created once and set up with the application context.
 */
public interface IProvider {
    void init(Context context);
}
