package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A sport type the user picked lately; at most four are kept per list (localType).
 */
@Entity
public class TsSportTypeData {
    @Id(autoincrement = true)
    private Long id;
    private String key;
    private int localType;
    private long timeMills;

    @Generated
    public TsSportTypeData(Long id, String key, int localType, long timeMills) {
        this.id = id;
        this.key = key;
        this.localType = localType;
        this.timeMills = timeMills;
    }

    @Generated
    public TsSportTypeData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getLocalType() {
        return this.localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public long getTimeMills() {
        return this.timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    @Override
    public String toString() {
        return "TsSportTypeData{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", localType=" + localType +
                ", timeMills=" + timeMills +
                '}';
    }
}
