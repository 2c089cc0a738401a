/*
 * Holds medal data grouped under a named category: the category's id and names plus its list of
 * medals. AllMedalData is one medal record that Android can pass between components as a Parcel.
 * AllMedalTitle is a heading row for a multi-type list adapter, carrying a name in two languages,
 * a count and the item type the adapter switches on.
 */
package com.syrenor.mactivepro.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MedalRootSort {
    /**
     * Item type codes for list rows; nothing in this class assigns them, so code building rows
     * must set itemType to match.
     */
    public static final int DIAL_TITLE = 1;
    public static final int DIAL_DATA = 3;

    private int id;
    private String name;
    private String nameen;
    private List<AllMedalData> data;

    @Data
    public static class AllMedalData implements Parcelable {
        private String createTime;
        private int id;
        private int medalClassId;
        private String medalClassName;
        private String medalClassNameen;
        private String medalInterpret;
        private String medalName;
        private String notReachedImg;
        private String reachedImg;
        private int status;
        private int targetValue;
        private int uId;

        /**
         * Lets Android rebuild AllMedalData instances and arrays when unpacking a Parcel.
         */
        public static final Creator<AllMedalData> CREATOR = new Creator<AllMedalData>() {
            @Override
            public AllMedalData createFromParcel(Parcel in) {
                return new AllMedalData(in);
            }

            @Override
            public AllMedalData[] newArray(int size) {
                return new AllMedalData[size];
            }
        };

        public AllMedalData() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or reordering a
         * field on only one side shifts every later read to the wrong value.
         */
        public AllMedalData(Parcel in) {
            createTime = in.readString();
            id = in.readInt();
            medalClassId = in.readInt();
            medalClassName = in.readString();
            medalClassNameen = in.readString();
            medalInterpret = in.readString();
            medalName = in.readString();
            notReachedImg = in.readString();
            reachedImg = in.readString();
            status = in.readInt();
            targetValue = in.readInt();
            uId = in.readInt();
        }

        @Override
        public int describeContents() {
            // Zero, since none of the written fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeInt(id);
            dest.writeInt(medalClassId);
            dest.writeString(medalClassName);
            dest.writeString(medalClassNameen);
            dest.writeString(medalInterpret);
            dest.writeString(medalName);
            dest.writeString(notReachedImg);
            dest.writeString(reachedImg);
            dest.writeInt(status);
            dest.writeInt(targetValue);
            dest.writeInt(uId);
        }


    }

    @Data
    public static class AllMedalTitle implements MultiItemEntity, Serializable {
        private String name;
        private String nameEn;
        private Integer size;

        /**
         * Exposed by the Lombok getter as getItemType, which MultiItemEntity requires and the list
         * adapter uses to pick the row layout.
         */
        private int itemType;

    }
}
