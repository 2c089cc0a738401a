/*
 * Data holders for medals: MedalRootBean is one medal class holding a list of Data medals, Title
 * is a heading row for list display, and Data is one medal. MedalRootBean and Data can be written
 * to an Android Parcel and rebuilt from it; each writes its fields in a fixed order and reads them
 * back in the same order through its constructor. Title is not parcelable. Lombok generates the
 * getters and setters, including the getItemType that MultiItemEntity asks for.
 */
package com.syrenor.mactivepro.libcommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A class of medals from the server ({@code getHomeMedal}): its names and its medals, each reached
 * ({@code status} 1) or not. Medal lists are handed between screens as parcels.
 */
@lombok.Data
public class MedalRootBean implements Parcelable {
    private int id;
    private String name;
    private String nameEn;
    /**
     * Parceled as a typed list through Data.CREATOR; a null list is written as null and read back
     * as null.
     */
    private List<Data> data;

    public MedalRootBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field means changing
     * both together.
     */
    protected MedalRootBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        nameEn = in.readString();
        data = in.createTypedArrayList(Data.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(nameEn);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so a receiver can rebuild the object from a parcel.
     */
    public static final Creator<MedalRootBean> CREATOR = new Creator<MedalRootBean>() {
        @Override
        public MedalRootBean createFromParcel(Parcel in) {
            return new MedalRootBean(in);
        }

        @Override
        public MedalRootBean[] newArray(int size) {
            return new MedalRootBean[size];
        }
    };

    /** the row heading a medal class in the all-medals list */
    @lombok.Data
    public static class Title implements MultiItemEntity {
        private int id;
        private String name;
        private String nameEn;
        private Integer size;
        private int itemType;
    }

    /** one medal */
    @lombok.Data
    public static class Data implements Parcelable, MultiItemEntity {
        private String createTime;
        private int id;
        private int medalClassId;
        private String medalClassName;
        private String medalClassNameen;
        private String medalInterpret;
        private String medalInterpretUS;
        private String medalName;
        private String medalNameUS;
        private String notReachedImg;
        private String reachedImg;
        private int status;
        private int targetValue;
        private int uId;
        /**
         * Not written to or read from the parcel, so a parceled copy comes back with null here.
         */
        private Integer size;
        /**
         * Exposed through the Lombok getter getItemType, which multi-type lists use to tell row
         * kinds apart; it is carried in the parcel.
         */
        private int itemType;

        public Data() {
        }

        public Data(Parcel in) {
            createTime = in.readString();
            id = in.readInt();
            medalClassId = in.readInt();
            medalClassName = in.readString();
            medalClassNameen = in.readString();
            medalInterpret = in.readString();
            medalInterpretUS = in.readString();
            medalName = in.readString();
            medalNameUS = in.readString();
            notReachedImg = in.readString();
            reachedImg = in.readString();
            status = in.readInt();
            targetValue = in.readInt();
            uId = in.readInt();
            // Read last, right after uId, to mirror writeToParcel.
            itemType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeInt(id);
            dest.writeInt(medalClassId);
            dest.writeString(medalClassName);
            dest.writeString(medalClassNameen);
            dest.writeString(medalInterpret);
            dest.writeString(medalInterpretUS);
            dest.writeString(medalName);
            dest.writeString(medalNameUS);
            dest.writeString(notReachedImg);
            dest.writeString(reachedImg);
            dest.writeInt(status);
            dest.writeInt(targetValue);
            dest.writeInt(uId);
            dest.writeInt(itemType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
