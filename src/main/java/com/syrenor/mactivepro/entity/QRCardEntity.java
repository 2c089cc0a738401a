package com.syrenor.mactivepro.entity;

import java.io.Serializable;

/** a QR card the user may send to the watch: its icon, its name (a string resource) and its type code */
public class QRCardEntity implements Serializable {
    public int imgRes;
    public int txt;
    public int type;
    public String content;

    public QRCardEntity(int imgRes, int txt, int type) {
        this.imgRes = imgRes;
        this.txt = txt;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
