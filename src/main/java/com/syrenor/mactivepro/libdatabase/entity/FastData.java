package com.syrenor.mactivepro.libdatabase.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A fasting plan the user keeps, by its plan id.
 */
@Entity
public class FastData {
    @Id(autoincrement = true)
    private Long id;
    private int fastId;
    private long userId;

    @Generated
    public FastData(Long id, int fastId, long userId) {
        this.id = id;
        this.fastId = fastId;
        this.userId = userId;
    }

    @Generated
    public FastData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFastId() {
        return this.fastId;
    }

    public void setFastId(int fastId) {
        this.fastId = fastId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "FastData{" +
                "id=" + id +
                ", fastId=" + fastId +
                ", userId=" + userId +
                '}';
    }
}
