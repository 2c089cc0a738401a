/*
 * Serializable description of one audio file: name, path, tag metadata and a first-letter key
 * derived from its pinyin.
 */
package com.syrenor.mactivepro.entity;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

@Data
public class MusicBean implements Serializable {
    private String uri;
    private String name;//音乐文件名称
    private String filePath;//音乐文件路径
    private String pinyin;//音乐文件名称拼音
    private String firstString = "";//拼音首字母，非字母时为 #

    private long size; //音频文件大小
    private String title;//音频文件的标题
    private String artist;//艺术家
    private String album;//专辑

    /**
     * Transient, so selection is dropped on serialization and reads back false.
     */
    private transient boolean checked;//是否选中

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
        // Example: "zhou" gives "z", while "3d" or null gives "#"; letter case is kept.
        if (!TextUtils.isEmpty(pinyin) && pinyin.substring(0, 1).matches("[A-Za-z]")) {
            firstString = pinyin.substring(0, 1);
        } else {
            firstString = "#";
        }
    }
}
