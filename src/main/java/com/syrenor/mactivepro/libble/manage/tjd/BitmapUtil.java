/*
 * Declares a class whose only member is a private path string, QQFilePath.
 */
package com.syrenor.mactivepro.libble.manage.tjd;

public class BitmapUtil {
    private String QQFilePath;

}
