/* Stand-in for the SM H5 game SDK (com.brinotor.smlibrary; not served): a game platform, not rebuilt. Only the members the app calls. */
package com.brinotor.smlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A game of the platform. */
public class SMGameInfo implements Serializable, Parcelable {
    private String gname;
    private String background;
    private int gid;
    private String resourceUrl;
    private int gameVersion;
    private int vertical;
    private String details;
    private String urls;
    private int playNum;

    public SMGameInfo() {
    }

    public SMGameInfo(int gid, String resourceUrl, int gameVersion, int vertical) {
        this.gid = gid;
        this.resourceUrl = resourceUrl;
        this.gameVersion = gameVersion;
        this.vertical = vertical;
    }

    public String getGname() {
        return gname;
    }

    public String getBackground() {
        return background;
    }

    public int getGid() {
        return gid;
    }

    public String getDetails() {
        return details;
    }

    /** the banner pictures, comma-separated */
    public String getUrls() {
        return urls;
    }

    public int getPlayNum() {
        return playNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(gname);
        out.writeString(background);
        out.writeInt(gid);
        out.writeString(resourceUrl);
        out.writeInt(gameVersion);
        out.writeInt(vertical);
        out.writeString(details);
        out.writeString(urls);
        out.writeInt(playNum);
    }

    public static final Creator<SMGameInfo> CREATOR = new Creator<SMGameInfo>() {
        @Override
        public SMGameInfo createFromParcel(Parcel in) {
            SMGameInfo info = new SMGameInfo();
            info.gname = in.readString();
            info.background = in.readString();
            info.gid = in.readInt();
            info.resourceUrl = in.readString();
            info.gameVersion = in.readInt();
            info.vertical = in.readInt();
            info.details = in.readString();
            info.urls = in.readString();
            info.playNum = in.readInt();
            return info;
        }

        @Override
        public SMGameInfo[] newArray(int size) {
            return new SMGameInfo[size];
        }
    };
}
