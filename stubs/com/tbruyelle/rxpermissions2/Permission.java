// Stand-in for RxPermissions 0.9.5 (com.tbruyelle.rxpermissions2), written from the app's calls.
package com.tbruyelle.rxpermissions2;

/**
 * The answer to a permission request.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** denied, and the app may still ask again (not "never ask again") */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
